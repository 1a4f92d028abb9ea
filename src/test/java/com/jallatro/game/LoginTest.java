/*
 * Robolectric tests of login, logout, account switching and the debug test-account flow, checking
 * what SDKManager sends to the Lua handlers. The numbers passed in are the handler ids that
 * Cocos2dxLuaJavaBridge records values under. A repeated login must wait about a second between
 * calls, or the second call is dropped.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wf.sdk.utils.WFUniR;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestBase {

    @Test
    public void loginGivesLuaTheDevicesAccountOnceATap() throws Exception {
        startGame();
        // Handler 3 receives the login result as JSON.
        sdk().login(3, 0);
        idle();
        JSONObject login = lastLua(3);
        assertEquals("success", login.getString("result"));
        JSONObject info = login.getJSONObject("info");
        String uid = info.getString("uid");
        assertFalse(uid.isEmpty());
        // For the device account the username is the uid itself.
        assertEquals(uid, info.getString("username"));
        assertEquals("Sl_qudao", info.getString("cid"));
        assertEquals("Sl_qudao", info.getString("channelName"));
        assertEquals("", login.getString("message"));
        // Each accepted login stores one event of type 205.
        assertEquals(1, events(205).size());

        // A second call right after the first is dropped, so handler 3 still holds a single value.
        sdk().login(3, 0);
        idle();
        assertEquals("a second tap at once gives nothing", 1, lua(3).size());

        // Waits 1100 ms to pass the gap between taps. The second login returns the same uid, so
        // the device account persists.
        Thread.sleep(1100);
        sdk().login(3, 0);
        idle();
        assertEquals(2, lua(3).size());
        assertEquals(uid, lastLua(3).getJSONObject("info").getString("uid"));
    }

    @Test
    public void logoutReachesTheLogoutHandler() throws Exception {
        startGame();
        sdk().setLogoutHandler(4);
        // Every value the logout handler receives must report success.
        sdk().logout();
        idle();
        assertFalse(lua(4).isEmpty());
        for (String result : lua(4)) {
            assertEquals("success", new JSONObject(result).getString("result"));
        }
    }

    @Test
    public void switchAccountKeepsOneHandlerRetained() throws Exception {
        startGame();
        // Only the current switch handler stays retained: passing 6 releases 5.
        sdk().switchAccount(5);
        assertEquals(1, Cocos2dxLuaJavaBridge.retainCount(5));
        sdk().switchAccount(6);
        assertEquals(0, Cocos2dxLuaJavaBridge.retainCount(5));
        assertEquals(1, Cocos2dxLuaJavaBridge.retainCount(6));
    }

    @Test
    public void cpDebugModeRegistersThenLogsInATestAccount() throws Exception {
        // With isCpDebug set to 1, the first login opens the registration dialog instead of
        // logging in directly.
        setConfig("isCpDebug", "1");
        startGame();
        sdk().login(3, 0);
        idle();
        Dialog register = ShadowDialog.getLatestDialog();
        Button registerButton = register.findViewById(WFUniR.getViewID(activity, "bt_te_register"));
        // With both fields empty, the toast appears and the dialog stays open.
        registerButton.performClick();
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isShowing());

        ((EditText) register.findViewById(WFUniR.getViewID(activity, "et_te_username"))).setText("tester");
        ((EditText) register.findViewById(WFUniR.getViewID(activity, "et_te_password"))).setText("secret");
        // Registering logs in at once, and the username shown to Lua is the registered name.
        registerButton.performClick();
        idle();
        assertFalse(register.isShowing());
        String uid = lastLua(3).getJSONObject("info").getString("uid");
        assertEquals("tester", lastLua(3).getJSONObject("info").getString("username"));

        // Waits past the tap gap again. Now that an account exists, login opens the login dialog
        // showing the stored name.
        Thread.sleep(1100);
        sdk().login(3, 0);
        idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("tester", ((TextView) login.findViewById(WFUniR.getViewID(activity, "tv_te_username"))).getText().toString());
        EditText password = login.findViewById(WFUniR.getViewID(activity, "et_te_password"));
        Button loginButton = login.findViewById(WFUniR.getViewID(activity, "bt_te_login"));
        // A wrong password shows the toast and adds no value, so handler 3 still holds only the
        // registration login.
        password.setText("wrong");
        loginButton.performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lua(3).size());

        password.setText("secret");
        // The right password gives a second value with the same uid as registration, because
        // reportLogin reads the stored uid.
        loginButton.performClick();
        idle();
        assertEquals(2, lua(3).size());
        assertEquals(uid, lastLua(3).getJSONObject("info").getString("uid"));
    }
}
