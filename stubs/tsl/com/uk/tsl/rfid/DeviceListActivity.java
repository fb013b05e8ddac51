/*
 * Stand-in for the RFID reader library's device list screen: lists the paired Bluetooth devices and returns the
 * one tapped. Its view is built in code (a ListView, each row "name" and "address" on two lines). A tap finishes it
 * with RESULT_OK and the device's address in EXTRA_DEVICE_ADDRESS; Back finishes it with RESULT_CANCELED.
 */
package com.uk.tsl.rfid;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DeviceListActivity extends Activity
{
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
        ArrayList<String> rows = new ArrayList<String>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device);
                rows.add(device.getName() + "\n" + device.getAddress());
            }
        }

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress()));
                finish();
            }
        });
        setContentView(list);
    }
}
