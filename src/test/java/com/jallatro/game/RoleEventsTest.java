/*
 * Reports role info through sdk().setGameRoleInfo and checks the event rows it stores. It also
 * checks the real-name and update dialogs shown on entering the game, and WFTipsDialog used alone.
 * Every stored row holds the session id at index 0, a rising index at 1 and the event JSON at 2.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wf.sdk.WFApplication;
import com.wf.sdk.dbevent.WFEventTool;
import com.wf.sdk.itfaces.WFIDialogListener;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFASPUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.WFTipsDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class RoleEventsTest extends GameTestBase {

    /**
     * Idles right after reporting, so work posted by setGameRoleInfo has run before the caller
     * checks rows or dialogs.
     */
    private void report(String roleJson) {
        sdk().setGameRoleInfo(roleJson);
        idle();
    }

    @Test
    public void createEnterAndLevelUpStoreTheirEvents() throws Exception {
        startGame();
        report(role(1, true, "\"rolePower\":\"1200\","));
        JSONObject created = events(1).get(0);
        assertEquals("10086", created.getString("c8"));
        // The string rolePower "1200" is stored as the number 1200 in c20.
        assertEquals(1200, created.getLong("c20"));
        assertEquals("10086", events(101).get(0).getString("c8"));
        assertEquals(3, events(101).get(0).getInt("c9"));

        // The second report passes false where the first passed true, and adds exactly one row for
        // each of 2 and 315.
        report(role(1, false, "\"rolePower\":\"1200\","));
        assertEquals(1, events(2).size());
        assertEquals(1, events(315).size());

        report(role(2, false, ""));
        assertEquals("2", events(11).get(0).getString("c11"));
        // With no rolePower entry, c20 falls back to 1.
        assertEquals("a role without rolePower has power 1", 1, events(1101).get(0).getLong("c20"));

        // Walks every row in stored order: each must carry this session's id, and indexes must
        // rise strictly, so no two rows share an index. Starting at -1 lets a first index of 0
        // pass.
        int index = -1;
        for (Object[] row : events()) {
            assertEquals(WFApplication.sessionId, row[0]);
            assertTrue((Integer) row[1] > index);
            index = (Integer) row[1];
        }
    }

    @Test
    public void anExplicitTypeIsStoredAsItsCodeSays() throws Exception {
        startGame();
        report(role(1, false, "\"type\":\"1001\",\"data\":\"tutorial_done\","));
        assertEquals(1, events(10).size());
        assertEquals(1, events(1001).size());
        boolean named = false;
        for (Object[] row : events()) {
            // The data value must appear as trackId in at least one row's JSON; |= keeps a match
            // once it is found.
            named |= "tutorial_done".equals(((JSONObject) row[2]).optString("trackId"));
        }
        assertTrue(named);

        report(role(1, false, "\"type\":\"25\",\"data\":\"\","));
        // With app id 7, as seen in the operation URLs, type 25 is stored under 725.
        assertEquals("types 20 to 99 are combined with the app id", 1, events(725).size());
    }

    @Test
    public void setOlEventStoresItsJsonAsOneRow() throws Exception {
        startGame();
        WFEventTool.setOlEvent(new JSONObject().put("a3", 9).put("k", "v"));
        List<Object[]> rows = events();
        assertEquals(1, rows.size());
        // The JSON passed to setOlEvent is stored whole as a single row, with its text unchanged.
        assertEquals("{\"a3\":9,\"k\":\"v\"}", rows.get(0)[2].toString());
    }

    @Test
    public void enteringTheGameUnverifiedAsksForRealName() throws Exception {
        setConfig("plugin.1", TestUser.class.getName());
        startGame();
        // Auth control "1" with no auth status stored is the case where entering the game shows
        // the real-name tips.
        WFASPUtil.setUserAuthControl(activity, "1");
        report(role(1, false, ""));
        WFTipsDialog tips = (WFTipsDialog) ShadowDialog.getLatestDialog();
        // Confirm closes the dialog and calls realNameAuth on TestUser, the plugin.1 set above.
        tips.findViewById(WFUniR.getViewID(activity, "bt_tips_confirm")).performClick();
        idle();
        assertFalse(tips.isShowing());
        assertEquals(List.of("realNameAuth"), TestUser.calls);

        report(role(1, false, ""));
        tips = (WFTipsDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and adds no call, so calls stays at one entry.
        tips.findViewById(WFUniR.getViewID(activity, "bt_tips_cancel")).performClick();
        assertFalse(tips.isShowing());
        assertEquals(1, TestUser.calls.size());

        // Once the auth status is "1", a third report leaves the latest dialog closed.
        WFASPUtil.setUserAuthStatus(activity, "1");
        report(role(1, false, ""));
        assertFalse("a verified player is not asked", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enteringTheGameOffersAStoredUpdate() throws Exception {
        setConfig("neetUpdateApp", "1");
        startGame();
        // The URL stored under UPDATE_APP_URL is what the confirm button opens as an ACTION_VIEW
        // intent; neetUpdateApp was set to "1" before start.
        WFSPUtil.setString(activity, WFSPUtil.UPDATE_APP_URL, "https://download.example.com/game.apk");
        report(role(1, false, ""));
        ShadowDialog.getLatestDialog().findViewById(WFUniR.getViewID(activity, "bt_tips_confirm")).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://download.example.com/game.apk", open.getDataString());
    }

    @Test
    public void tipsDialogButtonsCloseItAndTellTheListener() {
        startGame();
        final List<String> clicks = new ArrayList<String>();
        WFTipsDialog tips = new WFTipsDialog(activity);
        tips.setListener(new WFIDialogListener() {
            @Override
            public void clickConfirm() {
                clicks.add("confirm");
            }

            @Override
            public void clickCancel() {
                clicks.add("cancel");
            }
        });
        tips.show();
        // Content set after show() still lands in tv_tips_content.
        tips.setDialogTips("内容");
        assertEquals("内容", ((TextView) tips.findViewById(WFUniR.getViewID(activity, "tv_tips_content"))).getText().toString());
        assertEquals(View.VISIBLE, tips.findViewById(WFUniR.getViewID(activity, "tv_tips_title")).getVisibility());
        tips.findViewById(WFUniR.getViewID(activity, "bt_tips_confirm")).performClick();
        assertFalse(tips.isShowing());
        // The dialog is shown again so cancel is clicked on an open dialog; clicks keeps both
        // callbacks in order.
        tips.show();
        tips.findViewById(WFUniR.getViewID(activity, "bt_tips_cancel")).performClick();
        assertFalse(tips.isShowing());
        assertEquals(List.of("confirm", "cancel"), clicks);

        // Hiding the cancel button also hides the divider v_tips_line.
        tips.setCancelBtVisible(View.GONE);
        assertEquals(View.GONE, tips.findViewById(WFUniR.getViewID(activity, "v_tips_line")).getVisibility());
    }
}
