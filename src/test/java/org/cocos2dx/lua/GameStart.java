package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallatro.game.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android and the engine do, under Robolectric: AppActivity is launched, then
 * the calls that the Lua scripts make at start-up follow. What Lua receives is printed by the
 * engine's stand-in as "lua <- handler: json". Run: mvn -B -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        SDKManager sdk = SDKManager.getInstance();
        sdk.initSDK(1);
        sdk.login(2, 0);
        sdk.setGameRoleInfo("{\"roleID\":\"10086\",\"roleName\":\"青云\",\"roleLevel\":\"1\",\"serverID\":\"3\","
                + "\"serverName\":\"三区\",\"createTime\":\"1765843200\",\"rolePower\":\"1200\",\"isNew\":true}");
        sdk.pay("{\"roleName\":\"青云\"}",
                "{\"nID\":\"1\",\"nPayID\":\"601\",\"nPrice\":\"600\",\"strOrderID\":\"ORDER-0001\"}", 3);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
