/*
 * A lazily created singleton around the pay plugin. init asks WFPluginFactory for the plugin named
 * under the pay type, and builds it with WFSDK's stored Activity. For that reason WFSDK.initSDK
 * sets the Activity before calling init. pay then forwards each order to that plugin.
 */
package com.wf.sdk.plug;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFIPay;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFPluginFactory;

/**
 * Singleton facade over the channel pay plugin.
 */
public class WFPay {
    private static final String TAG = WFPay.class.getSimpleName();
    private static WFPay instance;
    /**
     * Null before init, and also when the config names no class or the class cannot be built.
     */
    private WFIPay payPlugin;

    private WFPay() {
    }

    public static WFPay getInstance() {
        if (instance == null) {
            instance = new WFPay();
        }
        return instance;
    }

    /**
     * Calling init again builds a fresh plugin instance and replaces the old one.
     */
    public void init() {
        this.payPlugin = (WFIPay) WFPluginFactory.getInstance().initPlugin(WFConstants.PLUGIN_TYPE_PAY);
        WFLogUtil.iT(TAG, "payPlugin:" + this.payPlugin);
    }

    /**
     * Without a pay plugin nothing can be paid: the order is answered unpaid (code 11).
     */
    public void pay(WFPayParams params) {
        WFLogUtil.iT(TAG, "pay called; payPlugin==" + payPlugin);
        if (payPlugin == null) {
            WFSDK.getInstance().onResult(11, "no pay plugin");
        } else {
            payPlugin.pay(params);
        }
    }
}
