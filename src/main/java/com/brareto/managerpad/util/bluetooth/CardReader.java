/*
 * Runs one ID card read off the main thread and hands the result back on it. Each readCard call
 * starts a new thread. That thread looks up the device by address, then drives BluetoothConnector
 * through connect, beginSession and queryInfo in that order, stopping at the first step that
 * fails; the step reached sets the code. report posts the result to a Handler on the main looper.
 */
package com.brareto.managerpad.util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads an ID card through the Bluetooth reader: finds the device, connects, begins the session
 * and reads. The read runs on its own thread; the listener is called on the main thread.
 */
public class CardReader {
    /**
     * One shared reader. Each setListener call replaces the listener, so only the last one set
     * hears results.
     */
    private static CardReader instance = null;
    /**
     * Bound to the main looper, so listener calls land on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While this is null, results are dropped without notice.
     */
    private CardReadListener listener = null;

    public interface CardReadListener {
        /**
         * code 0: info holds the card. Otherwise info is null and code tells the step that failed:
         * 1 no adapter or device, 2 connect, 3 session, 4 read.
         */
        void onCardRead(BluetoothConnector.CardInfo info, int code);
    }

    public static CardReader getInstance() {
        if (instance == null)
            instance = new CardReader();
        return instance;
    }

    public void setListener(CardReadListener listener) {
        this.listener = listener;
    }

    /**
     * reconnect: the device was just picked, so the connector's current link (maybe to another
     * device, which connect() would keep) is dropped first and a new one opened to address.
     */
    public void readCard(final String address, final boolean reconnect) {
        // A new thread per call keeps the blocking Bluetooth steps off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothConnector connector = BluetoothConnector.getInstance();
                BluetoothConnector.CardInfo info = null;
                int code;
                BluetoothDevice device = RemoteDeviceFinder.getRemoteDevice(address);
                if (device == null) {
                    code = 1;
                } else {
                    // reset() closes the connector's link
                    if (reconnect)
                        connector.reset();
                    // connect and beginSession return 0 on success, and any other value stops the
                    // chain. For example, if connect returns 0 and beginSession returns nonzero,
                    // code is 3 and info stays null.
                    if (connector.connect(device) != 0)
                        code = 2;
                    else if (connector.beginSession() != 0)
                        code = 3;
                    else if ((info = connector.queryInfo()) == null)
                        code = 4;
                    else
                        code = 0;
                }
                // Every path reaches this line, so each readCard that doesn't throw posts exactly
                // one result.
                report(info, code);
            }
        }).start();
    }

    private void report(final BluetoothConnector.CardInfo info, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // listener is read when the post runs on the main thread, so a listener set or
                // cleared after readCard still applies.
                if (listener != null)
                    listener.onCardRead(info, code);
            }
        });
    }
}
