package com.wf.sdk.itfaces;

/**
 * Handed with realNameAuthWithoutTipDialog to the channel plugin, which tells it when its
 * id-card dialog closes.
 */
public interface BindIdCardDialogCloseListener {
}
