package com.brareto.managerpad.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * @descrption Mmkv存储
 */
public class MmkvStore {
    public static String getRootDir(Context context){
        return MMKV.a(context);
    }

    /**
     * Only Boolean, Integer, Long, Float, Double and String are stored. Any other type, including
     * null, is silently dropped.
     */
    public static void put(String key, Object value){
        if (value instanceof Boolean){
            MMKV.a().a(key, (Boolean) value);
        } else if (value instanceof Integer){

            MMKV.a().a(key, (int) value);
        } else if (value instanceof Long){
            MMKV.a().a(key, (Long) value);
        } else if (value instanceof Float){
            MMKV.a().a(key, (Float) value);
        } else if (value instanceof Double){
            MMKV.a().a(key, (Double) value);
        } else if (value instanceof String){
            MMKV.a().a(key, (String) value);
        }
    }

    public static void remove(String key){
        MMKV.a().c(key);
    }

    /**
     * Only strings can be read back here.
     */
    public static String getString(String key){
        return MMKV.a().a(key);
    }


}
