/*
 * Receives the new unread count each time a caller reports a change.
 */
package com.wf.sdk.itfaces;

public interface ServiceUnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
