#!/usr/bin/env bash
# Android resource/AAR step for the Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has put every AAR of the (transitive) dependency set into target/aar-files.
#   1. unpack each AAR; explode its classes.jar (and libs/*.jar) into target/classes,
#      so javac and the test class path see them (Maven itself never reads AARs);
#   2. copy its res/ to target/aar-res/<aar>/ and rewrite the one aapt2-only construct
#      used by these versions (<id name="x"/> -> <item type="id" name="x"/>);
#   3. merge all AAR assets/ (+ src/main/assets) into target/merged-assets;
#   4. run aapt v1 once: app res (with its public.xml id pins) + all library res as
#      overlays -> target/resources.apk (resources.arsc + assets, read by Robolectric)
#      and one R.java per library package (--extra-packages), all from the same table;
#   5. drop the generated app-package R.java: the committed one in src/main/java wins;
#      public-ids.py pins the app's resources to R.java's ids and checks aapt kept them.
set -euo pipefail
BASEDIR=${1:?usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE}
BUILD=${2:?}
APP_PKG=${3:?}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in "$AAPT" unzip; do command -v "$t" >/dev/null || { echo "android-res.sh: $t not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$BUILD/aar-files
WORK=$BUILD/aar
RES=$BUILD/aar-res
ASSETS=$BUILD/merged-assets
GEN=$BUILD/generated-sources/aapt
CLASSES=$BUILD/classes
APPRES=$BUILD/app-res
RJAVA=$BASEDIR/src/main/java/${APP_PKG//.//}/R.java
rm -rf "$WORK" "$RES" "$ASSETS" "$GEN" "$APPRES"
mkdir -p "$WORK" "$RES" "$ASSETS" "$GEN" "$CLASSES"
cp -r "$BASEDIR/src/main/res" "$APPRES"

pkgs=()
shopt -s nullglob
for aar in "$AARS"/*.aar; do
  n=$(basename "$aar" .aar)
  d=$WORK/$n
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# test-only AARs: classes only, onto the test class path
mkdir -p "$BUILD/test-classes"
for aar in "$BUILD"/aar-test-files/*.aar; do
  t=$BUILD/aar-test/$(basename "$aar" .aar)
  rm -rf "$t"; mkdir -p "$t"
  unzip -q -o "$aar" -d "$t"
  for j in "$t"/classes.jar "$t"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$BUILD/test-classes"
  done
done
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"

# aapt2-only syntax -> aapt v1 syntax (same meaning)
find "$RES" -path '*/values*/*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g' {} +

python3 "$BASEDIR/scripts/public-ids.py" pin "$RJAVA" "$APPRES" "$RES"/*
sargs=(-S "$APPRES")
for r in "$RES"/*; do sargs+=(-S "$r"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --max-res-version 29 \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${sargs[@]}" \
  -A "$ASSETS" \
  -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$BUILD" \
  -F "$BUILD/resources.apk"

# the committed R.java (fixed ids) is the app's R; keep aapt's copy only for comparison
mkdir -p "$BUILD/aapt-app-r"
mv "$GEN/${APP_PKG//.//}/R.java" "$BUILD/aapt-app-r/R.java"
rmdir "$GEN/${APP_PKG//.//}" 2>/dev/null || true
python3 "$BASEDIR/scripts/public-ids.py" check "$RJAVA" "$BUILD/R.txt"
echo "android-res.sh: $(ls "$AARS"/*.aar | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) library R classes, $BUILD/resources.apk"
