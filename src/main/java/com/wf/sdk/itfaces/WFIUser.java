/*
 * Lists what a channel's sign-in plugin must offer. Several actions come paired with a support or
 * is query, such as logout, account center, bind phone, real-name and service. exit receives the
 * game's WFExitIAPListener, so the plugin chooses how the game leaves.
 */
package com.wf.sdk.itfaces;

import android.app.Activity;

import com.wf.sdk.obj.WFUserRoleInfo;

/**
 * A channel's sign-in plugin (plugin type 1), as WFUser drives it.
 */
public interface WFIUser {
    void login();

    void logout();

    boolean isSupportLogout();

    boolean showAccountCenter();

    boolean isSupportAccountCenter();

    void submitExtraData(WFUserRoleInfo roleInfo);

    void deliverySuccess(int aaid);

    void exit(WFExitIAPListener exitGame);

    int supportGameCenter();

    void jumpToGameCenter(Activity activity);

    int supportForum();

    void junmpToForum();

    boolean supportAcd();

    boolean needRequestPermission();

    boolean supportBindPhone();

    void bindPhone(Activity activity);

    boolean supportRealNameAuth();

    void realNameAuth(Activity activity);

    /**
     * authtype and authUrl are passed on as given; the listener is the one this plugin must tell
     * when its dialog closes.
     */
    void realNameAuthWithoutTipDialog(Activity activity, int authtype, String authUrl, BindIdCardDialogCloseListener listener);

    boolean supportService();

    void openService(String url);

    void showAccountCenterByRoute(Activity activity, String routeName);
}
