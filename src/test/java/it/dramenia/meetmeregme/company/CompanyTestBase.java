package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothClass;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uk.tsl.rfid.DeviceListActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import it.dramenia.meetmeregme.AppTestBase;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.company.activities.MainActivity;

/** What the company app's tests do on the main screen, its dialogs and the server's data, shared by them. */
public abstract class CompanyTestBase extends AppTestBase {

    /** Clicks that item of the main screen's menu. */
    protected static void menu(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        waitForWork();
    }

    /**
     * Item n of the hidden menu (e.g. 2 only confirmed, 9 COVID mode, 10 COVID test date mode), after the PIN of a
     * user who has one (the desk user's 1234).
     */
    protected static void hiddenMenu(MainActivity main, int n) {
        menu(main, R.id.menu_hidden);
        if (((AlertDialog) openDialog()).getListView() == null) {
            answerDialog("1234");
        }
        pick(n);
    }

    /** Row n of the open list dialog. */
    protected static void pick(int n) {
        ((AlertDialog) openDialog()).getListView().performItemClick(null, n, n);
        waitForWork();
    }

    /** Menu "location": station n, then the session running now that the app suggests. */
    protected static void chooseStationAndSession(MainActivity main, int n) {
        menu(main, R.id.menu_location_enable);
        pick(n);
        Button ok = ((AlertDialog) openDialog()).getButton(Dialog.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        waitForWork();
    }

    /** Menu "connect reader": the paired reader picked from the device list. */
    protected static void connectReader(MainActivity main) {
        pairBluetoothDevice("RFID reader", "00:11:22:33:44:55", BluetoothClass.Device.Major.PERIPHERAL);
        shadowOf(main).clickMenuItem(R.id.insecure_connect_reader_menu_item);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        DeviceListActivity devices = open(DeviceListActivity.class, pick.intent);
        ListView list = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(main).receiveResult(pick.intent, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        waitForWork();
    }

    /** The list row of the participant with that name, scrolled into view. */
    protected static View rowOf(MainActivity main, String name) {
        RecyclerView recycler = main.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the list row of the participant with that name: the participant's dialog opens. */
    protected static void openRow(MainActivity main, String name) {
        rowOf(main, name).performClick();
        waitForWork();
    }

    /** Clicks the button (or text) of the open dialog with that label. */
    protected static void click(String text) {
        withText(openDialog().getWindow().getDecorView(), text).performClick();
        waitForWork();
    }

    /** Presses the open dialog's positive button. */
    protected static void positive() {
        ((AlertDialog) openDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitForWork();
    }

    /** Runs the app on, its clock and background threads alike, until done holds (15 s at most). */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        waitForWork();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            waitForWork();
        }
    }

    /** The text of the main screen's snackbar, "" while none shows. */
    protected static String snackbar(MainActivity main) {
        TextView text = main.findViewById(R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /** The text of the last of the app's own toasts (views of their own). */
    protected static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** The server's participant with that id. */
    protected JsonObject participant(int id) {
        return stored("participants", id);
    }

    /** The server's contact with that id. */
    protected JsonObject contact(int id) {
        return stored("contacts", id);
    }

    /** The registration the server logged last. */
    protected JsonObject lastRegistration() {
        JsonArray all = server.data().getAsJsonArray("registrations");
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
