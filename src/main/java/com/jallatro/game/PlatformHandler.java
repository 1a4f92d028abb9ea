package com.jallatro.game;

import com.wf.sdk.WFSDK;

/**
 * Platform calls that are not channel specific.
 */
public class PlatformHandler {

    /**
     * Quits the game the way CKSDKWrapper's own exit does: the Activity is finished, then the
     * process is ended so nothing keeps running.
     */
    public static void exit() {
        WFSDK.getInstance().getContext().finish();
        System.exit(0);
    }
}
