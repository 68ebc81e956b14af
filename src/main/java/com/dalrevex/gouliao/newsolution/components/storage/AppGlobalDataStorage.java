/*
 * Stores named app-wide values in a local table, one row per name, with each value serialized to
 * JSON by GsonUtils. save serializes the object and hands the row to insertOrUpdate.
 * insertOrUpdate looks up an existing row by name and reuses its id, so insertOrReplace overwrites
 * that row instead of adding one. getGlobalData and getGlobalDataAll read rows back and return
 * null when the query throws. CompareTime is a standalone helper that compares two timestamp
 * strings and touches no stored state.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import android.content.Context;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.newsolution.db.dao.AppGlobalDataDao;
import com.dalrevex.gouliao.newsolution.db.entity.AppGlobalData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>Description:app全局变量存储</p>
 */
public class AppGlobalDataStorage {

    /**
     * Name under which a value can be stored with save and read back with getGlobalData.
     */
    public static final String WORK_GROUP = "work_group";

    private Context mContext;
    private AppGlobalDataDao mAppGlobalDataDao;

    public AppGlobalDataStorage(Context context, AppGlobalDataDao  appGlobalDataDao) {
        this.mContext = context;
        this.mAppGlobalDataDao = appGlobalDataDao;
    }

    /**
     * 保存数据
     *
     * @param data     数据内容
     */
    public void save(String saveName, Object data) {
        // A null object writes nothing, and any row already stored under saveName is left as it
        // was.
        if (data != null) {
            String content = GsonUtils.toJson(data);
            AppGlobalData globalData = new AppGlobalData();
            globalData.setGlobalName(saveName);
            globalData.setGlobalValue(content);
            insertOrUpdate(globalData);
        }
    }

    /**
     * 插入/更新 -  数据
     *
     * @param appGlobalData 数据
     */
    public void insertOrUpdate(AppGlobalData appGlobalData) {
        // When rows with this name exist, the first one's id is copied onto the entity so
        // insertOrReplace overwrites that row; with no match the id stays as given and a new row
        // is written.
        List<AppGlobalData> appGlobalDataList = mAppGlobalDataDao.queryBuilder().where(AppGlobalDataDao.Properties.GlobalName.eq(appGlobalData.getGlobalName())).list();
        if (!appGlobalDataList.isEmpty()) {
            appGlobalData.setId(appGlobalDataList.get(0).getId());
        }
        mAppGlobalDataDao.insertOrReplace(appGlobalData);
    }

    /**
     * 获取缓存全局数据
     *
     * @param globalName 数据名称
     * @return
     */
    public AppGlobalData getGlobalData(String globalName) {
        AppGlobalData appGlobalData ;
        try {
            // unique() throws when more than one row has this name; the catch turns that, and any
            // other failure, into null, so null means either no row or an error.
            appGlobalData = mAppGlobalDataDao.queryBuilder()
                    .where(AppGlobalDataDao.Properties.GlobalName.eq(globalName))
                    .unique();
        } catch (Exception ex) {
            appGlobalData = null;
            ex.printStackTrace();
        }
        return appGlobalData;
    }
    /**
     * 获取缓存全局数据
     *
     * @return
     */
    public List<AppGlobalData> getGlobalDataAll() {
        List<AppGlobalData> appGlobalDataList ;
        try {
            // On failure this yields null rather than an empty list, so callers must check for
            // null.
            appGlobalDataList = mAppGlobalDataDao.queryBuilder().list();
        } catch (Exception ex) {
            appGlobalDataList = null;
            ex.printStackTrace();
        }
        return appGlobalDataList;
    }

    /**
     * 时间比较
     *
     * @param times 传入的时间
     */
    public boolean CompareTime(String old, String times, int number) {

        // Starts as true, so input that does not parse is reported as true.
        boolean isTime = true;
        try {
            Calendar cal = Calendar.getInstance();
            // Both strings must match DateUtils.FORMAT_YMDHMS; a ParseException leaves the result
            // true.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtils.FORMAT_YMDHMS);
            Date dates = simpleDateFormat.parse(old);
            cal.setTime(dates);
            int year = cal.get(Calendar.YEAR);
            int months = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            Date date = simpleDateFormat.parse(times);
            cal.setTime(date);
            int year1 = cal.get(Calendar.YEAR);
            int months1 = cal.get(Calendar.MONTH);
            int day1 = cal.get(Calendar.DAY_OF_MONTH);
            int hour1 = cal.get(Calendar.HOUR_OF_DAY);
            int minute1 = cal.get(Calendar.MINUTE);
            int second1 = cal.get(Calendar.SECOND);
            // True when any field from year to minute differs, otherwise when old's second minus
            // times's second exceeds number. Example with number 10: old 10:00:50 and times
            // 10:00:20 give 30 > 10, so true; old 10:00:20 and times 10:00:50 give -30, so false;
            // 10:00:59 against 10:01:01 is true because the minute differs. Month numbering does
            // not matter here, because months are only compared.
            isTime = (year != year1) || (months != months1) || (day != day1) || (hour != hour1) || (minute != minute1) || second - second1 > number;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTime;
    }
}
