/*
 * Checks two app-wide behaviours on a fixed 360 by 640 dp xxhdpi screen. In the first, an install
 * recorded as coming from the Play Store reaches MainActivity with the ad-free button shown, and
 * confirming a purchase changes no ad state. In the second, back on MainActivity opens
 * ExitActivity, whose No and Yes buttons end that screen or the whole task. The first test reuses
 * StartTest.start for the launch, so the splash timing there applies here too.
 */
package com.fenvadex.pdftools.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.appizona.yehiahd.fastsave.FastSave;
import com.fenvadex.pdftools.sp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShellTest {

    @Test
    public void playStoreInstallGoesThroughConsentAndThePurchaseGrantsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only this install source differs from StartTest's run, where the ad-free button stays
        // gone.
        shadowOf(context.getPackageManager()).setInstallSourceInfo(context.getPackageName(), "com.android.vending", "com.android.vending");

        Activity main = StartTest.start();

        assertTrue(main instanceof MainActivity);
        // Only the consent stand-in's answer (not required) writes EEA_USER, as false.
        assertFalse(FastSave.getInstance().getBoolean(eu_consent_Helper.EEA_USER_KEY, true));
        View adFree = main.findViewById(R.id.iv_ads);
        assertEquals(View.VISIBLE, adFree.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_layout).getVisibility());

        adFree.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Idling lets the billing answers, which are posted to the main looper, arrive.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(FastSave.getInstance().getBoolean(eu_consent_Helper.REMOVE_ADS_KEY, false));
        assertEquals(View.VISIBLE, adFree.getVisibility());
    }

    @Test
    public void backOnMainAsksToExitNoReturnsYesEndsTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Back does not finish MainActivity; it stays under the exit screen.
        assertFalse(main.isFinishing());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        no.findViewById(R.id.app_exit_btn_no).performClick();
        assertTrue(no.isFinishing());
        assertFalse(main.isFinishing());

        // The same intent is built as the recording subclass so that finishAffinity can be
        // observed.
        RecordingExitActivity yes = Robolectric.buildActivity(RecordingExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.app_exit_btn_yes).performClick();
        assertTrue(yes.isFinishing());
        // Under Robolectric finishAffinity only finishes this screen; on a device it ends the task.
        assertTrue(yes.affinityFinished);
    }

    /** Records finishAffinity, which ends every screen of the app's task. */
    public static class RecordingExitActivity extends ExitActivity {
        boolean affinityFinished;

        @Override
        public void finishAffinity() {
            // Set before calling super, so the flag holds whatever the platform then does.
            affinityFinished = true;
            super.finishAffinity();
        }
    }
}
