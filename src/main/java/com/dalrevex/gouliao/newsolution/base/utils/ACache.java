/*
 * Keeps byte arrays on disk, one file per key in an "ACache" folder under the context's cache
 * directory, each file named by Md5Utils.encode of its key. Text goes in as UTF-8 bytes and
 * Serializable values as Java serialization output. Both pass through write, and both are read
 * back through read before decoding. get hands out one shared instance per absolute directory
 * path. write and read synchronize on that instance, so calls on one instance never overlap on a
 * file. Writing null bytes deletes the entry.
 */
package com.dalrevex.gouliao.newsolution.base.utils;

import android.content.Context;

import com.alrilin.shinelibrary.utils.Md5Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key-value cache on disk, one file per key under the app's cache directory, kept across
 * restarts until the system clears the cache. A value put as text is read with getAsString, a
 * Serializable with getAsObject.
 */
public class ACache {

    private static final String CACHE_DIR_NAME = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Shared instances keyed by absolute cache path, guarded by synchronizing on the map itself.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        synchronized (INSTANCES) {
            // Callers whose contexts give the same cache directory share one instance, so its
            // synchronized write and read exclude each other across all of them.
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        // A null value becomes null bytes, which write treats as removal.
        write(key, value == null ? null : value.getBytes(UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            write(key, null);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            // When serialization fails, nothing is written and the previous entry under key stays
            // as it was.
            throw new IllegalArgumentException("cannot cache " + key, e);
        }
        write(key, bytes.toByteArray());
    }

    public void remove(String key) {
        write(key, null);
    }

    /**
     * The text put under key, or null.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        // Any stored bytes are decoded, so a key put as a Serializable yields garbled text here
        // rather than null.
        return data == null ? null : new String(data, UTF_8);
    }

    /**
     * The object put under key, or null when there is none or it was put as text.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Text put with put(String, String) fails the stream header check and lands here. So
            // do damaged bytes and a class that cannot be found.
            return null;
        }
    }

    private File fileOf(String key) {
        return new File(mCacheDir, Md5Utils.encode(key));
    }

    /**
     * null data removes the entry.
     */
    private synchronized void write(String key, byte[] data) {
        File file = fileOf(key);
        if (data == null) {
            // The delete result is ignored, so removing a missing key is a no-op.
            file.delete();
            return;
        }
        if (!mCacheDir.exists()) {
            // The folder is made on demand, so writes still work after the system clears the cache
            // directory.
            mCacheDir.mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates the file, so a shorter value fully replaces a longer one.
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // A half-written file is removed so that a later read never returns truncated bytes.
            file.delete();
        } finally {
            closeQuietly(out);
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        // isFile is false both for a missing file and for a directory, and either counts as no
        // entry.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            // A read error is reported the same way as a missing entry.
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
