/*
 * Robolectric tests that start AppActivity and check what it does at launch, on key presses and on
 * string commands passed to its static cpp2java method. The pay stubs stand in for the pay SDK:
 * the Pay stub logs each dialog it opens under the tag "PaySDK", and the answers sent back are
 * read from log lines tagged "java2cpp". Because PaySDK keeps its init failure code and its paid
 * answer in static fields, every test resets both afterwards.
 */
package org.cocos2dx.PlaneGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ehoo.app.PaySDK;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @After
    public void resetPaySDK() {
        // null lets init answer "0000" again, so the next test starts with the pay SDK ready and
        // the payment unpaid.
        PaySDK.setInitFailure(null);
        PaySDK.setPaid(false);
    }

    private static AppActivity launch() {
        // setup() drives the activity through its start-up lifecycle, so onCreate and the pay
        // SDK's init have already run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns null when nothing was logged under the tag, which is how the last test shows
        // that no answer was sent.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static View dialogButton(String tag) {
        // The Pay stub tags its two buttons "ok" and "close", and only the dialog shown most
        // recently is searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void launchShowsTheGlViewAndKeepsRunningWhenPayIsReady() {
        AppActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payNotReadyFinishesTheActivity() {
        PaySDK.setInitFailure("1001");
        assertTrue(launch().isFinishing());
    }

    @Test
    public void backFinishesAndExitsWithZeroWhileOtherKeysGetTheDefault() {
        AppActivity activity = launch();
        // A key other than back returns false, so the default handling applies and the activity
        // keeps running.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
        String[] exit = {"none"};
        // checkPermission allows everything else, so installing this manager affects only
        // System.exit. checkExit records the status and then throws, which stops the JVM from
        // ending.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = "exit " + status;
                throw new SecurityException();
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
        } finally {
            // Removed in finally, so later tests can still exit normally.
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exit[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void applyDPFloatScalesByDensity() {
        // Under xhdpi the density is 2.0, so 10 dp gives exactly 20 px.
        assertEquals(20f, AppActivity.applyDPFloat(RuntimeEnvironment.getApplication(), 10f), 0f);
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp-mdpi")
    public void payShowsTheScaledDialogAndSendsTheAnswerToNative() {
        launch();
        // Command 1 is a payment request, with charge point 03 and order ID A1. On a 720x1280 dp
        // mdpi screen, AppActivity gives this charge point the sizes that the log line shows.
        AppActivity.cpp2java("1@03@A1");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("pay dialog 03 A1 " + today + " background 644x381 ok 177x82 close 56x57", lastLog("PaySDK"));
        // A non-null background on the buttons' parent means the background image asset was found
        // and loaded.
        assertNotNull(((View) dialogButton("ok").getParent()).getBackground());
        dialogButton("ok").performClick();
        // An unpaid answer from OK is sent as command 1, result 0, then the charge point.
        assertEquals("1@0@03", lastLog("java2cpp"));

        PaySDK.setPaid(true);
        AppActivity.cpp2java("1@04@B2");
        dialogButton("ok").performClick();
        assertEquals("1@1@04", lastLog("java2cpp"));

        AppActivity.cpp2java("1@05@C3");
        dialogButton("close").performClick();
        // Close yields a null result, so no charge point is sent after the result 0.
        assertEquals("1@0@", lastLog("java2cpp"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1440dp-mdpi")
    public void otherChargePointsGetTheFullDesignScaledToTheHeight() {
        launch();
        AppActivity.cpp2java("1@05@C3");
        // Charge point 05 on a 1080x1440 dp screen gets different sizes from 03, and it uses
        // btn_01 for OK.
        assertTrue(lastLog("PaySDK").endsWith("background 960x1440 ok 348x121 close 75x76"));
        assertEquals(R.drawable.btn_01, shadowOf(dialogButton("ok").getBackground()).getCreatedFromResId());
    }

    @Test
    public void commandsOtherThanPayAreIgnored() {
        launch();
        // Empty parts, a command with no separators, and command 2 all open no dialog and send
        // nothing back.
        AppActivity.cpp2java("@@");
        AppActivity.cpp2java("1");
        AppActivity.cpp2java("2@03@x");
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(lastLog("java2cpp"));
    }
}
