/*
 * Turns a Bluetooth address into a BluetoothDevice through the default adapter, or returns null
 * when the device has no adapter.
 */
package com.brareto.managerpad.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * @descrption 获取远程设备信息
 */
public class RemoteDeviceFinder {
    private static RemoteDeviceFinder instance = null;

    public static BluetoothDevice getRemoteDevice(String addr) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter != null)
            return adapter.getRemoteDevice(addr);
        else
            return null;
    }
}
