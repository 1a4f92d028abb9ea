/*
 * Keeps SDK account data in a private SharedPreferences file per SDK app id, and moves values out
 * of an older shared file as they are read. Strings go through setString, which stores them as the
 * CODE_PREFIX marker plus Base64. They come back through getString, which first copies any
 * non-empty value for the key out of the old file and deletes it there, then decodes the copy from
 * the new file. Ints and booleans are stored plainly; only getAccountType and the *OldSp helpers
 * look at the old file for them. A null Context makes writers do nothing and readers return the
 * default.
 */
package com.wf.sdk.utils.fileutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wf.sdk.WFSDK;
import com.wf.sdk.WFConstants;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFLogUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class WFASPUtil {
    /**
     * The file name joins a fixed prefix with the SDK app id, so different ids get separate files;
     * it is built when the class is first loaded, so WFSDK.getInstance() is called at that moment.
     */
    private static final String PREFERENCES_NAME = "sp_account" + WFSDK.getInstance().getSDKAppID();
    /**
     * Older file that getString, getIntOldSp and removeOld read or clear; nothing in this class
     * puts a value into it.
     */
    private static final String PREFERENCES_NAME_OLD = "sp_ckaccount";
    private static final String TAG = WFASPUtil.class.getSimpleName();

    //内部字段数据key
    public static final String WFAccount_User_Name_Key = "account_user_name";
    public static final String WFAccount_User_Email_Key = "account_user_email";
    /**
     * Same key text as WFSPUtil.USER_ID, but the two classes use different files, so the entries
     * do not collide.
     */
    public static final String WFAccount_User_USER_ID = "USER_ID";
    public static final String WFAccount_User_List_Key = "account_user_list";
    public static final String WFAccount_User_Token_Key = "account_user_token";
    public static final String WFAccount_User_Password_Key = "account_user_password";
    public static final String WFAccount_Login_Uid = "account_login_uid";
    public static final String WFAccount_Login_Token = "account_login_token";
    public static final String WFAccount_IS_SWITCH = "is_switch";
    /**
     * Same key text as WFSPUtil.Account_user_auth_status; the auth status accessors below go
     * through WFSPUtil, so this entry lives in that class's file.
     */
    public static final String WFAccount_user_auth_status = "user_auth_status";
    public static final String WFAccount_user_auth_control = "user_auth_control";

    public static final String WFAccount_TYPE = "account_Type";

    public static final String TERMS_VERSION = "terms_version";


    public static final String ISREDROCK = "isRedRock";
    public static final String UID_Token = "uid_token";
    public static final String WFAccount_User_Phone_Key = "account_user_phone";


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
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // A null value is stored as an empty string without the marker; getStringForDefSp treats
        // an empty stored value as absent, so a later read returns the caller's default, e.g. "0"
        // from getUserAuthControl.
        if (value == null) {
            editor.putString(key, "");
        } else {
            try {
                // The stored form is the CODE_PREFIX marker followed by the Base64 text, which
                // lets readers tell encoded values from plain ones.
                String encodeValue = new StringBuilder().append(WFConstants.CODE_PREFIX)
                        .append(WFCommonUtil.base64Encode(value)).toString();
                editor.putString(key, encodeValue);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // commit writes synchronously; if encoding threw above, nothing was put and this commit
        // changes nothing, leaving any earlier value for the key in place.
        editor.commit();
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
        SharedPreferences oldSp = context.getSharedPreferences(PREFERENCES_NAME_OLD, Context.MODE_PRIVATE);
        // Only a value that the old file holds is moved; the default is never written over a
        // value already in the new file.
        if (!TextUtils.isEmpty(oldSp.getString(key, ""))) {
            // Example: the old file holds "abc" for the key; it is re-written here as marker plus
            // Base64, then removed from the old file, so the next call finds nothing to move and
            // reads the new file only.
            setString(context, key, oldSp.getString(key, defValue));
            removeOld(context, key);
        }
        return getStringForDefSp(context, key, defValue);
    }

    /**
     * Reads only the new file and never consults or moves anything from the old one; getToken
     * calls it directly.
     */
    private static String getStringForDefSp(Context context, String key, String defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String value = settings.getString(key, defValue);
        // The check runs on the stored, still-encoded text: a missing key yields defValue itself,
        // and an empty string (how setString stores null) also falls back to defValue. With a null
        // defValue and no entry, null is returned.
        if (TextUtils.isEmpty(value) || value.equals(defValue)) {
            return defValue;
        }
        // Only marked values are decoded, with the marker dropped.
        // Unmarked values are returned as stored.
        if (value.startsWith(WFConstants.CODE_PREFIX)) {
            value = WFCommonUtil.base64Decode(value.substring(WFConstants.CODE_PREFIX.length()));
        }
        WFLogUtil.iT(TAG, "getString  key:" + key);
        return value;
    }

    /**
     * 移除key对应的值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean remove(Context context, String key) {
        if (null == context) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Returns the result of the synchronous commit; a null Context gives false without
        // touching storage.
        return sharedPreferences.edit().remove(key).commit();
    }

    /**
     * 移除老sp文件中key对应的值
     *
     * @param context
     * @param key
     */
    public static boolean removeOld(Context context, String key) {
        if (null == context) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME_OLD, Context.MODE_PRIVATE);
        return sharedPreferences.edit().remove(key).commit();
    }


    public static String getUsername(Context context) {
        return getString(context, WFAccount_User_Name_Key, "");
    }

    public static void setUsername(Context context, String username) {
        setString(context, WFAccount_User_Name_Key, username);
    }

    public static String getEmail(Context context) {
        return getString(context, WFAccount_User_Email_Key, "");
    }

    public static void setEmail(Context context, String email) {
        setString(context, WFAccount_User_Email_Key, email);
    }

    public static String getToken(Context context) {
        // Unlike the other string getters, this one skips getString, so a token still in the old
        // file is neither moved nor returned.
        return getStringForDefSp(context, WFAccount_User_Token_Key, "");
    }

    public static void setToken(Context context, String token) {
        setString(context, WFAccount_User_Token_Key, token);
    }

    public static String getPassword(Context context) {
        return getString(context, WFAccount_User_Password_Key, "");
    }

    public static void setPassword(Context context, String password) {
        setString(context, WFAccount_User_Password_Key, password);
    }

    public static String getUserAuthControl(Context context) {
        return getString(context, WFAccount_user_auth_control, "0");
    }

    public static void setUserAuthControl(Context context, String control) {
        setString(context, WFAccount_user_auth_control, control);
    }

    public static String getUserAuthStatus(Context context) {
        // Delegates to WFSPUtil, so the status is read from and written to that class's default
        // file in the same marker and Base64 format.
        return WFSPUtil.getString(context, WFAccount_user_auth_status, "0");
    }

    public static void setUserAuthStatus(Context context, String status) {
        WFSPUtil.setString(context, WFAccount_user_auth_status, status);
    }

    public static void setLoginUid(Context context, String uid) {
        setString(context, WFAccount_Login_Uid, uid);
    }

    public static String getLoginUid(Context context) {
        return getString(context, WFAccount_Login_Uid, "");
    }

    public static void setLoginToken(Context context, String token) {
        setString(context, WFAccount_Login_Token, token);
    }

    public static int getAccountType(Context context) {
        // Example: the new file has no entry or 0, so the old file's value is returned without
        // being copied or removed; the new file has 2, so 2 is returned. Because 0 is also the
        // default, a stored 0 looks the same as a missing value.
        int type = getInt(context, WFAccount_TYPE, 0);
        WFLogUtil.iT(TAG, "getAccountType =" + type);
        if (type == 0) {
            return getIntOldSp(context, WFAccount_TYPE, 0);
        } else {
            return getInt(context, WFAccount_TYPE, 0);
        }
    }


    public static void setAccountType(Context context, int accountType) {
        setInt(context, WFAccount_TYPE, accountType);
    }

    public static String getLoginToken(Context context) {
        return getString(context, WFAccount_Login_Token, "");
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
     * @return boolean
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(key, defValue);
    }


    public static void setUidAndToken(Context context, String userId, String token) throws JSONException {
    }

    public static void setTermsVersion(Context context, int version) {
        setInt(context, WFASPUtil.TERMS_VERSION, version);
    }

    public static int getTermsVersion(Context context) {
        return getInt(context, WFASPUtil.TERMS_VERSION, 0);
    }

    //老SP文件中获取
    public static int getTermsVersionForOldSp(Context context) {
        // Together with removeOldTermsVersion this reads the terms version from the old file and
        // clears it there; nothing in this class copies it across.
        return getIntOldSp(context, WFASPUtil.TERMS_VERSION, 0);
    }

    //移除老SP中 TERMS_VERSION
    public static boolean removeOldTermsVersion(Context context) {
        return removeOld(context, WFASPUtil.TERMS_VERSION);
    }

    public static String getPhone(Context context) {
        return getString(context, WFAccount_User_Phone_Key, "");
    }

    public static void setPhone(Context context, String phone) {
        setString(context, WFAccount_User_Phone_Key, phone);
    }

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
     * 获取保存的数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return int
     */
    public static int getInt(Context context, String key, int defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when a key written with another type is read
        // as int, so each key must be read with the type it was written with.
        return settings.getInt(key, defValue);
    }


    /**
     * 获取保存的老sp数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return int
     */
    public static int getIntOldSp(Context context, String key, int defValue) {
        if (null == context) {
            return defValue;
        }
        SharedPreferences settings = context.getSharedPreferences(PREFERENCES_NAME_OLD, Context.MODE_PRIVATE);
        // Reads the old file only and leaves the entry in place.
        return settings.getInt(key, defValue);
    }

}
