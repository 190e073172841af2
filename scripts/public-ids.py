#!/usr/bin/env python3
"""Pins each resource of the app's res/ to the id that the committed R.java gives it.

  public-ids.py pin   R.java RES_DIR [LIB_RES_DIR...] -> writes RES_DIR/values/public.xml
  public-ids.py check R.java R.txt     -> exits 1 if aapt gave a pinned resource another id

Defined resources: files under res/<type>*/, named values in res/values*/*.xml and every
@+id/ (or <item type="id">), in the app's res and in the libraries' res that aapt merges into
the app's package. Only names that R.java holds are pinned.
"""
import os
import re
import sys


def r_java(path):
    ids, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static final int (\w+) = (0x[0-9a-fA-F]+);", line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "array": "array", "string-array": "array", "integer-array": "array"}


def defined(res):
    found = set()
    for d in sorted(os.listdir(res)):
        kind = d.split("-")[0]
        for f in sorted(os.listdir(os.path.join(res, d))):
            path = os.path.join(res, d, f)
            text = open(path, encoding="utf-8", errors="ignore").read() if f.endswith(".xml") else ""
            if kind == "values":
                for tag, name in re.findall(r"<([\w-]+)\s+name=\"([\w.]+)\"", text):
                    if tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name))
                for a, b in re.findall(r"<item\s+(?:type=\"(\w+)\"\s+name=\"(\w+)\")", text):
                    found.add((a, b))
            else:
                found.add((kind, f.split(".")[0]))
            for name in re.findall(r"@\+id/(\w+)", text):
                found.add(("id", name))
    return found


def main():
    mode, rjava, other = sys.argv[1:4]
    ids = r_java(rjava)
    if mode == "pin":
        rows = []
        names = set()
        for res in sys.argv[3:]:
            names |= defined(res)
        for kind, name in sorted(names):
            rid = ids.get((kind, name.replace(".", "_")))
            if rid is not None:
                rows.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
                if kind == "id":  # an id that only a library layout makes must be the app's too
                    rows.append('  <item type="id" name="%s"/>' % name)
        with open(os.path.join(other, "values", "public.xml"), "w", encoding="utf-8") as out:
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n"
                      % "\n".join(rows))
        print("public-ids.py: %d resources pinned" % len(rows))
        return 0
    bad = 0
    for line in open(other, encoding="utf-8"):
        parts = line.split()
        if len(parts) == 4 and parts[0] == "int" and (parts[1], parts[2]) in ids:
            if int(parts[3], 16) != ids[(parts[1], parts[2])]:
                print("public-ids.py: %s/%s is %s, R.java says 0x%08x"
                      % (parts[1], parts[2], parts[3], ids[(parts[1], parts[2])]))
                bad += 1
    return 1 if bad else 0


if __name__ == "__main__":
    sys.exit(main())
