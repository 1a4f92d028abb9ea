package com.wf.sdk.itfaces;

/**
 * How the game leaves: the plugin asks the game to show its own exit, or tells it the player
 * left or stayed.
 */
public interface WFExitIAPListener {
    void showExit();

    void onFinish();

    void onCancle();
}
