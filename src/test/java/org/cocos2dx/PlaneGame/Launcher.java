/*
 * Runs AppActivity under Robolectric as a small interactive program. Log output goes to stdout,
 * and the program first reports whether the activity survived the pay SDK's init. It then carries
 * out the steps one by one: "back" presses the back key, "ok" and "close" click that button in the
 * latest dialog, and any other word is passed to cpp2java.
 */
package org.cocos2dx.PlaneGame;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start (see README.md): Robolectric plays Android, then the steps in -Dsteps run in turn. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("launched " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " and AppActivity, " + (activity.isFinishing() ? "finishing" : "running"));
        // The steps property must be set, because getProperty gives null without it. A blank value
        // trims and splits to a single empty string, which the last branch skips.
        for (String step : System.getProperty("steps").trim().split("\\s+")) {
            if (step.equals("back")) {
                // As the test shows, back makes AppActivity call System.exit(0), so any steps
                // after it never run.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (step.equals("ok") || step.equals("close")) {
                // This needs a dialog already shown by an earlier pay command; otherwise
                // getLatestDialog gives null.
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(step).performClick();
            } else if (!step.isEmpty()) {
                AppActivity.cpp2java(step);
            }
        }
    }
}
