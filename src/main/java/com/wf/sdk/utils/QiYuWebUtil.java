package com.wf.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.SparseArray;

import com.wf.sdk.constants.ActivityRequestCode;
import com.wf.sdk.itfaces.PermissionCallBack;
import com.wf.sdk.obj.WFUserRoleInfo;
import com.wf.sdk.view.QiYuWebViewDialog;

/**
 * The customer-service page: opens it with the role's ids, and carries its permission requests
 * and its pickers' results back to it.
 */
public class QiYuWebUtil {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static QiYuWebUtil instance;
    private QiYuWebViewDialog dialog;
    /** The request waiting for its answer, under its request code. */
    private final SparseArray<PermissionCallBack> pending = new SparseArray<PermissionCallBack>();

    private QiYuWebUtil() {
    }

    public static QiYuWebUtil getInstance() {
        if (instance == null) {
            instance = new QiYuWebUtil();
        }
        return instance;
    }

    /**
     * The url with the role's ids as query parameters; unchanged when there is no role.
     */
    public static String urlJoinParam(Activity activity, String url, WFUserRoleInfo role) {
        if (role == null) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("roleId", role.getRoleID())
                .appendQueryParameter("serverId", String.valueOf(role.getServerID()))
                .build().toString();
    }

    public void showDialog(Activity activity, String url) {
        dialog = new QiYuWebViewDialog(activity, url);
        dialog.show();
    }

    /**
     * A granted permission answers at once; otherwise it is asked for, and answered when the
     * result comes back through onRequestPermissionsResult.
     */
    public void reQuestAndCheck(Activity activity, String permission, PermissionCallBack callBack) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onGranted();
            return;
        }
        int requestCode = CAMERA.equals(permission) ? ActivityRequestCode.CAMERA : ActivityRequestCode.PERMISSION;
        pending.put(requestCode, callBack);
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallBack callBack = pending.get(requestCode);
        if (callBack == null) {
            return;
        }
        pending.remove(requestCode);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
