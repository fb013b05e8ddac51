package it.dramenia.meetmeregme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import eventserver.EventServer;
import it.dramenia.meetmeregme.company.activities.LoginActivity;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.widgets.MultiSelectionSpinner;

/**
 * Runs each test against a fresh stand-in server started in-process, with the app's DOMAIN setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final List<ActivityController<?>> OPENED = new java.util.ArrayList<>();
    protected EventServer server;

    @Before
    public void startServer() {
        server = EventServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("DOMAIN", server.url()).commit();
    }

    @After
    public void stopServer() {
        // Pausing stops the screens' timers, which would otherwise run on into the next test
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause();
            } catch (RuntimeException alreadyPaused) {
                // the test paused it itself
            }
        }
        OPENED.clear();
        server.stop();
    }

    /** Runs the main looper until the app's background tasks are done and nothing is due for a moment. */
    public static void waitForWork() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A task that ended after the looper ran has its result waiting on the looper
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || serialTaskInHand()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 50 : 10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Whether the serial executor that AsyncTask.execute() uses holds a task: from handing it to the pool (a worker
     * may take a while to pick it up, when the pool shows no active task) until it has posted its result.
     */
    private static boolean serialTaskInHand() {
        try {
            Field active = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField("mActive");
            active.setAccessible(true);
            synchronized (AsyncTask.SERIAL_EXECUTOR) {
                return active.get(AsyncTask.SERIAL_EXECUTOR) != null;
            }
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        T activity = controller.get();
        waitForWork();
        return activity;
    }

    /** Logs in on the company login screen as a user would and returns the main screen it opens. */
    protected static MainActivity loginCompany(String email, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.initialEmailAddress)).setText(email);
        ((EditText) login.findViewById(R.id.initialPassword)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        waitForWork();
        return follow(login, MainActivity.class);
    }

    /** The activity that the given one started last, opened. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return open(expected, next);
    }

    /** The dialog shown last that is still open (a closed progress or choice dialog leaves the one under it). */
    protected static Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Types into the open dialog's field (one without a name, e.g. the PIN) and presses its positive button. */
    protected static void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) openDialog();
        for (View field : dialog.getWindow().getDecorView().getFocusables(View.FOCUS_FORWARD)) {
            if (field instanceof EditText) {
                ((EditText) field).setText(text);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForWork();
    }

    /**
     * Fills the contact form row titled label (maybe followed by " (required)") as a user would: the text, a date
     * yyyy-MM-dd, a checkbox 1 or 0, a dropdown option, or multiselect options joined by ",".
     */
    public static void fill(View root, String label, String value) {
        View input = input(root, label);
        if (input instanceof DatePicker) {
            String[] date = value.split("-");
            ((DatePicker) input).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        } else if (input instanceof CheckBox) {
            ((CheckBox) input).setChecked("1".equals(value));
        } else if (input instanceof EditText) {
            ((EditText) input).setText(value);
        } else if (input instanceof MultiSelectionSpinner) {
            input.performClick();
            AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = choices.getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (Arrays.asList(value.split(",")).contains(list.getItemAtPosition(i).toString())) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                }
            }
            choices.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            Spinner spinner = (Spinner) input;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (value.equals(spinner.getItemAtPosition(i).toString())) {
                    spinner.setSelection(i);
                }
            }
        }
        waitForWork();
    }

    /** The input of the contact form row titled label (maybe followed by " (required)"). */
    protected static View input(View root, String label) {
        TextView title = withText(root, label);
        if (title == null) {
            title = withText(root, label + " (required)");
        }
        return ((ViewGroup) ((ViewGroup) title.getParent().getParent()).getChildAt(1)).getChildAt(0);
    }

    /**
     * The camera of the scanner on the screen sees a code holding text: its view gets the message its decoder sends
     * for a decoded frame (there is no camera here to give a frame).
     */
    public static void scanCode(Activity activity, String text) throws ReflectiveOperationException {
        BarcodeView camera = ((DecoratedBarcodeView) activity.findViewById(R.id.barcode_view)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // The scanner beeps: the media player here plays any sound for 150 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ((Handler) handler.get(camera)).obtainMessage(R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        waitForWork();
    }

    /** A Bluetooth device of that major class (BluetoothClass.Device.Major) is paired with the phone. */
    public static android.bluetooth.BluetoothDevice pairBluetoothDevice(String name, String address, int majorClass) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(org.robolectric.util.ReflectionHelpers.callConstructor(
                android.bluetooth.BluetoothClass.class, org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        java.util.Set<android.bluetooth.BluetoothDevice> bonded = new java.util.HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return device;
    }

    /** A USB label printer is plugged in; allowed false: the app may not use it until the user allows it (allowUsb). */
    public static android.hardware.usb.UsbDevice attachUsbPrinter(boolean allowed) {
        android.hardware.usb.UsbDevice device = org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.usb.UsbDevice.class);
        org.robolectric.util.ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        org.robolectric.util.ReflectionHelpers.setField(device, "mClass", android.hardware.usb.UsbConstants.USB_CLASS_PRINTER);
        shadowOf((android.hardware.usb.UsbManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.USB_SERVICE)).addOrUpdateUsbDevice(device, allowed);
        return device;
    }

    /** The user allows the app the USB device it asked for: the system grants it and sends the app's permission broadcast. */
    public static void allowUsb(android.hardware.usb.UsbDevice device) {
        shadowOf((android.hardware.usb.UsbManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE, device)
                .putExtra(android.hardware.usb.UsbManager.EXTRA_PERMISSION_GRANTED, true));
        waitForWork();
    }

    /** A finger draws a stroke across the view (a signature pad). */
    public static void draw(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        int w = Math.max(pad.getWidth(), 100);
        int h = Math.max(pad.getHeight(), 100);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_MOVE, w / 2f, h / 4f, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_MOVE, w * 3 / 4f, h / 2f, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
    }

    /** The first visible view under root whose text is the given one, ignoring case. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The server's row of that table with that id. */
    protected JsonObject stored(String table, int id) {
        return stored(table, "id", id);
    }

    /** The server's first row of that table whose field key holds that number. */
    protected JsonObject stored(String table, String key, int value) {
        for (JsonElement row : server.data().getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(key).getAsInt() == value) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }
}
