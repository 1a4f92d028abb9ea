package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wf.sdk.plug.WFUser;
import com.wf.sdk.utils.QiYuWebUtil;
import com.wf.sdk.utils.WFUniR;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.QiYuWebViewDialog;
import com.wf.sdk.view.WebViewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.OperationsServer;

public class WebPagesTest extends GameTestBase {

    private WebView page(Dialog dialog, String id) {
        return dialog.findViewById(WFUniR.getViewID(activity, id));
    }

    @Test
    public void agreementsOpenOnTheirConfiguredUrl() {
        startGame();
        sdk().showAgreement("privacyAgreement");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = page(dialog, "web_operation");
        assertEquals("https://sdk.example.com/agreement/privacy.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).pushEntryToHistory("https://sdk.example.com/agreement/privacy.html");
        shadowOf(web).pushEntryToHistory("https://sdk.example.com/agreement/more.html");
        dialog.findViewById(WFUniR.getViewID(activity, "iv_operation_close")).performClick();
        assertTrue("close first goes back", dialog.isShowing());
        dialog.findViewById(WFUniR.getViewID(activity, "iv_operation_close")).performClick();
        assertFalse(dialog.isShowing());

        sdk().showAgreement("noSuchAgreement");
        assertEquals("", shadowOf(page(ShadowDialog.getLatestDialog(), "web_operation")).getLastLoadedUrl());
    }

    @Test
    public void operatingActivitiesOpenWhatTheServerLists() throws Exception {
        OperationsServer server = new OperationsServer(0, "summer");
        try {
            setConfig("OL_HOST", server.host());
            startGame();
            WFUser.getInstance().operatingActivities("winter", "10086", "3", "lobby");
            for (int i = 0; i < 200 && WFSPUtil.getString(activity, "summer", "").isEmpty(); i++) {
                Thread.sleep(50);
            }
            idle();
            assertNull("an id the server does not list opens nothing", ShadowDialog.getLatestDialog());

            WFUser.getInstance().operatingActivities("summer", "10086", "3", "lobby");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof WebViewDialog);
            assertEquals(server.host() + "/activity/summer?app_id=7&channel_id=1001&roleId=10086&serverId=3&fromArea=lobby",
                    shadowOf(page(dialog, "web_operation")).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnknownActivityIsFetchedThenOpened() throws Exception {
        OperationsServer server = new OperationsServer(0, "summer");
        try {
            setConfig("OL_HOST", server.host());
            startGame();
            WFUser.getInstance().operatingActivities("summer", "10086", "3", "lobby");
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    private final List<Uri[]> answers = new ArrayList<Uri[]>();

    private QiYuWebViewDialog openServiceAndChooseFromAlbum() {
        startGame();
        sdk().setGameRoleInfo(role(1, false, ""));
        WFUser.getInstance().openServiceWithUrl(activity, "https://kefu.example.com/chat");
        idle();
        QiYuWebViewDialog dialog = (QiYuWebViewDialog) ShadowDialog.getLatestDialog();
        WebView web = page(dialog, "web_qiyu");
        assertEquals("https://kefu.example.com/chat?roleId=10086&serverId=3", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return dialog;
    }

    @Test
    public void theServicePagesAlbumPickerAnswersThePage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(QiYuWebUtil.WRITE_EXTERNAL_STORAGE);
        openServiceAndChooseFromAlbum();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, answers.size());
        assertEquals(photo, answers.get(0)[0]);
    }

    @Test
    public void aDeniedPermissionAnswersThePageWithNothing() {
        openServiceAndChooseFromAlbum();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{QiYuWebUtil.WRITE_EXTERNAL_STORAGE}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法从相册中选择", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
