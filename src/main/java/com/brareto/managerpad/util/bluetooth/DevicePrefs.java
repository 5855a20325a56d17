/*
 * Keeps one device name and MAC in the calling activity's private preferences, so only the same
 * activity class reads back what it saved.
 */
package com.brareto.managerpad.util.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * @descrption 保存蓝牙设备信息
 */
public class DevicePrefs {
    public static void saveDevice(Activity activity, String name, String addr) {
        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("name", name);
        editor.putString("mac", addr);
        // commit writes synchronously; its success flag is not returned.
        editor.commit();
    }

    public static String[] loadDevice(Activity activity) {
        SharedPreferences pref = activity.getPreferences(Context.MODE_PRIVATE);
        // Returns {name, mac}. The mac default is fixed prompt text, not an address.
        return new String[] {pref.getString("name", ""), pref.getString("mac", "请选取一个设备")};
    }
}
