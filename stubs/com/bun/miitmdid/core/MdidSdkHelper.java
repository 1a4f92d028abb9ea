package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * Stand-in for the MSA device-id service, which is a device's. It answers from the device's
 * ANDROID_ID, and reports no support when the device has none.
 */
public class MdidSdkHelper {
    /** The service's code for a request that was taken. */
    public static final int INIT_OK = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        IdSupplier supplier = new IdSupplier() {
            public String getOAID() {
                return androidId;
            }

            public String getVAID() {
                return androidId;
            }

            public String getAAID() {
                return androidId;
            }
        };
        listener.OnSupport(!TextUtils.isEmpty(androidId), supplier);
        return INIT_OK;
    }
}
