/*
 * Robolectric tests of choosing and switching events, choosing a station and its session, the
 * session time rules and the hidden menu, run against the fake server. Users without a default
 * event log in through the local login helper, which stops at the event-choice dialog; others use
 * the base class's company login. Tests seed or change server rows before logging in, then check
 * the main screen's texts, the title counts, the server's stored rows and requests, and the app's
 * local Realm data. The title shows registered over listed participants, and with a session set
 * also the session's capacity.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.LoginActivity;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;

/** C2 pick or switch event, C3 station and session, C19 settings, and the rules they rest on. */
public class EventAndSettingsJobTest extends CompanyTestBase {

    @Test
    public void aUserWithoutDefaultEventPicksOneAtLoginAndSwitchesLaterWithThePin() {
        // OK with no event number typed starts nothing
        LoginActivity first = login("desk@example.com", "desk2024");
        ((AlertDialog) openDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForWork();
        // OK pressed with no event chosen leaves the login screen open.
        assertFalse(first.isFinishing());

        // Row 1 of the event list, the Autumn Trade Fair, becomes the user's default event on the
        // server.
        MainActivity main = loginAndPickEvent("desk@example.com", "desk2024", 1);
        assertEquals("Autumn Trade Fair", text(main, R.id.textEventName));
        assertEquals(11, stored("users", 2).get("default_event").getAsInt());

        menu(main, R.id.menu_change_event);
        // Switching events asks for the user's PIN first.
        answerDialog("1234");
        assertEquals("Events", dialogTitle());
        pick(0);

        assertEquals("Spring Conference", text(main, R.id.textEventName));
        assertEquals(10, stored("users", 2).get("default_event").getAsInt());
        assertEquals("1/6", main.getTitle().toString());
        // After the switch no local participant of the old event 11 is left.
        assertEquals(0, MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("event_id", 11).count());

        // Location ids stored at login hide those locations at the next location sync: 7, not 5 for 15
        MeetMe.getInstance().getPreferenceInterface().setLocationIds("{\"7\":\"Exhibition Area\",\"15\":\"Stand 15\"}");
        // Both callbacks return false; waitForWork lets the sync finish before its result is read.
        MeetMe.getInstance().getWebInterface().location(msg -> false, msg -> false);
        waitForWork();
        assertEquals(0, MeetMe.getInstance().getRealmInterface().getRealm().where(Location.class).equalTo("id", 7).count());
        assertEquals(2, MeetMe.getInstance().getRealmInterface().getRealm().where(Location.class).count());
    }

    @Test
    public void unsyncedOfflineDataBlocksTheEventSwitch() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_go_offline);
        // Accredited while offline, so this registration is kept unsent.
        rowOf(main, "Bianchi Luca").performClick();
        click("Accredit");
        menu(main, R.id.menu_go_online);

        menu(main, R.id.menu_change_event);

