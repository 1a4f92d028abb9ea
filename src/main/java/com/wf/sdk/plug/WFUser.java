/*
 * Acts as a lazily created singleton that forwards account operations to a WFIUser channel plugin
 * obtained in init(). These operations are login, logout, exit, account centre, real-name auth,
 * forum, phone binding, game centre and customer service. When isCPDebug() is 1, login, logout and
 * isSupportLogout skip the plugin and use local test dialogs or direct callbacks. When the plugin
 * is null, init, login, logout and exit simulate success, while the other calls return false or 0
 * or do nothing. Role info passed through setEvent, submitExtraData or setExtraData is cached in
 * extraData and reused by debug toasts and customer-service URLs. Until init() runs, userPlugin is
 * null, so every call takes its no-plugin branch.
 */
package com.wf.sdk.plug;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.dbevent.WFEventTool.EventType;
import com.wf.sdk.itfaces.BindIdCardDialogCloseListener;
import com.wf.sdk.itfaces.GameCenterCallback;
import com.wf.sdk.itfaces.ServiceUnreadCountChangeListener;
import com.wf.sdk.itfaces.WFBindPhoneListener;
import com.wf.sdk.itfaces.WFExitIAPListener;
import com.wf.sdk.itfaces.WFIUser;
import com.wf.sdk.itfaces.WFRealNameAuthCallBack;
import com.wf.sdk.itfaces.WFRealNameCallback;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFSDKParams;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.utils.QiYuWebUtil;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFDeviceInfo;
import com.wf.sdk.utils.WFGameState;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFPluginFactory;
import com.wf.sdk.utils.WFUpdateAppUtil;
import com.wf.sdk.utils.antiaddicti.WFAntiAddictionUtil;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.fileutil.WFCacheUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.utils.netutil.WFApiClientUtil;
import com.wf.sdk.utils.netutil.WFSubmitExtraDataUtil;
import com.wf.sdk.view.TeLoginDialog;
import com.wf.sdk.view.TeRegisterDialog;
import com.wf.sdk.view.WFOperatingDialog;
import com.wf.sdk.view.WebViewDialog;

import java.util.ArrayList;

public class WFUser {
    private static final String TAG = WFUser.class.getSimpleName();
    private static WFUser instance;
    /**
     * Assigned only in init(); null means no channel plugin, which most methods below treat as
     * "unsupported" rather than as an error.
     */
    private WFIUser userPlugin;
    /**
     * Last role info seen; dealDefaultType reads this field rather than its argument, so it must
     * be assigned before that method runs.
     */
    private WFUserRoleInfo extraData;
    /**
     * Milliseconds captured when the class is first loaded, not when init() or login() is called.
     */
    public static long startTime = System.currentTimeMillis();

    public static final String USER_FIRST_START_TIME = "userFirstStartTime";

    private WFUser() {
    }

    public void init() {
        // The factory result is cast straight to WFIUser; a null result is kept and handled by the
        // branches below.
        this.userPlugin = (WFIUser) WFPluginFactory.getInstance().initPlugin(WFConstants.PLUGIN_TYPE_USER);
        WFLogUtil.iT(TAG, "userPlugin:" + this.userPlugin);
        // In debug mode success is reported whatever the plugin is; with a real plugin outside
        // debug mode this method reports no init result itself.
        if(WFSDKParams.isCPDebug() == 1) {
            WFSDK.getInstance().onInitResult(new WFInitResult());
            WFLogUtil.iT(TAG, "测试环境："+userPlugin);
        }else if (this.userPlugin == null) {
            WFSDK.getInstance().onInitResult(new WFInitResult());
            Toast.makeText(WFSDK.getInstance().getContext(), "模拟功能实现,初始化成功", Toast.LENGTH_SHORT).show();
        }
    }

    public static WFUser getInstance() {
        if (instance == null) {
            instance = new WFUser();
        }
        return instance;
    }

