/*
 * Keeps the AsciiCommander in a static field, so one commander outlives individual activities,
 * which read and replace it through the getter and setter.
 */
package it.dramenia.meetmeregme.TSLLogic;

import android.app.Application;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

public class TSLBluetoothDeviceApplication extends Application {
    private static AsciiCommander commander;

    public AsciiCommander getCommander() {
        return commander;
    }

    public void setCommander(AsciiCommander comm) {
        commander = comm;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
