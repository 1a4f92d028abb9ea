/*
 * Builds a JSON object holding the three agreement URLs that WFSDKParams read from the config.
 */
package com.wf.sdk.utils.fileutil;

import com.wf.sdk.WFConstants;
import com.wf.sdk.obj.WFSDKParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WFCacheUtil {

    /**
     * The agreement URLs that the SDK config gives, under their URL_TYPE_* names.
     */
    public static JSONObject getAgreementUrlObject() {
        JSONObject urls = new JSONObject();
        for (String name : new String[]{WFConstants.URL_TYPE_USER_AGREEMENT, WFConstants.URL_TYPE_PRIVACY_AGREEMENT,
                WFConstants.URL_TYPE_THIRD_SHARE_PERSONAL_INFORMATION_LIST}) {
            try {
                // putOpt skips a null value, so a name the config lacks is left out of the object
                // instead of mapping to null.
                urls.putOpt(name, WFSDKParams.getString(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
