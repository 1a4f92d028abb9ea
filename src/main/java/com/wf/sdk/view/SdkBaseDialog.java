package com.wf.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.wf.sdk.utils.WFUniR;

/**
 * An SDK dialog: the subclass names its layout, which is inflated on create, then finds its
 * views in initView.
 */
public abstract class SdkBaseDialog extends Dialog {
    protected Context mContext;
    protected View rootView;

    public SdkBaseDialog(Context context) {
        super(context, WFUniR.getStyleId(context, "SDK_Theme_Dialog_Custom"));
        this.mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        setContentView(rootView);
        initView();
    }
}
