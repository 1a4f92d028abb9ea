package com.wf.sdk.obj;

/**
 * A payment's success as a pay plugin reports it; its arrival is the news.
 */
public class WFPayResult {
}
