/*
 * Reads a region tree from a prebuilt address.db file, whose address table has region_id,
 * parent_id, region_name, region_type and agency_id columns. The lookups either walk the tree by
 * parent id or filter it by type or name. The SQLiteOpenHelper base is named region.db and has
 * empty create and upgrade hooks, and none of the queries go through it. Instead each query calls
 * openDatabase to open address.db by path into the shared database field, runs one raw query,
 * closes the cursor and then closes the database.
 */
package com.dalrevex.gouliao.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrevex.gouliao.common.service.entity.City;

import java.util.ArrayList;
import java.util.List;

public class MyDBHelper extends SQLiteOpenHelper{

    /**
     * Handle set by openDatabase and released by closeDatabase. It is null until the first query,
     * and after a query it still points at a closed database until the next open.
     */
    private SQLiteDatabase database;
    /**
     * Kept only to resolve the address.db path inside the app's database directory.
     */
    private Context context;

    /**
     * Version 1 with empty hooks, so this helper never builds or migrates any table itself.
     */
    public MyDBHelper(Context context) {
        super(context, "region.db", null, 1);
        this.context = context;
    }

    /**
     * Left empty because the rows are read from the separate address.db file, not from a schema
     * created here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    //打开数据库
    public void openDatabase() {
        // the region table the splash copies from assets (address.db)
        Log.i("info", context.getDatabasePath("address.db").getPath());
        // Opening without the create flag means SQLiteDatabase.openDatabase throws if address.db
        // is not already at that path.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath("address.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    //关闭数据库
    public void closeDatabase() {
        // Must follow openDatabase, because the field is null before the first open.
        database.close();
    }

    //关闭游标
    public void closeCursor(Cursor cursor){
        // The isClosed check leaves a cursor that is already closed untouched.
        if(!cursor.isClosed()){
            cursor.close();
        }
    }

    /**
     * Returns every row of address whatever its region_type, in the order SQLite yields them. An
     * empty table gives an empty list.
     */
    public List<City> findProvice() {
        List<City> provices = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address", null);
        while (cursor.moveToNext()){
            // getColumnIndex gives -1 for a column that does not exist, so every row read here
            // relies on address having all five columns.
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            provices.add(new City(region_id,parent_id,region_name,region_type,agency_id));
        }
        closeCursor(cursor);
        // The cursor is closed before the database because the cursor reads through that
        // connection.
        closeDatabase();
        return provices;
    }
    /**
     * Returns a City built from the first row whose user_city equals the argument, or null when
     * nothing matches. Later matches are ignored.
     */
    public City Loaction(String user_city) {
        City city = null;
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where user_city=?", new String[]{user_city});
        if(cursor.moveToFirst()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id,parent_id,region_name,region_type,agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return city;
    }
    /**
     * Keeps only rows whose region_type is the text "1". The region_id of each result is the value
     * getCityByParentId takes as parentId to list that row's children.
     */
    public ArrayList<City> getProvice() {
        ArrayList<City> provices = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where region_type=?", new String[]{"1"});
        while (cursor.moveToNext()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            provices.add(new City(region_id,parent_id,region_name,region_type,agency_id));
        }
        closeCursor(cursor);
        closeDatabase();
        return provices;
    }

    /**
     * Lists the direct children of one region, meaning the rows whose parent_id equals parentId.
     * An id with no children gives an empty list.
     */
    public ArrayList<City> getCityByParentId(String parentId) {
        ArrayList<City> citys = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            citys.add(new City(region_id,parent_id,region_name,region_type,agency_id));
        }
        closeCursor(cursor);
        closeDatabase();
        return citys;
    }
    /**
     * Matches on both name and type, so a name that appears at several levels resolves to the row
     * of the requested type. If several rows still match, the first one wins, and null means no
     * match.
     */
    public City getCity(String regionName, String type) {
        City city = null;
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where region_name=? and region_type=?", new String[]{regionName,type});
        if(cursor.moveToFirst()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id,parent_id,region_name,region_type,agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return city;
    }

    /**
     * Unlike the two-argument overload, this matches parent_id, so it returns the first child of
     * the given region rather than the region itself, or null if it has no children.
     */
    public City getCity(String parent_idStr) {
        City city = null;
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where parent_id=?", new String[]{parent_idStr});
        if(cursor.moveToFirst()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id,parent_id,region_name,region_type,agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return city;
    }

    /**
     * Returns the id of the first row with that exact name. With no match it returns "", whereas
     * getCityAccoundArea signals a miss with null.
     */
    public String getReginId(String cityName) {
        String region_id = "";
        openDatabase();
        Cursor cursor = database.rawQuery("select region_id from address where region_name=?", new String[]{cityName});
        if(cursor.moveToFirst()){
            region_id = cursor.getString(cursor.getColumnIndex("region_id"));
        }
        closeCursor(cursor);
        closeDatabase();
        return region_id;
    }

    /**
     * Inverse of getReginId: maps a region_id to its region_name, or returns null when the id is
     * not present.
     */
    public String getCityAccoundArea(String regionId) {
        String region_name = null;
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where region_id=?", new String[]{regionId});
        if(cursor.moveToFirst()){
           region_name = cursor.getString(cursor.getColumnIndex("region_name"));
        }
        closeCursor(cursor);
        closeDatabase();
        return region_name;
    }

    /**
     * Same query and result as getCityByParentId: a full City for each direct child of parentId.
     */
    public ArrayList<City> getAreaAccountCity(String parentId) {
        ArrayList<City> cities = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            cities.add(new City(region_id,parent_id,region_name,region_type,agency_id));
        }
        closeCursor(cursor);
        closeDatabase();
        return cities;
    }
    /**
     * Same child lookup as getAreaAccountCity, but it keeps only region_name. For example, a
     * parent with two children yields a two-element list of their names.
     */
    public ArrayList<String> getAreaAccountCityStr(String parentId) {
        ArrayList<String> cities = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()){
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            cities.add(region_name);
        }
        closeCursor(cursor);
        closeDatabase();
        return cities;
    }

    /**
     * Returns every row whose region_type is the text "2" across all parents, unlike
     * getCityByParentId, which is limited to one parent.
     */
    public List<City> getAllCity(){
        List<City> cities = new ArrayList<>();
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where region_type=?", new String[]{"2"});
        while (cursor.moveToNext()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            cities.add(new City(region_id,parent_id,region_name,region_type,agency_id));
        }
        closeCursor(cursor);
        closeDatabase();
        return cities;
    }

    /**
     * Same shape as Loaction, but it filters on the user_Province column and returns the first
     * match or null.
     */
    public City LoactionProvice(String user_Province) {
        City city = null;
        openDatabase();
        Cursor cursor = database.rawQuery("select * from address where user_Province=?", new String[]{user_Province});
        if(cursor.moveToFirst()){
            String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
            String parent_id = cursor.getString(cursor.getColumnIndex("parent_id"));
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String region_type = cursor.getString(cursor.getColumnIndex("region_type"));
            String agency_id = cursor.getString(cursor.getColumnIndex("agency_id"));
            city = new City(region_id,parent_id,region_name,region_type,agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return city;
    }
}
