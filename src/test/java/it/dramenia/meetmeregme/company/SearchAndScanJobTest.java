/*
 * Tests that drive the company main screen through search, camera scans, reader barcodes, NFC
 * tags, the participant dialog and station sessions. Each test logs in, acts on the activity, and
 * calls waitForWork before checking what followed. The checks cover the title count, snackbars,
 * toasts and list rows, and also the server's data and request log, the dated day files and the
 * offline store. The helpers at the end type and press search, turn a hex string into an NFC
 * intent, and read rows by binding each adapter position into a fresh holder.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.uk.tsl.rfid.asciiprotocol.SimulatedReader;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.models.OfflineParticipant;

/**
 * C4 search, C5 register by scan, C6 participant dialog, C7 unregister, C8 NFC, then the rules they rest on.
 * Event 10 (data.json) lists six participants, of whom Bianchi Marco (2002) is registered; its QR field is
 * registration_code, its NFC field contact.serial.
 */
public class SearchAndScanJobTest extends CompanyTestBase {

    @Test
    public void searchShowsTheMatchesLocallyOrFromTheServerAndSearchingAgainClears() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        // the search runs on the button only (else also 1.2 s after typing)
        menu(main, R.id.menu_autosearch_off);

        // With automatic search off, this press runs a local search, and only one of the six names
        // matches the text.
        search(main, "ros");
        assertEquals(List.of("Rossi Anna"), names(main));
        // A second press while results show ends the search, so the full list of six comes back
        // instead of the query running again.
        main.findViewById(R.id.buttonSearch).performClick();
        waitForWork();
        assertEquals(6, names(main).size());

