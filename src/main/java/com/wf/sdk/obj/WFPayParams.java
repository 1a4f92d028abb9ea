package com.wf.sdk.obj;

/**
 * One order as the game hands it to the pay plugin. The price is in fen.
 */
public class WFPayParams {
    private String wfProductId;
    private int cpPrice;
    private String cpProductName;
    private String cpExtension;
    private String cpPayNotifyUrl;

    public String getWfProductId() {
        return wfProductId;
    }

    public void setWfProductId(String wfProductId) {
        this.wfProductId = wfProductId;
    }

    public int getCpPrice() {
        return cpPrice;
    }

    public void setCpPrice(int cpPrice) {
        this.cpPrice = cpPrice;
    }

    public void setCpProductName(String cpProductName) {
        this.cpProductName = cpProductName;
    }

    /** The game's own order id. */
    public String getCpExtension() {
        return cpExtension;
    }

    public void setCpExtension(String cpExtension) {
        this.cpExtension = cpExtension;
    }

    public void setCpPayNotifyUrl(String cpPayNotifyUrl) {
        this.cpPayNotifyUrl = cpPayNotifyUrl;
    }
}
