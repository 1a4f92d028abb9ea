/*
 * A debug login dialog: it shows the stored test username, compares the typed password with the
 * stored one and, on a match, reports that account's login to the SDK. reportLogin is shared with
 * TeRegisterDialog, which calls it right after storing a new account.
 */
package com.wf.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;

/**
 * CP debug mode: logs in the test account registered on this device, after its password.
 */
public class TeLoginDialog extends SdkBaseDialog {

    public TeLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return WFUniR.getLayoutId(mContext, "te_login_dialog");
    }

    @Override
    protected void initView() {
        TextView username = rootView.findViewById(WFUniR.getViewID(mContext, "tv_te_username"));
        username.setText(WFASPUtil.getUsername(mContext));
        final EditText password = rootView.findViewById(WFUniR.getViewID(mContext, "et_te_password"));
        rootView.findViewById(WFUniR.getViewID(mContext, "bt_te_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact, with no trimming. A mismatch shows the toast, keeps the
                // dialog open for another try and reports nothing.
                if (!password.getText().toString().equals(WFASPUtil.getPassword(mContext))) {
                    Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the login is reported, so it is already gone when
                // the game handles the result.
                dismiss();
                reportLogin(mContext);
            }
        });
    }

    /**
     * Reports the stored test account's login to the game, as a channel login would.
     */
    static void reportLogin(Context context) {
        String uid = WFASPUtil.getLoginUid(context);
        // Saves the uid under USER_ID before onLoginResult runs, so any later read of the saved
        // user id returns this account.
        WFSPUtil.setString(context, WFSPUtil.USER_ID, uid);
        // The channel and app id become strings through "" +; a channel of 1001 is passed as
        // "1001".
        WFSDK.getInstance().onLoginResult(new WFLoginResult(uid, "" + WFSDK.getInstance().getCurrChannel(),
                WFASPUtil.getUsername(context), "" + WFSDK.getInstance().getSDKAppID()));
    }
}
