/*
 * Calls Helper's static setters and checks how the running activity reacts, through banner
 * visibility and the InterstitialAd, Chartboost and GamesClient logs. Helper's count of game
 * results lives on across tests, so the interstitial check first advances to a known point. Button
 * state 14 signs the player in at once and then submits the records stored by setRecord.
 */
package org.nortaza.lib;

import static com.SylaLix.stepbox.StepboxTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.SylaLix.stepbox.stepbox;
import com.google.android.gms.games.GamesClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * Idles the main looper after setting the state, so the activity's reaction is complete before
     * any assertion.
     */
    private static void result(int value) {
        Helper.setGameState(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameResultsMoveTheBannerAndShowAnInterstitialEveryThirdResult() {
        stepbox activity = Robolectric.setupActivity(stepbox.class);

        result(0);
        assertEquals(View.INVISIBLE, activity.getAdView().getVisibility());
        assertTrue(log("Chartboost").contains("interstitial shown"));
        result(3);
        assertEquals(View.VISIBLE, activity.getAdView().getVisibility());
        assertEquals(103, Helper.getPhoneState());
        assertEquals(3, Helper.getGameState());

        // The count of results goes on across tests: run up to the next interstitial first.
        for (int i = 0; i < 3 && !log("InterstitialAd").contains("show YOUR_INTERSTITIAL_AD_UNIT_ID"); i++) {
            result(10);
        }
        List<String> shown = log("InterstitialAd");
        // The show is followed at once by a fresh load.
        assertEquals(List.of("show YOUR_INTERSTITIAL_AD_UNIT_ID", "load YOUR_INTERSTITIAL_AD_UNIT_ID"),
                shown.subList(shown.size() - 2, shown.size()));
        result(11);
        result(12);
        assertEquals(shown, log("InterstitialAd"));
        // Results 11 and 12 added nothing; this third result after the show adds another show and
        // load, two entries.
        result(21);
        assertEquals(shown.size() + 2, log("InterstitialAd").size());
    }

    @Test
    public void buttonsSignInToSubmitTheRecordsAndOpenPages() {
        stepbox activity = Robolectric.setupActivity(stepbox.class);
        ShadowActivity shadow = shadowOf(activity);
        // The logged scores show the time values scaled by 1000 and cut off: 12.3456 gives 12345
        // and 1.5 gives 1500. The values 40, 7 and 99 go in unscaled.
        Helper.setRecord(1, 12.3456F, 40F, 7F, 99F, 1.5F);

        // Signed out at this point, so 14 signs in; that submits all five records and opens the
        // leaderboards with request code 9999.
        Helper.setButtonState(14);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("score 12345 to YOUR_TIME_ATTACK_LEADERBOARD_ID", "score 40 to YOUR_LONG_RUN_LEADERBOARD_ID",
                "score 7 to YOUR_STOP_JUST_LEADERBOARD_ID", "score 99 to YOUR_ARCADE_LEADERBOARD_ID",
                "score 1500 to YOUR_SPEED_LEADERBOARD_ID"), log("GamesClient"));
        ShadowActivity.IntentForResult leaderboards = shadow.getNextStartedActivityForResult();
        assertEquals(9999, leaderboards.requestCode);
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
        assertEquals(leaderboards.intent, shadow.getNextStartedActivity());

        Helper.setButtonState(22);
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example+Studio", store.getDataString());
        // Button 7 starts nothing but is still stored in buttonstate.
        Helper.setButtonState(7);
        assertNull(shadow.getNextStartedActivity());
        assertEquals(7, Helper.buttonstate);
    }

    @Test
    public void resultsSubmitTheirScoreOnlyWhenSignedIn() {
        Robolectric.setupActivity(stepbox.class);
        Helper.setRecord(1, 2.5F, 0F, 0F, 0F, 0F);

        // Not signed in yet, so the result submits no score.
        result(10);
        assertEquals(List.of(), log("GamesClient"));
        Helper.setButtonState(14);
        shadowOf(Looper.getMainLooper()).idle();
        // Now signed in, the result submits 2.5 × 1000 = 2500 to the time-attack board. Only the
        // last entry is checked, because the sign-in already logged its own submission.
        result(10);
        List<String> scores = log("GamesClient");
        assertEquals("score 2500 to YOUR_LEADERBOARD_TIMEATTACK_ID", scores.get(scores.size() - 1));
    }

    @Test
    public void urlEncodeGivesUtf8FormData() {
        // A space becomes "+", "&" becomes %26, "=" becomes %3D, and é becomes its two UTF-8 bytes
        // %C3%A9.
        assertEquals("a+b%26c%3D%C3%A9", Helper.urlEncode("a b&c=\u00e9"));
    }
}
