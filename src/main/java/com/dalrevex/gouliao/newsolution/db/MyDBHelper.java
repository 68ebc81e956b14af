/*
 * Runs lookups on the region table address, in a database opened through GYMDatabase from a raw
 * resource. Every query follows one sequence: openDatabase() builds a new GYMDatabase and stores
 * it and its SQLiteDatabase in static fields. The query then turns cursor rows into CityModel
 * objects (region_id, parent_id, region_name, region_type, agency_id) or into plain strings.
 * Finally closeCursor and closeDatabase release the cursor and the database. Regions are linked
 * through parent_id. getProvice filters on region_type "1" and getAllCity filters on "2". Because
 * the handles are static, all instances share whichever database was opened last.
 */
package com.dalrevex.gouliao.newsolution.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.ui.selectcity.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query calls openDatabase() first and closes the database afterwards.
 */
public class MyDBHelper {

    /**
     * Used only to build the GYMDatabase in openDatabase().
     */
    private Context context;
    /**
     * Set by openDatabase() and read by every query. closeDatabase() closes it but keeps the
     * reference, so each query must reopen before using it.
     */
    private static SQLiteDatabase db;
    /**
     * This raw resource id and the name below are passed to GYMDatabase on each open.
     */
    private static int dbRec = R.raw.address;//本地数库的ID
    private static String dbName = "address";//数据库的名字
    private static GYMDatabase mdb;

    public MyDBHelper(Context context) {
        this.context = context;
    }

    /**
     * 打开一个数据库
     */
    public void openDatabase() {
        // A new GYMDatabase is built on every call, and the database handle is taken from it only
        // after its own openDatabase() has run.
        mdb = new GYMDatabase(context, dbName, dbRec);
        mdb.openDatabase();
        db = mdb.getDatabase();
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        // Both null checks let this run before any openDatabase() call. The GYMDatabase is closed
        // first, then the SQLiteDatabase it handed out.
        if (mdb != null) {
            mdb.closeDatabase();
        }
        if (db != null) {
            db.close();
        }
    }

