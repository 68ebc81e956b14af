/*
 * Keeps tip records that are keyed by tip name, and each record can name a parent tip.
 * insertOrUpdate reuses the id of an existing row with the same name, so writes replace that row.
 * getChild lists the shown records under a parent. getListByTipName goes from one record to the
 * shown records that share its parent, which includes the record itself when it is shown.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import android.content.Context;

import com.dalrevex.gouliao.newsolution.db.dao.AppTipRecordDao;
import com.dalrevex.gouliao.newsolution.db.entity.AppTipRecord;

import java.util.List;

/**
 * <p>Description:提醒记录</p>
 */
public class AppTipRecordStorage {

    private Context mContext;
    private AppTipRecordDao mAppTipRecordDao;

    public AppTipRecordStorage(Context context, AppTipRecordDao  appTipRecordDao) {
        this.mContext = context;
        this.mAppTipRecordDao = appTipRecordDao;
    }

    /**
     * 插入/更新 -  数据
     *
     * @param appTipRecord 数据
     */
    public void insertOrUpdate(AppTipRecord appTipRecord) {
        // Reusing the first matching row's id makes insertOrReplace overwrite that row; if no row
        // matches, a new one is inserted.
        List<AppTipRecord> appTipRecordList = mAppTipRecordDao.queryBuilder().where(AppTipRecordDao.Properties.TipName.eq(appTipRecord.getTipName())).list();
        if (!appTipRecordList.isEmpty()) {
            appTipRecord.setId(appTipRecordList.get(0).getId());
        }
        mAppTipRecordDao.insertOrReplace(appTipRecord);
    }
    /**
     * 获取子集提醒数据
     *
     * @param tipParentName
     * @return
     */
    public List<AppTipRecord> getChild(String tipParentName) {
        // The two where clauses are combined with AND, so only records under this parent whose
        // IsShowTip is true are returned.
        List<AppTipRecord> appTipRecordList = mAppTipRecordDao.queryBuilder()
                .where(AppTipRecordDao.Properties.TipParentName.eq(tipParentName))
                .where(AppTipRecordDao.Properties.IsShowTip.eq(true))
                .list();
        return appTipRecordList;
    }

    /**
     * 获取所有
     *
     * @return
     */
    public List<AppTipRecord> getAll() {
        List<AppTipRecord> appTipRecordList = mAppTipRecordDao.queryBuilder()
                .list();
        return appTipRecordList;
    }

    /**
     * 获取父节点下所有数据
     *
     * @param tipName
     * @return
     */
    public List<AppTipRecord> getListByTipName(String tipName) {
        List<AppTipRecord> appTipRecordList;
        // A row named tipName must exist, because the result of unique() is used directly on the
        // next line; unique() also throws if several rows share the name.
        AppTipRecord appTipRecord = mAppTipRecordDao.queryBuilder()
                .where(AppTipRecordDao.Properties.TipName.eq(tipName))
                .unique();
        appTipRecordList = getChild(appTipRecord.getTipParentName());


        return appTipRecordList;
    }

}
