/*
 * Robolectric tests of the game's calls into SDKManager: exit, permission replay, lifecycle
 * forwarding, channel info, real-name auth, the forum, launching other apps, saving an image and
 * printed output. Each test starts AppActivity through GameTestBase and drives one call. It then
 * idles the main looper so posted work runs, and checks the values Lua received, the dialogs, the
 * toasts or the activities started.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.KeyEvent;

import com.wf.sdk.plug.WFUser;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.Permission;

public class GameCallsTest extends GameTestBase {

    /** Stops System.exit for the test and tells its status instead. */
    private static class ExitCaught extends SecurityException {
        /**
         * The status passed to System.exit, carried out of the security manager to the test.
         */
        final int status;

        ExitCaught(int status) {
            this.status = status;
        }
    }

    /**
     * System.exit must not end the test JVM, so a temporary SecurityManager turns it into
     * ExitCaught and this method returns the status. It returns -1 when the click never exits. The
     * previous manager is restored in finally in both cases.
     */
    @SuppressWarnings("removal")
    private static int clickAndCatchExit(AlertDialog dialog, int button) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so only exiting is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCaught(status);
            }
        });
        try {
            dialog.getButton(button).performClick();
            // Idling runs work the click posted, so an exit called from posted code is also
            // caught.
            idle();
        } catch (ExitCaught exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
        return -1;
    }

    @Test
    public void exitAsksAndQuitsOnlyWhenThePlayerLeaves() {
        startGame();
        // The exit confirmation answers on handler 9.
        sdk().exit(9);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("好吧", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button keeps the game running, so the Activity must not be finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        sdk().exit(9);
        idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("一会再玩", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button exits with status 0 and finishes the Activity.
        assertEquals(0, clickAndCatchExit(dialog, AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsReplayInitOrQuit() throws Exception {
        startGame();
        sdk().setInitHandler(7);
        // With READ_PHONE_STATE granted, init replays and handler 7 gets success even though the
        // second permission is denied.
        activity.onRequestPermissionsResult(9527, new String[]{"android.permission.READ_PHONE_STATE",
                "android.permission.READ_PHONE_NUMBERS"}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("success", lastLua(7).getString("result"));

        activity.onRequestPermissionsResult(9527, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A denied READ_PHONE_STATE adds no value for handler 7. It shows a dialog instead, whose
        // positive button exits with 0.
        assertEquals(1, lua(7).size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统提示", shadowOf(dialog).getTitle().toString());
        assertEquals(0, clickAndCatchExit(dialog, AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theActivitysLifecycleIsForwarded() {
        // setup runs create, start and resume. The chain below drives every other forwarded
        // callback, and the test passes if none of them throws and destroy completes.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        controller.newIntent(new Intent()).pause().saveInstanceState(new android.os.Bundle()).stop()
                .restart().start().resume().windowFocusChanged(true).configurationChange(new Configuration());
        // The back-key down is consumed by SDKManager or by the framework, so dispatch returns
        // true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void channelIdAndName() throws Exception {
        startGame();
        // Handler 10 receives the channel id as text.
        sdk().getCpChannelID(10);
        assertEquals("1001", lua(10).get(0));
        assertEquals("Sl_qudao", sdk().getChannelName());
    }

    @Test
    public void authNameIsUnsupportedWithTheSignInStandIn() throws Exception {
        startGame();
        // With no real-name plugin configured, type 1 answers "3".
        sdk().authName(1, 11);
        assertEquals("3", lua(11).get(0));
    }

    @Test
    public void authNameGoesToAPluginWithRealName() throws Exception {
        // Set before startGame, so the plugin is in place when the game starts.
        setConfig("plugin.1", TestUser.class.getName());
        startGame();
        sdk().authName(1, 11);
        assertEquals("0", lua(11).get(0));
        // Type 2 calls the plugin's realNameAuth. Its result arrives later through the callback,
        // and autoResult(1) gives handler 11 a second value, "1".
        sdk().authName(2, 11);
        idle();
        assertEquals("realNameAuth", TestUser.calls.get(0));
        WFUser.getInstance().getRealNameAuthCallBack().autoResult(1);
        assertEquals("1", lua(11).get(1));
    }

    @Test
    public void theForumOpensOnlyWhenThePluginHasOne() throws Exception {
        setConfig("plugin.1", TestUser.class.getName());
        startGame();
        sdk().gotoForum();
        idle();
        assertEquals("forum", TestUser.calls.get(0));
    }

    @Test
    public void qqAndWeChatLaunchWhenInstalled() {
        startGame();
        sdk().gotoQQ("1");
        // When an app is not installed, each call only shows a toast.
        assertEquals("not install qq", ShadowToast.getTextOfLatestToast());
        sdk().gotoWeChat("1");
        assertEquals("not install wechat", ShadowToast.getTextOfLatestToast());

        // Registers each package with a launcher activity, so a launch intent for it resolves.
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(name, name + ".Main");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        sdk().gotoQQ("1");
        // getNextStartedActivity returns the started intents in order: one for each call.
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        sdk().gotoWeChat("1");
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void saveToImgCopiesTheImageIntoTheGallery() throws Exception {
        startGame();
        File image = new File(activity.getCacheDir(), "share.png");
        // Three bytes, so a saved length of 3 shows the contents were copied.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share.png");

        // A missing source file produces nothing in the gallery.
        sdk().saveToImg(new File(activity.getCacheDir(), "missing.png").getPath());
        assertFalse(new File(saved.getParentFile(), "missing.png").exists());

        sdk().saveToImg(image.getPath());
        // The copy keeps the source's file name inside the public Pictures directory.
        assertEquals(3, saved.length());
    }

    @Test
    public void languageAndThinkingDataArePrinted() {
        startGame();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so every printed line reaches the buffer before the assertions read it.
        System.setOut(new PrintStream(printed, true));
        try {
            sdk().getLanguage();
            sdk().setThinkingData("{\"interfacename\":\"track\",\"strJsonData\":\"{\\\"level\\\":3}\"}");
            // Input that is not JSON is still printed, and no exception escapes.
            sdk().setThinkingData("not json");
        } finally {
            // Restored in finally, so a failure cannot leave stdout redirected for later tests.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("language is en"));
        assertTrue(printed.toString().contains("shushu data{\"interfacename\""));
        assertTrue(printed.toString().contains("shushu datanot json"));
    }
}
