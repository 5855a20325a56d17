/*
 * Shows two lists of device strings, one for bonded devices and one for devices found by scanning,
 * sharing a single click listener. showBondedDevices opens the dialog and resets both lists, so
 * call it before a scan starts; each addDiscoveredDevice call then appends one row to the second
 * list.
 */
package com.brareto.managerpad.util.bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brareto.managerpad.R;

import java.util.List;

/**
 * @descrption 用于展示配对的设备和扫描到的设备列表
 */
public class DeviceListDialog extends Dialog {
    private ListView bondedList  = null;
    private ListView discoveredList = null;
    private ArrayAdapter<String> bondedAdapter = null;
    private ArrayAdapter<String> discoveredAdapter = null;

    public DeviceListDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        initViews(context);
    }

    private void initViews(Context context) {
        setTitle("蓝牙设备列表");
        // The layout must contain both ListView ids, or setAdapter below fails on null.
        setContentView(R.layout.devices_dialog);
        bondedList = findViewById(R.id.listBondedDevices);
        discoveredList = findViewById(R.id.listDiscoveredDevices);
        bondedAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        discoveredAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        bondedList.setAdapter(bondedAdapter);
        discoveredList.setAdapter(discoveredAdapter);
    }

    /**
     * The same listener serves both lists; it can tell them apart by the AdapterView it receives.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        bondedList.setOnItemClickListener(listener);
        discoveredList.setOnItemClickListener(listener);
    }

    public void showBondedDevices(List<String> devices) {
        super.show();
        bondedAdapter.clear();
        // Clearing the discovered list here drops rows from any earlier scan each time the dialog
        // is reopened.
        discoveredAdapter.clear();
        bondedAdapter.addAll(devices);
        bondedAdapter.notifyDataSetInvalidated();
    }

    public void addDiscoveredDevice(String device) {
        // No duplicate check: a device reported twice appears as two rows.
        discoveredAdapter.add(device);
        discoveredAdapter.notifyDataSetInvalidated();
    }
}
