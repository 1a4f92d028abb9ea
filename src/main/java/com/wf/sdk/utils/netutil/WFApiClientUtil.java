/*
 * Fetches the list of operating activities for the current app and channel on a background thread,
 * stores it in shared preferences and can then open one activity's page. initActivitiesList builds
 * the request URL from the OL_HOST config value and reads the body through get. It writes the
 * whole array under OPERATIONALACTIVITIES and each entry's url under its id. WFOperatingDialog
 * later reads that url back by id, so the urls must be stored before the dialog is built; the
 * order here ensures that.
 */
package com.wf.sdk.utils.netutil;

import android.content.Context;

import com.wf.sdk.WFConstants;
import com.wf.sdk.WFSDK;
import com.wf.sdk.obj.WFSDKParams;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;
import com.wf.sdk.view.WFOperatingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the operations server (config OL_HOST).
 */
public class WFApiClientUtil {
    private static final String TAG = WFApiClientUtil.class.getSimpleName();

    /**
     * Fetches the game's activities off the main thread and keeps the list, and each activity's
     * page URL under its id. With show, the activity id is then opened, if the server lists it.
     */
    public static void initActivitiesList(final Context context, final boolean show, final String id,
                                          final String roleId, final String serverId, final String fromArea) {
        // One new thread per call, because get blocks on the network and must stay off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray activities = new JSONObject(get(WFSDKParams.getString(WFConstants.OL_HOST)
                            + "/activities?app_id=" + WFSDK.getInstance().getSDKAppID()
                            + "&channel_id=" + WFSDK.getInstance().getCurrChannel())).getJSONArray("activities");
                    WFSPUtil.setString(context, WFSPUtil.OPERATIONALACTIVITIES, activities.toString());
                    // Becomes true when any entry's id equals id, and |= keeps it true for the
                    // rest of the loop. With a null id, equals returns false, so no dialog opens.
                    boolean listed = false;
                    for (int i = 0; i < activities.length(); i++) {
                        JSONObject activity = activities.getJSONObject(i);
                        WFSPUtil.setString(context, activity.getString("id"), activity.getString("url"));
                        listed |= activity.getString("id").equals(id);
                    }
                    // The dialog is posted to the main thread because views must be built there.
                    // It runs only after every url has been stored, so the dialog finds its page.
                    if (show && listed) {
                        WFSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                new WFOperatingDialog(context, id, roleId, serverId, fromArea).show();
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // Failures are only logged. Entries stored before the exception stay stored:
                    // if the third entry has no url, the whole array and the first two ids' urls
                    // are already saved.
                    WFLogUtil.iT(TAG, "activities list failed: " + e);
                }
            }
        }).start();
    }

    /**
     * Returns the body as text. An HTTP error status (400 or above) makes getInputStream throw
     * IOException, which the caller's catch handles.
     */
    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and each read may each wait up to 10 seconds before a timeout exception.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
