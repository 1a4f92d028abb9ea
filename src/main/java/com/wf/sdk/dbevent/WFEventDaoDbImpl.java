/*
 * Keeps events in one SQLite database through a single helper for the whole process. getInstance
 * builds it on first use with the caller's Context. onCreate builds the table the first time the
 * database file is opened, and onUpgrade rebuilds it when DB_VERSION changes. addEvent writes one
 * row for each WFEventBean it is given.
 */
package com.wf.sdk.dbevent;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wf.sdk.obj.WFEventBean;

/**
 * The local event store: one SQLite table, a row an event.
 */
public class WFEventDaoDbImpl extends SQLiteOpenHelper {
    private static final String DB_NAME = "wf_event.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops the table and every event
     * stored in it.
     */
    private static final int DB_VERSION = 1;
    public static final String TABLE = "wf_event";
    private static WFEventDaoDbImpl instance;

    private WFEventDaoDbImpl(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized, so two threads cannot each build a helper; only the first caller's Context is
     * used, and later ones are ignored.
     */
    public static synchronized WFEventDaoDbImpl getInstance(Context context) {
        if (instance == null) {
            instance = new WFEventDaoDbImpl(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An AUTOINCREMENT id is never reused, so ids rise in insertion order even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT, "
                + "sid_index INTEGER, occur_time INTEGER, event_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addEvent(WFEventBean event) {
        ContentValues values = new ContentValues();
        values.put("sid", event.sid);
        values.put("sid_index", event.sid_index);
        values.put("occur_time", event.occur_time);
        values.put("event_data", event.event_data);
        // getWritableDatabase opens the database here, creating it on first use, which means
        // onCreate may run inside this call.
        getWritableDatabase().insert(TABLE, null, values);
    }
}
