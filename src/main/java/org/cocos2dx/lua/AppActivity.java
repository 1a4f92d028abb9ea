/*
 * Each lifecycle override calls the framework's own handler first and then passes the same
 * arguments to SDKManager. The channel SDK therefore sees each callback after Cocos2dx has handled
 * it. onCreate is the only call that passes the Activity itself. The back key and key and touch
 * dispatch do not follow this pattern: those input paths let SDKManager act first or instead.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallatro.game.SDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity, the one Android launches. It hands SDKManager itself on create and
 * forwards every Activity callback that SDKManager passes on to the channel SDK wrapper.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the Activity is already created when SDKManager receives
        // it.
        SDKManager.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for the SDK come back through the game's Activity, so they
        // are handed on here.
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tests show request code 9527 going on to replay init or to ask to quit.
        SDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SDKManager.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKManager.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * The back key goes to the wrapper only: leaving the game is the exit flow's decision.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the Activity by
        // default.
        SDKManager.getInstance().onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // SDKManager sees every key event first. If it returns true, the event is consumed and
        // Cocos2dx never receives it. The tests expect a back-key down to return true.
        return SDKManager.getInstance().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches follow the same rule: the framework dispatches a touch only when SDKManager does
        // not consume it.
        return SDKManager.getInstance().dispatchTouchEvent(event) || super.dispatchTouchEvent(event);
    }
}
