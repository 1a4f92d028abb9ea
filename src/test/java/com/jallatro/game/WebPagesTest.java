/*
 * Opens the SDK's web dialogs and drives their WebViews through Robolectric shadows. It covers
 * agreement pages, operating-activity pages listed by a local OperationsServer, and the service
 * page with its file chooser. Chooser requests are answered through callbacks that collect results
 * in answers (current API) or olderDeviceAnswers (the pre-5.0 method, called by reflection). Link
 * handling is also checked: which URLs load inside a dialog and which open an outside activity.
 */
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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import standin.OperationsServer;

public class WebPagesTest extends GameTestBase {

    /**
     * Finds a WebView in the dialog by its resource name through WFUniR; findViewById gives null
     * when no view has that id.
     */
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

        // Two history entries let the page go back, so the first close click steps back and the
        // second one dismisses.
        shadowOf(web).pushEntryToHistory("https://sdk.example.com/agreement/privacy.html");
        shadowOf(web).pushEntryToHistory("https://sdk.example.com/agreement/more.html");
        dialog.findViewById(WFUniR.getViewID(activity, "iv_operation_close")).performClick();
        assertTrue("close first goes back", dialog.isShowing());
        dialog.findViewById(WFUniR.getViewID(activity, "iv_operation_close")).performClick();
        assertFalse(dialog.isShowing());

        // An agreement name missing from config still opens the dialog, with an empty URL loaded.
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
            // The list is fetched off the main thread. The loop polls up to 200 times at 50 ms,
            // about 10 s, until "summer" appears in WFSPUtil, which shows the list has arrived.
            for (int i = 0; i < 200 && WFSPUtil.getString(activity, "summer", "").isEmpty(); i++) {
                Thread.sleep(50);
            }
            idle();
            // "winter" is not in the server's list, so no dialog opens.
            assertNull("an id the server does not list opens nothing", ShadowDialog.getLatestDialog());

            WFUser.getInstance().operatingActivities("summer", "10086", "3", "lobby");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof WebViewDialog);
            // The page URL adds the app id, the channel id, and the role, server and area passed
            // in as query parameters.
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
            // Here nothing was fetched beforehand; each pass idles the looper so the dialog posted
            // after the fetch can appear.
            for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /**
     * Every value each chooser callback received, in call order; a null entry means the page was
     * answered with nothing.
     */
    private final List<Uri[]> answers = new ArrayList<Uri[]>();
    private final List<String> olderDeviceAnswers = new ArrayList<String>();

    private QiYuWebViewDialog openService() {
        startGame();
        // A role is reported first so the service URL gets its roleId and serverId query
        // parameters.
        sdk().setGameRoleInfo(role(1, false, ""));
        WFUser.getInstance().openServiceWithUrl(activity, "https://kefu.example.com/chat");
        idle();
        QiYuWebViewDialog dialog = (QiYuWebViewDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://kefu.example.com/chat?roleId=10086&serverId=3", shadowOf(page(dialog, "web_qiyu")).getLastLoadedUrl());
        return dialog;
    }

    private void showFileChooser(QiYuWebViewDialog dialog, final String acceptType) {
        WebView web = page(dialog, "web_qiyu");
        // Calls the page's chrome client as a WebView would for a file input, in MODE_OPEN with a
        // single accept type.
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
                return new String[]{acceptType};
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
    }

    /** The chooser form that web views before Android 5.0 call; it is not public API. */
    private void openFileChooserAsAnOlderDevice(QiYuWebViewDialog dialog, final String name, String acceptType) throws Exception {
        WebChromeClient chrome = shadowOf(page(dialog, "web_qiyu")).getWebChromeClient();
        // getMethod finds only public methods, so openFileChooser must be public on the chrome
        // client's own class.
        Method openFileChooser = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class);
        openFileChooser.setAccessible(true);
        openFileChooser.invoke(chrome, new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                olderDeviceAnswers.add(name + "=" + value);
            }
        }, acceptType);
    }

    private QiYuWebViewDialog openServiceAndChooseFromAlbum() {
        QiYuWebViewDialog dialog = openService();
        showFileChooser(dialog, "image/*");
        // Item 1 of the chooser list is the album choice these tests use.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return dialog;
    }

    @Test
    public void theServicePagesAlbumPickerAnswersThePage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage and a granted write permission let the album picker start without a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(QiYuWebUtil.WRITE_EXTERNAL_STORAGE);
        openServiceAndChooseFromAlbum();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked photo's URI comes back as the single entry of the first answer.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, answers.size());
        assertEquals(photo, answers.get(0)[0]);
    }

    @Test
    public void aDeniedPermissionAnswersThePageWithNothing() {
        openServiceAndChooseFromAlbum();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Denying the requested permission shows a toast and answers the page with null, so the
        // page is not left waiting.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{QiYuWebUtil.WRITE_EXTERNAL_STORAGE}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法从相册中选择", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void everyChooserRequestIsAnsweredOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(QiYuWebUtil.WRITE_EXTERNAL_STORAGE);
        QiYuWebViewDialog dialog = openService();
        showFileChooser(dialog, "");
        // An empty accept type is answered with null at once, and no picker is shown.
        assertEquals("an input with no accept type is cancelled", 1, answers.size());
        assertNull(answers.get(0));

        // Three older-style requests follow: pdf and first are answered with null before second
        // gets the photo, and each callback fires only once.
        openFileChooserAsAnOlderDevice(dialog, "pdf", "application/pdf");
        openFileChooserAsAnOlderDevice(dialog, "first", "image/*");
        openFileChooserAsAnOlderDevice(dialog, "second", "image/*");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("[pdf=null, first=null, second=content://media/external/images/media/7]", olderDeviceAnswers.toString());
    }

    @Test
    public void onlyLinksOnThePagesOwnHostLoadInside() {
        WebView service = page(openService(), "web_qiyu");
        shadowOf(service).getWebViewClient().shouldOverrideUrlLoading(service, "https://elsewhere.example.org/");
        // The service page opens a link to another host in an outside activity.
        assertEquals("the service page too", Uri.parse("https://elsewhere.example.org/"), shadowOf(activity).getNextStartedActivity().getData());

        sdk().showAgreement("privacyAgreement");
        WebView web = page(ShadowDialog.getLatestDialog(), "web_operation");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://sdk.example.com/agreement/more.html");
        // A link on the agreement page's own host loads inside the dialog and starts no activity.
        assertEquals("https://sdk.example.com/agreement/more.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example.org/");
        // A link to another host leaves the loaded URL unchanged and is opened through an
        // ACTION_VIEW intent instead.
        assertEquals("https://sdk.example.com/agreement/more.html", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://elsewhere.example.org/"), outside.getData());
    }
}
