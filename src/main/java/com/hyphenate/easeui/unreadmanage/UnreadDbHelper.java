package com.hyphenate.easeui.unreadmanage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The read-receipt database ("ack.db"), one for both ends of a receipt:
 * - unread_msg: the sender's read state of its group messages (DbCache here);
 * - ack_msg: the reader's receipts (ACK 11001) waiting for the sender's answer (11002), which the
 *   app's ACK package resends (its ackpakage.DbCache).
 */
public class UnreadDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ack.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_UNREAD = "unread_msg";
    public static final String TABLE_ACK = "ack_msg";

    private static UnreadDbHelper instance;

    private final Context appContext;

    /**
     * The helper of the application's context; null gives the one opened last.
     */
    public static synchronized UnreadDbHelper getInstance(Context context) {
        Context app = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || (app != null && app != instance.appContext)) {
            if (app == null) {
                throw new IllegalStateException("the receipt database needs a context");
            }
            instance = new UnreadDbHelper(app);
        }
        return instance;
    }

    private UnreadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_UNREAD + " (local_id TEXT PRIMARY KEY, conversation TEXT, message_id TEXT,"
                + " member_ids TEXT, read_ids TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ACK + " (local_id TEXT PRIMARY KEY, status TEXT, message_body TEXT,"
                + " from_id TEXT, conversation TEXT, answered INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UNREAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACK);
        onCreate(db);
    }
}
