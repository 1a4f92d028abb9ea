/*
 * Shows a tip dialog with a title, a message and confirm and cancel buttons, and tells a listener
 * which button was pressed. initView finds the views in the base class's rootView; the setters
 * only change those views.
 */
package com.wf.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;

public class WFTipsDialog extends SdkBaseDialog {
    private static final String TAG = WFTipsDialog.class.getSimpleName();
    /**
     * Optional; when null the buttons only close the dialog.
     */
    private WFIDialogListener listener;
    private TextView tv_tips_title,tv_tips_content;
    private View v_tips_line;
    private Button bt_tips_confirm,bt_tips_cancel;
    public WFTipsDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return WFUniR.getLayoutId(mContext,"dialog_account_tips_dialog");
    }

    @Override
    protected void initView() {
        // Views are found by resource name at run time; the setters below check for null because
        // these fields stay null until this method has run, and a call made earlier has no effect.
        tv_tips_title = rootView.findViewById(WFUniR.getViewID(mContext,"tv_tips_title"));
        tv_tips_content = rootView.findViewById(WFUniR.getViewID(mContext,"tv_tips_content"));
        WFLogUtil.iT("","tv_tips_content:"+tv_tips_content);
        v_tips_line = rootView.findViewById(WFUniR.getViewID(mContext,"v_tips_line"));
        bt_tips_confirm = rootView.findViewById(WFUniR.getViewID(mContext,"bt_tips_confirm"));
        bt_tips_cancel = rootView.findViewById(WFUniR.getViewID(mContext,"bt_tips_cancel"));

        bt_tips_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first and the listener told afterwards; both buttons keep
                // this order.
                dismiss();
                if(listener!=null) listener.clickConfirm();
            }
        });

        bt_tips_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null) listener.clickCancel();
            }
        });
    }


    public void setListener(WFIDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示取消按钮
     */
    public void setCancelBtVisible(int visible){
        // visible takes the View constants VISIBLE, INVISIBLE or GONE; the divider line follows
        // the cancel button so it is shown or hidden with it.
        WFLogUtil.iT(TAG,"setCancelBtVisible:"+visible);
        if(bt_tips_cancel != null){
            bt_tips_cancel.setVisibility(visible);
        }
        if(v_tips_line != null){
            v_tips_line.setVisibility(visible);
        }
    }

    /**
     * 是否显示弹框标题
     */
    public void setTitleVisible(int visible){
        // Same constants as setCancelBtVisible; only the title view changes.
        if(tv_tips_title != null){
            tv_tips_title.setVisibility(visible);
        }
    }

    /**
     * 弹框的提示信息内容
     */
    public void setDialogTips(String tipsContent){
        if(tv_tips_content != null){
            WFLogUtil.iT(TAG,"tv_tips_content:"+tv_tips_content);
            // A null tipsContent shows empty text.
            tv_tips_content.setText(tipsContent);
            WFLogUtil.iT(TAG,"tv_tips_content:"+tv_tips_content.getText().toString());
        }
    }

    /**
     * 设置确认按钮文本
     */
    public void setAckBtnText(String bt_confirm_text){
        if(bt_tips_confirm != null){
            WFLogUtil.iT(TAG,"bt_tips_confirm:"+bt_tips_confirm);
            bt_tips_confirm.setText(bt_confirm_text);
            WFLogUtil.iT(TAG,"bt_tips_confirm:"+bt_tips_confirm.getText().toString());
        }
    }

    /**
     * 设置取消按钮文本
     */
    public void setCancelBtnText(String bt_cancel_text){
        if(bt_tips_cancel != null){
            WFLogUtil.iT(TAG,"bt_tips_cancel:"+bt_cancel_text);
            // Example: passing GONE to setCancelBtVisible hides the button, but text set here is
            // kept for when it is shown again.
            bt_tips_cancel.setText(bt_cancel_text);
        }
    }
}
