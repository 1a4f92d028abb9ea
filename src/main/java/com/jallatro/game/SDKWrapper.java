/*
 * A base for an SDK binding that keeps the Lua callback ids and the init and login state, and
 * turns SDK outcomes into JSON strings passed to Lua. Subclasses supply init, login, logout, pay,
 * setGameRoleInfo and getChannelName. They report outcomes through the on...Result methods, which
 * post to the GL thread and call the matching registered Lua function with result, message, trace
 * and, for login, pay and switch account, a parsed info object. Each setXHandler releases the
 * previously retained Lua function before retaining the new one, so one callback of each kind is
 * held at a time.
 */
package com.jallatro.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKWrapper {

    /**
     * Base code for permission requests. checkAndRequestPermission adds mRequestPermissionsCount
     * to it, but onRequestPermissionsResult acts only on this exact value. For example, the first
     * request uses 9527 and is handled, while a second request uses 9528 and is not.
     */
    protected static final int CODE_FOR_WRITE_PERMISSION = 9527;

    /**
     * These are the Lua function ids registered through the setXHandler methods. A value of 0
     * means none is set, and the result methods then skip the Lua call.
     */
    protected int mInitHandler = 0;
    protected int mLoginHandler = 0;
    protected int mLogoutHandler = 0;
    protected int mSwitchAccountHandler = 0;
    protected int mExitHandler = 0;
    protected int mPayHandler = 0;
    protected int mLastLevel = 0;
    protected int mRequestPermissionsCount = 0;
    protected String mLoginUID = "";

    /**
     * onRequestPermissionsResult replays this init outcome when all permissions are allowed. In
     * this class these fields only ever hold their empty defaults.
     */
    protected String mInitResult = "";
    protected String mInitMessage = "";
    protected String mInitTrace = "";
    protected String mOppoSource = "";
    protected String mUserName = "";
    protected String mLastLoginedInfo = "";
    protected String mLastRoleInfo = "";

    /**
     * onInitResult sets mIsIniting false and mIsInited true. The other two flags are not changed
     * in this class.
     */
    protected boolean mIsLogined = false;
    protected boolean mIsLogouted = false;
    protected boolean mIsIniting = false;
    protected boolean mIsInited = false;

    protected AppActivity mActivity = null;

    /**
     * The constructor is package-private, so subclasses must live in com.jallatro.game, where
     * SDKManager creates them reflectively.
     */
    SDKWrapper() {

    }

    public void authName(int state, int callback) {
    }

    public void bindFB(int handler) {

    }

    /**
     * On Android M and later it collects the permissions still needed and copies them into an
     * array. If any are present, it requests them and returns false, so the caller waits for
     * onRequestPermissionsResult. As written, nothing is added to the vector, so its size is 0 and
     * the method returns true.
     */
    public boolean checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Vector<String> vecPermissions = new Vector<String>();

            // The copy into a String array is done by hand because requestPermissions takes an
            // array.
            String[] tmp = new String[vecPermissions.size()];
            for (int i = 0; i < vecPermissions.size(); i++) {
                tmp[i] = vecPermissions.get(i);
            }
            if (vecPermissions.size() > 0) {
                mActivity.requestPermissions(tmp, CODE_FOR_WRITE_PERMISSION + mRequestPermissionsCount);
                mRequestPermissionsCount++;
                return false;
            }
        }
        return true;
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public void evaluation1() {

    }

    /**
     * Builds a cancelable confirmation dialog. The positive button has an empty listener, so it
     * only dismisses the dialog, while the neutral button calls PlatformHandler.exit(). Nothing
     * here calls onExitResult.
     */
    public void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("退出确认");
        builder.setMessage("现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PlatformHandler.exit();
            }
        });
        builder.show();
    }

    public void finish() {

    }

    /**
     * getChannelName, init, login, logout, pay and setGameRoleInfo must be supplied by every
     * concrete subclass. SDKManager calls init, login, logout, pay and setGameRoleInfo on the UI
     * thread.
     */
    public abstract String getChannelName();

    public void getCpChannelID(int handler) {

    }

    public void gotoForum(){

    }

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    public void onBackPressed() {

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Stores the activity that dialogs, permission requests and the GL and UI thread posts all
     * use, so it must run before any of them.
     */
    public void onCreate(AppActivity activity) {
        mActivity = activity;
    }

    public void onDestroy() {

    }

    /**
     * A "fail" result is dropped before any Lua call. Any other value, including an empty string,
     * is sent to the exit handler. The result must be non-null because equals is called on it.
     */
    public void onExitResult(final String result, final String message, final String trace) {
        Log.e("SDKManager", "onExitResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "_____"+ mExitHandler);

        if(result.equals("fail")) {
            return;
        }
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This is checked again on the GL thread because the handler may have been
                // replaced between posting and running.
                if (mExitHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        json.put("message", message);
                        json.put("trace", trace);
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mExitHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Marks init as finished whatever the result, so the flags read done even after a failure.
     */
    public void onInitResult(final String result, final String message, final String trace) {
        mIsIniting = false;
        mIsInited = true;
        Log.e("SDKManager", "onInitResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "_____"+ mInitHandler);

        // On failure a dialog is shown on the UI thread. Its only button has an empty listener, so
        // pressing it just closes the dialog and no init call is made from it.
        if(result.equals("fail")){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(mActivity).setTitle("初始化")
                                .setMessage("游戏初始化失败！")
                                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }
                                ).show();

                }
            });
        }

        // Returns early when no init handler is registered, though a failure dialog has still been
        // shown.
        if (mInitHandler == 0) return;
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mInitHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        json.put("message", message);
                        json.put("trace", trace);

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mInitHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void onLoginResult(final String result, final String message, final String trace, final String info) {
        Log.e("SDKManager", "onLoginResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "  info: " + info + "_____"+ mLoginHandler);

        // Only a successful login updates mLastLoginedInfo, while the Lua handler below is called
        // for every result.
        if(result.equals("success")) {
            mLastLoginedInfo = info;
        }

        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mLoginHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        // A non-empty info must parse as a JSON object. If it does not, a
                        // JSONException skips the Lua call entirely. For example, info {"uid":1}
                        // becomes a nested object, and an empty info leaves the key out.
                        if(!info.equals("")) {
                            json.put("info", new JSONObject(info));
                        }
                        json.put("message", message);
                        json.put("trace", trace);

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLoginHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public void onLogoutResult(final String result, final String message, final String trace) {
        Log.e("SDKManager", "onLogoutResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "_____"+ mLogoutHandler);

        // Every logout result, including a failure, is forwarded to the logout handler when one is
        // set.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mLogoutHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        json.put("message", message);
                        json.put("trace", trace);
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLogoutHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void onNewIntent(Intent intent) {

    }

    public void onPause() {

    }

    public void onPayResult(final String result, final String message, final String trace, final String info) {
        Log.e("SDKManager", "onPayResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "  info: " + info + "_____"+ mPayHandler);

        // Pay results follow the same JSON shape and parsing rule for info as login. The finished
        // payload is also written to the log before the Lua call.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        if(!info.equals("")) {
                            json.put("info", new JSONObject(info));
                        }
                        json.put("message", message);
                        json.put("trace", trace);

                        Log.e("SDKManager", json.toString());

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mPayHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only the exact base request code is handled. A denied READ_PHONE_NUMBERS is ignored, and any
     * other denied permission stops the loop. For example, CAMERA granted with READ_PHONE_NUMBERS
     * denied counts as allowed, but CAMERA denied does not.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            boolean isAllowed = true;
            for (int i = 0; i < permissions.length; ++i) {
                if((permissions[i].equals("android.permission.READ_PHONE_NUMBERS") || grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    continue;
                }
                isAllowed = false;
                break;
            }

            if (isAllowed) {
                // Replays the stored init outcome to Lua through onInitResult. With empty fields,
                // no failure dialog appears, because only "fail" triggers it.
                onInitResult(mInitResult, mInitMessage, mInitTrace);
            } else {
                // This dialog cannot be cancelled, and its only button calls
                // PlatformHandler.exit().
                new AlertDialog.Builder(mActivity).setTitle("系统提示")
                        .setMessage("游戏缺少必要的权限，无法正常进入游戏，点击确定退出游戏.")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PlatformHandler.exit();
                            }
                        }).setCancelable(false).show();
            }
        }
    }

    public void onRestart() {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onStart() {

    }

    public void onStop() {

    }
    
    public void onSwitchAccountResult(final String result, final String message, final String trace, final String info) {
        Log.e("SDKManager", "onSwitchAccountResult -- result: " + result + "  message: " + message + "  trace: " + trace
                + "  info: " + info + "_____"+ mSwitchAccountHandler);

        // Uses the same JSON shape as login, so info must likewise be empty or parse as an object,
        // or the handler is not called.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (mSwitchAccountHandler != 0) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("result", result);
                        if(!info.equals("")) {
                            json.put("info", new JSONObject(info));
                        }
                        json.put("message", message);
                        json.put("trace", trace);

                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mSwitchAccountHandler, json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public abstract void pay(String strUserInfo, String strOrder);

    /**
     * Releases the old retained Lua function before taking the new one, so only one exit callback
     * is held. The new id is retained even when it is 0.
     */
    public void setExitHandler(int handler) {
        if (mExitHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mExitHandler);
            mExitHandler = 0;
        }

        mExitHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mExitHandler);
    }

    public abstract void setGameRoleInfo(String strJsonContent);

    public void setHwEvent(String strJsonContent, String strExtraInfo) {

    }

    /**
     * Follows the same release-then-retain pattern as setExitHandler. SDKManager.initSDK calls
     * this directly before posting init.
     */
    public void setInitHandler(int handler) {
        if (mInitHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mInitHandler);
            mInitHandler = 0;
        }

        mInitHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mInitHandler);
    }

    public void setLoginHandler(int handler) {
        if (mLoginHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mLoginHandler);
            mLoginHandler = 0;
        }

        mLoginHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mLoginHandler);
    }

    public void setLogoutHandler(int handler) {
        if (mLogoutHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mLogoutHandler);
            mLogoutHandler = 0;
        }

        mLogoutHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mLogoutHandler);
    }

    public void setPayHandler(int handler) {
        if (mPayHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mPayHandler);
            mPayHandler = 0;
        }

        mPayHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mPayHandler);
    }

    public void setSwitchAccountHandler(int handler){
        if (mSwitchAccountHandler != 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(mSwitchAccountHandler);
            mSwitchAccountHandler = 0;
        }

        mSwitchAccountHandler = handler;
        Cocos2dxLuaJavaBridge.retainLuaFunction(mSwitchAccountHandler);
    }

    /**
     * These remaining hooks have empty bodies, so calls through SDKManager do nothing unless a
     * subclass overrides them.
     */
    public void setThinkingData(String strContent) {

    }

   public void showAgreement(String strArgs) {

    }

    public void showCustomerService() {

    }

    public void showUserCenter() {

    }
}
