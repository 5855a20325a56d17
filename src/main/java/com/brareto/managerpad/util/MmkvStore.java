/*
 * Thin static front to MMKV's default store. getRootDir runs MMKV.initialize and returns the root
 * directory; that must happen before any put, remove or getString call, because they all go to
 * defaultMMKV.
 */
package com.brareto.managerpad.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * @descrption Mmkv存储
 */
public class MmkvStore {
    public static String getRootDir(Context context){
        return MMKV.initialize(context);
    }

    /**
     * Only Boolean, Integer, Long, Float, Double and String are written; a null value or any other
     * type is ignored without error.
     */
    public static void put(String key, Object value){
        if (value instanceof Boolean){
            MMKV.defaultMMKV().encode(key, (Boolean) value);
        } else if (value instanceof Integer){

            MMKV.defaultMMKV().encode(key, (int) value);
        } else if (value instanceof Long){
            MMKV.defaultMMKV().encode(key, (Long) value);
        } else if (value instanceof Float){
            MMKV.defaultMMKV().encode(key, (Float) value);
        } else if (value instanceof Double){
            MMKV.defaultMMKV().encode(key, (Double) value);
        } else if (value instanceof String){
            MMKV.defaultMMKV().encode(key, (String) value);
        }
    }

    public static void remove(String key){
        MMKV.defaultMMKV().removeValueForKey(key);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getString(String key){
        return MMKV.defaultMMKV().decodeString(key);
    }


}
