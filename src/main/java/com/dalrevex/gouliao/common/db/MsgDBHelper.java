/*
 * Creates and versions msg.db, whose single msglist table stores every field as text, including
 * the count and the isTop and disturbing flags. An upgrade drops the table and recreates it, so
 * stored rows do not survive a version change.
 */
package com.dalrevex.gouliao.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgDBHelper extends SQLiteOpenHelper {
    public MsgDBHelper(Context context) {
        super(context, "msg.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table msglist ( id text, name text,content text,count text,createDate text,type text,groupId text,image text,isTop text,disturbing text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table msglist");
        onCreate(db);
    }
}
