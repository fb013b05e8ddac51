package it.dramenia.meetmeregme.company.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.dramenia.meetmeregme.R;

import java.util.ArrayList;

/**
 * List adapter for Bluetooth devices: each row shows the device name and its address. The list
 * passed in is the adapter's own, so clear() and addAll() change it.
 */
public class BluetoothDeviceArrayAdapter extends ArrayAdapter<BluetoothDevice> {

    public BluetoothDeviceArrayAdapter(Context context, ArrayList<BluetoothDevice> devices) {
        super(context, R.layout.item_bluetooth_device, devices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
        }

        BluetoothDevice device = getItem(position);
        ((TextView) convertView.findViewById(R.id.textDeviceName)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.textDeviceAddress)).setText(device.getAddress());

        return convertView;
    }
}
