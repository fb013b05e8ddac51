/*
 * Application class built on the Bluetooth device application that installs MultiDex right after
 * the base context is attached.
 */
package it.dramenia.meetmeregme.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceApplication;

public class TslMultiDexApplication extends TSLBluetoothDeviceApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
