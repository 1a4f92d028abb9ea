/*
 * Provides a do-nothing implementation of WFIUser. Every void method has an empty body except
 * exit, every boolean query returns false, and both int support queries return 0, so a caller sees
 * no feature as available. The only action taken is in exit, which hands control straight back to
 * the caller's listener by calling showExit. The class is not final, so a subclass can override
 * just the methods for the features it supports.
 */
package com.wf.sdk.adaimpl;

import android.app.Activity;

import com.wf.sdk.itfaces.BindIdCardDialogCloseListener;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFIUser;
import com.wf.sdk.obj.WFUserRoleInfo;

public class WFUserAdapter implements WFIUser {
    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public boolean isSupportLogout() {
        return false;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean isSupportAccountCenter() {
        return false;
    }

    @Override
    public void submitExtraData(WFUserRoleInfo roleInfo) {

    }

    @Override
    public void deliverySuccess(int aaid) {

    }

    @Override
    public void exit(WFExitIAPListener exitGame) {
        // exitGame must be non-null, or this call throws a NullPointerException.
        exitGame.showExit();
    }

    @Override
    public int supportGameCenter() {
        return 0;
    }

    @Override
    public void jumpToGameCenter(Activity activity) {

    }

    @Override
    public int supportForum() {
        return 0;
    }

    @Override
    public void junmpToForum() {

    }

    @Override
    public boolean supportAcd() {
        return false;
    }

    @Override
    public boolean needRequestPermission() {
        return false;
    }

    @Override
    public boolean supportBindPhone() {
        return false;
    }

    @Override
    public void bindPhone(Activity activity) {

    }

    @Override
    public boolean supportRealNameAuth() {
        return false;
    }

    @Override
    public void realNameAuth(Activity activity) {

    }

    @Override
    public void realNameAuthWithoutTipDialog(Activity activity,int authtype, String authUrl, BindIdCardDialogCloseListener listener) {

    }

    @Override
    public boolean supportService() {
        return false;
    }

    @Override
    public void openService(String url) {

    }

    @Override
    public void showAccountCenterByRoute(Activity activity, String routeName) {

    }
}
