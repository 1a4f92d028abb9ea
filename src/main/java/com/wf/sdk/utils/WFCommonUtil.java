package com.wf.sdk.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class WFCommonUtil {
    private static final long DOUBLE_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when called again within a second of the last call.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }

    /**
     * The stored values' encoding: UTF-8 text as Base64.
     */
    public static String base64Encode(String value) throws UnsupportedEncodingException {
        return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String base64Decode(String value) {
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
