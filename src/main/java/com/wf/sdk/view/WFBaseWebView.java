package com.wf.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The SDK's web view, as its layouts declare it.
 */
public class WFBaseWebView extends WebView {

    public WFBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
