package com.dalrevex.gouliao.newsolution.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A read-only SQLite database shipped as a raw resource. openDatabase() copies it into the app's
 * databases folder under the given name the first time (through a temporary file, so a broken
 * copy is never used) and opens that copy.
 */
public class BaseDBManager {

    private final Context mContext;
    private final String mDbName;
    private final int mRawRes;
    private SQLiteDatabase mDatabase;

    public BaseDBManager(Context context, String name, int rawRes) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mDbName = name;
        mRawRes = rawRes;
    }

    /**
     * Opens the copy, making it first when it is missing. A database that is open already stays
     * as it is.
     *
     * @throws IllegalStateException when the raw resource cannot be copied
     */
    public void openDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        File dbFile = mContext.getDatabasePath(mDbName);
        if (!dbFile.exists()) {
            try {
                copyRaw(dbFile);
            } catch (IOException e) {
                throw new IllegalStateException("cannot copy database " + mDbName, e);
            }
        }
        mDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * The open database, or null before openDatabase() and after closeDatabase().
     */
    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    private void copyRaw(File dbFile) throws IOException {
        File dir = dbFile.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(dbFile.getPath() + ".tmp");
        InputStream in = mContext.getResources().openRawResource(mRawRes);
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (!tmp.renameTo(dbFile)) {
            tmp.delete();
            throw new IOException("cannot rename " + tmp);
        }
    }
}
