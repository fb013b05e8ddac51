/*
 * Robolectric tests that drive the participant screens end to end against the fake server from
 * AppTestBase. Each test logs in through the login screen with loginClient, takes the next started
 * screen with follow, and then checks what the screen shows, what Realm and preferences hold, and
 * which requests or records reached the server. The private helpers type into fields, find a list
 * row by its visible name, and read a row's text or colour. Tests that edit server records through
 * stored do so before loginClient, so the downloads made at login carry the changes.
 */
package it.dramenia.meetmeregme.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import it.dramenia.meetmeregme.AppTestBase;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.client.activities.ClientCalendarEventActivity;
import it.dramenia.meetmeregme.client.activities.ClientCalendarSessionsActivity;
import it.dramenia.meetmeregme.client.activities.ClientEventDataActivity;
import it.dramenia.meetmeregme.client.activities.ClientEventListActivity;
import it.dramenia.meetmeregme.client.activities.ClientLoginActivity;
import it.dramenia.meetmeregme.client.activities.ClientRegisterActivity;
import it.dramenia.meetmeregme.client.activities.ClientScanQrActivtiy;
import it.dramenia.meetmeregme.client.activities.ClientSessionsListActivity;
import it.dramenia.meetmeregme.company.activities.AlertActivity;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.ParticipantSession;

public class ClientJobTest extends AppTestBase {

    /**
     * The view is cast to EditText, so an id naming any other kind of view throws
     * ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the client launcher as a participant would; returns the login screen. */
    private static ClientLoginActivity loginClient(String email, String password) {
        ClientLoginActivity login = open(ClientLoginActivity.class, null);
        type(login, R.id.editTextUsername, email);
        type(login, R.id.editTextPassword, password);
        login.findViewById(R.id.buttonLogin).performClick();
        // Waits for the login's background requests and their callbacks, so the screen they start
        // exists before the caller follows it.
        waitForWork();
        return login;
    }

    /** The row of the event list showing that event name. */
    private static View row(Activity list, String title) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // getChildCount counts only attached row views, so a row that is not laid out is not found
        // and the helper throws; the colour test asks for an 800dp-high screen for its three rows.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // A row matches when any view inside it shows exactly the title, so the first such row
            // wins.
            if (withText(recycler.getChildAt(i), title) != null) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int timeColor(View row) {
        // getCurrentTextColor returns the resolved ARGB int, which the tests compare with getColor
        // of a colour resource.
        return ((TextView) row.findViewById(R.id.time)).getCurrentTextColor();
    }

