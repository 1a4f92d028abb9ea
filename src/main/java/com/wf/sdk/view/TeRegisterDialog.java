/*
 * A debug registration dialog: it stores a name, a password and a fresh uid through WFASPUtil,
 * then logs that account in through TeLoginDialog.reportLogin.
 */
package com.wf.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFASPUtil;

import java.util.UUID;

/**
 * CP debug mode: registers a test account (name and password) on this device and logs it in.
 */
public class TeRegisterDialog extends SdkBaseDialog {

    public TeRegisterDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return WFUniR.getLayoutId(mContext, "te_register_dialog");
    }

    @Override
    protected void initView() {
        final EditText username = rootView.findViewById(WFUniR.getViewID(mContext, "et_te_username"));
        final EditText password = rootView.findViewById(WFUniR.getViewID(mContext, "et_te_password"));
        rootView.findViewById(WFUniR.getViewID(mContext, "bt_te_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed and the password is not. A name of only spaces counts as
                // empty, and a password with spaces must be typed the same way at login.
                String name = username.getText().toString().trim();
                String pass = password.getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pass)) {
                    Toast.makeText(mContext, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each registration overwrites the stored account, so only one test account exists
                // per device.
                WFASPUtil.setUsername(mContext, name);
                WFASPUtil.setPassword(mContext, pass);
                // A random UUID with its dashes removed gives 32 hex characters. Registering again
                // makes a new uid.
                WFASPUtil.setLoginUid(mContext, UUID.randomUUID().toString().replace("-", ""));
                // Runs only after all three values are stored, because reportLogin reads them
                // back.
                dismiss();
                TeLoginDialog.reportLogin(mContext);
            }
        });
    }
}
