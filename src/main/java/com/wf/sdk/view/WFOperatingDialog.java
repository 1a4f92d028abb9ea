package com.wf.sdk.view;

import android.content.Context;
import android.net.Uri;

import com.wf.sdk.utils.fileutil.WFSPUtil;

/**
 * An operating activity's page: the URL kept under the activity's id, with the role's
 * parameters added.
 */
public class WFOperatingDialog extends WebViewDialog {

    public WFOperatingDialog(Context context, String id, String roleId, String serverId, String fromArea) {
        super(context, Uri.parse(WFSPUtil.getString(context, id, "")).buildUpon()
                .appendQueryParameter("roleId", roleId)
                .appendQueryParameter("serverId", serverId)
                .appendQueryParameter("fromArea", fromArea)
                .build().toString());
    }
}
