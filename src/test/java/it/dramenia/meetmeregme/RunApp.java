/*
 * Drives the app from a terminal. main passes the face and domain to Session through system
 * properties and runs it with JUnitCore. Session keeps its own stack of activity controllers and
 * opens the launcher first. Each input line goes to command, which acts on the top screen or the
 * open dialog, runs the looper until the app is idle, and pops screens that finished, handing
 * their results down. It then prints the screen again. screen and dump print the view tree, dialog
 * and toast; view, field and firstList find the views that commands name.
 */
package it.dramenia.meetmeregme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would, hosted by Robolectric: the company or the client launcher, through the
 * real MeetMe application, with the DOMAIN preference pointed at the server given. It prints the screen
 * and reads commands, one a line, from standard input (README shows a run).
 *
 * <pre>
 *   mvn -q test-compile exec:java -Dexec.args="company http://127.0.0.1:8080/"
 * </pre>
 *
 * Robolectric runs only inside its JUnit runner, so main() hosts one JUnit "test" (Session) with JUnitCore,
 * and passes its arguments through System properties (Robolectric loads Session in its own class loader).
 */
public final class RunApp {
    /**
     * The default case of command prints this for any unknown command word, so it should list
     * every case there.
     */
    private static final String HELP = "commands: screen | type ID|dialog TEXT | click ID|TEXT | longclick ID|TEXT"
            + " | field LABEL=VALUE (a form row) | item ID|list N (row N of a list; list: the screen's first) | menu ID | dialog | dialog-click positive|negative|neutral"
            + " | dialog-item N | check ID|TEXT | follow [ACTIVITY] (as that activity) | back | wait | nfc HEX [NDEF-TEXT] | trigger"
            + " | tags EPC... (in the reader's field) | barcode [TEXT] (held before the reader's imager; alone: none) | battery N (the reader's level) | pair reader|printer ADDRESS | printer ADDRESS [head-open|paper-out] (one in reach, not paired; or its state) | usb printer|allow | jobs ADDRESS|usb (a printer's printed jobs) | push KEY=VALUE... | grant (allow what the screen asks) | scan TEXT (the camera sees a code) | start ACTIVITY (opens that screen) | home | return (the user leaves the app and comes back) | topics (the push topics subscribed) | draw ID (a stroke on a signature pad) | network on|off | launch (the launcher again) | quit";

    private RunApp() {
    }

