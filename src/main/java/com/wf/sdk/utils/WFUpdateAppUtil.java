/*
 * Offers the player an in-game update. The switch comes from the SDK config and the address from
 * stored preferences. A tips dialog's confirm button opens that address with a view intent.
 */
package com.wf.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.WFTipsDialog;

public class WFUpdateAppUtil {
    private static final String TAG = WFUpdateAppUtil.class.getSimpleName();

    /**
     * When the config asks for updates (neetUpdateApp 1) and an update address is stored, asks
     * the player; confirm opens the address.
     */
    public static void checkInGameUpdate(final Context context) {
        final String url = WFSPUtil.getString(context, WFSPUtil.UPDATE_APP_URL, "");
        // A missing key gives CONFIG_DEFAULT_INT_VALUE_ZERO, and any value other than 1 skips the
        // dialog, as does an absent or empty address.
        if (WFSDK.getInstance().getIntConfig(WFConstants.NEED_PUDATE_APP) != 1 || TextUtils.isEmpty(url)) {
            return;
        }
        WFTipsDialog dialog = new WFTipsDialog(context);
        dialog.setListener(new WFIDialogListener() {
            @Override
            public void clickConfirm() {
                // The address goes to whatever app handles ACTION_VIEW for it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }

            @Override
            public void clickCancel() {
                WFLogUtil.iT(TAG, "update put off");
            }
        });
        dialog.show();
        dialog.setDialogTips("游戏有新版本，是否现在更新？");
        dialog.setAckBtnText("更新");
    }
}
