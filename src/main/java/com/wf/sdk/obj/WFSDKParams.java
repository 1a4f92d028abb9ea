package com.wf.sdk.obj;

import android.content.Context;
import android.util.Log;

import com.wf.sdk.WFConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK config: a properties file in the assets, read once when the application starts. Its
 * keys are WFConstants' values, the agreement URLs under their URL_TYPE_* names, and the plugin
 * class for each plugin type under "plugin." and the type code.
 */
public class WFSDKParams {
    private static final String CONFIG_FILE = "wf_sdk_config.properties";
    private static final String PLUGIN_PREFIX = "plugin.";
    private static Properties params = new Properties();

    public static void load(Context context) {
        Properties loaded = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            loaded.load(in);
            in.close();
        } catch (IOException e) {
            Log.e("WFSDKParams", "cannot read " + CONFIG_FILE, e);
        }
        params = loaded;
    }

    /** null when the config does not have the key. */
    public static String getString(String key) {
        return params.getProperty(key);
    }

    public static int getInt(String key, int defValue) {
        String value = params.getProperty(key);
        return value == null ? defValue : Integer.parseInt(value.trim());
    }

    /** The plugin class named for a plugin type, null when none is. */
    public static String getPluginClass(int type) {
        return params.getProperty(PLUGIN_PREFIX + type);
    }

    public static int isCPDebug() {
        return getInt(WFConstants.IS_CP_DEBUG, WFConstants.CONFIG_DEFAULT_INT_VALUE_ZERO);
    }
}