    public void login() {
        WFLogUtil.iT(TAG, "login called; userPlugin==" + userPlugin);
        // A rapid repeat tap is dropped silently, with no login callback of any kind.
        if (WFCommonUtil.isDoubleClick()) {
            WFLogUtil.iT(TAG, "isDoubleClick=true");
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Debug mode shows the register dialog when no username is stored locally,
                // otherwise the login dialog, and never reaches the plugin.
                if(WFSDKParams.isCPDebug()==1){
                    if (TextUtils.isEmpty(WFASPUtil.getUsername(WFSDK.getInstance().getContext()))) {
                        new TeRegisterDialog(WFSDK.getInstance().getContext()).show();
                    } else {
                        new TeLoginDialog(WFSDK.getInstance().getContext()).show();
                    }
                    return;
                }
                if (userPlugin == null) {
                    loginResultWhenPluginIsNull();
                } else {
                    // Records the login-call event and marks the game state "login" before handing
                    // off, so the event is sent even if the plugin's login never calls back.
                    WFSubmitExtraDataUtil.submitOrSaveData(EventType.TYPE_GAME_ACLL_LOGIN);
                    WFGameState.gameLastState = "login";
                    userPlugin.login();
                }
            }
        });
    }

    private void loginResultWhenPluginIsNull() {//渠道插件 为null 时模拟成功的 APP_ID 和USER_ID
        // Stores the IMEI as USER_ID so getUserId() returns it after this simulated login.
        WFSPUtil.setString(WFSDK.getInstance().getContext(), WFSPUtil.USER_ID, WFDeviceInfo.getImei());
        // The IMEI fills both the user-id and token positions; channel and app id are turned into
        // strings by concatenating with "".
        WFLoginResult result = new WFLoginResult(
                WFDeviceInfo.getImei()//user_id
                , "" + WFSDK.getInstance().getCurrChannel()//渠道号
                , WFDeviceInfo.getImei()
                , "" + WFSDK.getInstance().getSDKAppID());
        WFSDK.getInstance().onLoginResult(result);

        Toast.makeText(WFSDK.getInstance().getContext(), "模拟功能实现,登录成功", Toast.LENGTH_SHORT).show();
    }


    public boolean isSupportLogout() {
        if(WFSDKParams.isCPDebug()==1){
            WFLogUtil.iT(TAG, "测试环境isSupportLogout");
            return true;
        }
        // Without a plugin, logout is reported as unsupported outside debug mode.
        return (userPlugin == null) ? false : userPlugin.isSupportLogout();
    }

    public void logout() {
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WFLogUtil.iT(TAG, "logout called ");
                if(WFSDKParams.isCPDebug()==1){
                    WFLogUtil.iT(TAG, "测试环境logout called ");
                    // Debug mode and the no-plugin case both fire onLogout directly; only a real
                    // plugin decides for itself when logout completes.
                    WFSDK.getInstance().onLogout();
                }else if (userPlugin == null) {
                    WFSDK.getInstance().onLogout();
                } else {
                    userPlugin.logout();
                }
            }
        });
    }


    public void setEvent(final int type, final String eventName,final WFUserRoleInfo extraData) {
        WFLogUtil.iT(TAG, "setEvent called ; type=" + type + " ;eventName= " + eventName);
        // In debug mode the role is cached at once, so it is kept even when the plugin-null return
        // below skips everything else.
        if(WFSDKParams.isCPDebug()==1&&extraData!=null&&extraData.getRoleID()!=null){
            this.extraData = extraData;
        }
        // With no plugin, no event, server submission or debug toast happens at all.
        if (userPlugin == null) {
            WFLogUtil.iT(TAG, "userPlugin is null");
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only role-bearing data is forwarded; call type is first set to the raw type,
                // then dealDefaultType may overwrite it with a legacy code.
                if(extraData!=null&&extraData.getRoleID()!=null){
                    extraData.setCallType(type);
                    // Must precede dealDefaultType, which reads the field, not the captured
                    // parameter.
                    WFUser.this.extraData = extraData;
                    dealDefaultType(type);
                    WFAppEvents.getInstance().setEvent(extraData);
                    userPlugin.submitExtraData(extraData);
                }
                // Types 20 to 99 are offset by the app id times 100, for example type 25 with app
                // id 7 submits 725; nothing is sent if the app id is Integer.MIN_VALUE.
                if (type > 19 && type < 100) {
                    if (WFSDK.getInstance().getSDKAppID() != Integer.MIN_VALUE) {
                        WFSubmitExtraDataUtil.submitOrSaveData(null, type + WFSDK.getInstance().getSDKAppID()*100, null, null, null, null);
                    }
                } else if(type >= 0){
                    WFSubmitExtraDataUtil.submitOrSaveData(null, type, null, null, null, null);
                }
                // A named event is sent separately from the role event, so one call may produce
                // two app events.
                if(!TextUtils.isEmpty(eventName)){
                    WFAppEvents.getInstance().setEvent(eventName);
                }
                tipEventDebugMode(type, eventName);

            }
        });

    }
    /**处理默认类型*/
    private void dealDefaultType(int type){
        // Maps event types to a submission code and a legacy call type, for example 315 submits
        // with code 2 and sets call type 0. These are the same codes the call-type branches of
        // submitExtraData use.
        if(type ==315){
            WFLogUtil.iT(TAG, "type = 315; extraData="+extraData.toString());
        }
        if (type == 315) {
            WFSubmitExtraDataUtil.submitExtraData(extraData, 2);
            WFGameState.gameLastState = "play";
            extraData.setCallType(0);
            // Entering the game also starts anti-addiction tracking and an in-game update check,
            // both only for type 315.
            WFAntiAddictionUtil.getInstance().init(WFSDK.getInstance().getContext());
            WFUpdateAppUtil.checkInGameUpdate(WFSDK.getInstance().getContext());
        } else if (type == EventType.TYPE_CREATE_ROLE_SUC) {
            WFGameState.gameLastState = "play";
            WFSubmitExtraDataUtil.submitExtraData(extraData, 1);
            extraData.setCallType(3);
        } else if (type == EventType.TYPE_FINISH_GREENHAND) {
            WFSubmitExtraDataUtil.submitExtraData(extraData, 10);
            extraData.setCallType(2);
        } else if (type == EventType.TYPE_ROLE_UPGRADE) {
            WFSubmitExtraDataUtil.submitExtraData(extraData, 11);
            extraData.setCallType(1);
        }else if (type == EventType.TYPE_ENTER_ZONE_SUC) {
            // Enter-zone keeps the event constant itself as call type instead of one of the small
            // legacy codes.
            extraData.setCallType(EventType.TYPE_ENTER_ZONE_SUC);
        }
    }

    private void tipEventDebugMode(int type,String eventName) {
        // The toast is shown only when the TEST_METHOD config is 1; without a cached role, the
        // fields print as null or 0.
        if (WFSDK.getInstance().getIntConfig(WFConstants.TEST_METHOD) == 1) {
            String roleId=null;
            long roleCTime=0;
            int serverID=0;
            String roleName=null;
            if(extraData!=null){
                roleId=extraData.getRoleID();
                serverID=extraData.getServerID();
                roleName=extraData.getRoleName();
                roleCTime=extraData.getRoleCTime();

            }
            Toast.makeText(WFSDK.getInstance().getContext(), "type = " + type + " ;  eventName = " + eventName+
                    "; roleId="+roleId+"; roleName="+roleName+"; serverId="+serverID+"; createTime="+roleCTime, Toast.LENGTH_SHORT).show();
        }
    }

    @Deprecated
    public void submitExtraData(final WFUserRoleInfo extraData) {
        WFLogUtil.iT(TAG, "submitExtraData called");
        if (userPlugin == null) {
            WFLogUtil.iT(TAG, "userPlugin is null");
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The plugin receives the data even when it is null; only the local bookkeeping
                // below is skipped.
                userPlugin.submitExtraData(extraData);
                if (extraData != null) {
                    WFUser.this.extraData = extraData;
                    WFLogUtil.iT(TAG, "CallType=" + extraData.getCallType() + "----RoleID=" + extraData.getRoleID() + "=RoleLevel" + extraData.getRoleLevel());
                    if (extraData.getCallType() == 0) {
                        WFSubmitExtraDataUtil.submitExtraData(extraData, 2);
                        WFGameState.gameLastState = "play";
                        // Call type 0 starts anti-addiction here but, unlike type 315 in setEvent,
                        // runs no update check.
                        WFAntiAddictionUtil.getInstance().init(WFSDK.getInstance().getContext());
                    } else if (extraData.getCallType() == 3) {
                        WFSubmitExtraDataUtil.submitOrSaveData(EventType.TYPE_CREATE_ROLE_SUC);
                        WFSubmitExtraDataUtil.submitExtraData(extraData, 1);
                    } else if (extraData.getCallType() == 2) {
                        WFSubmitExtraDataUtil.submitOrSaveData(EventType.TYPE_FINISH_GREENHAND);
                        WFSubmitExtraDataUtil.submitExtraData(extraData, 10);
                    } else if (extraData.getCallType() == 1) {
                        WFSubmitExtraDataUtil.submitExtraData(extraData, 11);
                        WFSubmitExtraDataUtil.submitOrSaveData(EventType.TYPE_ROLE_UPGRADE);
                    }
                    // Every non-null role reaches app events, including call types that match no
                    // branch above.
                    WFAppEvents.getInstance().setEvent(extraData);
                } else {
                    WFLogUtil.iT(TAG, "extraData is null");
                }


            }
        });

    }


    /**
     * When a plugin exists, the plugin alone decides whether and how the listener is called.
     */
    public void exit(final WFExitIAPListener exitIAPListener) {

        WFLogUtil.iT(TAG, "exit called ");
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (userPlugin == null) {
                    // Without a plugin, a toast is shown and showExit is called, so the game draws
                    // its own exit prompt; the listener must then be non-null.
                    showTip();
                    exitIAPListener.showExit();
                } else {
                    userPlugin.exit(exitIAPListener);
                }
            }
        });

    }

    private void showTip() {
        Toast.makeText(WFSDK.getInstance().getContext(), "模拟功能实现," + "默认使用cp退出", Toast.LENGTH_SHORT).show();
    }

    public WFUserRoleInfo getExtraData() {
        return extraData;
    }

    public void setExtraData(WFUserRoleInfo extraData) {
        this.extraData = extraData;
    }

    public boolean isSupportAccountCenter() {
        WFLogUtil.iT(TAG, "isSupportAccountCenter called ");
        return (userPlugin == null) ? false : userPlugin.isSupportAccountCenter();
    }

    /**
     * Returns true as soon as the request is posted to the main thread, before the plugin has
     * opened anything.
     */
    public boolean showAccountCenter() {
        WFLogUtil.iT(TAG, "showAccountCenter called ");
        if (userPlugin == null) {
            return false;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.showAccountCenter();
            }
        });
        return true;
    }

    public static String getUserId() {
        // Returns "unknow" until a USER_ID has been stored, for example by the simulated login
        // above.
        return WFSPUtil.getString(WFSDK.getInstance().getContext(), WFSPUtil.USER_ID, "unknow");
    }

    /**
     * These callbacks are only stored and returned here; nothing in this class invokes the
     * real-name ones.
     */
    private GameCenterCallback mGameCenterCallback;
    private WFRealNameCallback realNameCallBack;
    private WFRealNameAuthCallBack realNameAuthCallBack;

    public boolean supportRealNameAuth() {
        WFLogUtil.iT(TAG, "supportRealNameAuth called");
        return userPlugin == null ? false : userPlugin.supportRealNameAuth();
    }

    public WFRealNameAuthCallBack getRealNameAuthCallBack() {
        return realNameAuthCallBack;
    }

    public void setRealNameAuthCallBack(WFRealNameAuthCallBack realNameAuthCallBack) {
        this.realNameAuthCallBack = realNameAuthCallBack;
    }

    public WFRealNameCallback getRealNameCallback() {
        return realNameCallBack;
    }

    public void setRealNameCallBack(WFRealNameCallback realNameCallBack) {
        this.realNameCallBack = realNameCallBack;
    }

    public int supportForum() {
        WFLogUtil.iT(TAG, "supportForum called ");
        // Returns 0 without a plugin; otherwise it returns the plugin's own integer unchanged.
        return userPlugin == null ? 0 : userPlugin.supportForum();
    }

    public void junmpToForum() {
        WFLogUtil.iT(TAG, "junmpToForum called ");
        if (userPlugin == null) {
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.junmpToForum();
            }
        });
    }

    public void realNameAuth(final Activity activity) {
        WFLogUtil.iT(TAG, "realNameAuth called ");
        if (userPlugin == null) {
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.realNameAuth(activity);
            }
        });
    }

    public void showAccountCenterByRoute(final Activity context, final String route) {
        WFLogUtil.iT(TAG, "showAccountCenterByRoute");
        if (userPlugin == null) {
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.showAccountCenterByRoute(context, route);
            }
        });
    }

    public void realNameAuthWithoutTipDialog(final Activity context, final int user_auth_control, final String tipContent, final BindIdCardDialogCloseListener bindIdCardDialogCloseListener) {
        WFLogUtil.iT(TAG, "realNameAuth called ");
        if (userPlugin == null) {
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                userPlugin.realNameAuthWithoutTipDialog(context, user_auth_control, tipContent, bindIdCardDialogCloseListener);
            }
        });
    }

    /**
     * Needs no plugin. A stored non-empty value under the activity id means the activity is known,
     * so the dialog opens; otherwise the activity list is fetched with the flag set to true.
     */
    public void operatingActivities(final String id, final String roleId, final String serverId, final String fromArea) {
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(WFSPUtil.getString(WFSDK.getInstance().getContext(), id, ""))) {
                    WFLogUtil.iT(TAG, "没有这个活动id：" + id);
                    WFApiClientUtil.initActivitiesList(WFSDK.getInstance().getContext(), true, id, roleId, serverId, fromArea);
                } else {
                    WFOperatingDialog webViewDialog = new WFOperatingDialog(WFSDK.getInstance().getContext(), id, roleId, serverId, fromArea);
                    webViewDialog.show();
                }
            }
        });
    }

    public void showWV(final Activity activity, final String url) {
        WFLogUtil.iT(TAG, "showWV url:" + url);
        // The web view itself does not use the plugin, but it is still refused when init left no
        // plugin.
        if (userPlugin == null) {
            WFLogUtil.iT(TAG, "初始化失败，请重启游戏。");
            return;
        }
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebViewDialog webViewDialog = new WebViewDialog(activity, url);
                webViewDialog.show();
            }
        });
    }

    public void showAgreement(final Activity activity, String agreementKey) {
        // optString yields an empty string for a key missing from the cached agreement object, and
        // that empty URL is passed to showWV.
        showWV(activity, WFCacheUtil.getAgreementUrlObject().optString(agreementKey));
    }

    public boolean needRequestPermission() {
        WFLogUtil.iT(TAG, "needRequestPermission:" + userPlugin);
        if (userPlugin == null) {
            WFLogUtil.iT(TAG, "userPlugin 为null");
            return false;
        }
        return userPlugin.needRequestPermission();
    }

    /**
     * Returns 1 when the plugin says yes; otherwise it falls back to the SUPPORT_AD config value,
     * or 0 when there is no plugin.
     */
    public int supportAcd() {
        WFLogUtil.iT(TAG, "supportAcd called ");
        if (userPlugin == null) {
            return 0;
        } else {
            boolean state = userPlugin.supportAcd();
            if (state) return 1;
        }
        return WFSDK.getInstance().getIntConfig(WFConstants.SUPPORT_AD);
    }

    public int supportQQ() {
        WFLogUtil.iT(TAG, "supportQQ called ");
        if (userPlugin == null) {
            return 0;
        }
        // A plugin is required, but its answer is not asked; the SUPPORT_QQ config alone decides.
        return WFSDK.getInstance().getIntConfig(WFConstants.SUPPORT_QQ);
    }

    /**
     * Converts the plugin's boolean to 1 or 0.
     */
    public int supportBindPhone() {
        WFLogUtil.iT(TAG, "supportBindPhone called ");
        if (userPlugin == null) {
            return 0;
        } else {
            boolean state = userPlugin.supportBindPhone();
            if (state) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Single listener; setting a new one replaces the old one.
     */
    private WFBindPhoneListener bindPhoneListener;

    public void setBindPhoneListener(WFBindPhoneListener listener) {
        WFLogUtil.iT(TAG, "setBindPhoneListener called ");
        this.bindPhoneListener = listener;
    }

    public void onBindPhoneListenerCallback(boolean state) {
        // With no listener registered, the result is only logged.
        if (bindPhoneListener != null) {
            bindPhoneListener.onBindResult(state);
        } else {
            WFLogUtil.iT(TAG, "bindPhoneListener 为空 ");
        }
    }

    public void bindPhone(Activity activity) {
        WFLogUtil.iT(TAG, "bindPhone called ");
        if (userPlugin == null) {
            return;
        } else {
            // Unlike most calls here, this runs on the caller's thread instead of being posted to
            // the main thread.
            userPlugin.bindPhone(activity);
        }
    }

    public int supportGameCenter() {
        WFLogUtil.iT(TAG, "supportGameCenter");
        if (userPlugin == null) {
            return 0;
        }
        return userPlugin.supportGameCenter();
    }

    public void jumpToGameCenter(Activity activity) {
        WFLogUtil.iT(TAG, "jumpToGameCenter");
        if (userPlugin == null) {
            return;
        }
        // Also called directly on the caller's thread.
        userPlugin.jumpToGameCenter(activity);
    }

    public void setGameCenterCallback(GameCenterCallback mGameCenterCallback) {
        this.mGameCenterCallback = mGameCenterCallback;
    }

    public void onGameCenterCallback(boolean state) {
        // A result with no callback registered is dropped.
        if (this.mGameCenterCallback != null) {
            this.mGameCenterCallback.onFinish(state);
        }
    }

    public void deliverySuccess(int hashCode) {
        WFLogUtil.iT(TAG, "deliverySuccess");
        if (userPlugin == null) {
            return;
        }
        // The hash code is passed to the plugin unchanged; without a plugin the call does nothing.
        userPlugin.deliverySuccess(hashCode);
    }


    //客服 start
    public void openService(String param) {
        // Opens the plugin's customer service only when the plugin both exists and supports it;
        // otherwise the openServiceWithUrl route applies.
        WFLogUtil.iT(TAG, "openKefu");
        if (pluginNotNull()) {
            if (userPlugin.supportService()) {
                userPlugin.openService(param);
            } else {
                WFLogUtil.iT(TAG,"非官方包，请走url的客服方式");
            }
        }
    }

    public void openServiceWithUrl(final Activity context, String url) {
        WFLogUtil.iT(TAG, "openServiceWithUrl");
        // The URL is built from the role cached at call time, before posting, and needs no plugin.
        final String urlParam = QiYuWebUtil.urlJoinParam(context, url, extraData);
        WFSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WFLogUtil.iT(TAG, "urlParam:" + urlParam);
                QiYuWebUtil.getInstance().showDialog(context, urlParam);
            }
        });
    }

    /**
     * Listeners for unread customer-service counts; null and duplicate registrations are ignored.
     */
    private ArrayList<ServiceUnreadCountChangeListener> listeners = new ArrayList<ServiceUnreadCountChangeListener>();

    public void addUnreadCountChangelisteners(ServiceUnreadCountChangeListener listener) {
        WFLogUtil.iT(TAG, "openKefu");
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void callbackUnreadCount(int count) {
        WFLogUtil.iT(TAG, "callbackUnreadCount，count：" + count);
        // Notifies listeners on the caller's thread, in the order they were added.
        for (ServiceUnreadCountChangeListener listener : listeners) {
            listener.onUnreadCountChange(count);
        }
    }


    /**
     * Same null check as elsewhere, but it also logs, so openService leaves a trace when there is
     * no plugin.
     */
    private boolean pluginNotNull() {
        if (userPlugin == null) {
            WFLogUtil.iT(TAG, "userPlugin 为空");
            return false;
        }
        return true;
    }
//客服 end
}
