package com.wf.sdk.itfaces;

import com.wf.sdk.obj.WFPayParams;

/**
 * A channel's pay plugin (plugin type 2). It answers through WFSDK: onPayResult when paid,
 * onResult(11, ...) when not.
 */
public interface WFIPay {
    void pay(WFPayParams params);
}