    @Test
    public void k1ParticipantLogsInAndGetsHerEventsWithTheirSessions() {
        // The staff account has no customer ID, so login leads to the alert screen with that
        // message instead of the event list.
        ClientLoginActivity staff = loginClient("staff@example.com", "staff2024");
        assertEquals("User has no customer ID.", follow(staff, AlertActivity.class)
                .<TextView>findViewById(R.id.textView).getText().toString());

        ClientEventListActivity list = follow(loginClient("anna.rossi@example.com", "anna2024"),
                ClientEventListActivity.class);

        assertEquals("My events", list.getTitle().toString());
        assertEquals(2, list.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
        // Both participants (events 10 and 11) keep their sessions
        Realm realm = MeetMe.getInstance().getRealmInterface().getRealm();
        // Anna has participant 2001 in event 10 with two sessions and 2101 in event 11 with one;
        // checking both shows that storing the second event's participant does not drop the
        // first's sessions.
        assertEquals(2, realm.where(ParticipantSession.class).equalTo("participant_id", 2001).count());
        assertEquals(1, realm.where(ParticipantSession.class).equalTo("participant_id", 2101).count());
        // Login looks participants up by the contact id, then fetches each of their events by id.
        assertTrue(server.requests().contains("GET /api/participant?filter[contact_id]=1001"));
        assertTrue(server.requests().contains("GET /api/event?filter[id]=11"));
    }

    @Test
    public void k2SignUpWithTheInvitationQrClosesTheScreenAndSavesTheLogin() throws Exception {
        // Granting camera and storage up front lets the scanner open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClientLoginActivity login = open(ClientLoginActivity.class, null);
        login.findViewById(R.id.textRegister).performClick();
        ClientRegisterActivity register = follow(login, ClientRegisterActivity.class);
        type(register, R.id.editTextUsername, "sara.gallo@example.com");
        type(register, R.id.editTextPassword, "sara2024");
        type(register, R.id.editTextName, "Sara");
        type(register, R.id.editTextSurname, "Gallo");
        type(register, R.id.editTextTelephone, "3330001006");
        register.findViewById(R.id.buttonScanCodice).performClick();
        // Captured before follow takes the started intent, because receiveResult must be given the
        // request intent it answers.
        Intent scanRequest = shadowOf(register).peekNextStartedActivity();
        ClientScanQrActivtiy scan = follow(register, ClientScanQrActivtiy.class);
        // Feeding the invitation code makes the scanner set its result and finish itself.
        scanCode(scan, "INV-2106");
        assertTrue(scan.isFinishing());
        // Robolectric does not hand results back on its own; this passes the scanner's result code
        // and intent to the register screen.
        shadowOf(register).receiveResult(scanRequest, shadowOf(scan).getResultCode(),
                shadowOf(scan).getResultIntent());
        waitForWork();

        assertTrue(register.isFinishing());
        assertEquals("sara.gallo@example.com", MeetMe.getInstance().getPreferenceInterface().getEmail());
        assertEquals("sara2024", MeetMe.getInstance().getPreferenceInterface().getPassword());
        // The server now holds user 5 with the typed email, linked to contact 1006.
        JsonObject user = stored("users", 5);
        assertEquals("sara.gallo@example.com", user.get("_email").getAsString());
        assertEquals(1006, user.get("contact_id").getAsInt());
    }

    @Test
    public void k3MyEventsShowTheContactsEventsAndATapMakesOneTheCurrentEvent() throws Exception {
        ClientLoginActivity login = loginClient("anna.rossi@example.com", "anna2024");
        // An event a user who logged in before left in Realm: Anna has no participant in it
        Realm realm = MeetMe.getInstance().getRealmInterface().getRealm();
        // Event 12 is written straight into Realm; the list still shows two rows, so it is built
        // from Anna's participants, not from every stored event.
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(Event.class, new JSONObject("{\"id\": 12, \"name\": \"Other event\"}"));
        realm.commitTransaction();
        ClientEventListActivity list = follow(login, ClientEventListActivity.class);

        assertEquals(2, list.<RecyclerView>findViewById(R.id.recycler).getAdapter().getItemCount());
        View fair = row(list, "Autumn Trade Fair");
        // The subtitle puts the venue on one line and the address on the next.
        assertEquals("Fair District\nPiazza Costituzione 6, Bologna", text(fair, R.id.subtitle1));
        assertEquals("Sessions to attend: 1", text(fair, R.id.subtitle2));

        fair.performClick();
        waitForWork();
        ClientEventDataActivity detail = follow(list, ClientEventDataActivity.class);
        assertEquals("Autumn Trade Fair", detail.getTitle().toString());
        assertTrue(list.isFinishing());
        // User 4 is Anna's user record; tapping the fair row stores 11 as her default event.
        assertEquals(11, stored("users", 4).get("default_event").getAsInt());
    }

    @Test
    public void k4SelfCheckInShowsTheRegistrationTimeAndDisablesTheButton() {
        ClientEventListActivity list = follow(loginClient("anna.rossi@example.com", "anna2024"),
                ClientEventListActivity.class);
        row(list, "Autumn Trade Fair").performClick();
        waitForWork();
        ClientEventDataActivity detail = follow(list, ClientEventDataActivity.class);
        assertTrue(detail.findViewById(R.id.buttonRegister).isEnabled());

        detail.findViewById(R.id.buttonRegister).performClick();
        waitForWork();

        // registration_time is in seconds, hence the multiplication by 1000 before formatting with
        // the local time zone.
        long time = stored("participants", 2101).get("registration_time").getAsLong();
        assertEquals(new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date(time * 1000)),
                text(detail.getWindow().getDecorView(), R.id.textEventRegistered));
        assertFalse(detail.findViewById(R.id.buttonRegister).isEnabled());
        JsonArray registrations = server.data().getAsJsonArray("registrations");
        // The last registration on the server is the one the button just sent.
        JsonObject registration = registrations.get(registrations.size() - 1).getAsJsonObject();
        assertEquals(2101, registration.get("participant_id").getAsInt());
        assertEquals(0, registration.get("direction").getAsInt());
    }

