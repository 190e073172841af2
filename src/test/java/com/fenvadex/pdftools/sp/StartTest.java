package com.fenvadex.pdftools.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenvadex.pdftools.sp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

/**
 * The start, as the README's start command runs it: SplashActivity launched with its launcher
 * intent, the clock run on, each screen reached printed and saved as target/screens/<Name>.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @Test
    public void startReachesMainWithoutAdsForAnInstallNotFromThePlayStore() throws Exception {
        Activity main = start();

        assertTrue(main instanceof MainActivity);
        assertEquals(View.GONE, main.findViewById(R.id.iv_ads).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_layout).getVisibility());

        main.findViewById(R.id.info).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        show(Robolectric.buildActivity(InfoActivity.class, info).setup().get());
    }

    /**
     * Launches SplashActivity as the launcher does and follows the screens the app opens by
     * itself, running the main looper's clock in 100 ms steps (the splash waits 1000 + 5000 +
     * 3000 ms). Returns the last screen.
     */
    static Activity start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The splash is not made visible: its keep-on-screen condition holds back every frame while
        // it runs (the system splash covers it), which Robolectric's looper would redraw forever.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).create().start().postCreate(null).resume().get();
        show(activity);
        for (int ms = 0; ms < 20000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, next).setup().get();
                show(activity);
                ms = 0;
            }
        }
        return activity;
    }

    /** Prints the screen's class name and saves the screen as target/screens/<Name>.png. */
    static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(buildDir(), "screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Maven's build directory (target/ by default), read from the build's Robolectric config. */
    private static File buildDir() throws Exception {
        Properties config = new Properties();
        try (InputStream in = StartTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }
}
