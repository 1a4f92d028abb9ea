/*
 * Shared constant values with no logic: numeric plugin-type and payment-type codes, default
 * integer config values, string keys for configuration and agreement or popup content, and
 * single-letter login-type markers. Code that reads or compares these names gets these exact
 * values, so changing one changes every place that uses it.
 */
package com.wf.sdk;

public class WFConstants {

    /**
     * Plugin type codes run from 1 to 10 without gaps, and each value is distinct.
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_UPDATE = 5;
    public static final int PLUGIN_TYPE_AD = 6;
    public static final int PLUGIN_TYPE_STAT = 7;
    public static final int PLUGIN_TYPE_CRASH = 8;
    public static final int PLUGIN_TYPE_VOICE = 9;
    public static final int PLUGIN_TYPE_PROTECT = 10;

    public static final int CONFIG_DEFAULT_INT_VALUE_ZERO = 0;
    public static final int CONFIG_DEFAULT_INT_VALUE_ONE = 1;

    /**
     * Several key strings differ from their constant names: NEED_PUDATE_APP is "neetUpdateApp" and
     * SUPPORT_AD is "supportAcd". Lookups should use the constant rather than a string retyped
     * from the name.
     */
    public static final String EVENT_URL = "Event_URL";
    public static final String OL_HOST = "OL_HOST";
    public static final String USER_CENTER_URL = "UserCenterUrl";
    public static final String OPEN_CRASH = "openCrash";
    public static final String NEED_PUDATE_APP = "neetUpdateApp";
    public static final String SUPPORT_SHARE = "supportShare";
    public static final String SUPPORT_AD = "supportAcd";
    public static final String SUPPORT_QQ = "supportQQ";
    public static final String IS_TEST = "IS_TEST";
    public static final String IS_CP_DEBUG = "isCpDebug";
    public static final String OPEN_PERMISSION = "OpenPermission";
    public static final String IS_ACTIVITIES = "isActivities";
    public static final String SDK_CHANNEL_ID = "SDK_CHANNELID";
    public static final String SDK_APP_ID = "SDK_APPID";
    public static final String SDK_SUB_APP_ID = "SDK_SUB_APPID";
    public static final String SDK_APPID_TO_CP = "SDK_APPID_To_CP";

    public static final String TEST_METHOD = "TestMethod";

    /**
     * Payment codes run consecutively from 121 to 135. PAYTYPE_CHANNEL stands apart at 141, and no
     * constant here uses 136 to 140.
     */
    public static final int PAYTYPE_WX = 121;
    public static final int PAYTYPE_ALIPAY = 122;
    public static final int PAYTYPE_MIDAS = 123;
    public static final int PAYTYPE_YINLIAN = 124;
    public static final int PAYTYPE_WFT_PAY = 125;
    public static final int PAYTYPE_IAPPAY = 126;
    public static final int PAYTYPE_EASY_PAY = 127;
    public static final int PAYTYPE_ZX_WFT_PAY = 128;
    public static final int PAYTYPE_EASYPAY_ALIPAY = 129;
    public static final int PAYTYPE_EASYPAY_WEIXIN = 130;
    public static final int PAYTYPE_HAILAN_H5 = 131;
    public static final int PAYTYPE_MYCARD = 132;
    public static final int PAYTYPE_YouLuo_WX_H5 = 133;
    public static final int PAYTYPE_YouLuo_Alipay_H5 = 134;
    public static final int PAYTYPE_XianZai_H5 = 135;
    public static final int PAYTYPE_CHANNEL = 141;

    public static final String DEFAULT_IMEI = "unknown";
    public static final String LOAD_LOCAL_AD_CONFIG = "LoadLocalAcdConfig";

    /**
     * URL_TYPE_THIRD_SHARE_PERSONAL_INFORMATION_LIST maps to "sdkAgreement", not to a string built
     * from its name.
     */
    public static final String URL_TYPE_USER_AGREEMENT = "userAgreement";
    public static final String URL_TYPE_PRIVACY_AGREEMENT = "privacyAgreement";
    public static final String URL_TYPE_THIRD_SHARE_PERSONAL_INFORMATION_LIST = "sdkAgreement";
    public static final String URL_TYPE_INIT_POPUP = "initPopupsContent";
    public static final String URL_TYPE_UPDATE_POPUP = "updatePopupsContent";
    /**
     * These two content keys end in "Content", matching the popup keys above rather than the
     * agreement keys.
     */
    public static final String CONTENT_TYPE_STORAGE_AUTHORITY = "storageAuthorityContent";
    public static final String CONTENT_TYPE_DEVICE_AUTHORITY = "deviceAuthorityContent";
    public static final String CODE_PREFIX = "YmFzZTY0X3ZhbHVlX3ByZWZpeA_";

    /**
     * Login types are one-letter strings, so compare them with equals rather than by reference.
     */
    public static final String LOGIN_TYPE_W = "w";
    public static final String LOGIN_TYPE_C = "c";
}
