package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

/**
 * Stand-in for the MSA device-id service's direct entry; answers as MdidSdkHelper does.
 */
public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, true, listener);
    }
}
