package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.gouliao.UnionApplication;
import com.hyphenate.easeui.unreadmanage.UnreadDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's ACKs (11001) on disk, in the receipt database's ack_msg table, until the sender
 * answers with 11002. The rule the resend rests on:
 * - saveACKModule (the memory-cache flush, repeated with the same entries) adds ACKs it has not
 *   seen and leaves stored ones as they are;
 * - saveOneACKModule (an 11002 arrived) marks the ACK with that LocalID answered, also when the
 *   flush has not stored it yet, so a later flush can't bring it back;
 * - readPageAckMsgsfromDb pages through the unanswered ACKs only, oldest first.
 */
public class DbCache {

    private DbCache() {
    }

    private static SQLiteDatabase db() {
        return UnreadDbHelper.getInstance(UnionApplication.getContext()).getWritableDatabase();
    }

    private static ContentValues values(ACKModule module) {
        ContentValues values = new ContentValues();
        values.put("local_id", module.localId);
        values.put("status", module.status);
        values.put("message_body", module.messageBody);
        values.put("from_id", module.fromID);
        values.put("conversation", module.conversation);
        return values;
    }

    public static void saveACKModule(List<ACKModule> modules) {
        if (modules == null || modules.isEmpty()) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ACKModule module : modules) {
                if (module != null && module.localId != null) {
                    db.insertWithOnConflict(UnreadDbHelper.TABLE_ACK, null, values(module), SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized void saveOneACKModule(ACKModule module) {
        if (module == null || module.localId == null) {
            return;
        }
        SQLiteDatabase db = db();
        ContentValues answered = new ContentValues();
        answered.put("answered", 1);
        int updated = db.update(UnreadDbHelper.TABLE_ACK, answered, "local_id = ?", new String[]{module.localId});
        if (updated == 0) {
            ContentValues values = values(module);
            values.put("answered", 1);
            db.insertWithOnConflict(UnreadDbHelper.TABLE_ACK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static ArrayList<ACKModule> readPageAckMsgsfromDb(int limit, int offset) {
        ArrayList<ACKModule> page = new ArrayList<>();
        Cursor cursor = db().query(UnreadDbHelper.TABLE_ACK, null, "answered = 0", null, null, null, "rowid",
                offset + "," + limit);
        try {
            while (cursor.moveToNext()) {
                ACKModule module = new ACKModule();
                module.localId = cursor.getString(cursor.getColumnIndexOrThrow("local_id"));
                module.status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
                module.messageBody = cursor.getString(cursor.getColumnIndexOrThrow("message_body"));
                module.fromID = cursor.getString(cursor.getColumnIndexOrThrow("from_id"));
                module.conversation = cursor.getString(cursor.getColumnIndexOrThrow("conversation"));
                page.add(module);
            }
        } finally {
            cursor.close();
        }
        return page;
    }

    /**
     * Drops the ACKs of every message of the conversation.
     */
    public static void deleteconversationAck(String conversation) {
        if (conversation == null) {
            return;
        }
        db().delete(UnreadDbHelper.TABLE_ACK, "conversation = ?", new String[]{conversation});
    }
}
