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
import org.robolectric.shadows.ShadowDialog;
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
    private static final String HELP = "commands: screen | type ID TEXT | click ID|TEXT | longclick ID|TEXT"
            + " | item ID N (row N of a list) | menu ID | dialog | dialog-click positive|negative|neutral"
            + " | dialog-item N | check ID|TEXT | follow | back | wait | nfc HEX | trigger | push KEY=VALUE... | quit";

    private RunApp() {
    }

    public static void main(String[] args) {
        System.setProperty("runapp.face", args.length > 0 ? args[0] : "company");
        System.setProperty("runapp.domain", args.length > 1 ? args[1] : "http://127.0.0.1:8080/");
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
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
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        private Activity top() {
            return stack.peek().get();
        }

        private void command(String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
            switch (w[0]) {
                case "screen":
                    break;
                case "type":
                    ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "click":
                    view(rest).performClick();
                    break;
                case "longclick":
                    view(rest).performLongClick();
                    break;
                case "check":
                    ((CheckBox) view(rest)).setChecked(!((CheckBox) view(rest)).isChecked());
                    break;
                case "item": {
                    View list = view(w[1]);
                    int n = Integer.parseInt(w[2]);
                    if (list instanceof RecyclerView) {
                        ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
                    } else {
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
                    Dialog d = ShadowDialog.getLatestDialog();
                    int which = "negative".equals(w[1]) ? Dialog.BUTTON_NEGATIVE
                            : "neutral".equals(w[1]) ? Dialog.BUTTON_NEUTRAL : Dialog.BUTTON_POSITIVE;
                    Button b = d instanceof androidx.appcompat.app.AlertDialog
                            ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                            : ((AlertDialog) d).getButton(which);
                    b.performClick();
                    break;
                }
                case "dialog-item": {
                    Dialog d = ShadowDialog.getLatestDialog();
                    ListView list = d instanceof androidx.appcompat.app.AlertDialog
                            ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((AlertDialog) d).getListView();
                    int n = Integer.parseInt(w[1]);
                    list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getItemIdAtPosition(n));
                    break;
                }
                case "follow": {
                    Intent next = shadowOf(top()).getNextStartedActivity();
                    if (next == null) {
                        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    }
                    if (next == null || next.getComponent() == null) {
                        System.out.println(next == null ? "(no activity was started)" : "(started: " + next + ")");
                        return;
                    }
                    start(next);
                    break;
                }
                case "back":
                    if (stack.size() == 1) {
                        System.out.println("(the first screen stays)");
                        return;
                    }
                    stack.pop().pause().stop().destroy();
                    stack.peek().restart().resume();
                    break;
                case "wait":
                    break;
                case "nfc": {
                    Intent tag = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED);
                    tag.putExtra(android.nfc.NfcAdapter.EXTRA_ID, hex(w[1]));
                    stack.peek().newIntent(tag);
                    break;
                }
                case "trigger":
                    com.uk.tsl.rfid.asciiprotocol.SimulatedReader.pullTrigger();
                    break;
                case "push": {
                    java.util.Map<String, String> data = new java.util.HashMap<>();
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
            AppTestBase.waitForWork();
            screen();
        }

        private static byte[] hex(String s) {
            byte[] b = new byte[s.length() / 2];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            return b;
        }

        private int id(String name) {
            return top().getResources().getIdentifier(name, "id", top().getPackageName());
        }

        private static Dialog openDialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }

        /** A view of the open dialog or the screen, by id name, else by its text. */
        private View view(String name) {
            Dialog d = openDialog();
            View[] roots = d != null ? new View[] {d.getWindow().getDecorView(), top().getWindow().getDecorView()}
                    : new View[] {top().getWindow().getDecorView()};
            int id = id(name);
            for (View root : roots) {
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
            Dialog d = openDialog();
            if (d != null) {
                System.out.println("== dialog");
                dump(d.getWindow().getDecorView(), a.getResources(), "  ");
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            ShadowToast.reset();
        }

        private static void dump(View v, Resources res, String indent) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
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
