/*
 * Creates and versions a local SQLite file, groupmem.db, holding one table of group member rows
 * with id, image and user name as text. Any version change drops that table and rebuilds it empty.
 */
package com.dalrevex.gouliao.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupMemberDbHelper extends SQLiteOpenHelper {
    public GroupMemberDbHelper(Context context) {
        super(context, "groupmem.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table groupmem (gmsId text,img text,userName text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists groupmem");
        onCreate(db);
    }
}