        assertEquals("Offline data not sent yet: sync first", ShadowToast.getTextOfLatestToast());
        // The participant's dialog is still the one open, and the event stays as it was.
        assertEquals("Bianchi Luca", dialogTitle());
        assertEquals("Spring Conference", text(main, R.id.textEventName));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("change-default-event")));
    }

    @Test
    public void aStationAndItsRunningSessionFilterTheListUntilTheStationIsLeft() {
        // Neri's enrollment in the plenary is withdrawn; his other one stays
        stored("participants", 2005).getAsJsonArray("participantSessions").get(0).getAsJsonObject().addProperty("deleted", 1);
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        menu(main, R.id.menu_location_enable);
        pick(0);
        // The session running now is offered first
        assertEquals("Opening Plenary\n" + today() + " 00:00:00", dialogMessage());
        ((AlertDialog) openDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForWork();

        assertEquals("Station Main Entrance - Opening Plenary", text(main, R.id.textLocation));
        // With a session set, the title counts the session's participants and shows its capacity.
        assertEquals("1/3 max:300", main.getTitle().toString());
        rowOf(main, "Rossi Anna").performClick();
        // The Entrance button records the entry with the station as timestamper and the current
        // session.
        click("Entrance");
        JsonObject entry = lastRegistration();
        assertEquals(2001, entry.get("participant_id").getAsInt());
        assertEquals(1, entry.get("timestamper_id").getAsInt());
        assertEquals(1, entry.get("session_id").getAsInt());
        // she is now present in the session
        assertEquals("2/3 max:300", main.getTitle().toString());

        // Leaving the station returns the title to the whole event, where Rossi Anna now counts as
        // registered: 2/6.
        menu(main, R.id.menu_location_disable);
        assertEquals("", text(main, R.id.textLocation));
        assertEquals("2/6", main.getTitle().toString());
        // the station stays left when the screen opens again
        MainActivity again = open(MainActivity.class, null);
        assertEquals("", text(again, R.id.textLocation));
        assertEquals("2/6", again.getTitle().toString());
    }

    @Test
    public void aStationKeptWithoutSessionStillListsEveryoneWhenTheScreenOpensAgain() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_location_enable);
        pick(0);
        ((AlertDialog) openDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForWork();
        pick(1);
        assertEquals("1/6", main.getTitle().toString());

        MainActivity again = open(MainActivity.class, null);

        assertEquals("Station Main Entrance", text(again, R.id.textLocation));
        assertEquals("1/6", again.getTitle().toString());
        // Without a session every participant of the event is listed.
        assertEquals(6, ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void onAFestivityTimeslotModeTakesTheFestivitySlots() {
        // Event 10 in timeslot mode and today a festivity: Paolo Neri's workshop has a festivity slot all day, his
        // plenary only its weekday slot
        stored("event_options", "event_id", 10).getAsJsonObject("options").addProperty("timeslot_daily_week", "1");
        Calendar now = Calendar.getInstance();
        JsonObject festivity = new JsonObject();
        festivity.addProperty("id", 903);
        festivity.addProperty("_customer_id", 1);
        festivity.addProperty("day", now.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from 0, so one is added.
        festivity.addProperty("month", now.get(Calendar.MONTH) + 1);
        festivity.addProperty("active", 1);
        festivity.addProperty("deleted", 0);
        server.data().getAsJsonArray("festivities").add(festivity);
        // Row 4 of session_times gives way to an all-day slot for session 2.
        server.data().getAsJsonArray("session_times").remove(stored("session_times", 4));
        JsonObject slot = new JsonObject();
        slot.addProperty("id", 6);
        slot.addProperty("session_id", 2);
        slot.addProperty("daily_week", 7);
        slot.addProperty("start_time", "00:00:00");
        slot.addProperty("end_time", "23:59:59");
        server.data().getAsJsonArray("session_times").add(slot);
        // Session 2 is limited to today.
        stored("sessions", 2).addProperty("start_date", today() + " 00:00:00");
        stored("sessions", 2).addProperty("end_date", today() + " 23:59:59");
        // An empty list of the participant's own slots leaves the choice to the session slots.
        stored("participants", 2005).add("participantSessionTimes", new JsonArray());

        MainActivity main = loginCompany("staff@example.com", "staff2024");
        rowOf(main, "Neri Paolo").performClick();
        click("Entrance");

        JsonObject entry = lastRegistration();
        assertEquals(2005, entry.get("participant_id").getAsInt());
        // The entry goes to the workshop, session 2, through its timestamper 3.
        assertEquals(3, entry.get("timestamper_id").getAsInt());
        assertEquals(2, entry.get("session_id").getAsInt());
    }

    @Test
    public void outsideItsDatesASessionDeniesEntryUnlessTheTimeCheckIsOff() {
        // Session 1 now runs only tomorrow, so today is outside its dates.
        stored("sessions", 1).addProperty("start_date", tomorrow() + " 00:00:00");
        stored("sessions", 1).addProperty("end_date", tomorrow() + " 23:59:59");
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_location_enable);
        pick(0);
        pick(1);
        // Station, then a row in each of the two lists that follow, ending on the plenary that is
        // out of its dates.
        pick(0);
        assertEquals("Station Main Entrance - Opening Plenary", text(main, R.id.textLocation));
        int registrations = server.data().getAsJsonArray("registrations").size();

        // Signal on (the default): the denial offers to signal the entry, which reaches the server as a signal
        rowOf(main, "Rossi Anna").performClick();
        click("Entrance");
        assertEquals("Denied", dialogMessage());
        // A denial records nothing by itself.
        assertEquals(registrations, server.data().getAsJsonArray("registrations").size());
        ((AlertDialog) openDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForWork();
        // Accepting the offer sends a registration with direction 2, the signal.
        assertEquals(2, lastRegistration().get("direction").getAsInt());

        // Signal off: a red toast only
        menu(main, R.id.signal_off);
        rowOf(main, "Rossi Anna").performClick();
        click("Entrance");
        assertEquals("Denied", customToast());
        // The count is up by one only because of the signal sent before; the denial with signal
        // off sends nothing.
        assertEquals(registrations + 1, server.data().getAsJsonArray("registrations").size());

        // With the time check off the same entry is admitted: direction 0, session 1.
        menu(main, R.id.menu_check_session_time_off);
        rowOf(main, "Rossi Anna").performClick();
        click("Entrance");
        assertEquals(0, lastRegistration().get("direction").getAsInt());
        assertEquals(1, lastRegistration().get("session_id").getAsInt());
    }

    @Test
    public void theHiddenMenuOpensWithThePinAndItsSwitchesChangeTheScreen() throws InterruptedException {
        MainActivity main = loginAndPickEvent("desk@example.com", "desk2024", 0);
        menu(main, R.id.menu_hidden);
        answerDialog("0000");
        assertEquals("Wrong PIN", customToast());
        // A wrong PIN shows a toast and closes the menu instead of showing its list.
        assertNull(openDialog());

        hiddenMenu(main, 2);
        assertTrue(MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed());
        // Item 2 shows only confirmed participants: 1 of 5, without the unregistered guest Bianchi
        // Luca.
        assertEquals("1/5", main.getTitle().toString());
        assertFalse(shownNames(main).contains("Bianchi Luca"));

        hiddenMenu(main, 3);
        ((EditText) main.findViewById(R.id.edittexSearch)).setText("rossi");
        main.findViewById(R.id.buttonSearch).performClick();
        waitForWork();
        // With item 3 on, a search goes to the server as a registrations home request.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /registrations/home")));
        main.findViewById(R.id.buttonSearch).performClick();
        waitForWork();

        hiddenMenu(main, 11);
        rowOf(main, "Bianchi Marco").performClick();
        // After item 11 the participant's dialog has this title and no "Name: Marco" line.
        assertEquals("PARTECIPANTE", dialogTitle());
        assertNull(withText(openDialog().getWindow().getDecorView(), "Name: Marco"));
        openDialog().dismiss();

        // Auto session: the timer picks the first station with a session running now
        hiddenMenu(main, 8);
        // The timer runs on real time, so the test sleeps, then runs the work it posted.
        Thread.sleep(1000);
        waitForWork();
        assertEquals("Station Main Entrance - Opening Plenary", text(main, R.id.textLocation));
        assertEquals("1/3 max:300", main.getTitle().toString());
        // The session chosen by the timer is also stored in the preferences.
        assertEquals(1, (int) MeetMe.getInstance().getPreferenceInterface().getSession());
    }

    // ---- helpers ----

    private static MainActivity loginAndPickEvent(String email, String password, int event) {
        LoginActivity login = login(email, password);
        pick(event);
        // follow returns the main screen that the event choice starts.
        return follow(login, MainActivity.class);
    }

    /** Logs in as a user without a default event, up to the event choice. */
    private static LoginActivity login(String email, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.initialEmailAddress)).setText(email);
        ((EditText) login.findViewById(R.id.initialPassword)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        waitForWork();
        // Callers rely on the event-choice dialog being open when this returns.
        assertEquals("No default event: pick one", dialogTitle());
        return login;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString().trim();
    }

    private static String shownNames(MainActivity main) {
        StringBuilder names = new StringBuilder();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            // Idling lets the recycler lay out the row scrolled to, so its view holder exists.
            shadowOf(Looper.getMainLooper()).idle();
            names.append(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText()).append('\n');
        }
        return names.toString();
    }

    private static String dialogTitle() {
        // "" when no dialog is open, so callers can compare without a null check.
        return openDialog() == null ? "" : String.valueOf(shadowOf(openDialog()).getTitle());
    }

    private static String dialogMessage() {
        return String.valueOf(shadowOf((AlertDialog) openDialog()).getMessage());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        // Adding a day rolls over into the next month or year as needed.
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }
}
