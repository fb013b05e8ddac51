/*
 * Shows the paired Bluetooth printers, lets the user pick one or pair a new one from an NFC tag,
 * and prints a ZPL label built from the barcode and the two text lines passed in the intent.
 * onCreate loads the stored printer settings. When a Bluetooth address is stored it starts
 * printing at once on a background thread; otherwise the list is shown with the print button
 * disabled. Every print path runs startSearching and then connectAndPrint on a worker thread, and
 * that path ends in stopSearching, which calls setPrinterList again, so the value of
 * bluetoothAddress decides whether another print starts. NFC tags arrive through foreground
 * dispatch in onNewIntent and are cut into MAC, serial and Wi-Fi fields, and a confirmed pairing
 * goes through connectDevice, which stores the printer's settings in preferences.
 */
package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.BluetoothDeviceArrayAdapter;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.Dimensions;
import it.dramenia.meetmeregme.utilities.SettingsHelper;

import java.util.ArrayList;
import java.util.Set;

public class PrintBluetoothActivity extends AppCompatActivity {

    private Context context;
    private NfcAdapter nfcAdapter;
    /**
     * Tag from the latest ACTION_TAG_DISCOVERED intent. onNewIntent sets it right before
     * handleIntent reads it through Ndef.get.
     */
    private Tag detectedTag;
    /**
     * Values cut from the tag text by findMacAddr. They persist across tags, and onNewIntent
     * offers pairing only when all three are non-empty. nfcMacAddress holds 12 characters without
     * separators and is matched against bonded addresses in isPrinterPaired.
     */
    private String nfcMacAddress;
    private String nfcSerialName;
    private String nfcWifiAddress;
    boolean hasPermissionToCommunicate = true;
    private Integer participantId = -1;
    /**
     * Label content from the launching intent. It stays an empty string when the extra is absent,
     * so sendCommandToPrinter can take lengths without a null check.
     */
    private String barcodeText = "";
    private String text1 = "";
    private String text2 = "";

    private BroadcastReceiver broadcastReceiver;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 102;

    private BluetoothDeviceArrayAdapter adapter;
    ListView listview;

