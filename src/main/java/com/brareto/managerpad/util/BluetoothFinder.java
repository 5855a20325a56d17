/*
 * Wraps the default Bluetooth adapter so one activity can check readiness, ask the user to turn
 * Bluetooth on, list bonded devices and scan for nearby ones. startDiscovery registers a broadcast
 * receiver on the activity and restarts the adapter scan; each found device goes to the listener
 * set by setListener, so set the listener before starting. stopDiscovery cancels the scan and
 * unregisters the receiver, and should follow each start because the receiver stays tied to the
 * activity. One shared instance serves the whole app.
 */
package com.brareto.managerpad.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

public class BluetoothFinder {
    private BluetoothAdapter adapter = null;
    private Activity activity = null;
    /**
     * Set only by requestEnable and never cleared, so disableBluetooth can act on it later, even
     * after several scans.
     */
    private boolean enableRequested = false;

    private Intent receiverIntent = null;
    // registerReceiver returns null for non-sticky broadcasts, so registration is tracked separately
    private boolean receiverRegistered = false;
    /**
     * Runs on each ACTION_FOUND broadcast while registered and hands the device to whatever
     * listener is current at that moment; with no listener the device is only logged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("Routon.BTDevFinder", "action:" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (listener != null)
                    listener.onDeviceFound(device);
                Log.i("Routon.BTDevFinder", "device:" + device.getName());
            }
        }
    };
    public interface DeviceFoundListener {
        void onDeviceFound(BluetoothDevice device);
    }

    private DeviceFoundListener listener = null;
    /**
     * Created on the first getInstance call; the activity passed then is kept for all later calls.
     */
    private static BluetoothFinder instance = null;

    private BluetoothFinder(Activity act) {
        activity = act;
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Later calls ignore act, so the receiver registrations and enable requests always use the
     * first activity given.
     */
    public static BluetoothFinder getInstance(Activity act) {
        if (instance == null)
            instance = new BluetoothFinder(act);
        return instance;
    }

    // -1: no Bluetooth adapter, -2: adapter disabled, 0: ready
    public int checkState() {
        if (adapter == null) {
            return -1;
        } else if (!adapter.isEnabled()) {
            return -2;
        }
        return 0;
    }

    /**
     * Does nothing without an adapter (checkState() == -1). Setting the flag lets disableBluetooth
     * turn off only Bluetooth this class asked to enable.
     */
    public void requestEnable() {
        if (adapter != null && !adapter.isEnabled()) {
            enableRequested = true;
            Intent btEnable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Started with startActivity, not for a result, so the user's answer is not reported
            // back and the flag is set even if the user declines.
            activity.startActivity(btEnable);
        }
    }

    public int startDiscovery() {
        int rc = checkState();
        if (rc != 0)    // Bluetooth is not ready
            return rc;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // Highest priority so this receiver is offered found-device broadcasts before
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        receiverIntent = activity.registerReceiver(receiver, filter);
        receiverRegistered = true;
        // Cancelling a scan already running makes startDiscovery begin a fresh scan instead of
        // joining the old one.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
        return 0;
    }

    public int stopDiscovery() {
        if (adapter != null && adapter.isDiscovering())
            adapter.cancelDiscovery();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards repeated or unmatched stop calls.
        if (receiverRegistered) {
            activity.unregisterReceiver(receiver);
            receiverRegistered = false;
        }

        return 0;
    }

    public void setListener(DeviceFoundListener listener) {
        this.listener = listener;
    }

    // Without an adapter there are none, so the device dialog can still show its no-adapter row.
    public Set<BluetoothDevice> getBondedDevices() {
       return adapter == null ? Collections.<BluetoothDevice>emptySet() : adapter.getBondedDevices();
    }

    public boolean disableBluetooth() {
        // Short-circuits: adapter.disable runs only after requestEnable asked to enable, and
        // otherwise the result is false.
        return enableRequested && adapter.disable();
    }
}