    public static void main(String[] args) {
        // A first argument other than "client" also opens the company launcher, since run checks
        // only for "client".
        System.setProperty("runapp.face", args.length > 0 ? args[0] : "company");
        System.setProperty("runapp.domain", args.length > 1 ? args[1] : "http://127.0.0.1:8080/");
        // run returns only after quit or end of input, so this call blocks for the whole session.
        Result result = new JUnitCore().run(Session.class);
        // Each command is caught per exception inside run; anything thrown outside that loop, or
        // an Error such as AssertionError, ends the session and is printed here.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // System.exit also ends any threads the app left running, which could otherwise keep the
        // JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The single JUnit test that hosts the session; as a public static nested class it can be
     * created by JUnitCore and run under RobolectricTestRunner.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        /**
         * Screens opened here, top first; peekLast() is the launcher, which neither back nor the
         * finishing loop ever pops.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /**
         * Set by "usb printer"; "usb allow" and "jobs usb" need that command to have run first.
         */
        private android.hardware.usb.UsbDevice usbPrinter;

        @Test
        public void run() throws Exception {
            // commit() writes synchronously, so the launcher's first requests already go to the
            // given server.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("DOMAIN", System.getProperty("runapp.domain")).commit();
            String launcher = "client".equals(System.getProperty("runapp.face"))
                    ? "it.dramenia.meetmeregme.client.activities.ClientLoginActivity"
                    : "it.dramenia.meetmeregme.company.activities.LoginActivity";
            start(new Intent().setClassName(RuntimeEnvironment.getApplication(), launcher));
            AppTestBase.waitForWork();
            screen();
            System.out.println(HELP);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            System.out.print("> ");
            System.out.flush();
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.equals("quit")) {
                    break;
                }
                if (!line.isEmpty()) {
                    try {
                        // A failing command prints one "! " line and the session goes on; the
                        // screen is not reprinted, since screen() is the last step of command.
                        command(line);
                    } catch (Exception e) {
                        System.out.println("! " + e);
                    }
                }
                System.out.print("> ");
                System.out.flush();
            }
            System.out.println();
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent) throws ClassNotFoundException {
            // The intent must name its class explicitly. setup() takes the screen through create,
            // start and resume, and it becomes the top.
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        private Activity top() {
            return stack.peek().get();
        }

        private void command(String line) throws Exception {
            // At most three words, so w[2] keeps the remaining text with its spaces, e.g. "type
            // email a b" gives w = [type, email, a b]. rest is everything after the first space,
            // e.g. "click Log in" gives "Log in".
            String[] w = line.split("\\s+", 3);
            String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
            switch (w[0]) {
                // screen, dialog and wait do nothing themselves; they only reach the common tail,
                // which waits for work and reprints.
                case "screen":
                    break;
                // "type dialog TEXT" fills the open dialog's first text field; otherwise w[1] is a
                // view's id or text. With no TEXT the field is cleared.
                case "type":
                    ((EditText) ("dialog".equals(w[1]) ? field(AppTestBase.openDialog().getWindow().getDecorView()) : view(w[1])))
                            .setText(w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    // A disabled view gets a note and returns early, skipping the wait and the
                    // reprint.
                    if (!view(rest).isEnabled()) {
                        System.out.println("(" + rest + " is disabled)");
                        return;
                    }
                    view(rest).performClick();
                    break;
                case "longclick":
                    view(rest).performLongClick();
                    break;
                case "field": {
                    // rest is split at its first '=', so the label cannot hold '=' but the value
                    // can, e.g. "field Note=a=b" gives label Note and value a=b.
                    Dialog d = AppTestBase.openDialog();
                    AppTestBase.fill(d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView(),
                            rest.substring(0, rest.indexOf('=')), rest.substring(rest.indexOf('=') + 1));
                    break;
                }
                case "check":
                    ((CheckBox) view(rest)).setChecked(!((CheckBox) view(rest)).isChecked());
                    break;
                case "item": {
                    View list = w[1].equals("list") ? firstList(top().getWindow().getDecorView()) : view(w[1]);
                    int n = Integer.parseInt(w[2]);
                    if (list instanceof RecyclerView) {
                        ((RecyclerView) list).scrollToPosition(n);
                        AppTestBase.waitForWork();
                        ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
                    } else {
                        // getChildAt counts only the laid-out children, hence the offset, e.g. row
                        // 12 with row 10 at the top is child 2.
                        AdapterView<?> a = (AdapterView<?>) list;
                        a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
                    }
                    break;
                }
                case "menu":
                    shadowOf(top()).clickMenuItem(id(w[1]));
                    break;
                case "dialog":
                    break;
                case "dialog-click": {
                    Dialog d = AppTestBase.openDialog();
                    int which = "negative".equals(w[1]) ? Dialog.BUTTON_NEGATIVE
                            : "neutral".equals(w[1]) ? Dialog.BUTTON_NEUTRAL : Dialog.BUTTON_POSITIVE;
                    // The AndroidX and framework AlertDialog share no getButton, so each class is
                    // cast separately; dialog-item does the same for getListView.
                    Button b = d instanceof androidx.appcompat.app.AlertDialog
                            ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                            : ((AlertDialog) d).getButton(which);
                    b.performClick();
                    break;
                }
                case "dialog-item": {
                    Dialog d = AppTestBase.openDialog();
                    ListView list = d instanceof androidx.appcompat.app.AlertDialog
                            ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((AlertDialog) d).getListView();
                    int n = Integer.parseInt(w[1]);
                    list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getItemIdAtPosition(n));
                    break;
                }
                case "follow": {
                    // The screen's started intent is checked first, then the application's. Each
                    // lookup consumes the intent, so a second follow gets the next one or none.
                    Intent next = shadowOf(top()).getNextStartedActivity();
                    if (next == null) {
                        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    }
                    // An intent with no component is printed but not opened, since start needs a
                    // class name.
                    if (next == null || next.getComponent() == null) {
                        System.out.println(next == null ? "(no activity was started)" : "(started: " + next + ")");
                        return;
                    }
                    if (w.length > 1) {
                        // Replaces the text after the last dot, e.g. "follow DetailActivity" turns
                        // a.b.ListActivity into a.b.DetailActivity; the extras stay.
                        next.setClassName(next.getComponent().getPackageName(), next.getComponent().getClassName()
                                .replaceFirst("[^.]*$", w[1]));
                    }
                    start(next);
                    break;
                }
                case "back":
                    if (stack.size() == 1) {
                        System.out.println("(the first screen stays)");
                        return;
                    }
                    // The top screen is paused, stopped and destroyed, then the one under it is
                    // restarted and resumed; no result is handed down here.
                    stack.pop().pause().stop().destroy();
                    stack.peek().restart().resume();
                    break;
                case "wait":
                    break;
                case "network":
                    shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo("off".equals(w[1])
                            ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
                    break;
                case "launch":
                    // Reopens the launcher with its first intent on top of the current stack, not
                    // in place of it.
                    start(stack.peekLast().getIntent());
                    break;
                case "nfc": {
                    Intent tag = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED);
                    // The ID extra and the tag's id are the same bytes from HEX, e.g. "04A1" gives
                    // {0x04, 0xA1}.
                    tag.putExtra(android.nfc.NfcAdapter.EXTRA_ID, hex(w[1]));
                    // the tag itself: NfcA (tech 1), or with a text an NDEF tag (tech 6) holding it as a URI record
                    tag.putExtra(android.nfc.NfcAdapter.EXTRA_TAG, (android.os.Parcelable) org.robolectric.util.ReflectionHelpers
                            .callStaticMethod(android.nfc.Tag.class, "createMockTag",
                                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, hex(w[1])),
                                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int[].class, new int[] {w.length > 2 ? 6 : 1}),
                                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.Bundle[].class,
                                            new android.os.Bundle[] {new android.os.Bundle()}),
                                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(long.class, 0L)));
                    if (w.length > 2) {
                        tag.putExtra(android.nfc.NfcAdapter.EXTRA_NDEF_MESSAGES, new android.nfc.NdefMessage[] {
                                new android.nfc.NdefMessage(android.nfc.NdefRecord.createUri(w[2]))});
                    }
                    // Sent to the top screen as a new intent; the screen is not recreated.
                    stack.peek().newIntent(tag);
                    break;
                }
                case "trigger":
                    com.uk.tsl.rfid.asciiprotocol.SimulatedReader.pullTrigger();
                    break;
                case "tags":
                    com.uk.tsl.rfid.asciiprotocol.SimulatedReader.setTags(rest.isEmpty() ? new String[0] : rest.split("\\s+"));
                    break;
                case "barcode":
                    com.uk.tsl.rfid.asciiprotocol.SimulatedReader.setBarcode(rest.isEmpty() ? null : rest);
                    break;
                case "battery":
                    com.uk.tsl.rfid.asciiprotocol.SimulatedReader.setBatteryLevel(Integer.parseInt(w[1]));
                    break;
                case "pair":
                    // A printer pairs as an imaging device; any other first word pairs a
                    // peripheral named "RFID reader".
                    AppTestBase.pairBluetoothDevice(w[1].equals("printer") ? "Label printer" : "RFID reader", w[2], w[1].equals("printer")
                            ? android.bluetooth.BluetoothClass.Device.Major.IMAGING : android.bluetooth.BluetoothClass.Device.Major.PERIPHERAL);
                    // A SimulatedPrinter is added only if none exists at that address, so pairing
                    // keeps an existing printer's state.
                    if (w[1].equals("printer") && com.zebra.sdk.comm.SimulatedPrinter.getPrinter(w[2]) == null) {
                        com.zebra.sdk.comm.SimulatedPrinter.addBluetoothPrinter(w[2]);
                    }
                    break;
                case "printer": {
                    com.zebra.sdk.comm.SimulatedPrinter printer = com.zebra.sdk.comm.SimulatedPrinter.getPrinter(w[1]);
                    if (printer == null) {
                        printer = com.zebra.sdk.comm.SimulatedPrinter.addBluetoothPrinter(w[1]);
                    }
                    // Both flags are set from the line's ending on every call, so a plain "printer
                    // ADDRESS" clears head-open and paper-out.
                    printer.setHeadOpen(line.endsWith("head-open"));
                    printer.setPaperOut(line.endsWith("paper-out"));
                    break;
                }
                case "usb":
                    if (w[1].equals("allow")) {
                        AppTestBase.allowUsb(usbPrinter);
                    } else {
                        // The printer starts without permission; a later "usb allow" grants it and
                        // sends the permission broadcast.
                        usbPrinter = AppTestBase.attachUsbPrinter(false);
                    }
                    break;
                case "jobs":
                    // The USB printer is looked up by its device name. This returns without the
                    // wait and reprint.
                    System.out.println(com.zebra.sdk.comm.SimulatedPrinter.getPrinter(w[1].equals("usb")
                            ? usbPrinter.getDeviceName() : w[1]).getJobs());
                    return;
                case "grant": {
                    // Every permission in the top screen's last request is granted, and its result
                    // is reported as granted, since the array's zeros equal PERMISSION_GRANTED.
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                    if (asked == null) {
                        System.out.println("(nothing asked)");
                        return;
                    }
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                            new int[asked.requestedPermissions.length]);
                    break;
                }
                case "scan":
                    AppTestBase.scanCode(top(), rest);
                    break;
                case "start":
                    // The name is relative to the app package, e.g. "start
                    // company.activities.MainActivity"; the screen opens with no extras.
                    start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "it.dramenia.meetmeregme." + w[1]));
                    break;
                case "home":
                    // The top screen stays stopped, and commands still act on it, until "return"
                    // restarts and resumes it.
                    stack.peek().pause().stop();
                    break;
                case "return":
                    stack.peek().restart().resume();
                    break;
                case "topics":
                    System.out.println("push topics subscribed: " + com.google.firebase.messaging.FirebaseMessaging.getSubscribedTopics());
                    break;
                case "draw":
                    AppTestBase.draw(view(rest));
                    break;
                case "push": {
                    java.util.Map<String, String> data = new java.util.HashMap<>();
                    // Each word is split at its first '='; a repeated key keeps its last value,
                    // and a word without '=' throws.
                    for (String pair : rest.split("\\s+")) {
                        data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                    }
                    new it.dramenia.meetmeregme.utilities.MyFirebaseMessagingService().onMessageReceived(
                            new com.google.firebase.messaging.RemoteMessage.Builder("app").setData(data).build());
                    break;
                }
                default:
                    System.out.println(HELP);
                    return;
            }
            // Every command that breaks out of the switch reaches this tail; those that return
            // skip it.
            AppTestBase.waitForWork();
            // A screen that closed itself leaves the one under it, which gets its result
            while (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                try {
                    // receiveResult matches the finished screen's intent with a
                    // startActivityForResult of the screen below and throws when none matches,
                    // which the catch ignores.
                    if (shadowOf(done.get()).getResultIntent() != null) {
                        shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                    }
                } catch (RuntimeException notStartedForResult) {
                    // a screen started without startActivityForResult: its result goes nowhere
                }
                // The loop repeats, because the screen resumed here may itself finish.
                done.pause().stop().destroy();
                stack.peek().restart().resume();
                AppTestBase.waitForWork();
            }
            screen();
        }

        /** The first list of rows under v (a list made in code has no id); a Spinner is none. */
        private static View firstList(View v) {
            // Searches depth first in child order, so the first list in layout order wins.
            if (v instanceof ListView || v instanceof RecyclerView) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** The first text field under v (a dialog's unnamed field, e.g. the PIN). */
        private static EditText field(View v) {
            // Searches like firstList; null when there is no EditText, and "type dialog" then
            // fails with a null pointer.
            if (v instanceof EditText) {
                return (EditText) v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        private static byte[] hex(String s) {
            // Two hex digits per byte, high digit first; an odd last digit is dropped, e.g. "0A1"
            // gives {0x0A}. Values over 7F wrap to negative bytes.
            byte[] b = new byte[s.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }

        private int id(String name) {
            // Returns 0 when the name is no id in the app's package, e.g. a button's text, and
            // view() then searches by text.
            return top().getResources().getIdentifier(name, "id", top().getPackageName());
        }

        /** A view of the open dialog or the screen, by id name, else by its text ("\n" for a line break). */
        private View view(String name) {
            // A typed backslash-n becomes a real line break, so text shown on two lines can be
            // matched.
            name = name.replace("\\n", "\n");
            Dialog d = AppTestBase.openDialog();
            // The open dialog is searched before the screen, so an id or text present in both
            // finds the dialog's view.
            View[] roots = d != null ? new View[] {d.getWindow().getDecorView(), top().getWindow().getDecorView()}
                    : new View[] {top().getWindow().getDecorView()};
            int id = id(name);
            for (View root : roots) {
                // In each root the id is tried first, then the text, before the next root is
                // searched.
                View v = id != 0 ? root.findViewById(id) : null;
                if (v == null) {
                    v = AppTestBase.withText(root, name);
                }
                if (v != null) {
                    return v;
                }
            }
            throw new IllegalArgumentException("no view " + name + " on this screen");
        }

        private void screen() {
            Activity a = top();
            System.out.println("== " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"");
            dump(a.getWindow().getDecorView(), a.getResources(), "  ");
            Dialog d = AppTestBase.openDialog();
            if (d != null) {
                System.out.println("== dialog");
                dump(d.getWindow().getDecorView(), a.getResources(), "  ");
            }
            // A text toast prints its text and a custom-view toast its views; the reset means each
            // toast shows once, after the command that raised it.
            if (ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            } else if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
                System.out.println("== toast");
                dump(ShadowToast.getLatestToast().getView(), a.getResources(), "  ");
            }
            ShadowToast.reset();
        }

        private static void dump(View v, Resources res, String indent) {
            // A hidden or gone view hides its whole subtree from the output.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                // Ids made at run time have no resource name; their views print without one.
                try {
                    s.append(" #").append(res.getResourceEntryName(v.getId()));
                } catch (Resources.NotFoundException ignored) {
                    // an id made at run time
                }
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                s.append(" \"").append(t.getText()).append('"');
                if (t.getText().length() == 0 && t.getHint() != null) {
                    s.append(" hint=\"").append(t.getHint()).append('"');
                }
                if (v instanceof CheckBox) {
                    s.append(((CheckBox) v).isChecked() ? " [x]" : " [ ]");
                }
                if (!v.isEnabled()) {
                    s.append(" (disabled)");
                }
            }
            // For a WebView only the length of the last data loaded with a base URL is printed.
            if (v instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL() != null) {
                s.append(" loaded ").append(shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL().data.length())
                        .append(" chars");
            }
            // Views with no id, no text and no list print no line, and their children keep the
            // parent's indent, e.g. a plain LinearLayout around a TextView adds neither.
            boolean shown = v.getId() != View.NO_ID || v instanceof TextView || v instanceof AdapterView
                    || v instanceof RecyclerView;
            if (shown) {
                System.out.println(s);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), res, shown ? indent + "  " : indent);
                }
            }
        }
    }
}
