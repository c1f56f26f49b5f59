package com.pelletro.blessingcopy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.pelletro.blessingcopy.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): Robolectric as the app's host starts the launcher FirstActivity, with
 * the model server stand-in running, and prints the texts of the screen it shows. It clicks
 * nothing. Left out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        if (dialog != null && dialog.isShowing()) {
            TestSupport.texts(dialog.getWindow().getDecorView()).forEach(System.out::println);
        } else {
            TestSupport.texts(activity.getWindow().getDecorView()).forEach(System.out::println);
        }
    }
}
