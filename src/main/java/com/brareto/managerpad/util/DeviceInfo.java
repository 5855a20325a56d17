/*
 * Returns the Android release version string and the device model from Build.
 */
package com.brareto.managerpad.util;

import android.os.Build;

public class DeviceInfo {
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    public static String getModel(){
        return Build.MODEL;
    }
}
