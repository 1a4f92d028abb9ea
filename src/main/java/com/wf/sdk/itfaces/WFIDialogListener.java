/*
 * Answers a dialog's two buttons; WFUpdateAppUtil and WFAntiAddictionUtil each supply one to
 * WFTipsDialog.
 */
package com.wf.sdk.itfaces;

public interface WFIDialogListener {
    void clickConfirm();

    void clickCancel();
}
