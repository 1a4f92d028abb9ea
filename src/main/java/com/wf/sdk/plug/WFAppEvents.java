package com.wf.sdk.plug;

import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.utils.netutil.WFSubmitExtraDataUtil;

/**
 * The game's named app events, recorded for the current role in the SDK's event store.
 */
public class WFAppEvents {
    private static WFAppEvents instance;
    private WFUserRoleInfo role;

    private WFAppEvents() {
    }

    public static WFAppEvents getInstance() {
        if (instance == null) {
            instance = new WFAppEvents();
        }
        return instance;
    }

    /**
     * The role that later named events are recorded for.
     */
    public void setEvent(WFUserRoleInfo role) {
        this.role = role;
    }

    /**
     * Records the event under its name (trackId), typed with the current role's call type (0 before
     * any role); the stored event carries the role's fields.
     */
    public void setEvent(String eventName) {
        WFSubmitExtraDataUtil.submitOrSaveData(eventName, role == null ? 0 : role.getCallType(), null, null, null, null);
    }
}
