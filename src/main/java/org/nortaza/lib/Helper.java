/*
 * Static bridge that turns game-state and button codes sent by game code into Android actions:
 * banner visibility, promotions, leaderboard submissions, interstitial ads, sign-in and store
 * links. init must run first, because setGameState and most button codes dereference the stored
 * activity and GameHelper. setRecord caches the latest scores, and setGameState submits them
 * later. View changes and sign-in are posted to stepbox.handle, while store intents start directly
 * on the caller's thread.
 */
package org.nortaza.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.SylaLix.stepbox.stepbox;
import com.google.example.games.basegameutils.GameHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Helper {
	/**
	 * Last value given to setGameState; 0 hides the banner and shows the promotion, and any other
	 * value shows the banner.
	 */
	public static int gameresult = 0;
	public static int buttonstate = 0;
	/**
	 * Becomes 103 when game state 3 is reported; otherwise it changes only through setPhoneState.
	 */
	private static int phonestate = 0;
	private static Context sContext = null;
	public static float timeattackscore = 10000.f;
	public static float  longrunscore = 0.0f;
	public static float  stopjustscore = 0.0f;
	public static float  arcadescore = 0.0f;
	public static float  speedscore = 0.0f;
	private static GameHelper GHelper_ = null;
	private static stepbox activity_ = null;
	/**
	 * Counts finished runs across all scored modes, whether or not the player is signed in.
	 */
	private static int ads_counter = 0;
	

	
    static public void init(Context pContext,GameHelper GHelper, stepbox act){
        sContext = pContext;
        GHelper_ = GHelper;
        activity_ = act;
    }
    
    public static void setGameState(int value){
    	gameresult = value;
    	if(gameresult == 0){
    		// hide the banner and show the promotion
    		stepbox.handle.post(new Runnable() { 
   	    		public void run() { 
   	    			// Posted rather than called directly, so the view change runs on the handler's
   	    			// thread whichever thread calls setGameState.
   	    			activity_.getAdView().setVisibility(View.INVISIBLE);
   	    		}
   	    	});
    		activity_.displayPromotion();
    	}else{
    		stepbox.handle.post(new Runnable() { 
   	    		public void run() { 
   	    			activity_.getAdView().setVisibility(View.VISIBLE);
   	    		}
   	    	});
    	}
    	switch(gameresult) {
			case 3:
				phonestate = 103;
				break;
			case 10:
				// A score is submitted only when the player is signed in, but the ad counter still
				// advances either way.
				if (GHelper_.isSignedIn())
					GHelper_.getGamesClient().submitScore("YOUR_LEADERBOARD_TIMEATTACK_ID",(long)(timeattackscore*1000));
				ads_counter++;
				// An interstitial appears on every third finished run: counts 3, 6 and 9 show one,
				// and 1, 2, 4 and 5 do not.
				if(ads_counter%3 == 0)
					activity_.displayInterstitial();
				break;
			case 11:
				if (GHelper_.isSignedIn())
					GHelper_.getGamesClient().submitScore("YOUR_LEADERBOARD_RUN_ID",(long)longrunscore);
				ads_counter++;
				if(ads_counter%3 == 0)
					activity_.displayInterstitial();
				break;
			case 12:
				if (GHelper_.isSignedIn())
					GHelper_.getGamesClient().submitScore("YOUR_LEADERBOARD_STOPJUST_ID",(long)stopjustscore);
				ads_counter++;
				if(ads_counter%3 == 0)
					activity_.displayInterstitial();
				break;
			case 13:
				if (GHelper_.isSignedIn())
					GHelper_.getGamesClient().submitScore("YOUR_LEADERBOARD_ARCADE_ID",(long)arcadescore);
				ads_counter++;
				if(ads_counter%3 == 0)
					activity_.displayInterstitial();
				break;
			case 21:
				if (GHelper_.isSignedIn())
					GHelper_.getGamesClient().submitScore("YOUR_LEADERBOARD_SPEED_ID",(long)(speedscore*1000));
				ads_counter++;
				if(ads_counter%3 == 0)
					activity_.displayInterstitial();
				break;
    	}
    }
    
    public static void setButtonState(int value){
    	buttonstate = value;
    	Uri uri;
    	Intent it;
    	switch(buttonstate) {
	    	case 14:
	    		stepbox.handle.post(new Runnable() {
					public void run() {
						// Sign-in is posted to the handler like the view changes; the link cases
						// below call startActivity directly.
						GHelper_.beginUserInitiatedSignIn();	
					}
				});
	    		break;
	    	case 15:
	    		uri = Uri.parse("market://details?id=com.example.mainapp");
				it = new Intent(Intent.ACTION_VIEW,uri);   
				activity_.startActivity(it);  
	    		break;
	    	case 22://more app
	    		uri = Uri.parse("market://search?q=pub:Example+Studio");
				it = new Intent(Intent.ACTION_VIEW,uri);   
				activity_.startActivity(it);  
	    		break;
	    	case 23://100
	    		uri = Uri.parse("market://details?id=com.example.ballapp");
				it = new Intent(Intent.ACTION_VIEW,uri);   
				activity_.startActivity(it);
	    		break;
	    	case 24://swept
	    		uri = Uri.parse("market://details?id=com.example.sweepapp");
				it = new Intent(Intent.ACTION_VIEW,uri);   
				activity_.startActivity(it);
	    		break;
	    	case 25://ninja
	    		uri = Uri.parse("https://downloads.example/apps/ninjaapp.apk");
				it = new Intent(Intent.ACTION_VIEW,uri);   
				activity_.startActivity(it);
	    		break;
    	}
    }
    
    public static int getGameState(){
    	return gameresult;
    }
    
    public static int getPhoneState(){
    	return phonestate;
    }
    
    public static void setPhoneState(int state){
    	phonestate = state;
    }

	/**
	 * The type argument is ignored, and every call overwrites all five scores, so callers must
	 * pass current values even for modes they did not play.
	 */
	public static void setRecord(int type,float ts,float lr,float sj,float arcade,float speed){
		timeattackscore = ts;
		longrunscore = lr;
		stopjustscore = sj;
		arcadescore = arcade;
		speedscore = speed;
	}
	
	 public static String urlEncode(final String s) {
    	try {
			// UTF-8 is a charset every Java platform must support, so the catch converts a
			// practically unreachable checked exception into an unchecked one.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	 }
}
