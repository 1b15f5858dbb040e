/*
 * Stand-in for the Play Games client: no games service behind it. It logs each score with its
 * leaderboard and gives an intent for the leaderboards screen.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

public final class GamesClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    public void submitScore(String leaderboardId, long score) {
        Log.i("GamesClient", "score " + score + " to " + leaderboardId);
    }

    public Intent getAllLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
