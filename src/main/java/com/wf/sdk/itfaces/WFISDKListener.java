package com.wf.sdk.itfaces;

import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;

/**
 * The game's listener for what the SDK reports.
 */
public interface WFISDKListener {
    void onInitResult(WFInitResult result);

    void onLoginResult(WFLoginResult result);

    void onLogout();

    /** Failures and other news by code; 11 is a failed payment. */
    void onResult(int code, String msg);

    void onPayResult(WFPayResult result);
}