    /**
     * 关闭Cursor
     */
    public void closeCursor(Cursor cursor) {
        // Closing is skipped for an already closed cursor. The cursor itself must not be null.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }


    //获取全部地区
    public List<CityModel> findProvice() {
        // No WHERE clause is used, so the list holds every row of address whatever its
        // region_type, in the order SQLite returns them.
        List<CityModel> list = new ArrayList<>();
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        // Opening is done after the locals are set up but before the query. It must happen before
        // db is read, because the previous query left db closed.
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address", null);
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name on each row. The five-column read below is
            // repeated in every CityModel query in this class.
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            CityModel cityModel = new CityModel(region_id, parent_id, region_name,
                    region_type, agency_id);
            list.add(cityModel);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }

    /**
     * 根据用户所在城市地址获取与之相匹配的城市
     */
    public CityModel Loaction(String user_city) {
        // Matches the user_city column exactly and returns the first matching row, or null when
        // there is none.
        openDatabase();
        CityModel cityModel = null;
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        Cursor cursor = db.rawQuery("select * from address where user_city=?", new String[]{user_city});
        // moveToFirst() is false for an empty result, which leaves cityModel null.
        if (cursor.moveToFirst()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return cityModel;
    }

    /**
     * 查询全部省份
     */
    public ArrayList<CityModel> getProvice() {

        // Returns rows whose region_type equals "1", passed as a bound string argument.
        ArrayList<CityModel> list = new ArrayList<>();
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        openDatabase();
        Cursor cursor = db.rawQuery("select * from address where region_type=?", new String[]{"1"});
        while (cursor.moveToNext()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            CityModel cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            list.add(cityModel);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }

    /**
     * 根据省的id查询城市
     */
    public ArrayList<CityModel> getCityByParentId(String parentId) {
        // Lists every row whose parent_id equals parentId, meaning the direct children of that
        // region. It runs the same query as getAreaAccountCity.
        ArrayList<CityModel> list = new ArrayList<>();

        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        openDatabase();

        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            CityModel cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            list.add(cityModel);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }


    /**
     * 根据市得名称和级别查询城市的其他参数
     * @param cityName 名称
     * @param reginType 级别
     * @return citymodel
     */
    public CityModel getCity(String cityName, String reginType) {
        // Both the name and the type must match. For example, ("X", "2") skips a row named X whose
        // type is "3". Only the first matching row is returned, and null when nothing matches.
        openDatabase();
        CityModel cityModel = null;
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        Cursor cursor = db.rawQuery("select * from address where region_name=? and region_type=?", new String[]{cityName, reginType});
        if (cursor.moveToFirst()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return cityModel;
    }

    /**
     * 获取城市
     */
    public CityModel getCity(String parent_idStr) {
        // Finds a child of parent_idStr, not the region itself. With no ORDER BY, which child
        // comes first depends on SQLite's row order.
        openDatabase();
        CityModel cityModel = null;
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        // When the parent has several children, only the first row is turned into a CityModel.
        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parent_idStr});
        if (cursor.moveToFirst()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        closeCursor(cursor);
        closeDatabase();
        return cityModel;
    }

    /**
     * 根据名字得到城市id
     * @return cityId
     */
    public String getReginId(String cityName) {
        // Returns an empty string rather than null when no row has this name. When several regions
        // share the name, the first row's id wins.
        openDatabase();
        String regionId = "";
        // Only region_id is selected, so this is the only column the cursor can read.
        Cursor cursor = db.rawQuery("select region_id from address where region_name=?", new String[]{cityName});
        if (cursor.moveToFirst()) {
            int regionIdIndex = cursor.getColumnIndex("region_id");
            regionId = cursor.getString(regionIdIndex);
        }
        closeCursor(cursor);
        closeDatabase();
        return regionId;
    }

    /**
     * 根据城市id来获得城市名
     *
     * @return cityname
     */
    public String getCityAccoundArea(String regionId) {
        openDatabase();
        // Stays null when no row has this id, unlike getReginId, which falls back to an empty
        // string.
        String cityName = null;
        Cursor cursor = db.rawQuery("select * from address where region_id=?", new String[]{regionId});
        if (cursor.moveToFirst()) {
            // The name is read from region_name even though the query selects all columns.
            int cityNameIndex = cursor.getColumnIndex("region_name");
            cityName = cursor.getString(cityNameIndex);
        }
        closeCursor(cursor);
        closeDatabase();
        return cityName;
    }

    /**
     * 根据区域id得到所有城市
     */
    public ArrayList<CityModel> getAreaAccountCity(String parentId) {
        // Lists all direct children of parentId as full CityModel objects.
        ArrayList<CityModel> list = new ArrayList<>();
        openDatabase();
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            CityModel cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            list.add(cityModel);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }


    /**
     * 根据区域ID得到所有城市（名称）
     */
    public ArrayList<String> getAreaAccountCityStr(String parentId) {
        // Same filter as getAreaAccountCity, but only each child's region_name is kept, in cursor
        // order.
        ArrayList<String> list = new ArrayList<>();
        openDatabase();
        String region_name = "";
        Cursor cursor = db.rawQuery("select * from address where parent_id=?", new String[]{parentId});
        while (cursor.moveToNext()) {
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            list.add(region_name);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }


    /**
     * 获取所有城市
     */
    public List<CityModel> getAllCity() {
        // Returns rows whose region_type equals "2". Like getProvice, the type is bound as a
        // string argument.
        List<CityModel> list = new ArrayList<>();
        openDatabase();
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        Cursor cursor = db.rawQuery("select * from address where region_type=?", new String[]{"2"});
        while (cursor.moveToNext()) {
            // Each field is read into the locals declared above, which are overwritten on every
            // row before the CityModel is built.
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);

            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);

            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);

            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            CityModel cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
            list.add(cityModel);
        }
        closeCursor(cursor);
        closeDatabase();
        return list;
    }


    /**
     * 根据用户地址中的省份匹配出省份
     */
    public CityModel LoactionProvice(String user_province) {
        // Matches the user_Province column exactly and returns the first matching row, or null
        // when none is found.
        openDatabase();
        CityModel cityModel = null;
        String region_id = "";
        String parent_id = "";
        String region_name = "";
        String region_type = "";
        String agency_id = "";
        Cursor cursor = db.rawQuery("select * from address where user_Province=?", new String[]{user_province});
        if (cursor.moveToFirst()) {
            int region_id_colum_index = cursor.getColumnIndex("region_id");
            region_id = cursor.getString(region_id_colum_index);
            int parent_id_colum_index = cursor.getColumnIndex("parent_id");
            parent_id = cursor.getString(parent_id_colum_index);
            int region_name_colum_index = cursor.getColumnIndex("region_name");
            region_name = cursor.getString(region_name_colum_index);
            int region_type_colum_index = cursor.getColumnIndex("region_type");
            region_type = cursor.getString(region_type_colum_index);
            int agency_id_colum_index = cursor.getColumnIndex("agency_id");
            agency_id = cursor.getString(agency_id_colum_index);
            cityModel = new CityModel(region_id, parent_id, region_name, region_type, agency_id);
        }
        // The cursor is closed before the database, as in every query here, so the cursor never
        // outlives its database.
        closeCursor(cursor);
        closeDatabase();
        return cityModel;
    }

}