    //FIELD PRINTER DATA
    private String ipAddress;
    private String wifiMacAddress;
    /**
     * Address that every print path connects to. An empty string means no printer is chosen, and
     * setPrinterList then disables printing instead of starting a print. Print attempts clear only
     * this in-memory copy; the stored preference keeps its value.
     */
    private String bluetoothAddress;
    private String uniqueId;
    private String bluetoothDiscoverable;
    private Integer port;
    Button btnPrint;
    /**
     * Progress dialog from startSearching. Each call replaces it, and stopSearching dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Non-null while the success dialog is up. stopSearching checks it so a second success call
     * does not stack another dialog.
     */
    private AlertDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Dimensions.isTablet(this)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_print_bluetooth);
        // Must run before setListeners, setPairedPrinters and setPrinterList, which all use
        // btnPrint or listview.
        ButterKnife.bind(this);
        context = this;

        if(getIntent().hasExtra("barcode")) barcodeText = getIntent().getStringExtra("barcode");
        if(getIntent().hasExtra("text1")) text1 = getIntent().getStringExtra("text1");
        if(getIntent().hasExtra("text2")) text2 = getIntent().getStringExtra("text2");
        // participantId keeps -1 when the extra is missing.
        if(getIntent().hasExtra("participantId")) participantId = getIntent().getIntExtra("participantId",-1);

        setTitle(getString(R.string.print));
        // setPrinterData must run before setPrinterList, which decides from the bluetoothAddress
        // loaded here whether to print at once.
        setPrinterData();
        setCustomToolbar();
        setNfcAdapter();
        setListeners();
        setPairedPrinters();
        setPrinterList();
    }

    /**
     * With a stored address this starts the same connect-and-print thread as the print button.
     * With an empty address it only shows the list and disables printing. It is also called from
     * worker threads and from stopSearching, so any call made while the address is non-empty
     * starts another print.
     */
    private  void setPrinterList() {
        try {
            if(bluetoothAddress.equals("")) {
                listview.setVisibility(View.VISIBLE);
                btnPrint.setEnabled(false);
            } else {
                listview.setVisibility(View.VISIBLE);
                btnPrint.setEnabled(true);
                startSearching();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Connection connection = new BluetoothConnection(bluetoothAddress);
                            connectAndPrint(connection);
                        } catch(Exception e) {
                            // Clearing the address makes the setPrinterList run by stopSearching
                            // show the list instead of retrying.
                            bluetoothAddress = "";
                            e.printStackTrace();
                            stopSearching(null);
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            // Reached when the calls above throw. It repeats the visibility and button choice on
            // the UI thread without starting a print.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(bluetoothAddress.equals("")) {
                            listview.setVisibility(View.VISIBLE);
                            btnPrint.setEnabled(false);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            btnPrint.setEnabled(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    private void setPrinterData() {
        // Last saved printer settings. connectDevice writes all of them, and a list pick writes
        // the Bluetooth address.
        bluetoothAddress = MeetMe.getInstance().getPreferenceInterface().getPrinterBluetoothAddress();
        bluetoothDiscoverable = MeetMe.getInstance().getPreferenceInterface().getPrinterBluetoothDiscoverable();
        uniqueId = MeetMe.getInstance().getPreferenceInterface().getPrinterUniqueId();
        ipAddress = MeetMe.getInstance().getPreferenceInterface().getPrinterIpAddress();
        port = MeetMe.getInstance().getPreferenceInterface().getPrinterPort();
        wifiMacAddress = MeetMe.getInstance().getPreferenceInterface().getPrinterWifiMacAddress();
    }

    private void setPairedPrinters() {
        // The list starts from the bonded devices that pass isBluetoothPrinter.
        adapter = new BluetoothDeviceArrayAdapter(this, getPairedPrinters());
        listview.setAdapter(adapter);

        broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                refreshList();
            }
        };
        // Bond-state broadcasts rebuild the list, so a new pairing appears without reopening the
        // screen. onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(broadcastReceiver, filter);
    }

    private void setListeners(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Items are the BluetoothDevice objects handed to BluetoothDeviceArrayAdapter.
                BluetoothDevice device = (BluetoothDevice) parent.getItemAtPosition(position);

                if(device != null && device.getAddress() != null) {
                    if(isBluetoothPrinter(device)) {
                        bluetoothAddress = device.getAddress();
                        // The pick is saved to preferences, so a later onCreate prints to it at
                        // once through setPrinterList.
                        MeetMe.getInstance().getPreferenceInterface().setPrinterBluetoothAddress(bluetoothAddress);
                        // print=true, so confirming runs the connect-and-print path with the
                        // address just chosen.
                        createAlert(context, "Stampa", "Voui stampare l'etichetta?", "Stampa", "Cancella", true);
                    }
                }
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever bluetoothAddress holds now. setPrinterList enables the button only
                // when the address is non-empty.
                startSearching();
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Connection connection = new BluetoothConnection(bluetoothAddress);
                            connectAndPrint(connection);
                        } catch(Exception e) {
                            bluetoothAddress = "";
                            e.printStackTrace();
                            stopSearching(null);
                        }
                    }
                }).start();
            }
        });
    }

    private void setNfcAdapter() {
        try {
            // Null on devices without NFC. The foreground dispatch methods check for that before
            // use.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<BluetoothDevice> getPairedPrinters(){
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        ArrayList<BluetoothDevice> printers = new ArrayList<>();

        for (BluetoothDevice device : pairedDevices) {
            if (isBluetoothPrinter(device))
                printers.add(device);
        }
        return printers;
    }

    /**
     * Major class IMAGING or UNCATEGORIZED counts as a printer, so a device that reports no class
     * is listed too.
     */
    private boolean isBluetoothPrinter(BluetoothDevice device){
        return device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                || device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.UNCATEGORIZED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is switched off here, matching the enable in onResume, so it is
        // active only while the activity is in the foreground.
        stopForegroundDispatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupForegroundDispatch();
    }

    @Override
    protected void onDestroy() {
        if(broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);

        super.onDestroy();
    }

    private void setupForegroundDispatch() {
        try {
            // FLAG_ACTIVITY_SINGLE_TOP makes the tag intent reach this instance through
            // onNewIntent instead of starting a new activity.
            final PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            // Both plain tag and NDEF intents are caught, but onNewIntent parses only
            // ACTION_TAG_DISCOVERED.
            IntentFilter[] filters = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                    new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)};
            if(nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, null);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void stopForegroundDispatch() {
        try {
            if(nfcAdapter != null)
                nfcAdapter.disableForegroundDispatch(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent makes the getIntent calls below see the tag intent.
        setIntent(intent);

        if (getIntent().getAction().equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
            detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            handleIntent(getIntent());
        }

        // Checked after every new intent, so values kept from an earlier tag can prompt pairing
        // again. print=false sends confirmation to the pairing branch of createAlert.
        if(nfcMacAddress != null && nfcSerialName != null && nfcWifiAddress != null
                && !nfcMacAddress.isEmpty() && !nfcSerialName.isEmpty() && !nfcWifiAddress.isEmpty())
            createAlert(this, "Accopiamento", "Voui connettere " +nfcSerialName+ "?", "Accopia", "Cancella", false);

        // Refreshed on every new intent because a pairing may have changed the bonded set.
        refreshList();
    }

    private void handleIntent(Intent intent) {
        Ndef ndef = Ndef.get(detectedTag);
        try {
            NdefMessage[] messages = null;
            // The NDEF messages come from the intent extras. Only the first record of the first
            // message is used, decoded with the platform default charset.
            Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMessages != null) {
                messages = new NdefMessage[rawMessages.length];
                for (int i = 0; i < rawMessages.length; i++) {
                    messages[i] = (NdefMessage) rawMessages[i];
                }
            }

            byte[] payload = messages[0].getRecords()[0].getPayload();
            String message = new String(payload);
            Log.i("NFC", message);
            findMacAddr(message);
            ndef.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts fixed-length fields after markers in the tag text: 12 characters after "&mB=", 14
     * characters starting three past "&s", and 12 after "&mW=". For example, with "&mB=" at index
     * 5 the MAC is text.substring(9, 21). When the text is too short, the catch keeps the fields
     * already assigned and leaves the later ones unchanged.
     */
    private void findMacAddr(String text) {
        try{
            int idxMB = text.indexOf("&mB=");
            nfcMacAddress = text.substring((idxMB+4),(idxMB+16));

            int idxS = text.indexOf("&s");
            nfcSerialName = text.substring((idxS+3),(idxS+17));

            int idxMW = text.indexOf("&mW=");
            nfcWifiAddress = text.substring((idxMW+4),(idxMW+16));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the printer reports an open head or no paper, and toasts the reason;
     * the head is checked first. An exception while reading the status returns true, so printing
     * goes ahead.
     */
    private boolean findPrinterStatus(Connection connection) {
        try {
            if(ZebraPrinterFactory.getInstance(connection).getCurrentStatus().isHeadOpen){
                displayToast("ERROR: Printer Head is Open");
                return false;
            } else {
                if(ZebraPrinterFactory.getInstance(connection).getCurrentStatus().isPaperOut) {
                    displayToast("ERROR: No Media Detected");
                    return false;
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts to the UI thread, so the worker threads in connectAndPrint and connectDevice can call
     * it.
     */
    private void displayToast(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    /**
     * Confirm dialog for both printing and pairing. print=true runs connectAndPrint on
     * bluetoothAddress. print=false pairs with nfcMacAddress through connectDevice unless
     * isPrinterPaired already finds it. The positive button's work runs on a new thread, which is
     * why startSearching needs its UI-thread fallback here. Cancel does nothing.
     */
    private void createAlert(Context context, String title, String message, String buttonTrue, String buttonFalse, final boolean print) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTrue, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    startSearching();
                                    if(print){
                                        // Printing gets its own thread, so the outer thread ends
                                        // right after starting it.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                try {
                                                    Connection connection = new BluetoothConnection(bluetoothAddress);
                                                    connectAndPrint(connection);
                                                } catch(Exception e) {
                                                    bluetoothAddress = "";
                                                    e.printStackTrace();
                                                    stopSearching(null);
                                                }
                                            }
                                        }).start();

                                    } else {
                                        // When the printer is already paired, isPrinterPaired
                                        // itself toasts and closes the progress dialog.
                                        if(!isPrinterPaired(nfcMacAddress)) {
                                            Connection connection = new BluetoothConnection(nfcMacAddress);
                                            connectDevice(connection);
                                        }
                                    }
                                } catch(Exception e) {
                                    e.printStackTrace();
                                    stopSearching(null);
                                }
                            }
                        }).start();
                    }})
                .setNegativeButton(buttonFalse, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Removes punctuation and symbols from each bonded address and compares it case-insensitively,
     * because the NFC value has no separators. For example, AA:BB:CC:DD:EE:FF becomes
     * AABBCCDDEEFF.
     */
    private boolean isPrinterPaired(String macAddress){
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        for (BluetoothDevice device : pairedDevices) {
            if (device.getAddress().replaceAll("[\\p{P}\\p{S}]", "").equalsIgnoreCase(macAddress)) {
                showAlreadyPaired(nfcSerialName);
                stopSearching(null);
                return true;
            }
        }
        return false;
    }

    private void startSearching() {
        try {
            // Indeterminate dialog whose text comes from the language key connecting_printer.
            dialog = ProgressDialog.show(context, "", MeetMe.getInstance().getLanguageInterface().getString("connecting_printer", null), true);
        } catch (Exception e) {
            // Not on the UI thread: show the progress dialog from there
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dialog = ProgressDialog.show(context, "", MeetMe.getInstance().getLanguageInterface().getString("connecting_printer", null), true);
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Called with a printer name after success and with null after failure. It dismisses the
     * progress dialog, shows the success dialog only for a non-null name, and then reruns
     * setPrinterList on the UI thread.
     */
    private void stopSearching(final String printerName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // dialog is still null if startSearching never showed one, and the catch
                    // covers that.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(printerName != null && (successDialog == null || !successDialog.isShowing())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setTitle("Stampa riuscita")
                            .setMessage(String.format("%s ha completato la stampa.", printerName))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming ends the activity with RESULT_OK and an empty
                                    // intent.
                                    successDialog.dismiss();
                                    successDialog = null;
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            });
                    successDialog = builder.create();
                    successDialog.show();
                }
                setPrinterList();
            }
        });
    }

    private void showAlreadyPaired(String name) {
        displayToast(String.format("%s is already paired", name));
    }

    /**
     * Pauses 100 ms and opens the connection. It then reads the printer's unique id for the
     * success message, checks the status, and either prints or gives up before closing. Every exit
     * clears bluetoothAddress and calls stopSearching, so the progress dialog does not stay up and
     * the rerun of setPrinterList does not print again.
     */
    private void connectAndPrint(Connection connection) {
        try {
            Thread.sleep(100);
            try {
                connection.open();

            } catch (ConnectionException e) {
                e.printStackTrace();
                // On an open failure the fields are cleared. setPrinterList runs here on the
                // worker thread, and stopSearching runs it again on the UI thread.
                ipAddress = ""; bluetoothAddress = ""; uniqueId = ""; port = 0; bluetoothDiscoverable = "";wifiMacAddress = "";
                stopSearching(null);
                setPrinterList();
                return;
            }

            String printerName = SGD.GET("device.unique_id", connection);
            if(findPrinterStatus(connection)) {
                sendCommandToPrinter(ZebraPrinterFactory.getInstance(connection));
                // Cleared in memory like after a failure, so the setPrinterList that stopSearching
                // runs shows the list instead of printing the label again.
                bluetoothAddress = "";
                // The success dialog is queued before the connection closes. Confirming it
                // finishes the activity.
                stopSearching(printerName);
                Thread.sleep(50);
                connection.close();
            } else {
                // Status check failed, and findPrinterStatus has already toasted the reason.
                ipAddress = ""; bluetoothAddress = ""; uniqueId = ""; port = 0; bluetoothDiscoverable = "";wifiMacAddress = "";
                setPrinterList();
                // Closes the progress dialog, which cannot be cancelled, so the list can be used
                // again.
                stopSearching(null);
                Thread.sleep(50);
                connection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { connection.close(); } catch (Exception ex) { ex.printStackTrace(); }
            // Covers failures after open, such as errors while sending or an interrupted sleep.
            displayToast("ERROR: Unable to connect to Printer");
            stopSearching(null);
            ipAddress = ""; bluetoothAddress = ""; uniqueId = ""; port = 0; bluetoothDiscoverable = "";wifiMacAddress = "";
            setPrinterList();
        }
    }

    private void sendCommandToPrinter(ZebraPrinter printer) throws ConnectionException, InterruptedException {
        // Switches the printer's command language to ZPL with an SGD setvar line, then pauses 50
        // ms before the label is sent.
        printer.sendCommand("! U1 setvar \"device.languages\" \"zpl\"\r\n");
        Thread.sleep(50);

        Integer marginPart = 5;
        String mainBarcodeCode = barcodeText;
        String text1 = this.text1;
        String text2 = this.text2;

        String text3 = "";

        // Each line is cut to Constants.MAX_TEXT_LENGTH_FOR_PRINT characters; shorter text is kept
        // whole.
        text1 = text1.substring(0, Math.min(text1.length(), Constants.MAX_TEXT_LENGTH_FOR_PRINT));
        text2 = text2.substring(0, Math.min(text2.length(), Constants.MAX_TEXT_LENGTH_FOR_PRINT));
        text3 = text3.substring(0, Math.min(text3.length(), Constants.MAX_TEXT_LENGTH_FOR_PRINT));

        // Font heights in dots. ^A0N,h,w selects font 0 in normal orientation with equal height
        // and width.
        String fontLength = "33";
        String fontLength2 = "28";
        String fontLength3 = "2";

        String font2 = "N,"+ fontLength + "," + fontLength;
        String font3 = "N,"+ fontLength2 + "," + fontLength2;
        String font4 = "N,"+ fontLength3 + "," + fontLength3;
        String iniziocodefont = "30";

        // Each line starts below the previous one by that line's font height plus marginPart: 30 +
        // 33 + 5 = 68 for the second line and 68 + 28 + 5 = 101 for the third.
        String secondYPrint = String.valueOf(Integer.parseInt(iniziocodefont) + Integer.parseInt(fontLength) + marginPart);
        String thirdLineYPrint = String.valueOf(Integer.parseInt(secondYPrint) + Integer.parseInt(fontLength2) + marginPart);

        // Module width for ^BY: lengths 0 to 9 give 4, 10 to 11 give 3, 12 to 13 give 2, and 14 or
        // more keep 1. A 10-character code gets ^BY3.
        String width = "1";

        // Narrower bars for longer barcodes
        if (mainBarcodeCode.length() < 10) {
            width = "4";
        } else if (mainBarcodeCode.length() < 12) {
            width = "3";
        } else if (mainBarcodeCode.length() < 14) {
            width = "2";
        } else if (mainBarcodeCode.length() < 21) {
            width = "1";
        }

        // The barcode starts at 101 + 2 + 5 = 108 dots.
        String mainBarcodePrint = String.valueOf(Integer.valueOf(thirdLineYPrint).intValue() + Integer.valueOf(fontLength3).intValue() + marginPart);

        String cpclCommands;
        String bcwidth = "^BY" + width;
        // ^XA opens the label, and ^CI28 selects UTF-8 so accented text prints.
        String cpclcommand1 = "^XA" + "^CI28";
        String cpclcommand9 = "^FO17," + mainBarcodePrint;
        // ^FO sets each field origin at x 17. The first text line is fixed at y 30, the value of
        // iniziocodefont.
        String cpclcommand2 = "^FO" +"17"+","+"30";
        String cpclcommand3 = "^FO17," + secondYPrint;
        String cpclcommand4 = "^FO17," + thirdLineYPrint;

        String cpclcommand5 = "^A0"+font2;
        String cpclcommand51= "^A0"+font3;
        String cpclcommand53= "^A0"+font4;

        // ^B3 is a Code 39 barcode in normal orientation with no check digit, 100 dots high, and
        // its human-readable line printed below.
        String cpclcommand7 = "^B3N,N," +100+ ",Y,N";
        String cpclcommand6 = bcwidth + cpclcommand7 + "^FD";

        // The barcode field is added only when there is barcode text. Both variants print the
        // three text fields and end with ^XZ.
        if (mainBarcodeCode.length() > 0) {
            cpclCommands = cpclcommand1 + "^FS" + cpclcommand2 + cpclcommand5 + "^FD" + text1 + "^FS" + cpclcommand3 + cpclcommand51 + "^FD" + text2 + "^FS" + cpclcommand4 + cpclcommand53 + "^FD" + text3 + "^FS" + cpclcommand9 + cpclcommand6 + mainBarcodeCode + "^FS" + "^XZ";
        } else {
            cpclCommands = cpclcommand1 + "^FS" + cpclcommand2 + cpclcommand5 + "^FD" + text1 + "^FS" + cpclcommand3 + cpclcommand51 + "^FD" + text2 + "^FS" + cpclcommand4 + cpclcommand53 + "^FD" + text3 + "^FS" + "^XZ";
        }

        // The full ZPL is logged only when Constants.showLogs is set.
        if (Constants.showLogs)
            LogInterface.writeLog("ZPLCOMMAND", cpclCommands);

        printer.sendCommand(cpclCommands);
    }

    /**
     * Opens a connection to the NFC MAC and reads the printer's network and Bluetooth settings
     * over SGD. It stores them in preferences and waits 500 ms before checking the link. A live
     * connection leads to the success dialog with the unique id. bluetoothAddress now holds the
     * printer's short address, so the setPrinterList that stopSearching runs also starts a print.
     */
    private void connectDevice(Connection connection) {
        try {
            connection.open();

            ipAddress 			    = SGD.GET("ip.addr", connection);
            bluetoothAddress 		= SGD.GET("bluetooth.short_address", connection);
            uniqueId                = SGD.GET("device.unique_id", connection);
            port 					= Integer.valueOf(SGD.GET("ip.port", connection));
            bluetoothDiscoverable	= SGD.GET("bluetooth.discoverable", connection);
            wifiMacAddress			= SGD.GET("wlan.mac_raw", connection);

            MeetMe.getInstance().getPreferenceInterface().setPrinterBluetoothAddress(bluetoothAddress);
            MeetMe.getInstance().getPreferenceInterface().setPrinterBluetoothDiscoverable(bluetoothDiscoverable);
            MeetMe.getInstance().getPreferenceInterface().setPrinterUniqueId(uniqueId);
            MeetMe.getInstance().getPreferenceInterface().setPrinterIpAddress(ipAddress);
            MeetMe.getInstance().getPreferenceInterface().setPrinterPort(port);
            MeetMe.getInstance().getPreferenceInterface().setPrinterWifiMacAddress(wifiMacAddress);

            Thread.sleep(500);

            if(connection.isConnected()) {
                stopSearching(uniqueId);
            }

            connection.close();
        } catch (ConnectionException e) {
            // A connection failure toasts and closes the progress dialog. Other exceptions only
            // close the connection.
            try { connection.close(); } catch (Exception ex) { ex.printStackTrace(); }
            displayToast("ERROR: Unable to connect to Printer");
            stopSearching(null);
        } catch (Exception e) {
            e.printStackTrace();
            try { connection.close(); } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    /**
     * Copies the in-memory printer fields into SettingsHelper on the UI thread.
     */
    private void displayInfo() {
        runOnUiThread(new Runnable() {
            public void run() {
                SettingsHelper.saveIp(context, ipAddress);
                SettingsHelper.saveBluetoothAddress(context, bluetoothAddress);
                SettingsHelper.savePort(context, Integer.toString(port));
                SettingsHelper.saveWlanAddress(context, wifiMacAddress);
            }});
    }

    /**
     * Clears and refills the adapter, so devices that are no longer bonded drop out of the list.
     */
    private void refreshList(){
        runOnUiThread(new Runnable() {
            public void run() {
                adapter.clear();
                adapter.addAll(getPairedPrinters());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button finishes without setting a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setCustomToolbar(){
    }

}
