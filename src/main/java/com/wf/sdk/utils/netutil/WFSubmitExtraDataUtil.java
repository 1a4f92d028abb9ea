/*
 * Turns SDK and role events into JSON objects and hands each one to WFEventTool.setOlEvent, which
 * stores it. Both public entry points build their common fields through event: type, app id,
 * channel, user id, device and last game state. They also add the role's fields when a role is
 * present. submitOrSaveData takes its role from WFUser's extra data and adds optional tracking,
 * payment and error fields. A JSONException is printed and that event is dropped.
 */
package com.wf.sdk.utils.netutil;

import com.wf.sdk.WFSDK;
import com.wf.sdk.dbevent.WFEventTool;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.plug.WFUser;
import com.wf.sdk.utils.WFDeviceInfo;
import com.wf.sdk.utils.WFGameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the SDK's events with WFEventTool's keys and stores them in the event store.
 */
public class WFSubmitExtraDataUtil {

    /**
     * The four optional fields are all null here, so putOpt leaves them out and the event holds
     * only the common and role fields.
     */
    public static void submitOrSaveData(int type) {
        submitOrSaveData(null, type, null, null, null, null);
    }

    /**
     * An event of the given type for the current role; a null argument is left out.
     */
    public static void submitOrSaveData(String trackId, int type, String payOrder, String payAmount, String errCode, String errMsg) {
        try {
            // The role comes from WFUser's extra data. If that is null, event leaves out every
            // role field.
            JSONObject event = event(type, WFUser.getInstance().getExtraData());
            // putOpt skips a null value, so only the arguments actually given become keys.
            event.putOpt(WFEventTool.EVENT_TRACK_ID, trackId);
            event.putOpt(WFEventTool.EVENT_WF_PAY_ORDER, payOrder);
            event.putOpt(WFEventTool.EVENT_WF_PAY_AMOUNT, payAmount);
            event.putOpt(WFEventTool.EVENT_WF_ERR_CODE, errCode);
            event.putOpt(WFEventTool.EVENT_WF_ERR_MSG, errMsg);
            WFEventTool.setOlEvent(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A role event of the given kind (1 created, 2 entered the game, 10 finished the tutorial,
     * 11 levelled up).
     */
    public static void submitExtraData(WFUserRoleInfo roleInfo, int kind) {
        try {
            WFEventTool.setOlEvent(event(kind, roleInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields that may be null use putOpt, so they are left out rather than stored as null.
     */
    private static JSONObject event(int type, WFUserRoleInfo role) throws JSONException {
        JSONObject event = new JSONObject();
        event.put(WFEventTool.TYPE, type);
        event.put(WFEventTool.EVENT_WF_SDK_APP_ID, WFSDK.getInstance().getSDKAppID());
        event.put(WFEventTool.EVENT_WF_CHANNEL_ID, WFSDK.getInstance().getCurrChannel());
        event.put(WFEventTool.EVENT_WF_USER_ID, WFUser.getUserId());
        event.putOpt(WFEventTool.EVENT_OAID, WFDeviceInfo.getOaid());
        event.putOpt(WFEventTool.EVENT_WF_LAST_STATE, WFGameState.gameLastState);
        // Without a role the event carries only the type, app, channel, user, device and state
        // fields.
        if (role != null) {
            event.putOpt(WFEventTool.EVENT_WF_CP_ROLEID, role.getRoleID());
            event.putOpt(WFEventTool.EVENT_WF_CP_ROLE_NAME, role.getRoleName());
            event.putOpt(WFEventTool.EVENT_WF_CP_ROLE_LEVEL, role.getRoleLevel());
            event.put(WFEventTool.EVENT_WF_CP_ROLE_CREATIME, role.getRoleCTime());
            event.put(WFEventTool.EVENT_WF_CP_SERVERID, role.getServerID());
            event.putOpt(WFEventTool.EVENT_WF_CP_SERVER_NAME, role.getServerName());
            event.put(WFEventTool.EVENT_WF_CP_ZONEID, role.getZoneId());
            event.putOpt(WFEventTool.EVENT_WF_CP_ZONE_NAME, role.getZoneName());
            event.put(WFEventTool.EVENT_WF_CP_ROLE_POWER, role.getPower());
        }
        return event;
    }
}
