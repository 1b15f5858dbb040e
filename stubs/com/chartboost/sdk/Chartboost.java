/*
 * Stand-in for the Chartboost ad SDK: no ad service behind it. It keeps whether an interstitial is
 * on screen and logs what it is asked to do.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Chartboost INSTANCE = new Chartboost();
    private boolean showing;

    private Chartboost() {
    }

    public static Chartboost sharedChartboost() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        Log.i(TAG, "create " + appId + " " + appSignature);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "start");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "stop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "destroy");
    }

    public void showInterstitial() {
        showing = true;
        Log.i(TAG, "interstitial shown");
    }

    /** Closes an interstitial that is on screen and says true; with none, says false. */
    public boolean onBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        Log.i(TAG, "interstitial closed");
        return true;
    }
}
