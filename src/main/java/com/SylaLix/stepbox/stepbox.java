/*
 * Hosts a Cocos2d-x game in an activity that loads the native library "stepbox" and attaches
 * Google Play Games sign-in, an AdMob banner and interstitial, and Chartboost. onCreate builds all
 * of them, and each lifecycle callback forwards to the matching component. A successful sign-in
 * submits five scores and opens the leaderboards screen when Helper.buttonstate is 14. A
 * double-press exit uses static flags that a shared Timer resets.
 */
package com.SylaLix.stepbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.example.games.basegameutils.GameHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.nortaza.lib.Helper;

public class stepbox extends Cocos2dxActivity{
	static {
        // Runs once when the class loads, before any instance exists, so native methods resolve
        // before onCreate.
        System.loadLibrary("stepbox");
    }
	
	private AdView mAdView;
	private InterstitialAd interstitial;
	
	GameHelper mHelper;
	/**
	 * Set by the first onKeyDown call and cleared by ExitTask; while true, the next onKeyDown
	 * quits.
	 */
	private static Boolean isExit = false;
    /**
     * Keeps more than one ExitTask from being scheduled at a time.
     */
    private static Boolean hasTask = false;
    /**
     * Set in onCreate; displayInterstitial's posted Runnable uses it as the context for the
     * replacement ad.
     */
    private static Activity me_;
    
    /**
     * Runnables posted here run on the looper of the thread that loaded this class; both ad
     * display methods route their calls through it.
     */
    public static final Handler handle = new Handler();
   
    private static Chartboost cb;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me_ = this;
        // mHelper must exist before the listener can reach it, before setup, and before
        // Helper.init receives it.
        mHelper = new GameHelper(this);

    	GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() { 
    	  @Override 
    	  public void onSignInFailed() { }

    	  @Override 
    	  public void onSignInSucceeded() { 
    		  // Sign-in success does nothing unless Helper.buttonstate is 14.
    		  if(Helper.buttonstate == 14)
    		  {
    			  // Time attack and speed scores are floats, scaled by 1000 and truncated by the
    			  // cast, so 12.3456 becomes 12345; the other three are cast directly.
    			  mHelper.getGamesClient().submitScore("YOUR_TIME_ATTACK_LEADERBOARD_ID", (long)(Helper.timeattackscore * 1000.0F));
    			  mHelper.getGamesClient().submitScore("YOUR_LONG_RUN_LEADERBOARD_ID", (long)Helper.longrunscore); 
    			  mHelper.getGamesClient().submitScore("YOUR_STOP_JUST_LEADERBOARD_ID", (long)Helper.stopjustscore);
    			  mHelper.getGamesClient().submitScore("YOUR_ARCADE_LEADERBOARD_ID", (long)Helper.arcadescore);
    			  mHelper.getGamesClient().submitScore("YOUR_SPEED_LEADERBOARD_ID", (long)(Helper.speedscore * 1000.0F));

    			  // The result for request code 9999 comes back through onActivityResult, which
    			  // forwards it to mHelper.
    			  startActivityForResult(mHelper.getGamesClient().getAllLeaderboardsIntent(), 9999);
    		  }
    	  } 
    	};  

    	mHelper.setup(listener); 
 
  	
    	Helper.init(getApplicationContext(), mHelper, this);
        
        mAdView = new AdView(this);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView.setAdSize(AdSize.BANNER);    
        // Nothing in this class makes the banner visible; getAdView returns it so other code can.
        mAdView.setVisibility(View.INVISIBLE);
        
        RelativeLayout parentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); 
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full width, pinned to the bottom, and overlaid on the GL view by addContentView.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE); 
        parentLayout.addView(mAdView, layoutParams);  
        
        this.addContentView(parentLayout, parentLayoutParams);
        
        AdRequest adRequest = new AdRequest.Builder().build(); 
        mAdView.loadAd(adRequest);
        
        //Create the interstitial.  
        interstitial = new InterstitialAd(this);  
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");  
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest2);  
        
        String appId = "YOUR_CHARTBOOST_APP_ID";                // Required for identifying your app with Chartboost Servers.
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE"; // Required for authenticating your app with Chartboost Servers.
        cb = Chartboost.sharedChartboost();
        cb.onCreate(this, appId, appSignature, null);
    }
    
    public void displayInterstitial() {            
      handle.post(new Runnable() { public void run() {
      // If no ad has loaded yet, nothing is shown, but the pending ad is still replaced below.
      if (interstitial.isLoaded()) {
        interstitial.show();              
      }
      
      //requestNewInterstitial
      interstitial = new InterstitialAd(me_);
      interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitial.loadAd(adRequest);           
    }});
    }
    
    public void displayPromotion() {            
        
        handle.post(new Runnable() { public void run() {
        // Show an interstitial 
        	cb.showInterstitial();
      }});
    }
    
    /**
     * Example: the first call shows a toast and resets the flags after 2000 ms, and a second call
     * within that window opens the home screen and kills the process. Only the first path reaches
     * return false.
     */
    public boolean onKeyDown(){	
    	if(!isExit)  
    	{  
    	    isExit = true;  
    	    Toast.makeText(this, "press again to quit", Toast.LENGTH_SHORT).show();  
    	    if(!hasTask)  
    	    {  
    	     hasTask = true;
    	     tExit.schedule(new ExitTask(), 2000);                 
    	    }  
    	     
    	}  
    	else  
    	{  
    	 Intent intent = new Intent(Intent.ACTION_MAIN);  
    	 intent.addCategory(Intent.CATEGORY_HOME);  
    	 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     
    	 startActivity(intent);  
    	 android.os.Process.killProcess(android.os.Process.myPid());     
    	}  
    	return false; 
    }
    
    /**
     * A single static Timer thread runs every ExitTask.
     */
    static Timer tExit = new Timer();  
    
    //resets the exit flag two seconds after each first quit request  
    static class ExitTask extends TimerTask{      
        @Override      
        public void run() {      
         hasTask = false;  
         isExit = false;  
        }      
    }

    @Override
    protected void onPause() {
        // The banner pauses before super.onPause and resumes after super.onResume.
        mAdView.pause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }
    @Override
    protected void onStart() {
      super.onStart();
      mHelper.onStart(this);
      cb.onStart(this);
    }
    @Override
    protected void onStop() {
      super.onStop();
      mHelper.onStop();
      cb.onStop(this);
    }
	 
	 @Override
	 public void onBackPressed() {
	     // If an interstitial is on screen, close it.
	     if (cb.onBackPressed())
	         return;
	     else
	         // If not, then do the default operation
	         super.onBackPressed();
	 }

	 
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
	  super.onActivityResult(request, response, data);
	  // Forwarding lets GameHelper handle results such as the leaderboards screen started on
	  // sign-in.
	  mHelper.onActivityResult(request, response, data);
	}
	@Override
	protected void onDestroy() {
	    mAdView.destroy();
	    super.onDestroy(); 
	    // Chartboost is torn down after super.onDestroy, while the banner is destroyed before it.
	    cb.onDestroy(this);
	}
	
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
	        return new LuaGLSurfaceView(this);
	    }
    
	/**
	 * Returns the banner created in onCreate; it is null before onCreate runs.
	 */
	public AdView getAdView() {
	    return mAdView;
	}
	

}
