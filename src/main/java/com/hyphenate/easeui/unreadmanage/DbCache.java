/*
 * Stores each UnreadEntity as one row of unread_msg keyed by local_id, with its member and reader
 * id lists as JSON text. Every query opens the database through UnreadDbHelper with the context
 * from init or, failing that, EaseUI's context, and throws IllegalStateException when neither is
 * set. markRead is a read-modify-write of one row and is synchronized so that two receipts for the
 * same message cannot overwrite each other's reader; saveUnreadEntity and getUnreadEntity on their
 * own are not synchronized.
 */
package com.hyphenate.easeui.unreadmanage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The sender's side of read receipts on disk: one UnreadEntity per sent group message.
 * Needs a context: EaseUI.init, or init here.
 */
public class DbCache {

    /**
     * Set once; later init calls leave it unchanged.
     */
    private static Context context;

    private DbCache() {
    }

    public static synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            // The application context is kept, so no activity is held.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    private static SQLiteDatabase db() {
        Context ctx = context != null ? context : EaseUI.getInstance().getContext();
        if (ctx == null) {
            throw new IllegalStateException("DbCache needs EaseUI.init or DbCache.init first");
        }
        // The writable database serves reads too.
        return UnreadDbHelper.getInstance(ctx).getWritableDatabase();
    }

    public static void saveUnreadEntity(UnreadEntity entity) {
        ContentValues values = new ContentValues();
        values.put("local_id", entity.localID);
        values.put("conversation", entity.conversation);
        values.put("message_id", entity.messageID);
        // Serializing under the entity's lock, the same lock ReadListFromDbTask takes to copy
        // readIds, keeps a concurrent update from changing the lists mid-copy.
        synchronized (entity) {
            values.put("member_ids", GsonUtils.toJson(entity.memberIds));
            values.put("read_ids", GsonUtils.toJson(entity.readIds));
        }
        // CONFLICT_REPLACE makes a save an insert-or-overwrite by local_id.
        db().insertWithOnConflict(UnreadDbHelper.TABLE_UNREAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored state of the message with this LocalID, or null.
     */
    public static UnreadEntity getUnreadEntity(String localID) {
        if (localID == null) {
            return null;
        }
        Cursor cursor = db().query(UnreadDbHelper.TABLE_UNREAD, null, "local_id = ?", new String[]{localID}, null, null, null);
        try {
            // No row for this LocalID gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UnreadEntity entity = new UnreadEntity();
            entity.localID = cursor.getString(cursor.getColumnIndexOrThrow("local_id"));
            entity.conversation = cursor.getString(cursor.getColumnIndexOrThrow("conversation"));
            entity.messageID = cursor.getString(cursor.getColumnIndexOrThrow("message_id"));
            entity.memberIds = idList(cursor.getString(cursor.getColumnIndexOrThrow("member_ids")));
            entity.readIds = idList(cursor.getString(cursor.getColumnIndexOrThrow("read_ids")));
            return entity;
        } finally {
            cursor.close();
        }
    }

    private static List<String> idList(String json) {
        List<String> ids = json == null ? null : GsonUtils.<String>parseJsonArray(json, new TypeToken<List<String>>() {
        }.getType());
        // A null column or an unparsable value gives an empty list, and a parsed list is copied,
        // so the result is always a mutable ArrayList.
        return ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
    }

    /**
     * Records that the member read the message; unknown messages and non-recipients change nothing.
     *
     * @return the updated state, or null when the message is not stored
     */
    public static synchronized UnreadEntity markRead(String localID, String readerId) {
        UnreadEntity entity = getUnreadEntity(localID);
        // The row is rewritten only when entity.markRead reports a change; e.g. a reader already
        // recorded or not among the members writes nothing.
        if (entity != null && entity.markRead(readerId)) {
            saveUnreadEntity(entity);
        }
        return entity;
    }

    /**
     * Drops the read state of every message of the conversation.
     */
    public static void deleteconversationAck(String conversation) {
        if (conversation == null) {
            return;
        }
        // One delete removes every row of the conversation.
        db().delete(UnreadDbHelper.TABLE_UNREAD, "conversation = ?", new String[]{conversation});
    }
}