        // Sara Gallo joins the event on the server after the login: only the server knows her
        JsonObject joined = participant(2007).deepCopy();
        joined.addProperty("id", 2008);
        joined.addProperty("contact_id", 1006);
        joined.addProperty("registration_code", "REG-2008");
        server.data().getAsJsonArray("participants").add(joined);
        search(main, "gallo");
        assertEquals(List.of(), names(main));
        // This press ends the empty local search, so the next search starts from the whole list.
        main.findViewById(R.id.buttonSearch).performClick();
        menu(main, R.id.menu_searchfromweb_on);
        search(main, "gallo");
        assertEquals(List.of("Gallo Sara"), names(main));
        // A GET to the event 10 home endpoint that carries the query text shows the match came
        // from the server.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /registrations/home?id=10&") && r.contains("=gallo")));
    }

    @Test
    public void cameraScanRegistersTheParticipantWithSnackbarRowTimeAndCount() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        // The title reads registered/total, and one of the six is registered at login.
        assertEquals("1/6", main.getTitle().toString());

        menu(main, R.id.menu_show_scanner);
        scanCode(main, "REG-2001");

        assertEquals("2/6", main.getTitle().toString());
        assertTrue(snackbar(main).contains("Rossi Anna"));
        // The time column leaves the not-registered placeholder only after the registration is
        // applied to the row.
        assertNotEquals("Not yet registered", time(row(main, "Rossi Anna")));
        assertFalse(participant(2001).get("registration_time").isJsonNull());
        // The server's newest registration names the scanned participant, so the scan reached the
        // server and was not only shown locally.
        assertEquals(2001, lastRegistration().get("participant_id").getAsInt());
    }

    @Test
    public void tappingARowOpensTheDialogWithTheParticipantsDataAndButtons() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        openRow(main, "Bianchi Marco");

        View dialog = openDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "Bianchi Marco"));
        assertNotNull(withText(dialog, "Email: " + contact(1002).get("email").getAsString()));
        assertNotNull(withText(dialog, "Company: Beta Srl"));
        // The label is passed as the assertion message, so a failure names the missing button.
        for (String button : new String[] {"Accredit", "Edit contact", "Write a new badge code", "Print badge", "Disclaimers", "+", "Unregister"}) {
            assertNotNull(button, withText(dialog, button));
        }
    }

    @Test
    public void unregisterClearsTheRegistrationTimeAndLowersTheCount() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        openRow(main, "Bianchi Marco");
        withText(openDialog().getWindow().getDecorView(), "Unregister").performClick();
        waitForWork();

        // Participant 2002 was the only one registered, so the count falls from 1/6 to 0/6.
        assertEquals("0/6", main.getTitle().toString());
        assertEquals("Not yet registered", time(row(main, "Bianchi Marco")));
        assertTrue(participant(2002).get("registration_time").isJsonNull());
        assertTrue(server.requests().contains("POST /registrations/unregister"));
    }

    @Test
    public void nfcTagRegistersTheParticipantWhoseSerialMatches() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        // This serial matches participant 2005's NFC field, which lifts the count from 1/6 to 2/6.
        tag(main, "04D4E5F6A7");

        assertEquals("2/6", main.getTitle().toString());
        assertTrue(snackbar(main).contains("Neri Paolo"));
        assertFalse(participant(2005).get("registration_time").isJsonNull());

        // a tag read while search results show ends the search: the whole list is back and she is registered
        menu(main, R.id.menu_autosearch_off);
        search(main, "rossi");
        tag(main, "04F6A7B8C9");
        // Six rows mean the tag ended the search, not that the list still shows the single match
        // for the typed text.
        assertEquals(6, names(main).size());
        assertEquals("3/6", main.getTitle().toString());
        assertFalse(participant(2007).get("registration_time").isJsonNull());
    }

    @Test
    public void eachSourceLooksInItsOwnField() throws Exception {
        // the commander lives in a static field: this test's app makes its own
        MeetMe.getInstance().setCommander(null);
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_show_scanner);

        // Anna's NFC serial is not her QR code
        scanCode(main, "04a1b2c3");
        // Read as a QR code, the value is checked against the registration code field and matches
        // nobody, although it is participant 2001's NFC serial.
        assertEquals("Participant not found: 04a1b2c3", snackbar(main));
        // The same digits arriving as a tag id are checked against the serial field and find
        // participant 2001.
        tag(main, "04A1B2C3");
        assertTrue(snackbar(main).contains("Rossi Anna"));
        assertFalse(participant(2001).get("registration_time").isJsonNull());

        // the reader's imager reads barcodes, in the QR field
        connectReader(main);
        SimulatedReader.setBarcode("REG-2005");
        try {
            SimulatedReader.pullTrigger();
            waitForWork();
        } finally {
            // The barcode is reset in finally because it is held statically, so a failed assertion
            // cannot leave it set for later tests.
            SimulatedReader.setBarcode(null);
        }
        assertTrue(snackbar(main).contains("Neri Paolo"));
        assertFalse(participant(2005).get("registration_time").isJsonNull());

        // no NFC field assigned
        MeetMe.getInstance().getPreferenceInterface().setNfcDefaultField("");
        tag(main, "04F6A7B8C9");
        assertEquals("NO QR/NFC/UHF CODE FIELD ASSIGNED", customToast());
        assertTrue(participant(2007).get("registration_time").isJsonNull());
    }

    @Test
    public void blacklistedParticipantIsRefusedWithARedToast() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_show_scanner);
        // The registration count is taken before the scan to prove the refused scan adds no server
        // entry.
        int registrations = server.data().getAsJsonArray("registrations").size();

        scanCode(main, "REG-2004");

        assertEquals("Verdi Giulia\n(BLACKLISTED)", customToast());
        // The refusal is shown only as the toast, and the snackbar stays empty.
        assertEquals("", snackbar(main));
        assertEquals("1/6", main.getTitle().toString());
        assertEquals(registrations, server.data().getAsJsonArray("registrations").size());
    }

    @Test
    public void onlyAnUnknownCodeIsReportedAndWrittenToTheNotFoundDayFile() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_show_scanner);
        // The day file is named after today's date in yyyyMMdd form; deleting it first keeps lines
        // from earlier runs out of the count.
        File notFound = new File(main.getExternalFilesDir(null), "regme_not_found_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        notFound.delete();

        scanCode(main, "NOPE-9");
        // The message and the file both hold the code in lower case, so the code is lowercased
        // before lookup and reporting.
        assertEquals("Participant not found: nope-9", snackbar(main));
        List<String> lines = Files.readAllLines(notFound.toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).contains("scanned_code=nope-9") && lines.get(0).contains("event_id=10"));

        // Elena has no place in the Opening Plenary, so the station's list does not show her: she is found all the same
        chooseStationAndSession(main, 0);
        scanCode(main, "REG-2007");
        assertNotNull(withText(openDialog().getWindow().getDecorView(), "Conti Elena"));
        assertFalse(snackbar(main).startsWith("Participant not found"));
        // The file still has one line, so a participant found outside the station's list is not
        // written as not found.
        assertEquals(1, Files.readAllLines(notFound.toPath()).size());
    }

    @Test
    public void onlineRegistrationGoesToTheServerAndAnOfflineOneIsKeptOnTheDevice() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_show_scanner);

        scanCode(main, "REG-2001");
        assertEquals(2001, lastRegistration().get("participant_id").getAsInt());
        // Online registrations are also logged to a dated day file, one line per registration with
        // its participant id.
        File registrations = new File(main.getExternalFilesDir(null), "regme_registrations_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
        assertTrue(Files.readAllLines(registrations.toPath()).stream().anyMatch(l -> l.contains("participant_id=2001")));

        menu(main, R.id.menu_go_offline);
        // In offline mode the scan is stored on the device and the server is not called.
        scanCode(main, "REG-2007");
        assertTrue(snackbar(main).contains("Conti Elena") && snackbar(main).contains("Saved offline"));
        OfflineParticipant kept = MeetMe.getInstance().getRealmInterface().getRealm().where(OfflineParticipant.class).equalTo("id", 2007).findFirst();
        assertNotNull(kept.getRegistration_time());
        // The offline record and the in-memory participant carry the same registration time, so
        // the list and the stored copy agree.
        assertEquals(kept.getRegistration_time(), MeetMe.getInstance().getParticipant(2007).getRegistration_time());
        // The server's newest registration is still 2001's, and 2007 has no time there.
        assertEquals(2001, lastRegistration().get("participant_id").getAsInt());
        assertTrue(participant(2007).get("registration_time").isJsonNull());
    }

    @Test
    public void aSessionLetsInOnlyItsParticipants() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        chooseStationAndSession(main, 0);
        assertEquals("Station Main Entrance - Opening Plenary", ((TextView) main.findViewById(R.id.textLocation)).getText().toString().trim());
        menu(main, R.id.menu_show_scanner);

        scanCode(main, "REG-2001");
        JsonObject entry = lastRegistration();
        assertEquals(2001, entry.get("participant_id").getAsInt());
        // The entry carries the station, session and direction of the chosen station, besides the
        // participant.
        assertEquals(1, entry.get("timestamper_id").getAsInt());
        assertEquals(1, entry.get("session_id").getAsInt());
        assertEquals(0, entry.get("direction").getAsInt());
        assertEquals("Allowed", customToast());

        scanCode(main, "REG-2007");
        // Participant 2007 has no place in the session, so pressing Entrance in the dialog leads
        // to a refusal dialog and not a registration.
        withText(openDialog().getWindow().getDecorView(), "Entrance").performClick();
        waitForWork();
        // denied, with the offer to signal her
        assertTrue(shadowOf((AlertDialog) openDialog()).getMessage().toString().startsWith("Denied at this time"));
        // After the refusal, the last server registration is still the earlier one for 2001.
        assertEquals(2001, lastRegistration().get("participant_id").getAsInt());
    }

    @Test
    public void exhibitorSearchLooksOnlyAmongTheAccountsParticipants() {
        MainActivity main = loginCompany("exhibitor@example.com", "expo2024");
        menu(main, R.id.menu_autosearch_off);

        search(main, "bianchi");
        // The exhibitor account finds participant 2002, who belongs to it.
        assertEquals(List.of("Bianchi Marco"), names(main));
        main.findViewById(R.id.buttonSearch).performClick();
        search(main, "rossi");
        // A name found by the staff account returns nothing here, because the exhibitor search
        // looks only at the account's participants.
        assertEquals(List.of(), names(main));
    }

    // ---- helpers ----

    private static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.edittexSearch)).setText(text);
        main.findViewById(R.id.buttonSearch).performClick();
        // The press may start work off the main thread, so the helper waits before the caller
        // reads the list.
        waitForWork();
    }

    /** A tag with that id comes near the phone while the main screen is in front. */
    private static void tag(MainActivity main, String hex) {
        // Two hex digits make one byte, so "0A1B" gives {0x0A, 0x1B}; for an odd length the last
        // digit is dropped.
        byte[] id = new byte[hex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            // The byte cast wraps values above 127, so "FF" parses as 255 and is stored as -1.
            id[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // The intent goes straight to onNewIntent with the tag id extra, as the system delivers a
        // discovered tag to a foreground activity.
        main.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id));
        waitForWork();
    }

    /** The names the list shows, in order. */
    private static List<String> names(MainActivity main) {
        RecyclerView recycler = main.findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        // Each adapter position is read through drawn, so names come from the adapter's data,
        // whatever the RecyclerView currently lays out.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            names.add(((TextView) drawn(recycler, i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    /** The list row of that participant as the list draws it (also while the camera hides the list). */
    private static View row(MainActivity main, String name) {
        RecyclerView recycler = main.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = drawn(recycler, i);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        // A missing name fails the test with the name instead of returning null to the caller.
        throw new AssertionError("no row " + name);
    }

    @SuppressWarnings("unchecked")
    private static View drawn(RecyclerView recycler, int position) {
        // The unchecked cast lets the adapter's own holders be created and bound without knowing
        // their concrete class.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recycler.getAdapter();
        // A fresh holder of the position's view type is bound on its own, so rows off screen or
        // hidden behind the camera can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String time(View row) {
        // The time column shows the placeholder text until a registration time is bound.
        return ((TextView) row.findViewById(R.id.time)).getText().toString();
    }

}
