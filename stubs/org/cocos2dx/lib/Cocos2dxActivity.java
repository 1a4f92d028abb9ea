package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's Activity. The engine itself (GL surface, Lua VM) is not
 * part of this project; here there is no GL thread, so GL-thread work runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
