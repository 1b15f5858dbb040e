/*
 * Stand-in for the Play Games sign-in helper: no sign-in service behind it. Nobody is signed in at
 * first; a sign-in that the user asks for succeeds at once and tells the listener. It logs what it
 * is asked to do.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

public class GameHelper {
    private static final String TAG = "GameHelper";
    private final GamesClient gamesClient = new GamesClient();
    private GameHelperListener listener;
    private boolean signedIn;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    public GameHelper(Activity activity) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        Log.i(TAG, "setup");
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        Log.i(TAG, "signed in");
        listener.onSignInSucceeded();
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "start");
    }

    public void onStop() {
        Log.i(TAG, "stop");
    }

    public void onActivityResult(int request, int response, Intent data) {
        Log.i(TAG, "activity result " + request + " " + response);
    }
}
