/*
 * Starts the game and checks that the SDK holds the activity and reports its channel name, and
 * that initSDK sends a single success message to Lua, with or without a sign-in plugin.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wf.sdk.WFSDK;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void theGameStartsAndInitReachesLua() throws Exception {
        startGame();
        assertSame(activity, WFSDK.getInstance().getContext());
        assertEquals("Sl_qudao", sdk().getChannelName());

        sdk().initSDK(7);
        idle();
        // The message is the exact JSON, with empty message and trace, and handler 7 gets it only
        // once.
        assertEquals("{\"result\":\"success\",\"message\":\"\",\"trace\":\"\"}", lua(7).get(0));
        assertEquals(1, lua(7).size());
    }

    @Test
    public void aStartWithoutSignInPluginStillInitsThroughTheSimulatedSdk() throws Exception {
        setConfig("plugin.1", null);
        startGame();
        sdk().initSDK(7);
        idle();
        assertTrue(lua(7).get(0).contains("\"result\":\"success\""));
    }
}
