package com.wf.sdk.itfaces;

/**
 * The real-name flow's result.
 */
public interface WFRealNameAuthCallBack {
    void autoResult(int result);
}
