/*
 * Stores general SDK settings in one private SharedPreferences file with a fixed name, shared by
 * every caller of this class. Strings are saved as the CODE_PREFIX marker plus Base64 and decoded
 * on read, while ints, longs and booleans are stored as they are. Each setter commits
 * synchronously, and a null Context turns setters into no-ops and getters into returning the
 * default. WFASPUtil also reads and writes its auth status through this class.
 */
package com.wf.sdk.utils.fileutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wf.sdk.WFConstants;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFLogUtil;

import java.io.UnsupportedEncodingException;

public class WFSPUtil {
    private static final String PREFERENCES_NAME = "default_sharedpreferences";
    private static final String TAG = WFSPUtil.class.getSimpleName();

    /**
     * Same key text as WFASPUtil.WFAccount_IS_SWITCH, but stored in this class's file, so the two
     * are separate entries.
     */
    public static final String WFAccount_IS_SWITCH = "is_switch";//预留账号是否启用监听退出

    public static final String PAY_USER_REALNAME_CONTROL = "pay_user_realname_control";//充值限制
    /**
     * Same text as WFASPUtil.WFAccount_user_auth_status; WFASPUtil's auth status accessors go
     * through this class, so both constants name this one entry.
     */
    public static final String Account_user_auth_status = "user_auth_status";//用户实名认证信息

    public static final String GAME_DATA = "gameData";
    public static final String OPERATIONALACTIVITIES = "operational_activities";
    public static final String UPDATE_APP_DOWNLOAD_TYPE = "update_app_download_type";
    public static final String UPDATE_APP_DIR = "update_app_dir";
    public static final String UPDATE_APP_URL = "update_app_URL";

    /***
     * 非创客UID与账号关系
     */
    public static final String USER_ID_TO_ACCOUNT = "USER_ID_TO_ACCOUNT";
    /**
     * 上报行为时间间隔
     */
    public static final String EVENT_INTERVAL = "event_interval";
    public static final String CURRENT_START = "currentStartTime";
    /**
     * 登录方式
     */
    public static final String LOGIN_TYPE_KEY = "login_type_key";

    /**
     * 上报参数E
     */
    public static final String UPLOAD_TIME = "uploadTime";

    public static final String KEY_IMEI = "key_imei";

    /**
     * Matches WFASPUtil.WFAccount_User_USER_ID in text but lives in a different file.
     */
    public static final String USER_ID = "USER_ID";


    /**
     * 存入K—V
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setInt(Context context, String key, int value) {
        if (null == context) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * 存入K—V
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setLong(Context context, String key, long value) {
        if (null == context) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 存入K—V
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBoolean(Context context, String key, Boolean value) {
        if (null == context) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reading a key as int after it was written as long, boolean or string makes
        // SharedPreferences throw ClassCastException; the same holds for the other typed getters.
        return settings.getInt(key, defValue);
    }

    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(Context context, String key, long defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getLong(key, defValue);
    }

    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }


    /**
     * 存入K—V
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setString(Context context, String key, String value) {
        if (null == context) {
            return;
        }
        try {
            // The value is encoded before the editor is opened, so if encoding throws, no editor
            // is created and the stored value stays unchanged.
            String encodeValue = new StringBuilder().append(WFConstants.CODE_PREFIX)
                    .append(WFCommonUtil.base64Encode(value)).toString();
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(key, encodeValue);
            editor.commit();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return String
     */
    public static String getString(Context context, String key, String defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String value = settings.getString(key, defValue);
        // The comparison uses the stored text before decoding, so a missing key or an empty stored
        // string returns defValue; with a null defValue and no entry the result is null.
        if (TextUtils.isEmpty(value) || value.equals(defValue)) {
            return defValue;
        }
        // Values without the marker are returned as stored.
        if (value.startsWith(WFConstants.CODE_PREFIX)) {
            // Only the part after the marker is decoded; a value written without the marker by
            // other code is returned as stored.
            value = WFCommonUtil.base64Decode(value.substring(WFConstants.CODE_PREFIX.length()));
        }
        WFLogUtil.iT(TAG, "getString  key===Value:" + key + "===" + value);
        return value;
    }

    /**
     * 移除key对应的值
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        if (null == context) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // commit's result is dropped, so callers cannot tell whether the removal was written.
        editor.commit();
    }

}
