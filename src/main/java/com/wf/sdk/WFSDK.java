package com.wf.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.a.MiitHelper;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFSDKParams;
import com.wf.sdk.plug.WFPay;
import com.wf.sdk.plug.WFUser;
import com.wf.sdk.utils.QiYuWebUtil;
import com.wf.sdk.utils.WFDeviceInfo;
import com.wf.sdk.utils.WFLogUtil;

/**
 * The SDK's entry: keeps the game's Activity and the SDK config, sets up the plugins and hands
 * their results on to the game's listener.
 */
public class WFSDK {
    private static final String TAG = WFSDK.class.getSimpleName();
    private static WFSDK instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private Activity context;
    private WFISDKListener listener;

    public static WFSDK getInstance() {
        if (instance == null) {
            instance = new WFSDK();
        }
        return instance;
    }

    /**
     * Called by WFApplication when the process starts: the config is read here, before any
     * part of the SDK asks for it.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        WFSDKParams.load(application);
    }

    public void setSDKListener(WFISDKListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the OAID request, then the user plugin (which reports init) and the pay plugin.
     */
    public void initSDK(Activity activity) {
        this.context = activity;
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                WFDeviceInfo.setOaid(oaid);
            }

            @Override
            public void OnIdsFail() {
                WFLogUtil.iT(TAG, "OAID request failed");
            }
        }).getDeviceIds(activity);
        WFUser.getInstance().init();
        WFPay.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public void onInitResult(WFInitResult result) {
        listener.onInitResult(result);
    }

    public void onLoginResult(WFLoginResult result) {
        listener.onLoginResult(result);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onPayResult(WFPayResult result) {
        listener.onPayResult(result);
    }

    public void exitGame(WFExitIAPListener exitListener) {
        WFUser.getInstance().exit(exitListener);
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public int getCurrChannel() {
        return getIntConfig(WFConstants.SDK_CHANNEL_ID);
    }

    /**
     * Integer.MIN_VALUE when the config gives no app id.
     */
    public int getSDKAppID() {
        return WFSDKParams.getInt(WFConstants.SDK_APP_ID, Integer.MIN_VALUE);
    }

    public int getIntConfig(String key) {
        return WFSDKParams.getInt(key, WFConstants.CONFIG_DEFAULT_INT_VALUE_ZERO);
    }

    /**
     * The customer-service page's pickers answer here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QiYuWebUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The customer-service page's permission requests answer here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        QiYuWebUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // The SDK itself has nothing to do on the other lifecycle calls; the game forwards them all.
    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
