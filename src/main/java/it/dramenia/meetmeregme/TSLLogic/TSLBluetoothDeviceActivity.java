/*
 * Base activity that manages one shared AsciiCommander for a Bluetooth reader. onCreate creates
 * the commander once and stores it in the Application. onStart asks it to connect to the first
 * device found when Bluetooth is on and no device has been picked, and onStop disconnects and
 * forgets the picked device. Subclasses call selectDevice, whose result comes back through
 * onActivityResult into connectToDevice, or call disconnectDevice and reconnectDevice directly.
 */
package it.dramenia.meetmeregme.TSLLogic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.uk.tsl.rfid.DeviceListActivity;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;

import java.util.Timer;
import java.util.TimerTask;

public class TSLBluetoothDeviceActivity extends AppCompatActivity {

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothDevice mDevice = null;

    /**
     * The cast needs the app's Application to be a TSLBluetoothDeviceApplication or a subclass,
     * otherwise it throws ClassCastException.
     */
    protected AsciiCommander getCommander() {
        getApplicationInfo();
        return ((TSLBluetoothDeviceApplication)getApplication()).getCommander();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            // Returning here may leave the commander uncreated. onStart reads the adapter again
            // and skips connecting, and onStop skips disconnecting while the commander is null.
            return;
        }

        // Create the AsciiCommander if necessary
        if (getCommander() == null) {
            try {
                ((TSLBluetoothDeviceApplication)getApplication()).setCommander(new AsciiCommander(getApplicationContext()));
            }
            catch (Exception e) {
                fatalError(MeetMe.getInstance().getLanguageInterface().getString(R.string.unable_create_ascii_commander));
            }
        }
    }

    private void fatalError(String message) {

        // Issue an error message and close
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // After the toast, the timer finishes the activity 1800 ms later and then cancels itself
        // so its thread ends.
        final Timer finishTimer = new Timer();
        final TSLBluetoothDeviceActivity _this = this;

        TimerTask closeActivity = new TimerTask() {
            @Override
            public void run() {
                _this.finish();
                finishTimer.cancel();
            }
        };
        finishTimer.schedule(closeActivity, 1800);
    }

    protected void bluetoothNotAvailableError(String message) {
        fatalError(message);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // If Bluetooth is enabled connect
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();

            if(bt!=null && bt.isEnabled()){
                // mDevice stays null until connectToDevice picks a device, so with no device
                // picked the commander searches for any reader.
                if (mDevice == null) {
                    try {
                        // start searching for the first device
                        getCommander().connect(null);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        try {
            if(getCommander()!=null){
                getCommander().disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing mDevice makes the next onStart search for and connect to the first device
        // again.
        mDevice = null;
    }

    // Request code values to be passed and received in Intents
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 3;

    private void connectToDevice(Intent data, boolean secure) {
        // The address comes from the extras of the DeviceListActivity result.
        String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

        mDevice = mBluetoothAdapter.getRemoteDevice(address);

        if (mDevice != null) {
            // Try to connect to our selected device
            try {
                getCommander().connect(mDevice);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void selectDevice() {
        // Select the Bluetooth device we are interested in from the connected devices list
        Intent serverIntent = new Intent(this, DeviceListActivity.class);
        // onActivityResult acts only on this request code with RESULT_OK, so a cancelled picker
        // leaves the connection unchanged.
        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_INSECURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When DeviceListActivity returns with a device to connect
        if (requestCode == REQUEST_CONNECT_DEVICE_INSECURE && resultCode == RESULT_OK) {
            connectToDevice(data, false);
        }
    }

    public void disconnectDevice() {
        // Clearing mDevice lets a later onStart auto-connect again.
        mDevice = null;
        try {
            getCommander().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reconnectDevice() {
        getCommander().connect(null);
    }
}
