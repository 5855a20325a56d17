/*
 * Sends error-level messages to Logcat, either under the fixed tag "LogUtils" or a caller's tag,
 * while the enabled flag is true.
 */
package com.brareto.managerpad.util;

import android.util.Log;

public class LogUtils {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static boolean enabled = true;

    public static void logError (String message) {
        if (enabled) {
            Log.e("LogUtils", message);
        }
    }

    public static void logErrorWithTag (String tag , String message) {
        if (enabled) {
            Log.e(tag , message);
        }
    }

}
