package com.wf.sdk.utils;

/**
 * Where the player last was ("login", "play"); events carry it.
 */
public class WFGameState {
    public static String gameLastState;
}
