/*
 * Gives the address database a concrete class by passing its name and raw resource to
 * BaseDBManager.
 */
package com.dalrevex.gouliao.newsolution.db;

import android.content.Context;

public class GYMDatabase extends BaseDBManager {
    public GYMDatabase(Context context, String dbname, int dbResources) {
        super(context, dbname, dbResources);
    }
}
