/*
 * Stores and reads group member entries (id, image, user name) in the groupmem table through
 * GroupMemberDbHelper. Each method gets a database from the helper, does one insert, query or
 * update, and closes it before returning, so no connection is held between calls. Lookups match on
 * gmsId, but the table has no unique key, so single-row lookups return whichever matching row
 * comes first.
 */
package com.dalrevex.gouliao.common.db.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.gouliao.common.db.GroupMemberDbHelper;
import com.dalrevex.gouliao.common.db.entity.GroupMemberCus;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberService {
    /**
     * The helper builds the groupmem table lazily, on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    private GroupMemberDbHelper groupMemberDbHelper;

    public GroupMemberService(Context context) {
        groupMemberDbHelper = new GroupMemberDbHelper(context);
    }

    /**
     * Does not check for an existing gmsId, so calling it twice for one member stores two rows.
     * groupMemberExist and updateMem handle the existing case.
     */
    public void insertGroupMem(GroupMemberCus groupMemberCus){
        SQLiteDatabase db = null;
        try{
            db = groupMemberDbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("gmsId",groupMemberCus.getGmsId());
            contentValues.put("img",groupMemberCus.getImg());
            contentValues.put("userName",groupMemberCus.getUserName());
            // The row id returned by insert, which is -1 on failure, is discarded.
            db.insert("groupmem",null,contentValues);
        }catch (Exception e){
            // Failures are printed and swallowed, so the caller gets no signal that the row was
            // not stored.
            e.printStackTrace();
        }finally {
            db.close();
        }
    }

    /**
     * Returns every stored member in table order, and an empty table yields an empty list.
     */
    public List<GroupMemberCus> getGroupMember(){
        List<GroupMemberCus> groupMembers = new ArrayList<>();
        SQLiteDatabase db = groupMemberDbHelper.getReadableDatabase();
        Cursor cursor = db.query("groupmem", null, null, null, null, null, null);
        while (cursor.moveToNext()){
            String gmsId = cursor.getString(cursor.getColumnIndex("gmsId"));
            String img = cursor.getString(cursor.getColumnIndex("img"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));

            GroupMemberCus groupMemberCus = new GroupMemberCus(gmsId,img,userName);
            groupMembers.add(groupMemberCus);
        }
        cursor.close();
        db.close();
        return groupMembers;
    }

    /**
     * Returns the first row with that gmsId as a GroupMemberCus, or null when none exists.
     */
    public GroupMemberCus getGroupMemberById(String id){
        GroupMemberCus groupMemberCus = null;
        List<GroupMemberCus> groupMembers = new ArrayList<>();
        SQLiteDatabase db = groupMemberDbHelper.getReadableDatabase();
        Cursor cursor = db.query("groupmem", null, "gmsId = ?", new String[]{id}, null, null, null);
        if(cursor.moveToFirst()){
            String gmsId = cursor.getString(cursor.getColumnIndex("gmsId"));
            String img = cursor.getString(cursor.getColumnIndex("img"));
            String userName = cursor.getString(cursor.getColumnIndex("userName"));
            groupMemberCus = new GroupMemberCus(gmsId,img,userName);
        }
        cursor.close();
        db.close();
        return groupMemberCus;
    }

    /**
     * True when at least one row has the id. The finally block closes the cursor and the database
     * after the return value has been computed.
     */
    public boolean groupMemberExist(String id){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = groupMemberDbHelper.getReadableDatabase();
            // The trailing null is the limit argument, so no row cap is set, and moveToFirst only
            // needs the first row.
            cursor = db.query("groupmem", null, "gmsId = ?", new String[]{id}, null, null, null,null);
            return cursor.moveToFirst();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    /**
     * Overwrites userName and img on every row with the given gmsId. The gmsId inside
     * groupMemberCus is not written, and if no row matches, nothing changes.
     */
    public void updateMem(String id,GroupMemberCus groupMemberCus){
        SQLiteDatabase db = null;
        try {
            db = groupMemberDbHelper.getReadableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("userName",groupMemberCus.getUserName());
            contentValues.put("img",groupMemberCus.getImg());
            db.update("groupmem",contentValues,"gmsId = ?", new String[]{id});
        }finally {
            db.close();
        }
    }
}
