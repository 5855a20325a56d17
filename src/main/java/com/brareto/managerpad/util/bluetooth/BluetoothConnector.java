/*
 * Keeps one shared IdCardDevice instance for the app and forwards connection, card reading, status
 * and raw send calls to it. connect opens a link to a Bluetooth device; queryInfo, beginSession,
 * sendBytes and the getters all act on that same instance, so they share whatever connection it
 * holds.
 */
package com.brareto.managerpad.util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

public class BluetoothConnector {
    private static BluetoothConnector instance = null;
    private com.a.a.IdCardDevice connector = null;
    /**
     * Holds the last Card passed to readCard; queryInfo replaces it on every call.
     */
    private com.a.a.IdCardDevice.Card card = null;

    private BluetoothConnector() {
        connector = new com.a.a.IdCardDevice();
    }

    public static BluetoothConnector getInstance() {
        if (instance == null)
            instance = new BluetoothConnector();
        return instance;
    }

    /**
     * When isConnected() is true, this returns 0 without attempting a connection.
     */
    public int connect(BluetoothDevice device) {
        int rc = 0;
        if(!connector.isConnected()) {
            // Resetting before connecting means each new attempt starts from a fresh connector
            // state; rc is then whatever connect reports.
            connector.reset();
            rc = connector.connect(device);
        }
        return rc;
    }

    public void reset() {
        connector.reset();
    }

    public int getState() {
        return connector.getState();
    }

    public int getSignal() {
        return connector.getSignal();
    }

    public int getBattery() {
        return connector.getBattery();
    }

    /**
     * Always 0; it does not consult the connector.
     */
    public int getStatus() {
        return 0;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the enclosing
     * BluetoothConnector.
     */
    public class CardInfo {
        public String name;
        public String sex;
        public String nation;
        public String birthday;
        public String validTo;
        public String address;
        public String idNumber;
        public String issuingAuthority;
        public String validFrom;
        public String description;
        public String lastUpdate;
        public String note;
        public Bitmap photo;
    }

    /**
     * Returns null when the read result is non-zero. Each call replaces the previous card record.
     * The description field is never filled and stays null.
     */
    public CardInfo queryInfo() {
        // Card is an inner class of IdCardDevice, so it is created through the connector instance.
        card = connector.new Card();
        int rc = connector.readCard(card);
        if(rc == 0) {
            CardInfo info = new CardInfo();
            info.name = card.name;
            info.sex = card.sex;
            info.nation = card.nation;
            info.birthday = card.birthday;
            info.lastUpdate = card.lastUpdate;
            info.note = card.note;
            info.address = card.address;
            info.idNumber = card.idNumber;
            info.issuingAuthority = card.issuingAuthority;
            info.validFrom = card.validFrom;
            info.validTo = card.validTo;
            info.photo = card.photo;
            return info;
        } else {
            return null;
        }
    }

    public int beginSession() {
        // A new Session is built on each call and not kept, so only the connector's own state
        // records it.
        com.a.a.IdCardDevice.Session session = connector.new Session();
        return connector.beginSession(session);
    }

    /**
     * Bytes go to the connector as given, and its result code is returned unchanged.
     */
    public int sendBytes(byte[] bytes) {
        return connector.send(bytes);
    }
}
