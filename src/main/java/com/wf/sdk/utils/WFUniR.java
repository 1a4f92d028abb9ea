/*
 * Each lookup passes a name and a resource type to Resources.getIdentifier in the context's own
 * package. The one-argument forms use WFSDK's stored Activity, so they need WFSDK.initSDK to have
 * run first, or they fail on a null context.
 */
package com.wf.sdk.utils;

import android.content.Context;

import com.wf.sdk.WFSDK;

/**
 * Finds the SDK's resources by name, in the game's package; 0 when there is none.
 */
public class WFUniR {

    public static int getLayoutId(String name) {
        return getLayoutId(WFSDK.getInstance().getContext(), name);
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewID(String name) {
        return getViewID(WFSDK.getInstance().getContext(), name);
    }

    public static int getViewID(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getStyleId(String name) {
        return getStyleId(WFSDK.getInstance().getContext(), name);
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    /**
     * For example, getViewID("btn") becomes getIdentifier("btn", "id", the package name) and gives
     * 0 when no such id exists.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
