package com.dalrevex.gouliao.newsolution.base.chatextension.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the friend and group invitations received through the chat SDK, one row per
 * invitation keyed by the inviting user (or group). Deleting a conversation drops its
 * invitations too.
 */
public class InviteMessgeDao {

    static final String DB_NAME = "invite_messages.db";
    static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_FROM = "username";
    public static final String COLUMN_NAME_GROUP_ID = "groupid";
    public static final String COLUMN_NAME_GROUP_NAME = "groupname";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_REASON = "reason";
    public static final String COLUMN_NAME_STATUS = "status";

    private final OpenHelper mHelper;

    public InviteMessgeDao(Context context) {
        mHelper = new OpenHelper(context.getApplicationContext());
    }

    /**
     * Deletes every invitation from the given user.
     */
    public void deleteMessage(String from) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
        } finally {
            db.close();
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, "
                    + COLUMN_NAME_GROUP_ID + " TEXT, "
                    + COLUMN_NAME_GROUP_NAME + " TEXT, "
                    + COLUMN_NAME_REASON + " TEXT, "
                    + COLUMN_NAME_STATUS + " INTEGER, "
                    + COLUMN_NAME_TIME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
