/*
 * Requests the device's OAID through MdidSdkHelper and delivers at most one result string per
 * getDeviceIds call to the AppIdsUpdater passed in. getDeviceIds clears hasCallBack and starts the
 * SDK. If init does not return the success code, it reports OAID_NONSUPPORT at once. Otherwise it
 * arms a main-looper timer that reports OAID_TIME_OUT unless a result has already been sent. The
 * SDK answers through OnSupport, which reports the OAID or a sentinel. onFinish checks and sets
 * the shared hasCallBack flag, so whichever result arrives first is delivered and any later one is
 * dropped.
 */
package com.bun.miitmdid.core.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener
{
    private static final String TAG = MiitHelper.class.getSimpleName();
    private AppIdsUpdater _listener;
    /**
     * Becomes true once a result has been delivered and is reset at the start of each getDeviceIds
     * call so a new request can report again.
     */
    private boolean hasCallBack;

    /**
     * postDelayed takes this as milliseconds, so the wait is four seconds.
     */
    public final int TIME_OUT_SEC = 4000;

    /**
     * These sentinels reach the listener through OnIdsAvalid in place of an identifier, so a
     * listener must compare against them before treating the value as a real OAID.
     */
    public final static String OAID_NONSUPPORT = "oaid_nonsupport";
    public final static String OAID_TIME_OUT = "oaid_time_out";
    public final static String OAID_EMPTY = "oaid_empty";

    public MiitHelper(AppIdsUpdater callback)
    {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt)
    {
        hasCallBack = false;

        //call with reflect
        Log.i(TAG,"meg:init oaid   JLibrary.InitEntry");

        int ret = CallFromReflect(cxt);

        Log.i(TAG,"获取oaid返回 code:" + ret);
        // 1008614 is the SDK's init success code
        if (ret != 1008614)
        {
            Log.i(TAG," oaid获取失败 oaid_nonsupport:");
            // Reporting here sets hasCallBack, so any later OnSupport result for this request is
            // ignored.
            onFinish(OAID_NONSUPPORT);
        }
        else
        {
            // When the timer fires after a result was already delivered, hasCallBack is true and
            // the runnable does nothing.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    if( hasCallBack == false)
                    {
                        Log.i(TAG," oaid获取超时 oaid_time_out:");
                        onFinish(OAID_TIME_OUT);
                    }

                }
            },TIME_OUT_SEC);
        }

    }

    private int CallFromReflect(Context cxt)
    {
        // Passing this as the listener routes the SDK's answer into OnSupport.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt)
    {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(cxt, this);
    }

    //get callback here
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier and an unsupported device both map to the same OAID_NONSUPPORT result.
        if (_supplier == null || !isSupport) {
            Log.i(TAG,"不支持获取oaId oaid_nonsupport:");
            onFinish(OAID_NONSUPPORT);
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        // The built text is only logged, and the listener receives just the OAID or a sentinel.
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        String idstext = builder.toString();
        Log.i(TAG,"获取oaId text:" + idstext);
        // TextUtils.isEmpty is true for both null and "", so either case yields OAID_EMPTY.
        if( TextUtils.isEmpty(oaid) == false  )
        {
            Log.i(TAG,"oaid获取成功:" + oaid);

            onFinish(oaid);
        }
        else
        {
            Log.i(TAG,"oaid获取到的值为空 oaid_empty:" + oaid);

            onFinish(OAID_EMPTY);
        }

    }

    public interface AppIdsUpdater
    {
        void OnIdsAvalid(String oaid);
        void OnIdsFail();
    }

    private void onIdsFailCallback()
    {

        if ( hasCallBack == true )
            return;
        hasCallBack = true;

        if ( _listener != null )
            _listener.OnIdsFail();
    }

    /**
     * The first call after a reset delivers its value, and later calls return without reaching the
     * listener.
     */
    private void onFinish(String oaid)
    {
        if ( hasCallBack == true )
            return;
        hasCallBack = true;

        if ( _listener != null )
            _listener.OnIdsAvalid(oaid);
    }

}
