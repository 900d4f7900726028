/*
 * Stand-in for com.tencent.mmkv.MMKV (served, but a native library that does not load on the JVM):
 * a key-value store kept in memory and written through to the file "mmkv.default" under the folder
 * set by initialize, so values outlive the process.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static String sRootDir;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    private final File mFile;
    /** Each value is stored with its type in front: "s:", "i:", "b:" or "f:". */
    private final Properties mValues = new Properties();

    private MMKV(File file) {
        mFile = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                mValues.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /** Keeps the store under the app's files folder; returns that folder. */
    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        sRootDir = root.getAbsolutePath();
        return sRootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        File file = new File(sRootDir, "mmkv.default");
        MMKV kv = sInstances.get(file.getPath());
        if (kv == null) {
            kv = new MMKV(file);
            sInstances.put(file.getPath(), kv);
        }
        return kv;
    }

    public MMKV putString(String key, String value) {
        return value == null ? remove(key) : put(key, "s:" + value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, "i:" + value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public MMKV putFloat(String key, float value) {
        return put(key, "f:" + value);
    }

    public String getString(String key, String defaultValue) {
        String value = get(key, "s:");
        return value == null ? defaultValue : value;
    }

    public int getInt(String key, int defaultValue) {
        String value = get(key, "i:");
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key, "b:");
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public float getFloat(String key, float defaultValue) {
        String value = get(key, "f:");
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public synchronized MMKV remove(String key) {
        mValues.remove(key);
        save();
        return this;
    }

    public synchronized MMKV clear() {
        mValues.clear();
        save();
        return this;
    }

    /** Values are written when they are put; this only reports success. */
    public boolean commit() {
        return true;
    }

    private synchronized MMKV put(String key, String typedValue) {
        mValues.setProperty(key, typedValue);
        save();
        return this;
    }

    /** The value stored under key with the given type, or null. */
    private synchronized String get(String key, String type) {
        String typedValue = mValues.getProperty(key);
        // A key read as a different type than it was put with gives null, so the default; the
        // library stores no type and decodes the raw bytes.
        return typedValue != null && typedValue.startsWith(type) ? typedValue.substring(type.length()) : null;
    }

    /**
     * Rewrites the whole file on every change, where the library appends to a memory-mapped file.
     */
    private void save() {
        mFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(mFile)) {
            mValues.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + mFile, e);
        }
    }
}
