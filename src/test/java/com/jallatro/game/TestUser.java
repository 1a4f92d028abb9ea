package com.jallatro.game;

import android.app.Activity;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFUserAdapter;
import com.wf.sdk.obj.WFInitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel sign-in plugin of the tests' own, which offers real-name, the forum and the account
 * center, and notes each call it gets.
 */
public class TestUser extends WFUserAdapter {
    public static final List<String> calls = new ArrayList<String>();

    public TestUser(Activity activity) {
        calls.clear();
        WFSDK.getInstance().onInitResult(new WFInitResult());
    }

    @Override
    public boolean supportRealNameAuth() {
        return true;
    }

    @Override
    public void realNameAuth(Activity activity) {
        calls.add("realNameAuth");
    }

    @Override
    public int supportForum() {
        return 1;
    }

    @Override
    public void junmpToForum() {
        calls.add("forum");
    }

    @Override
    public boolean supportAcd() {
        return true;
    }

    @Override
    public void showAccountCenterByRoute(Activity activity, String routeName) {
        calls.add("accountCenter " + routeName);
    }
}
