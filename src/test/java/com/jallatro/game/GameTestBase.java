package com.jallatro.game;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.wf.sdk.WFSDK;
import com.wf.sdk.dbevent.WFEventDaoDbImpl;
import com.wf.sdk.obj.WFSDKParams;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Starts the game as Android does and reads what Lua and the event store received. The game's
 * singletons live in static fields, which Robolectric keeps from one test to the next: each test
 * ends by clearing them, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppActivity activity;

    protected AppActivity startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static SDKManager sdk() {
        return SDKManager.getInstance();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A role as the Lua scripts send it to setGameRoleInfo; extra is more "key":"value", pairs. */
    protected static String role(int level, boolean isNew, String extra) {
        return "{\"roleID\":\"10086\",\"roleName\":\"青云\",\"roleLevel\":\"" + level + "\",\"serverID\":\"3\","
                + "\"serverName\":\"三区\",\"createTime\":\"1765843200\"," + extra + "\"isNew\":" + isNew + "}";
    }

    /** Changes the SDK config that WFApplication read at start-up; null removes the key. */
    protected static void setConfig(String key, String value) throws Exception {
        Properties params = (Properties) staticField(WFSDKParams.class, "params").get(null);
        if (value == null) {
            params.remove(key);
        } else {
            params.setProperty(key, value);
        }
    }

    protected static List<String> lua(int handler) {
        return Cocos2dxLuaJavaBridge.received(handler);
    }

    protected static JSONObject lastLua(int handler) throws Exception {
        List<String> values = lua(handler);
        return new JSONObject(values.get(values.size() - 1));
    }

    /** The event store's rows, oldest first: sid, sid_index and the event's JSON. */
    protected static List<Object[]> events() throws Exception {
        List<Object[]> rows = new ArrayList<Object[]>();
        Cursor cursor = WFEventDaoDbImpl.getInstance(WFSDK.getInstance().getApplication()).getReadableDatabase()
                .rawQuery("SELECT sid, sid_index, event_data FROM wf_event ORDER BY id", null);
        while (cursor.moveToNext()) {
            rows.add(new Object[]{cursor.getString(0), cursor.getInt(1), new JSONObject(cursor.getString(2))});
        }
        cursor.close();
        return rows;
    }

    /** The stored events of one type (key a3). */
    protected static List<JSONObject> events(int type) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object[] row : events()) {
            JSONObject event = (JSONObject) row[2];
            if (event.getInt("a3") == type) {
                found.add(event);
            }
        }
        return found;
    }

    @After
    public void endProcess() throws Exception {
        WFEventDaoDbImpl store = (WFEventDaoDbImpl) staticField(WFEventDaoDbImpl.class, "instance").get(null);
        if (store != null) {
            store.close();
        }
        for (String name : new String[]{"com.jallatro.game.SDKManager", "com.wf.sdk.WFSDK", "com.wf.sdk.plug.WFUser",
                "com.wf.sdk.plug.WFPay", "com.wf.sdk.plug.WFAppEvents", "com.wf.sdk.utils.WFPluginFactory",
                "com.wf.sdk.utils.QiYuWebUtil", "com.wf.sdk.utils.antiaddicti.WFAntiAddictionUtil",
                "com.wf.sdk.dbevent.WFEventDaoDbImpl"}) {
            staticField(Class.forName(name), "instance").set(null, null);
        }
        staticField(Class.forName("com.wf.sdk.utils.WFCommonUtil"), "lastClickTime").set(null, 0L);
        staticField(Class.forName("com.wf.sdk.utils.WFDeviceInfo"), "oaid").set(null, null);
        staticField(Class.forName("com.wf.sdk.utils.WFGameState"), "gameLastState").set(null, null);
        staticField(Class.forName("standin.ChannelPay"), "lastOrder").set(null, null);
        for (String name : new String[]{"received", "retained"}) {
            ((Map<?, ?>) staticField(Cocos2dxLuaJavaBridge.class, name).get(null)).clear();
        }
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
