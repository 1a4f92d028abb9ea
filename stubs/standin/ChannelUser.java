package standin;

import android.app.Activity;
import android.text.TextUtils;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFUserAdapter;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in SDK, which is outside code and not rebuilt here. The SDK
 * config names it for plugin type 1. It reports init when created; login signs in this device's
 * account (an id made once and kept under USER_ID, where the SDK's simulated login keeps its id);
 * logout reports the logout. Everything else keeps WFUserAdapter's answers.
 */
public class ChannelUser extends WFUserAdapter {
    private final Activity activity;

    public ChannelUser(Activity activity) {
        this.activity = activity;
        WFSDK.getInstance().onInitResult(new WFInitResult());
    }

    @Override
    public void login() {
        String uid = WFSPUtil.getString(activity, WFSPUtil.USER_ID, "");
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            WFSPUtil.setString(activity, WFSPUtil.USER_ID, uid);
        }
        WFSDK.getInstance().onLoginResult(new WFLoginResult(uid, "" + WFSDK.getInstance().getCurrChannel(),
                uid, "" + WFSDK.getInstance().getSDKAppID()));
    }

    @Override
    public void logout() {
        WFSDK.getInstance().onLogout();
    }
}
