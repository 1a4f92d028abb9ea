package com.ralronex.game.yxw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.daldavex.sl";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "channelLauncherIconpPluginGameWrapper";
    public static final String CHANNEL_NAME = "Sl_qudao";
    public static final int VERSION_CODE = 1001513;
    public static final String VERSION_NAME = "1.1.513";
    public static final String FLAVOR_CHANNEL = "channel";
    public static final String FLAVOR_LAUNCHER = "launcher";
    public static final String FLAVOR_ICON = "iconp";
    public static final String PLUGINS = "Bugly";
    public static final String GAME_ID = "1";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    public static final String SDK_WRAPPER_NAME = "com.jallatro.game.CKSDKWrapper";
    public static final String TALKINGDATA_APPID = "YOUR_TALKINGDATA_APPID";
    public static final String FLAVOR_GAME = "game";
    public static final String FLAVOR_WRAPPER = "wrapper";
    public static final String FLAVOR_PLUGIN = "plugin";
}