    @Test
    public void k5TheCalendarAndSessionsPlaceholderScreensOpen() {
        for (Class<? extends Activity> screen : Arrays.asList(ClientCalendarEventActivity.class,
                ClientCalendarSessionsActivity.class, ClientSessionsListActivity.class)) {
            Activity activity = open(screen, null);
            assertFalse(activity.isFinishing());
            // A single child under the content frame shows that each screen set its layout and
            // stayed open.
            assertEquals(1, activity.<ViewGroup>findViewById(android.R.id.content).getChildCount());
        }
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void eventTimeIsGreenWhileRunningRedWhenPastBlueWhenFuture() {
        JsonObject fair = stored("events", 11);
        // Both dates are in 2020, so the fair is past and shows red.
        fair.addProperty("start_date", "2020-03-01 09:00:00");
        fair.addProperty("end_date", "2020-03-01 18:00:00");
        JsonObject future = fair.deepCopy();
        future.addProperty("id", 12);
        future.addProperty("name", "Winter Gala");
        // Dates a year ahead keep the gala in the future whenever the test runs, so it shows blue.
        LocalDate nextYear = LocalDate.now().plusYears(1);
        future.addProperty("start_date", nextYear + " 19:00:00");
        future.addProperty("end_date", nextYear.plusDays(1) + " 01:00:00");
        server.data().getAsJsonArray("events").add(future);
        // A copy of Anna's fair participant, moved to event 12 with no sessions, makes the gala
        // one of her events too.
        JsonObject guest = stored("participants", 2101).deepCopy();
        guest.addProperty("id", 2102);
        guest.addProperty("event_id", 12);
        guest.add("participantSessions", new JsonArray());
        server.data().getAsJsonArray("participants").add(guest);

        ClientEventListActivity list = follow(loginClient("anna.rossi@example.com", "anna2024"),
                ClientEventListActivity.class);

        assertEquals(list.getColor(R.color.colorGreen), timeColor(row(list, "Spring Conference")));
        assertEquals(list.getColor(R.color.colorRed), timeColor(row(list, "Autumn Trade Fair")));
        // A one-day event shows its date once: 2020-03-01 09:00:00 to 18:00:00 becomes "01.03.2020
        // 09:00:00 - 18:00:00".
        assertEquals("01.03.2020 09:00:00 - 18:00:00", text(row(list, "Autumn Trade Fair"), R.id.time));
        assertEquals(list.getColor(R.color.colorBlue), timeColor(row(list, "Winter Gala")));
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // The gala ends on the next day, so both dates are shown around the times.
        assertEquals(nextYear.format(shown) + " 19:00:00 - " + nextYear.plusDays(1).format(shown) + " 01:00:00",
                text(row(list, "Winter Gala"), R.id.time));
    }

    @Test
    public void registrationTimeIsShownFormattedWhenNumericAsWrittenWhenText() {
        // A number is taken as epoch seconds and formatted; the text on the other participant is
        // shown as written.
        stored("participants", 2001).addProperty("registration_time", 1700000000);
        stored("participants", 2101).addProperty("registration_time", "at the desk");
        String formatted = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date(1700000000L * 1000));

        ClientEventListActivity list = follow(loginClient("anna.rossi@example.com", "anna2024"),
                ClientEventListActivity.class);

        assertEquals("Sessions to attend: 2\nRegistered at: " + formatted,
                text(row(list, "Spring Conference"), R.id.subtitle2));
        assertEquals("Sessions to attend: 1\nRegistered at: at the desk",
                text(row(list, "Autumn Trade Fair"), R.id.subtitle2));
        row(list, "Spring Conference").performClick();
        waitForWork();
        ClientEventDataActivity detail = follow(list, ClientEventDataActivity.class);
        assertEquals(formatted, text(detail.getWindow().getDecorView(), R.id.textEventRegistered));
        // A participant who already has a registration time cannot check in again.
        assertFalse(detail.findViewById(R.id.buttonRegister).isEnabled());
    }

    @Test
    public void eventDownloadReportsSuccess() {
        loginClient("anna.rossi@example.com", "anna2024");
        AtomicBoolean ok = new AtomicBoolean();
        // The success callback receives a Message whose obj holds the downloaded data; the second
        // callback handles failure.
        MeetMe.getInstance().getWebInterface().event(11, msg -> {
            ok.set(msg.obj instanceof JSONArray);
            return false;
        }, msg -> false);
        waitForWork();
        assertTrue(ok.get());
    }
}
