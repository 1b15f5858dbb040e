package com.SylaLix.stepbox;

import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The game view; the back key on it goes to the activity's press-again-to-quit. */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
    private final stepbox activity;

    public LuaGLSurfaceView(stepbox activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.onKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
