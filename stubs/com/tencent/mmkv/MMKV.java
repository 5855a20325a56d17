// Stand-in for the MMKV key-value store (its native library cannot load on the JVM): hands on to
// one SharedPreferences file, every value kept as its text; only strings are read back.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static Context context;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Initialises the store; gives its root folder. */
    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The default store; initialize(Context) must have run first. */
    public static MMKV defaultMMKV() {
        // If initialize has not run, context is still null and this throws a NullPointerException,
        // while MMKV itself throws an IllegalStateException asking for initialize first.
        return new MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    public void encode(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void encode(String key, String value) {
        put(key, value);
    }

    /** The String under key, or null. */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
