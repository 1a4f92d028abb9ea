package com.wf.sdk.utils;

import android.app.Activity;

import com.wf.sdk.WFSDK;
import com.wf.sdk.obj.WFSDKParams;

/**
 * Creates the channel plugins that the SDK config names, each with the game's Activity.
 */
public class WFPluginFactory {
    private static final String TAG = WFPluginFactory.class.getSimpleName();
    private static WFPluginFactory instance;

    private WFPluginFactory() {
    }

    public static WFPluginFactory getInstance() {
        if (instance == null) {
            instance = new WFPluginFactory();
        }
        return instance;
    }

    /**
     * null when the config names no class for the type, or it cannot be created.
     */
    public Object initPlugin(int type) {
        String className = WFSDKParams.getPluginClass(type);
        if (className == null) {
            WFLogUtil.iT(TAG, "no plugin for type " + type);
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Activity.class).newInstance(WFSDK.getInstance().getContext());
        } catch (ReflectiveOperationException e) {
            WFLogUtil.iT(TAG, "cannot create plugin " + className + ": " + e);
            return null;
        }
    }
}
