package com.wf.sdk.itfaces;

/**
 * A game's real-name listener, kept by WFUser for the channel plugin to use.
 */
public interface WFRealNameCallback {
}
