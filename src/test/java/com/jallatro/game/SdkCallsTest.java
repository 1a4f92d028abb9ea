/*
 * Queries WFUser features and fires its callbacks in three setups: the default sign-in plugin, no
 * plugin at all, and TestUser as plugin.1. Config set with setConfig after start is read again on
 * each call, as supportAcd and supportQQ change without a restart. The file also checks listener
 * delivery, the logged-in user id, and string storage in the preference helpers, including moving
 * a phone number out of an older preference file.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.wf.sdk.itfaces.GameCenterCallback;
import com.wf.sdk.itfaces.ServiceUnreadCountChangeListener;
import com.wf.sdk.itfaces.WFBindPhoneListener;
import com.wf.sdk.plug.WFUser;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.fileutil.WFPreferencesHelper;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SdkCallsTest extends GameTestBase {
    /**
     * Each listener call is recorded as text, so one assert at the end checks order and count.
     */
    private final List<String> told = new ArrayList<String>();

    /**
     * WFUser is reached as a single shared instance, so every test here works on the same object.
     */
    private static WFUser user() {
        return WFUser.getInstance();
    }

    @Test
    public void theSignInStandInKeepsTheAdaptersAnswersAndTheConfigDecidesAcdAndQQ() throws Exception {
        startGame();
        assertFalse(user().isSupportLogout());
        assertFalse(user().isSupportAccountCenter());
        // showAccountCenter returns true here even though isSupportAccountCenter is false.
        assertTrue("posted to the plugin", user().showAccountCenter());
        assertEquals(0, user().supportBindPhone());
        assertEquals(0, user().supportGameCenter());
        assertEquals(0, user().supportAcd());
        setConfig("supportAcd", "1");
        // supportAcd goes from 0 to 1 on a config change made after start.
        assertEquals(1, user().supportAcd());
        assertEquals(1, user().supportQQ());
        setConfig("supportQQ", "0");
        assertEquals(0, user().supportQQ());
    }

    @Test
    public void withoutAPluginTheSdkAnswersItself() throws Exception {
        // Setting plugin.1 to null removes the sign-in plugin, and supportAcd then stays 0
        // although the config says 1.
        setConfig("plugin.1", null);
        setConfig("supportAcd", "1");
        startGame();
        assertFalse(user().isSupportLogout());
        assertFalse(user().showAccountCenter());
        assertEquals(0, user().supportAcd());
        assertEquals(0, user().supportQQ());
        assertEquals(0, user().supportForum());
        assertFalse(user().supportRealNameAuth());
        // These calls only need to return without throwing when there is no plugin; nothing is
        // asserted after them.
        user().realNameAuth(activity);
        user().deliverySuccess(1);
        user().openService("faq");
    }

    @Test
    public void cpDebugModeSupportsLogout() throws Exception {
        setConfig("isCpDebug", "1");
        startGame();
        assertTrue(user().isSupportLogout());
    }

    @Test
    public void aPluginsOwnFeaturesAreUsed() throws Exception {
        setConfig("plugin.1", TestUser.class.getName());
        startGame();
        // TestUser.supportAcd returns true, so the answer is 1 whatever the supportAcd config
        // holds.
        assertEquals("the plugin's ACD wins over the config", 1, user().supportAcd());
        user().showAccountCenterByRoute(activity, "bind");
        // TestUser records nothing for realNameAuthWithoutTipDialog; only showAccountCenterByRoute
        // and realNameAuth add entries.
        user().realNameAuthWithoutTipDialog(activity, 1, "", null);
        user().realNameAuth(activity);
        idle();
        // TestUser's constructor clears calls, so only this test's two entries appear.
        assertEquals(List.of("accountCenter bind", "realNameAuth"), TestUser.calls);
    }

    @Test
    public void listenersAreToldOnce() {
        startGame();
        ServiceUnreadCountChangeListener unread = new ServiceUnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                told.add("unread " + count);
            }
        };
        user().addUnreadCountChangelisteners(unread);
        // The same listener is added twice and a null is added once; "unread 3" appearing once
        // shows that duplicates and null are dropped.
        user().addUnreadCountChangelisteners(unread);
        user().addUnreadCountChangelisteners(null);
        user().callbackUnreadCount(3);

        // Fired before any listener is set, this callback reaches no one, so only the later call
        // is recorded.
        user().onBindPhoneListenerCallback(true);
        user().setBindPhoneListener(new WFBindPhoneListener() {
            @Override
            public void onBindResult(boolean state) {
                told.add("bind " + state);
            }
        });
        user().onBindPhoneListenerCallback(true);

        user().onGameCenterCallback(false);
        user().setGameCenterCallback(new GameCenterCallback() {
            @Override
            public void onFinish(boolean state) {
                told.add("center " + state);
            }
        });
        user().onGameCenterCallback(false);
        assertEquals(List.of("unread 3", "bind true", "center false"), told);
    }

    @Test
    public void userIdIsTheLoggedInUsers() throws Exception {
        startGame();
        // "unknow" is the id reported before any login.
        assertEquals("unknow", WFUser.getUserId());
        sdk().login(3, 0);
        idle();
        // After login, getUserId equals info.uid in the last Lua message for handler 3.
        assertEquals(lastLua(3).getJSONObject("info").getString("uid"), WFUser.getUserId());
    }

    @Test
    public void storedStringsReadBackAndLegacyValuesMove() {
        startGame();
        WFASPUtil.setUsername(activity, "青云 player");
        assertEquals("青云 player", WFASPUtil.getUsername(activity));
        WFSPUtil.setString(activity, "greeting", "你好");
        assertEquals("你好", WFSPUtil.getString(activity, "greeting", ""));
        WFPreferencesHelper helper = new WFPreferencesHelper(activity, "wf_prefs");
        assertTrue(helper.setString("greeting", "你好"));
        assertEquals("你好", helper.getString("greeting", ""));
        // The raw stored value starts with a fixed prefix rather than the plain text, while
        // getString returns the plain text.
        assertTrue(((String) helper.getAll().get("greeting")).startsWith("YmFzZTY0X3ZhbHVlX3ByZWZpeA_"));

        SharedPreferences legacy = activity.getSharedPreferences("sp_ckaccount", Context.MODE_PRIVATE);
        // A phone number saved in the old file sp_ckaccount is moved on the first read: it is
        // returned, removed there and written to sp_account7, and the second read finds it in the
        // new file.
        legacy.edit().putString(WFASPUtil.WFAccount_User_Phone_Key, "13800000000").commit();
        assertEquals("13800000000", WFASPUtil.getPhone(activity));
        assertFalse(legacy.contains(WFASPUtil.WFAccount_User_Phone_Key));
        assertTrue(activity.getSharedPreferences("sp_account7", Context.MODE_PRIVATE).contains(WFASPUtil.WFAccount_User_Phone_Key));
        assertEquals("13800000000", WFASPUtil.getPhone(activity));

        WFASPUtil.setUserAuthControl(activity, "1");
        // Reading twice checks that a getter with a default does not overwrite the stored "1".
        assertEquals("a stored value outlives a read with a default", "1", WFASPUtil.getUserAuthControl(activity));
        assertEquals("1", WFASPUtil.getUserAuthControl(activity));
    }
}
