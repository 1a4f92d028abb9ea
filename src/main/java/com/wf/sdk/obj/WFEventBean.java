package com.wf.sdk.obj;

/**
 * One stored event: its session, its index in the session, when it happened and its JSON body.
 */
public class WFEventBean {
    public String sid;
    public int sid_index;
    public long occur_time;
    public String event_data;
}
