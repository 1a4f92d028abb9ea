/*
 * A sign-in result whose four values are fixed by the constructor; only uid and userName can be
 * read back.
 */
package com.wf.sdk.obj;

public class WFLoginResult {
    private final String uid;
    private final String channelId;
    private final String userName;
    private final String appId;

    public WFLoginResult(String uid, String channelId, String userName, String appId) {
        this.uid = uid;
        this.channelId = channelId;
        this.userName = userName;
        this.appId = appId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
