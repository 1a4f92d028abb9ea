package com.wf.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.utils.fileutil.WFSPUtil;

public class WFDeviceInfo {
    private static String oaid;

    /**
     * The device's IMEI, kept once read; WFConstants.DEFAULT_IMEI while the device does not give
     * it (no permission, or no phone).
     */
    public static String getImei() {
        Context context = WFSDK.getInstance().getContext();
        String imei = WFSPUtil.getString(context, WFSPUtil.KEY_IMEI, "");
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephony.getImei();
        } catch (SecurityException e) {
            WFLogUtil.iT("WFDeviceInfo", "no IMEI: " + e.getMessage());
        }
        if (TextUtils.isEmpty(imei)) {
            return WFConstants.DEFAULT_IMEI;
        }
        WFSPUtil.setString(context, WFSPUtil.KEY_IMEI, imei);
        return imei;
    }

    /**
     * The OAID, or the marker that MiitHelper reported instead; null before it answered.
     */
    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String value) {
        oaid = value;
    }
}
