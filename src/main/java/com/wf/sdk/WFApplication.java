package com.wf.sdk;

import android.app.Application;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's Application. Each start opens a new event session: events carry its id and a
 * rising index within it.
 */
public class WFApplication extends Application {
    public static String sessionId;
    public static AtomicInteger sid_index;

    @Override
    public void onCreate() {
        super.onCreate();
        sessionId = UUID.randomUUID().toString();
        sid_index = new AtomicInteger(0);
        WFSDK.getInstance().onAppCreate(this);
    }
}
