/*
 * When the player enters the game, reads two stored real-name values. The dialog is shown only
 * when control is on and the status says unverified. Confirming hands the Activity to WFUser's
 * real-name flow.
 */
package com.wf.sdk.utils.antiaddicti;

import android.app.Activity;
import android.content.Context;

import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.plug.WFUser;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.view.WFTipsDialog;

/**
 * Real-name control on entering the game.
 */
public class WFAntiAddictionUtil {
    private static final String TAG = WFAntiAddictionUtil.class.getSimpleName();
    private static WFAntiAddictionUtil instance;

    private WFAntiAddictionUtil() {
    }

    public static WFAntiAddictionUtil getInstance() {
        if (instance == null) {
            instance = new WFAntiAddictionUtil();
        }
        return instance;
    }

    /**
     * When real-name control is on (not "0") and the player is not verified (status "0"), asks
     * the player to verify; confirm starts the real-name flow.
     */
    public void init(final Context context) {
        // Control "1" with status "0" shows the dialog, and control "0" returns at once. A null
        // status also returns, because "0".equals(null) is false, so a missing status never
        // prompts.
        if ("0".equals(WFASPUtil.getUserAuthControl(context)) || !"0".equals(WFASPUtil.getUserAuthStatus(context))) {
            return;
        }
        WFTipsDialog dialog = new WFTipsDialog(context);
        dialog.setListener(new WFIDialogListener() {
            @Override
            public void clickConfirm() {
                // The cast requires the Context passed to init to be an Activity; any other
                // Context fails here when confirm is pressed.
                WFUser.getInstance().realNameAuth((Activity) context);
            }

            @Override
            public void clickCancel() {
                WFLogUtil.iT(TAG, "real-name verification put off");
            }
        });
        dialog.show();
        dialog.setDialogTips("根据国家规定，游戏用户需要进行实名认证");
        dialog.setAckBtnText("去认证");
    }
}
