package com.wf.sdk.itfaces;

/**
 * The answer to one runtime permission request.
 */
public interface PermissionCallBack {
    void onGranted();

    void onDenied();
}
