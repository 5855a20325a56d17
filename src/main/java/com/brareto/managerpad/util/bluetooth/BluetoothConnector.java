package com.brareto.managerpad.util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

/**
 * Process-wide singleton, so every caller shares one connector instance.
 */
public class BluetoothConnector {
    private static BluetoothConnector instance = null;
    private com.a.a.a_2 connector = null;
    private com.a.a.a_2.b_2 readTask = null;

    private BluetoothConnector() {
        connector = new com.a.a.a_2();
    }

    public static BluetoothConnector getInstance() {
        if (instance == null)
            instance = new BluetoothConnector();
        return instance;
    }

    /**
     * When e() is true, this returns 0 without attempting a connection.
     */
    public int connect(BluetoothDevice device) {
        int rc = 0;
        if(!connector.e()) {
            connector.a();
            rc = connector.a(device);
        }
        return rc;
    }

    public void startSession() {
        connector.a();
    }

    public int getState() {
        return connector.b();
    }

    public int getSignal() {
        return connector.c();
    }

    public int getBattery() {
        return connector.d();
    }

    /**
     * Always returns 0, whatever the connection state.
     */
    public int getStatus() {
        return 0;
    }

    public class BluetoothInfo {
        public String name;
        public String address;
        public String serialNumber;
        public String model;
        public String batteryLevel;
        public String firmwareVersion;
        public String hardwareVersion;
        public String softwareVersion;
        public String manufacturer;
        public String description;
        public String lastUpdate;
        public String note;
        public Bitmap photo;
    }

    /**
     * Returns null when the read result is non-zero. Each call replaces the previous read task.
     * The description field is never filled and stays null.
     */
    public BluetoothInfo queryInfo() {
        readTask = connector.new b_2();
        int rc = connector.a(readTask);
        if(rc == 0) {
            BluetoothInfo info = new BluetoothInfo();
            info.name = readTask.a;
            info.address = readTask.b;
            info.serialNumber = readTask.d;
            info.model = readTask.e;
            info.lastUpdate = readTask.o;
            info.note = readTask.p;
            info.firmwareVersion = readTask.f;
            info.hardwareVersion = readTask.g;
            info.softwareVersion = readTask.h;
            info.manufacturer = readTask.i;
            info.batteryLevel = readTask.j;
            info.photo = readTask.k;
            return info;
        } else {
            return null;
        }
    }

    /**
     * Returns the connector's result code unchanged.
     */
    public int beginSession() {
        com.a.a.a_2.a_3 info = connector.new a_3();
        return connector.a(info);
    }

    public int sendBytes(byte[] bytes) {
        return connector.b(bytes);
    }
}
