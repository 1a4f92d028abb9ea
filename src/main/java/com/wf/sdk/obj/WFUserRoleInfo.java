/*
 * A mutable holder for the current role, which the game fills through setters and then passes on.
 * WFAppEvents keeps one and reads its callType. QiYuWebUtil copies roleID and serverID into the
 * service page's URL. Fields that are never set keep Java's defaults: null for strings and 0 for
 * numbers, so a page URL can carry serverId=0.
 */
package com.wf.sdk.obj;

/**
 * The game's current role. callType tells what the game reported it for.
 */
public class WFUserRoleInfo {
    private int callType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleCTime;
    private String gameName;
    private int zoneId;
    private String zoneName;
    private int serverID;
    private String serverName;
    private long power;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    /**
     * gameName has no getter; toString is the only place in this class that reads it.
     */
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getPower() {
        return power;
    }

    public void setPower(long power) {
        this.power = power;
    }

    @Override
    public String toString() {
        // Only callType, role id, name, level, server id and game name appear here; zone, server
        // name, creation time and power stay out of logs.
        return "WFUserRoleInfo{callType=" + callType + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", serverID=" + serverID + ", gameName=" + gameName + "}";
    }
}
