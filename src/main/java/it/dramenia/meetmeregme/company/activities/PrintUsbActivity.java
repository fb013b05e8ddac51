/*
 * Prints one label on a USB-attached Zebra printer from a barcode, two text lines and a
 * participant id passed in the starting intent. On creation it registers a receiver for a USB
 * permission broadcast and runs printer discovery on a background thread, asking for permission to
 * use the first printer found. When the receiver sees a grant, it shows a progress dialog and
 * prints on another thread, reusing the connection and ZebraPrinter cached on the MeetMe
 * singleton. The ZPL sent is either a template from preferences whose {{key}} placeholders are
 * filled from the participant's contact, or a built-in layout of text lines and a Code 39 barcode.
 */
package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterUsb;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;
import com.zebra.sdk.printer.discovery.UsbDiscoverer;

import io.realm.Realm;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrintUsbActivity extends AppCompatActivity{

  /**
   * This one string builds both the PendingIntent passed to requestPermission and the IntentFilter
   * of mUsbReceiver. The two must stay equal or the permission answer never arrives.
   */
  private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
  private ProgressDialog dialog;
  Button buttonRequestPermission, buttonPrint;
  PendingIntent mPermissionIntent;
  UsbManager mUsbManager;
  /**
   * Set only by mUsbReceiver on a grant; until then printTextToUSBPrinter shows the no-permission
   * dialog instead of printing.
   */
  boolean hasPermissionToCommunicate = false;
  /**
   * Holds the first printer found by askPermissionAsync; its connection is used when the cached
   * one is missing or closed.
   */
  DiscoveredPrinterUsb discoveredPrinterUsb;

  private String barcodeText = "";
  private String text1 = "";
  private String text2 = "";
  /**
   * Stays -1 when the intent has no participantId; it is used only to look up the participant for
   * a custom print template.
   */
  private Integer participantId = -1;

  private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      // A denied request, or a grant without a device, is ignored: no dialog opens and the
      // activity stays open.
      if (ACTION_USB_PERMISSION.equals(action)) {

        synchronized (this) {
          UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
            if (usbDevice != null)
            {
              hasPermissionToCommunicate = true;
              // The printing thread dismisses this progress dialog when it ends.
              dialog = ProgressDialog.show(PrintUsbActivity.this, "", getString(R.string.printing_ticket), true);
              printTextToUSBPrinter();
            }
          }
        }
      }

    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(mUsbReceiver);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_print_usb);
    setTitle(getString(R.string.print));

    // Missing extras keep their defaults, which leaves empty text and no barcode.
    if (getIntent().hasExtra("barcode")){
      barcodeText = getIntent().getStringExtra("barcode");
    }
    if (getIntent().hasExtra("text1")){
      text1 = getIntent().getStringExtra("text1");
    }
    if (getIntent().hasExtra("text2")){
      text2 = getIntent().getStringExtra("text2");
    }
    if (getIntent().hasExtra("participantId")){
      participantId = getIntent().getIntExtra("participantId", -1);
    }


      //Obtain the USB Manager service and get an instance of the UsbManager object
      mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);

      //This intent will be used in asking for USB Permission dialog
      mPermissionIntent = PendingIntent.getBroadcast(PrintUsbActivity.this, 0, new Intent(ACTION_USB_PERMISSION), 0);

      //Register the BroadcastReceiver that handles the permission result
      IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
      registerReceiver(mUsbReceiver, filter);

      //Find the buttons in the layout
      buttonRequestPermission = (Button) findViewById(R.id.button1);
      buttonPrint = (Button) findViewById(R.id.button2);

      //Add click listeners to these buttons.
    buttonRequestPermission.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          //Find the printers connected through USB and request permission
          //for the first one found
          askPermissionAsync();
        }
      });
      
    buttonPrint.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          //Print the ticket on the USB printer
          printTextToUSBPrinter();
        }
      });
      
    // Discovery starts at once, and button1 runs the same discovery again.
    askPermissionAsync();
  }

  /**
   * Runs discovery off the UI thread. Once findPrinters returns and the handler's list is
   * non-empty, it asks permission for the first printer; the answer arrives later through
   * mUsbReceiver. With no printer, or on any exception, it shows a dialog whose close button
   * finishes the activity.
   */
  private void askPermissionAsync() {
    new Thread(new Runnable() {
      public void run() {
        UsbDiscoveryHandler handler = new UsbDiscoveryHandler();
        UsbDiscoverer.findPrinters(getApplicationContext(), handler);

        try {
          if (handler.printers != null && handler.printers.size() > 0) {
            discoveredPrinterUsb = handler.printers.get(0);
            mUsbManager.requestPermission(discoveredPrinterUsb.device, mPermissionIntent);

          } else {
            runOnUiThread(new Thread(new Runnable() {
              public void run() {
                try {

                  new AlertDialog.Builder(PrintUsbActivity.this)
                    .setTitle(R.string.cannot_find_usb_printer)
                    .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();

                      }
                    })
                    .show();
                }catch(Exception ex){
                  ex.printStackTrace();
                }
              }
            }));
          }
        }catch(Exception ex){
          ex.printStackTrace();
          runOnUiThread(new Thread(new Runnable() {
            public void run() {
              try {

                Toast.makeText(getApplicationContext(), ex.getMessage() + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                new AlertDialog.Builder(PrintUsbActivity.this)
                        .setTitle(R.string.cant_find_usb_printer)
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();

                          }
                        })
                        .show();
              }catch(Exception ex){
                ex.printStackTrace();
              }
            }
          }));
        }
      }
    }).start();
  }



  
  /**
   * Prints on a new thread when permission is held. The connection and ZebraPrinter live on the
   * MeetMe singleton and are reused by later prints. A missing or disconnected connection is
   * replaced with the discovered printer's one. Every path ends by dismissing the progress dialog
   * and finishing the activity, except the one where posting the connection-error toast itself
   * fails.
   */
  private void printTextToUSBPrinter() {
    if (Constants.showLogs) LogInterface.writeLog("ZPLCOMMAND", "start");
    if (hasPermissionToCommunicate) {
      new Thread(new Runnable() {
        public void run() {
          try {

            Long timeRelease = System.currentTimeMillis();
            Connection connUsbPrinter = null;
            boolean isNewConnection = false;
            boolean isClosedConnection = true;
            connUsbPrinter = MeetMe.getInstance().getConnUsbPrinter();
            isNewConnection = connUsbPrinter == null;
            // The || short-circuits, so isConnected is called only on a non-null connection.
            isClosedConnection = isNewConnection || !MeetMe.getInstance().getConnUsbPrinter().isConnected();
            if (isNewConnection || isClosedConnection){
              if (Constants.showLogs) LogInterface.writeLog("ZPLCOMMAND", "setConnUsbPrinter");
              MeetMe.getInstance().setConnUsbPrinter(discoveredPrinterUsb.getConnection());
            }

            // open is called on every print, including on a connection reused from the singleton.
            MeetMe.getInstance().getConnUsbPrinter().open();

            if (findPrinterStatus(MeetMe.getInstance().getConnUsbPrinter()))
            {
              // A cached ZebraPrinter is reused; a new one is created only when none is stored.
              ZebraPrinter printer = MeetMe.getInstance().getZebraPrinter();
              if (printer == null){
                if (Constants.showLogs) LogInterface.writeLog("ZPLCOMMAND", "getConnUsbPrinter");
                printer = ZebraPrinterFactory.getInstance(MeetMe.getInstance().getConnUsbPrinter());
                MeetMe.getInstance().setZebraPrinter(printer);
              }

              try {
                sendCommandToPrinter(printer);
              }catch (Exception ex){
                ex.printStackTrace();
                if (printer == null
                        || !printer.getCurrentStatus().isReadyToPrint
                ){
                  printer = ZebraPrinterFactory.getInstance(MeetMe.getInstance().getConnUsbPrinter());
                  MeetMe.getInstance().setZebraPrinter(printer);
                }
                sendCommandToPrinter(printer);
              }

            }

          }catch(ConnectionException ex){
            // A connection failure only shows a toast; execution then continues to the block
            // below, which closes the activity.
            try {
              runOnUiThread(new Thread(new Runnable() {

                @Override
                public void run() {
                  try
                  {
                    Toast.makeText(getApplicationContext(), ex.getMessage() + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                  } catch(Exception ex1){
                    ex1.printStackTrace();
                  }
                }
              }));
            } catch(Exception ex2){
              // If the toast cannot be posted, the error is shown and the thread returns without
              // finishing the activity.
              showError(ex2);
              return;
            }
          }catch(Exception ex){
            showError(ex);
          }

          // Reached after success and after most errors: it dismisses the progress dialog, if one
          // is shown, and finishes the activity.
          try {
            runOnUiThread(new Thread(new Runnable() {

              @Override
              public void run() {
                try {
                  if (dialog != null) {
                    dialog.dismiss();
                  }
                  finish();
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            }));
          }catch(Exception ex1){
            showError(ex1);
          }

        }

        // Shows the error and closes the progress dialog without finishing the activity
        private void showError(final Exception ex) {
          ex.printStackTrace();
          runOnUiThread(new Thread(new Runnable() {

            @Override
            public void run() {
              try {
                Toast.makeText(getApplicationContext(), ex.getMessage() + ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                if (dialog != null) {
                  dialog.dismiss();
                }
              } catch (Exception ex1) {
                ex1.printStackTrace();
              }
            }
          }));
        }
      }).start();
    } else {
      // Without permission the user sees a dialog whose close button finishes the activity, and
      // any open progress dialog is dismissed.
      new AlertDialog.Builder(this)
        .setTitle(R.string.no_permission_to_print)
        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            finish();
          }
        })
        .show();
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  /**
   * Sends ZPL to the printer: the stored template from preferences when one is set, otherwise the
   * built-in label. A ConnectionException from sendCommand propagates to the caller's retry.
   */
  private void sendCommandToPrinter(ZebraPrinter printer) throws ConnectionException {
    // Set the printer language to ZPL
    printer.sendCommand("! U1 setvar \"device.languages\" \"zpl\"\r\n");

    if (MeetMe.getInstance().getPreferenceInterface().getZebraPrintCode().length() > 0){
      // Custom print code: replace {{field}} placeholders with the participant's contact fields
      Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
      String zebraCode = MeetMe.getInstance().getPreferenceInterface().getZebraPrintCode();
      try {
        Participant participant = MeetMe.getInstance().getParticipant(participantId, realm);
        // The match is lazy, so "{{name}}x{{city}}" yields the keys name and city rather than one
        // key spanning both.
        String regex = "\\{\\{(.*?)\\}\\}";
        Matcher matcher = Pattern.compile(regex)
                .matcher(zebraCode);
        // The matcher scans the original template, not the replaced copy. Because replace swaps
        // every occurrence of a key, a key that appears twice is found again but has nothing left
        // to replace.
        while (matcher.find()) {
          String key = matcher.group(1);

          LogInterface.writeLog(key);

          String value = "";
          try {
            // A failed lookup for a key, such as one with no matching getter, leaves the value
            // empty. The placeholder is then removed rather than printed.
            value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), key);
          } catch (Exception ex) {
            ex.printStackTrace();
          }

          if (value == null) value = "";
          zebraCode = zebraCode.replace("{{" + key + "}}", value);
        }
      } catch(Exception ex){
        // If the participant lookup itself throws, the loop stops and the template is sent with
        // whatever placeholders are still in it.
        ex.printStackTrace();
      } finally {
        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
      }

      printer.sendCommand(zebraCode);

    } else {
      int maxCarCount = Constants.MAX_TEXT_LENGTH_FOR_PRINT;
      int barcodeHeight = 100;

      String barcodeData = barcodeText;

      String currCompoundLine;
      currCompoundLine = text1;
      // Both lines are cut to MAX_TEXT_LENGTH_FOR_PRINT characters. Storing them back in text1 and
      // text2 makes a retry send the same cut text.
      currCompoundLine = currCompoundLine.substring(0, Math.min(currCompoundLine.length(), maxCarCount));
      text1 = currCompoundLine;

      currCompoundLine = text2;
      currCompoundLine = currCompoundLine.substring(0, Math.min(currCompoundLine.length(), maxCarCount));
      text2 = currCompoundLine;

      currCompoundLine = "";
      currCompoundLine = currCompoundLine.substring(0, Math.min(currCompoundLine.length(), maxCarCount));
      // The third line is always empty.
      String text3 = currCompoundLine;

      // Each ^A0 font is orientation N followed by height and width in dots. The heights 33 and 28
      // are reused in the Y positions below.
      String firstLineFont = "N,33,33";
      String secondLineFont = "N,28,28";
      String thirdLineFont = "N,2,2";

      int verticalMargin = 5;

      // Each line starts below the previous one: previous Y + font height + margin
      int secondLineY = 30 + 33 + verticalMargin;
      // With the first line at Y 30, the second sits at 30+33+5 = 68, the third at 68+28+5 = 101,
      // and the barcode at 101+2+5 = 108.
      int thirdLineY = secondLineY + 28 + verticalMargin;

      String barCodeModuleWidth;
      int barcodeLength = barcodeData.length();
      // Shorter data gets wider bars: 9 characters print with module width 4, 11 with 3, 13 with
      // 2, and 14 or more with 1.
      if (barcodeLength < 10){
        barCodeModuleWidth = "4";
      } else if (barcodeLength < 12){
        barCodeModuleWidth = "3";
      } else if (barcodeLength < 14){
        barCodeModuleWidth = "2";
      } else if (barcodeLength < 21) {
        barCodeModuleWidth = "1";
      } else {
        // barcode largo
        barCodeModuleWidth = "1";
      }


      int barcodeY = thirdLineY + 2 + verticalMargin;
      // ^XA and ^XZ open and close the label, and ^CI28 selects UTF-8. Each ^FO17,y ^A0 ^FD…^FS
      // places one text line at x 17. ^BY with ^B3 draws a Code 39 barcode 100 dots high with its
      // text below. With empty barcodeData the barcode block is dropped, and the trailing ^FS
      // closes the third text line.
      String finalCommand =
              "^XA" +
              "^CI28" +
              "^FS" +
              "^FO" + "17" + "," + String.valueOf(30) + "" +
              "^A0" + firstLineFont + "" +
              "^FD" + text1 + "^FS" +
              "^FO" + "17" + "," + String.valueOf(secondLineY) + "" +
              "^A0" + secondLineFont +
              "^FD" + text2 + "^FS" +
              "^FO" + "17" + "," + String.valueOf(thirdLineY) +
              "^A0" + thirdLineFont +
              "^FD" + text3 +
              (barcodeData.length() > 0 ? "^FS" +
              "^FO" + "17" + "," + String.valueOf(barcodeY) +
              "^BY" + barCodeModuleWidth  +
              "^B3N,N," + barcodeHeight + ",Y,N" +
              "^FD" + barcodeData: "") + "^FS" +
              "^XZ"
              ;

      if (Constants.showLogs)
        LogInterface.writeLog("ZPLCOMMAND", finalCommand);
      printer.sendCommand(finalCommand);

    }
  }

  /**
   * Returns true for any connection without querying it, so printTextToUSBPrinter always goes on
   * to print.
   */
  private boolean findPrinterStatus(Connection usbConnection) {
    boolean hasPrinter = true;

    return hasPrinter;
  }


  /**
   * Posts a centered long toast to the UI thread, so it can be called from worker threads.
   */
  private void displayToast(final String message)
  {

    runOnUiThread(new Runnable() {

      @Override
      public void run() 
      {
        Toast mToast = Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
      }
    });
  }

  /**
   * Collects the printers reported by UsbDiscoverer into the list that askPermissionAsync reads.
   * discoveryError does nothing, so an error just leaves fewer or no printers in the list.
   */
  class UsbDiscoveryHandler implements DiscoveryHandler {

    public List<DiscoveredPrinterUsb> printers;

    public UsbDiscoveryHandler() {
      printers = new LinkedList<DiscoveredPrinterUsb>();
    }

    public void foundPrinter(final DiscoveredPrinter printer) {
      // Cast so that askPermissionAsync can read the USB device of the chosen printer.
      printers.add((DiscoveredPrinterUsb) printer);
    }

    public void discoveryFinished() {
    }

    public void discoveryError(String message) {
    }

  }
}
