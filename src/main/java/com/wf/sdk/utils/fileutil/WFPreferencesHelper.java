package com.wf.sdk.utils.fileutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wf.sdk.WFConstants;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFLogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 对sp进行base64加解密
 */
public class WFPreferencesHelper {
    private static final String TAG = WFPreferencesHelper.class.getSimpleName();

    private String mName;
    private Context mContext;
    private SharedPreferences preferences;

    /**
     * ctx must not be null. The file is opened here once and reused for every call on this
     * instance.
     */
    public WFPreferencesHelper(Context ctx, String name) {
        this.mContext = ctx;
        this.mName = name;
        preferences = getPreferences();
    }

    /**
     * @return 获取私有资源
     */
    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    /**
     * @param key   字符串的key
     * @param value 字符串的value
     * @return true表示写入成功，否则失败
     */
    public boolean setString(String key, String value) {
        // Only strings are encoded; the other types are stored as plain values. On an encoding
        // failure this returns false and leaves the file untouched.
        try {
            String encodeValue = new StringBuilder().append(WFConstants.CODE_PREFIX)
                    .append(WFCommonUtil.base64Encode(value)).toString();
            return preferences.edit().putString(key, encodeValue).commit();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * @param key          字符串的key
     * @param defaultValue 默认的字符串
     * @return 返回字符串
     */
    public String getString(String key, String defaultValue) {
        String value = preferences.getString(key, defaultValue);
        // An empty value, or one equal to defaultValue, returns defaultValue directly.
        if (TextUtils.isEmpty(value) || value.equals(defaultValue)) {
            return defaultValue;
        }

        // Values without the CODE_PREFIX marker, such as those written by plain SharedPreferences
        // code, are returned unchanged.
        if (value.startsWith(WFConstants.CODE_PREFIX)) {
            value = WFCommonUtil.base64Decode(value.substring(WFConstants.CODE_PREFIX.length()));
        }

        WFLogUtil.iT(TAG, "getString  key---decodeValue:" + key + "---" + value);
        return value;
    }

    /**
     * @param key   字符串的key
     * @param value 字符串的value
     * @return true表示写入成功，否则失败
     */
    public boolean setBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * @param key          字符串的key
     * @param defaultValue 默认的布尔值
     * @return 返回布尔值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * @param key   字符串的key
     * @param value 字符串的value
     * @return true表示写入成功，否则失败
     */
    public boolean setFloat(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    /**
     * @param key          字符串的key
     * @param defaultValue 默认的浮点值
     * @return 返回浮点值
     */
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * @param key   字符串的key
     * @param value 字符串的value
     * @return true表示写入成功，否则失败
     */
    public boolean setInt(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    /**
     * @param key          字符串的key
     * @param defaultValue 默认的整型值
     * @return 返回整型值
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * @param key   字符串的key
     * @param value 字符串的value
     * @return true ：保存成功
     */
    public boolean setLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * @param key          字符串的key
     * @param defaultValue 默认的长整型值
     * @return 若key null 则返回默认的整型值.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean removeKey(String key) {
        return preferences.edit().remove(key).commit();
    }

    /**
     * @return 返回所有的键
     */
    public Map<String, ?> getAll() {
        // Returns the raw stored values. Strings still carry the marker and are not decoded.
        return preferences.getAll();
    }
}
