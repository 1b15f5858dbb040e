/*
 * Stand-in for the cocos2d-x engine's activity, not the engine: it only puts the game view in place.
 * No native calls, no rendering.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView view = onCreateGLSurfaceView();
        setContentView(view);
        view.requestFocus();
        Log.i("Cocos2dx", "content view " + view.getClass().getSimpleName());
    }

    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
