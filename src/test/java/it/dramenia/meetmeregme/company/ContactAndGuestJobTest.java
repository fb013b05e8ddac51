/*
 * Robolectric tests that drive the company app's main screen through the base class's menu, dialog
 * and wait helpers, against a fake server whose JSON data each test may seed before logging in and
 * then reads back. Each test acts on the open dialog, then checks the server's stored rows and
 * request log, the app's local state in MeetMe, or what the screen and toasts show. The private
 * helpers at the end find views inside the open dialog and look up server rows by id, host or
 * field value.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.models.Param;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.widgets.MultiSelectionSpinner;

/**
 * C10 new participant / edit contact, C13 guests, C14 COVID, C15 exhibitor request, then the rules they rest on.
 * Event 10's contact form has text, email, date, dropdown, multiselect, checkbox and textarea fields, surname
 * required; Bianchi Marco (2002) is registered and has one guest, Bianchi Luca (2003), not yet registered.
 */
public class ContactAndGuestJobTest extends CompanyTestBase {

    @Test
    public void newParticipantIsAddedFromTheFormThenEditedFromItsDialog() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        menu(main, R.id.menu_new_user);
        fill(form(), "Name", "Test");
        fill(form(), "Surname", "User");
        // The save goes to the server first, so the participant's dialog, titled surname then
        // name, opens only after background work; waitFor polls for it.
        positive();
        waitFor("the new participant's dialog", () -> dialogShows("User Test"));

        // contactWithSurname throws when no contact has that surname, so this lookup also proves
        // the add reached the server.
        JsonObject contact = contactWithSurname("User");
        assertEquals("Test", contact.get("name").getAsString());
        assertTrue(server.requests().contains("POST /registrations/add?id=10&type=json"));

