package org.nortaza.lib;

import static com.SylaLix.stepbox.StepboxTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.SylaLix.stepbox.stepbox;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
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
        assertEquals(List.of("show YOUR_INTERSTITIAL_AD_UNIT_ID", "load YOUR_INTERSTITIAL_AD_UNIT_ID"),
                shown.subList(shown.size() - 2, shown.size()));
        result(11);
        result(12);
        assertEquals(shown, log("InterstitialAd"));
        result(21);
        assertEquals(shown.size() + 2, log("InterstitialAd").size());
    }
}
