/*
 * Forwards calls from the game's Lua side and from the activity lifecycle to one SDKWrapper
 * subclass, which is loaded by class name when the singleton is built. The activity must be passed
 * to onCreate before any method that touches mActivity, because mActivity stays null until then.
 * Calls that take a handler first register that Lua function id on the wrapper, then post the SDK
 * action to the UI thread, and the wrapper's result methods later report back. Lifecycle and input
 * callbacks are passed straight through on the caller's thread.
 */
package com.jallatro.game;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.jallatro.game.util.FileUtil;

import java.util.List;
import java.util.Locale;

import org.cocos2dx.lua.AppActivity;

public class SDKManager {

    private static SDKManager instance = null;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so every
     * caller shares the wrapper and the activity set on it.
     */
    public static SDKManager getInstance() {
        if (instance == null) {
            instance = new SDKManager();
        }
        return instance;
    }

    /**
     * Stays null if the reflective creation in the constructor fails, and every method that
     * forwards to it needs it to be non-null.
     */
    private SDKWrapper mSDKWrapper = null;
    /**
     * Set only by onCreate, so methods that post to the UI thread or show toasts need onCreate to
     * have run first.
     */
    private AppActivity mActivity = null;

    public SDKManager() {
        try {
            // Because the class is named as a string, the concrete binding is chosen at runtime.
            // Any failure, such as a missing class, no accessible no-arg constructor or a cast to
            // the wrong type, is caught and only printed.
            Class sdkClass = Class.forName("com.jallatro.game.CKSDKWrapper");
            mSDKWrapper = (SDKWrapper)sdkClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void authName(int cmd, int handler) {
        mSDKWrapper.authName(cmd, handler);
    }

    public void bindFB(int handler) {
        mSDKWrapper.bindFB(handler);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return mSDKWrapper.dispatchKeyEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return mSDKWrapper.dispatchTouchEvent(event);
    }

    public void evaluation1() {
        mSDKWrapper.evaluation1();
    }

    /**
     * The handler is registered before exit is posted, so the wrapper's onExitResult can find it
     * when it reports.
     */
    public void exit(int handler) {
        setExitHandler(handler);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.exit();
            }
        });
    }

    public void finish() {
        mSDKWrapper.finish();
    }

    public String getChannelName() {
        return mSDKWrapper.getChannelName();
    }

    public void getCpChannelID(int handler) {
        mSDKWrapper.getCpChannelID(handler);
    }

    /**
     * On Android N and later it takes the first entry of the user's preferred locale list, and
     * before that the default locale. The language code is only printed to standard output;
     * nothing is returned to the caller.
     */
    public void getLanguage() {
        Locale locale;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            locale = Locale.getDefault();
        }else{
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        }
        System.out.println("language is " + locale.getLanguage());
    }

    public void gotoForum() {
        mSDKWrapper.gotoForum();
    }

    /**
     * Walks every installed package looking for the hard-coded package name, then starts that
     * package's launch intent, or shows a short toast when no match is found.
     */
    public void gotoQQ(String numbers) {
        PackageManager packageManager=mActivity.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean isInstall = false;
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (packageInfoList.get(i).packageName.equals("com.tencent.mobileqq")) {
                    isInstall = true;
                }
            }
        }

        if(isInstall) {
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            // 此为QQ应用的ID
            mActivity.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "not install qq", Toast.LENGTH_SHORT).show();
        }
    }

    public void gotoWeChat(String numbers) {
        try {
            // Any exception from looking up or starting the launch intent is caught and turned
            // into the toast below.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mActivity, "not install wechat", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The handler is stored on the wrapper directly, then init runs on the UI thread, and the
     * outcome arrives later through the wrapper's onInitResult.
     */
    public void initSDK(int handler){
        mSDKWrapper.setInitHandler(handler);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.init();
            }
        });
    }

    /**
     * Only the handler is registered before login is posted to the UI thread; the cmd argument is
     * not passed on.
     */
    public void login(int handler, int cmd) {
        setLoginHandler(handler);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.login();
            }
        });
    }

    public void logout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.logout();
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return mSDKWrapper.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        mSDKWrapper.onBackPressed();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mSDKWrapper.onConfigurationChanged(newConfig);
    }

    /**
     * Stores the activity here and hands it to the wrapper, which keeps its own reference for
     * dialogs, permission requests and GL-thread callbacks.
     */
    public void onCreate(AppActivity activity) {
        mActivity = activity;
        mSDKWrapper.onCreate(activity);
    }

    public void onDestroy() {
        mSDKWrapper.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        mSDKWrapper.onNewIntent(intent);
    }

    public void onPause() {
        mSDKWrapper.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mSDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        mSDKWrapper.onRestart();
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mSDKWrapper.onRestoreInstanceState(savedInstanceState);
    }

    public void onResume() {
        mSDKWrapper.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        mSDKWrapper.onSaveInstanceState(outState);
    }

    public void onStart() {
        mSDKWrapper.onStart();
    }

    public void onStop() {
        mSDKWrapper.onStop();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        mSDKWrapper.onWindowFocusChanged(hasFocus);
    }

    /**
     * The parameters are final because the anonymous Runnable captures them. The pay handler is
     * registered first so that onPayResult can reach it.
     */
    public void pay(final String strUserInfo, final String strOrder, int handler) {
        setPayHandler(handler);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.pay(strUserInfo, strOrder);
            }
        });
    }

    public void saveToImg(String path) {
        // Uses mActivity from onCreate as the context for saving the image.
        FileUtil.saveImageToGallery(mActivity,path);   
    }

    public void setExitHandler(int handler) {
        mSDKWrapper.setExitHandler(handler);
    }

    public void setGameRoleInfo(final String strJsonContent) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSDKWrapper.setGameRoleInfo(strJsonContent);
            }
        });
    }

    public void setHwEvent(String cmd, String jsonContent) {
        mSDKWrapper.setHwEvent(cmd, jsonContent);
    }

    public void setInitHandler(int handler) {
        mSDKWrapper.setInitHandler(handler);
    }

    public void setLoginHandler(int handler) {
        mSDKWrapper.setLoginHandler(handler);
    }

    public void setLogoutHandler(int handler) {
        mSDKWrapper.setLogoutHandler(handler);
    }

    public void setPayHandler(int handler) {
        mSDKWrapper.setPayHandler(handler);
    }

    public void setSwitchAccountHandler(int handler){
        mSDKWrapper.setSwitchAccountHandler(handler);
    }
    
    public void setThinkingData(String cmd) {
        mSDKWrapper.setThinkingData(cmd);
    }

    public void showAgreement(String args) {
        mSDKWrapper.showAgreement(args);
    }

    public void showCustomerService() {
        mSDKWrapper.showCustomerService();
    }

    public void showUserCenter() {
        mSDKWrapper.showUserCenter();
    }

    /**
     * Only stores the switch-account handler on the wrapper; no wrapper action is started here.
     */
    public void switchAccount(int handler){
        setSwitchAccountHandler(handler);

    }
}