        click("Edit contact");
        fill(form(), "Company", "Zeta Srl");
        positive();
        // contact is the server's own stored object, so this poll ends only when the update
        // request writes the company into that same object.
        waitFor("the edit to reach the server", () -> contact.has("company"));
        assertEquals("Zeta Srl", contact.get("company").getAsString());
        // The id is concatenated as a JsonElement: a number prints bare, e.g. 1234, while a JSON
        // string would print in quotes and not match.
        assertTrue(server.requests().contains("POST /contact/update?id=" + contact.get("id") + "&type=json"));
        // The date of birth was never picked: none is sent, though its picker shows a date
        assertFalse(contact.has("birth_date"));
    }

    @Test
    public void plusAddsAGuestRowAndMinusTakesItAway() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Bianchi Marco");

        click("+");
        waitFor("the new guest's row", () -> dialogShows("Bianchi Guest 2"));
        // The host's contact count of guests grows from 1 to 2 with the new guest.
        assertEquals(2, contact(1002).get("num_guests").getAsInt());
        // Host 2002's guests in server order; index 1 is the second guest, the one just added,
        // kept to check it after "-".
        JsonObject guest = guestsOf(2002).get(1);

        click("-");
        // Both conditions are needed: the row must be gone and the count label back to 1, so the
        // wait ends on the refreshed dialog.
        waitFor("the guest row to go", () -> !dialogShows("Bianchi Guest 2") && dialogShows("Guests: 1"));
        assertEquals(1, contact(1002).get("num_guests").getAsInt());
        // The guest is flagged deleted rather than removed, so the object held from before still
        // shows the change.
        assertEquals(1, guest.get("deleted").getAsInt());
    }

    @Test
    public void covidDateModeSendsTheTestDate() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        hiddenMenu(main, 10);
        openRow(main, "Rossi Anna");

        click("Accredit with COVID test date");
        // Accepting the date dialog as it opens sends today's date.
        positive();

        JsonArray tests = participant(2001).getAsJsonArray("participantCovids");
        assertEquals(1, tests.size());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Only the date prefix is compared, so the time part of the stored value does not matter.
        assertTrue(tests.get(0).getAsJsonObject().get("test_datetime").getAsString().startsWith(today));
        assertEquals("Accrediting with the COVID test date…", snackbar(main));
    }

    @Test
    public void exhibitorRequestIsSentWithTheRegistrationAndShownWithTheOldOnes() {
        MainActivity main = loginCompany("exhibitor@example.com", "expo2024");
        // Station Stand 12 and its session, Expo Day, whose visitors are listed
        ((AlertDialog) openDialog()).getListView().performItemClick(null, 0, 0);
        // Picking the station opens the session dialog only after queued work runs.
        waitForWork();
        ((AlertDialog) openDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitForWork();
        openRow(main, "Bianchi Marco");
        // The old request from the seeded data already shows in the visitor's dialog.
        assertTrue(dialogShows("Send the product catalogue"));

        requestField().setText("Call back next week");
        click("Save");

        JsonArray registrations = server.data().getAsJsonArray("registrations");
        JsonObject last = registrations.get(registrations.size() - 1).getAsJsonObject();
        assertEquals(2002, last.get("participant_id").getAsInt());
        assertEquals(501, last.get("account_id").getAsInt());
        assertEquals("Call back next week", last.get("request").getAsString());
        // The registration carries the exhibitor's account and the session picked at login,
        // besides the new request.
        assertEquals(3, last.get("session_id").getAsInt());
        // Old and new requests are shown one per line, oldest first.
        assertTrue(dialogShows("Send the product catalogue\nCall back next week"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNamedAndNothingIsSaved() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        menu(main, R.id.menu_new_user);
        // The form is held so it can be checked after the failed save.
        Dialog form = openDialog();
        fill(form(), "Name", "Nobody");
        positive();

        assertEquals("Surname required", ShadowToast.getTextOfLatestToast());
        // The form stays open so what was typed is not lost.
        assertTrue(form.isShowing());
        // Neither a local copy nor an add request exists after the failure.
        assertEquals(0, MeetMe.getInstance().getNewParticipants().size());
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("POST /registrations/add")));
    }

    @Test
    public void eachFieldTypeSendsItsValueAndEmptyFieldsAreLeftOut() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        menu(main, R.id.menu_new_user);
        // fill takes each field type as text: a date as yyyy-MM-dd, a multiselect as
        // comma-separated choices, a checkbox as "1".
        fill(form(), "Surname", "Types");
        fill(form(), "Email", "types@example.com");
        fill(form(), "Date of birth", "1990-03-15");
        fill(form(), "Diet", "Vegan");
        fill(form(), "Interests", "Cloud,AI");
        fill(form(), "Newsletter", "1");
        fill(form(), "Notes", "first line\nsecond line");
        positive();
        waitFor("the new participant's dialog", () -> dialogShows("Types"));

        JsonObject contact = contactWithSurname("Types");
        assertEquals("types@example.com", contact.get("email").getAsString());
        // The date is sent with a midnight time appended.
        assertEquals("1990-03-15 00:00:00", contact.get("birth_date").getAsString());
        // The dropdown, multiselect and checkbox fields go out as field_1 to field_3; the
        // multiselect's choices are sent inside brackets.
        assertEquals("Vegan", contact.get("field_1").getAsString());
        assertEquals("[Cloud,AI]", contact.get("field_2").getAsString());
        assertEquals("1", contact.get("field_3").getAsString());
        assertEquals("first line\nsecond line", contact.get("note").getAsString());
        // Fields left empty are absent from the contact, not stored as empty strings.
        assertFalse(contact.has("name"));
        assertFalse(contact.has("company"));

        // Edit contact shows the stored date and each stored choice
        click("Edit contact");
        DatePicker birth = (DatePicker) input(form(), "Date of birth");
        // DatePicker months count from 0, so March reads 2.
        assertEquals(List.of(1990, 2, 15), List.of(birth.getYear(), birth.getMonth(), birth.getDayOfMonth()));
        // Cloud and AI are options 0 and 2 of the Interests list.
        assertEquals(List.of(0, 2), ((MultiSelectionSpinner) input(form(), "Interests")).getSelectedIndices());
    }

    @Test
    public void offlineNewParticipantIsKeptLocallyWithANegativeIdAndRegistered() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_go_offline);

        menu(main, R.id.menu_new_user);
        fill(form(), "Name", "Off");
        fill(form(), "Surname", "Line");
        // No wait is needed here: while offline the save is local only.
        positive();

        assertEquals(1, MeetMe.getInstance().getNewParticipants().size());
        Participant kept = MeetMe.getInstance().getNewParticipants().first();
        // A negative id marks a participant that exists only on the device; its contact shares the
        // same id.
        assertTrue(kept.getId() < 0);
        assertEquals(kept.getId(), kept.getContact().getId());
        assertNotNull(kept.getRegistration_time());
        List<String> params = new ArrayList<>();
        // The params keep the form's values as name=value pairs for a later send.
        for (Param param : kept.getParams()) {
            params.add(param.getName() + "=" + param.getValue());
        }
        assertTrue(params.contains("name=Off") && params.contains("surname=Line"));
        assertTrue(dialogShows("Line Off"));
        // The title counts registered over listed participants; the new, already registered one
        // raises both, 1/6 becoming 2/7.
        assertEquals("2/7", main.getTitle().toString());
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("POST /registrations/add")));
    }

    @Test
    public void covidModeAdmitsATestStillValidOrExpiredLessThanFiveHoursAgo() throws Exception {
        // Tests that expired 2 and 6 hours ago and one still valid for 24 hours; Neri Paolo has
        // none.
        addCovidTest(2001, -2);
        addCovidTest(2007, -6);
        addCovidTest(2003, 24);
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        // Hidden menu item 9 turns COVID mode on.
        hiddenMenu(main, 9);

        accredit(main, "Rossi Anna");
        // Expired 2 hours ago, inside the 5-hour grace: admitted, with a note that the test has
        // expired.
        assertTrue(customToast().startsWith("Accesso autorizzato.\nTest COVID scaduto: "));
        accredit(main, "Conti Elena");
        // Expired 6 hours ago, past the grace: refused.
        assertTrue(customToast().startsWith("Conti Elena\n(COVID TEST NOT VALID)\nEXPIRED: "));
        accredit(main, "Bianchi Luca");
        accredit(main, "Neri Paolo");
        // Without any test the refusal names no expiry.
        assertEquals("Neri Paolo\n(COVID TEST NOT VALID)", customToast());

        // Only the admitted participants, 2001 and 2003, get a registration time.
        assertFalse(participant(2001).get("registration_time").isJsonNull());
        assertTrue(participant(2007).get("registration_time").isJsonNull());
        assertFalse(participant(2003).get("registration_time").isJsonNull());
        assertTrue(participant(2005).get("registration_time").isJsonNull());

        // a scan is handled the same way, not reported as not found
        menu(main, R.id.menu_show_scanner);
        // Neri Paolo's badge code, so the scan meets the same COVID check as a tap.
        scanCode(main, "REG-2005");
        assertEquals("Neri Paolo\n(COVID TEST NOT VALID)", customToast());
        assertFalse(snackbar(main).startsWith("Participant not found"));
    }

    @Test
    public void guestRegisterAccreditsTheHostsUnregisteredGuestsThenTheHost() {
        // The host is made unregistered before login, so the app loads him that way.
        participant(2002).add("registration_time", JsonNull.INSTANCE);
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Bianchi Marco");
        assertTrue(dialogShows("Bianchi Luca"));
        // Registrations from this index on are the ones this button adds.
        int before = server.data().getAsJsonArray("registrations").size();

        // The label counts the host's guests not yet registered.
        click("Accredit guests: 1");
        // The host is registered after his guests, so his registration time marks the end of the
        // work.
        waitFor("the host's registration", () -> !participant(2002).get("registration_time").isJsonNull());

        JsonArray registrations = server.data().getAsJsonArray("registrations");
        List<Integer> registered = new ArrayList<>();
        for (int i = before; i < registrations.size(); i++) {
            registered.add(registrations.get(i).getAsJsonObject().get("participant_id").getAsInt());
        }
        // Guest first, then host, and nobody else.
        assertEquals(List.of(2003, 2002), registered);
        // Participants outside the host's group stay unregistered.
        assertTrue(participant(2001).get("registration_time").isJsonNull());
    }

    // The participant's dialog, and its Accredit button
    private void accredit(MainActivity main, String name) {
        openRow(main, name);
        click("Accredit");
    }

    private static View form() {
        return openDialog().getWindow().getDecorView();
    }

    private static boolean dialogShows(String text) {
        // The null check comes first, so with no dialog open this answers false instead of
        // failing.
        return openDialog() != null && withText(form(), text) != null;
    }

    /** The dialog's only text input, the exhibitor's request. */
    private static EditText requestField() {
        // Breadth-first walk of the dialog's views: the list grows as each group's children are
        // appended, and the loop rereads its size.
        List<View> views = new ArrayList<>(List.of(form()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof EditText) {
                return (EditText) views.get(i);
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        // No EditText anywhere in the dialog fails the test.
        throw new AssertionError("no request field");
    }

    /** A COVID test of the participant on the server that expires the given hours from now. */
    private void addCovidTest(int participantId, int expiresInHours) {
        JsonObject test = new JsonObject();
        // The test's id reuses the participant's id, which is enough for one test per participant.
        test.addProperty("id", participantId);
        test.addProperty("participant_id", participantId);
        // The hours are multiplied by a long, so the offset is computed in milliseconds without
        // overflow, e.g. -6 gives 21,600,000 ms before now.
        test.addProperty("expire_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + expiresInHours * 3_600_000L)));
        test.addProperty("deleted", 0);
        // The test is appended to the participant's stored list, so it has to be added before
        // login for the app to load it.
        participant(participantId).getAsJsonArray("participantCovids").add(test);
    }

    private List<JsonObject> guestsOf(int hostId) {
        List<JsonObject> guests = new ArrayList<>();
        for (JsonElement p : server.data().getAsJsonArray("participants")) {
            // Non-guests have a JSON null parent_id, checked before getAsInt, which would throw on
            // it.
            if (!p.getAsJsonObject().get("parent_id").isJsonNull() && p.getAsJsonObject().get("parent_id").getAsInt() == hostId) {
                guests.add(p.getAsJsonObject());
            }
        }
        return guests;
    }

    private JsonObject contactWithSurname(String surname) {
        // The first server contact with that surname.
        return row("contacts", "surname", surname);
    }

    private JsonObject row(String table, String field, String value) {
        for (JsonElement r : server.data().getAsJsonArray(table)) {
            JsonElement v = r.getAsJsonObject().get(field);
            // v is null when the row lacks the field and JsonNull when it is empty; both are
            // skipped, and numbers compare by their text.
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + field + " " + value);
    }
}
