package com.wf.sdk.obj;

/**
 * The SDK's init result; its arrival is the news, it carries nothing more.
 */
public class WFInitResult {
}
