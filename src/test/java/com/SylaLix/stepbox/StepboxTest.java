/*
 * Drives the stepbox activity under Robolectric and checks three things: its view tree, how its
 * lifecycle reaches the banner, sign-in helper and Chartboost, and what the back key does. Those
 * three classes log each call under their own tag, so most tests compare the ShadowLog messages
 * with the expected call order. The back-key tests run on real time: each first press opens a
 * two-second window, so they sleep past it before pressing.
 */
package com.SylaLix.stepbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StepboxTest {
    /**
     * Keeps only the message text of each entry logged under the tag, in logging order, so a test
     * can compare it with List.of(...); HelperTest imports it too.
     */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsWithGameViewAndHiddenBannerOverIt() {
        stepbox activity = Robolectric.setupActivity(stepbox.class);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The game view is the first child of the content frame, and the banner's parent is the
        // second child, laid over it.
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        AdView banner = activity.getAdView();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(content.getChildAt(1), banner.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void lifecycleReachesBannerSignInAndChartboost() {
        // setup() already runs create, start and resume, so the banner log opens with load and
        // resume before the explicit pause.
        ActivityController<stepbox> controller = Robolectric.buildActivity(stepbox.class).setup();
        // RESULT_OK is -1, which is why the sign-in helper logs "activity result 9999 -1".
        controller.get().onActivityResult(9999, Activity.RESULT_OK, null);
        // The chain is pause(1), resume(2), pause(3). The banner logs all three, while the sign-in
        // helper and Chartboost log only start, stop and destroy.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(List.of("load YOUR_BANNER_AD_UNIT_ID 320x50", "resume YOUR_BANNER_AD_UNIT_ID",
                "pause YOUR_BANNER_AD_UNIT_ID", "resume YOUR_BANNER_AD_UNIT_ID", "pause YOUR_BANNER_AD_UNIT_ID",
                "destroy YOUR_BANNER_AD_UNIT_ID"), log("AdView"));
        assertEquals(List.of("setup", "start", "activity result 9999 -1", "stop"), log("GameHelper"));
        assertEquals(List.of("create YOUR_CHARTBOOST_APP_ID YOUR_CHARTBOOST_APP_SIGNATURE", "start", "stop",
                "destroy"), log("Chartboost"));
    }

    @Test
    public void backClosesAPromotionOnScreenElseFinishes() {
        stepbox activity = Robolectric.setupActivity(stepbox.class);
        activity.displayPromotion();
        // Lets any work that displayPromotion posted to the main thread run before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // The first back is taken by the interstitial on screen, because Chartboost.onBackPressed
        // says true. The second finds none and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(log("Chartboost").contains("interstitial closed"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Presses back on the game view once the two seconds of any earlier first press have passed. */
    private static void backAfterTheTimer(stepbox activity) throws InterruptedException {
        // 2100 ms is 100 ms past the two-second window, so this press counts as a first press
        // whatever came before.
        Thread.sleep(2100);
        // Clears earlier toasts so that getTextOfLatestToast reads only this press's toast.
        ShadowToast.reset();
        // The key reaches LuaGLSurfaceView because Cocos2dxActivity gives the game view focus, and
        // its onKeyDown turns back into activity.onKeyDown().
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceOnTheGameViewGoesHomeAndKillsTheProcess() throws InterruptedException {
        stepbox activity = Robolectric.setupActivity(stepbox.class);

        backAfterTheTimer(activity);
        assertEquals("press again to quit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A second key-down inside the window, with no sleep, is enough, since the view reacts on
        // key-down. It starts the home screen and kills the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyFirstBackStartsItsOwnTimer() throws InterruptedException {
        stepbox activity = Robolectric.setupActivity(stepbox.class);

        // Each round first waits past the window, so all three presses are first presses: three
        // toasts, no home intent, no finish.
        for (int round = 0; round < 3; round++) {
            backAfterTheTimer(activity);
            assertEquals("press again to quit", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
