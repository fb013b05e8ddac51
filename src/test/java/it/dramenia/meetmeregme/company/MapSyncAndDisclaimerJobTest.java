/*
 * Covers the main screen's area map, offline registration and sync, export of the daily files and
 * disclaimer signing. Each is checked against the fixture server's stored data and request log.
 * chooseStation walks the station and session dialogs, and loadedPage polls the map's WebView
 * until its HTML arrives. dayFile and signed find what the app wrote to disk or sent to the
 * server. The offline tests share one order: go offline, act, go online, sync, then expect the
 * application object's queues to be empty.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.AreaMapActivity;
import it.dramenia.meetmeregme.company.activities.DisclaimerActivity;
import it.dramenia.meetmeregme.company.activities.MainActivity;

/**
 * C16 area map, C17 offline and sync, C18 export of the day files, C20 disclaimers, then the rules they rest on.
 * Station 0 (Main Entrance) is in location 5, whose canvas seats Rossi Anna (2001) in A1 and Bianchi Marco (2002)
 * in A2 and whose background is 1200 x 800; station 2 (Workshop Door) has no canvas. Event 10 has two disclaimers,
 * 1 (required) and 2.
 */
public class MapSyncAndDisclaimerJobTest extends CompanyTestBase {

    @Test
    public void showMapOpensTheStationsAreaWithTheParticipantsSeatHighlighted() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        // Station 0's location has a canvas, so the participant's row dialog offers a map entry.
        chooseStation(main, 0);
        openRow(main, "Bianchi Marco");

        // The entry's text ends with the group label and seat, so the seat can be checked before
        // the map opens.
        TextView map = textStartingWith(openDialog().getWindow().getDecorView(), "Show map");
        assertTrue(map.getText().toString().endsWith("Sector A - A2"));
        map.performClick();
        String page = loadedPage(follow(main, AreaMapActivity.class));

        // The background is fetched per location. Its URL is the current server URL plus the
        // uploads path, and its width comes from the 1200-wide background.
        assertTrue(server.requests().contains("GET /location/get-background-property?location_id=5"));
        assertTrue(page.contains("var img = '" + server.url() + "uploads/location/5/hall-a-plan.png';"));
        assertTrue(page.contains("var width = 1200;"));
        // The chosen participant 2002 is embedded with seatStatus 6 and the other seated
        // participant 2001 with 2, both as JSON strings.
        assertTrue(page.contains("\"participant_id\":\"2002\",\"participant_label\":\"Bianchi Marco\",\"seatStatus\":\"6\""));
        assertTrue(page.contains("\"participant_id\":\"2001\",\"participant_label\":\"Rossi Anna\",\"seatStatus\":\"2\""));
    }

    @Test
    public void offlineRegistrationIsKeptLocallyAndSentAtSync() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_go_offline);
        openRow(main, "Rossi Anna");
        // Accrediting while offline sends nothing. The registration is queued in the application
        // object with the time of the click.
        click("Accredit");

        // The queued time is kept so the test can show that the sync sends the time of the offline
        // click, not the time of the sync.
        String kept = MeetMe.getInstance().getNewRegistrations().get(0).getRegistration_time();
        assertFalse(server.requests().contains("POST /registrations/register"));
        // While offline, a pending queue shows the sync-needed item. Back online the sync item
        // shows instead, and it hides again once the queue is empty.
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_sync_needed).isVisible());

        menu(main, R.id.menu_go_online);
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_sync).isVisible());
        menu(main, R.id.menu_sync);

        assertTrue(server.requests().contains("POST /registrations/register"));
        assertEquals(kept, participant(2001).get("registration_time").getAsString());
        assertTrue(MeetMe.getInstance().getNewRegistrations().isEmpty());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.menu_sync).isVisible());

        // Another desk registers Conti Elena: force_refresh downloads the changed participant
        participant(2007).addProperty("registration_time", 1700000000L);
        // Setting _updated a minute ahead of now marks participant 2007 as changed on the server,
        // which is what force_refresh is expected to fetch.
        participant(2007).addProperty("_updated", System.currentTimeMillis() / 1000 + 60);
        menu(main, R.id.force_refresh);
        // The epoch seconds come back as a string on the app's participant model.
        assertEquals("1700000000", MeetMe.getInstance().getParticipant(2007).getRegistration_time());
    }

    @Test
    public void exportSendsTodaysRegistrationsFile() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Rossi Anna");
        click("Accredit");
        // What the platform turns on for an app whose targetSdkVersion is 24 or more (the manifest's is 30)
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            menu(main, R.id.menu_export_registrations);
        } finally {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        }

        // The export starts a chooser that wraps an ACTION_SEND. Its stream must be the content
        // URI that the app's FileProvider authority gives for today's registrations file.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File registrations = dayFile(main, "registrations");
        assertEquals(FileProvider.getUriForFile(main, "it.dramenia.meetmeregme.fileprovider", registrations),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The file holds key=value pairs. Participant 2001 and contact 1001 come from the
        // accreditation above.
        String line = Files.readString(registrations.toPath());
        assertTrue(line, line.contains("participant_id=2001") && line.contains("contact_id=1001"));
    }

    @Test
    public void signSendsTheTickedDisclaimersWithTheSignatureAndKeepsIt() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Rossi Anna");
        click("Disclaimers");
        DisclaimerActivity disclaimers = follow(main, DisclaimerActivity.class);
        RecyclerView items = disclaimers.findViewById(R.id.recyclerDisclaimer);
        // Only the first disclaimer (id 1, the required one) is ticked, so the second must go out
        // unticked.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBoxAccept).performClick();
        draw(disclaimers.findViewById(R.id.signaturePad));
        disclaimers.findViewById(R.id.buttonSign).performClick();
        waitForWork();

        assertTrue(disclaimers.isFinishing());
        // The app keeps the signature per participant in preferences. The same base64 string must
        // be what the server stored with the accepted disclaimer.
        String signature = MeetMe.getInstance().getPreferenceInterface().getSign(2001);
        // Status 1 is sent for the ticked disclaimer and 0 for the unticked one.
        assertEquals(1, signed(1001, 1).get("status").getAsInt());
        assertEquals(0, signed(1001, 2).get("status").getAsInt());
        assertEquals(signature, signed(1001, 1).get("signingBase64").getAsString());
        // The signature is there again when the participant's disclaimers are opened next
        click("Disclaimers");
        SignaturePad pad = follow(main, DisclaimerActivity.class).findViewById(R.id.signaturePad);
        // A reopened disclaimer screen loads the kept signature back into the pad.
        assertFalse(pad.isEmpty());
    }

    @Test
    public void mapPageHasEveryPlaceholderFilledAndOnlyAStationWithACanvasOffersIt() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        chooseStation(main, 2);
        openRow(main, "Rossi Anna");
        // Station 2 has no canvas, so no view starts with the map label and textStartingWith
        // returns null.
        assertNull(textStartingWith(openDialog().getWindow().getDecorView(), "Show map"));
        // Dismissed so that the next openDialog finds the dialog opened for station 0.
        openDialog().dismiss();

        chooseStation(main, 0);
        openRow(main, "Rossi Anna");
        textStartingWith(openDialog().getWindow().getDecorView(), "Show map").performClick();
        String page = loadedPage(follow(main, AreaMapActivity.class));

        // Any %@ left over would be an unfilled template placeholder.
        assertFalse(page, page.contains("%@"));
        assertTrue(page.contains("var participantId = 2001;"));
        assertTrue(page.contains("block: 'Block',"));
        assertTrue(page.contains("var groups = [{\"group_id\":1,\"label\":\"Sector A\""));
    }

    @Test
    public void syncSendsRegistrationsThenNewThenEditedParticipantsAndClearsTheQueue() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_go_offline);
        openRow(main, "Rossi Anna");
        click("Edit contact");
        // Edits the contact offline: fill sets Company, positive confirms, and the dialog left
        // open is dismissed.
        fill(openDialog().getWindow().getDecorView(), "Company", "Zeta Srl");
        positive();
        openDialog().dismiss();
        // Adds a new participant offline with only a surname, then opens a third change by
        // accrediting another participant.
        menu(main, R.id.menu_new_user);
        fill(openDialog().getWindow().getDecorView(), "Surname", "Ferri");
        positive();
        openDialog().dismiss();
        openRow(main, "Conti Elena");
        click("Accredit");
        // While offline, no registration or contact request has reached the server.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /registrations") || r.startsWith("POST /contact")));

        menu(main, R.id.menu_go_online);
        menu(main, R.id.menu_sync);

        List<String> sent = server.requests();
        // indexOf gives each request's first position, or -1 if absent. register >= 0 together
        // with the strict chain shows that all three were sent: registrations first, then new
        // participants, then edited contacts.
        int register = sent.indexOf("POST /registrations/register");
        int add = sent.indexOf("POST /registrations/add?id=10&type=json");
        int edit = sent.indexOf("POST /contact/update?id=1001&type=json");
        assertTrue(sent.toString(), register >= 0 && register < add && add < edit);
        // The offline edit reached the contact stored on the server.
        assertEquals("Zeta Srl", contact(1001).get("company").getAsString());
        assertTrue(MeetMe.getInstance().getNewRegistrations().isEmpty());
        assertTrue(MeetMe.getInstance().getNewParticipants().isEmpty());
        assertTrue(MeetMe.getInstance().getEditedParticipants().isEmpty());
    }

    @Test
    public void aRegistrationTheServerRefusesAtSyncGoesToTheErrorsFile() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_go_offline);
        openRow(main, "Rossi Anna");
        click("Accredit");
        String time = MeetMe.getInstance().getNewRegistrations().get(0).getRegistration_time();
        // Meanwhile the participant was taken out of the event on the server
        participant(2001).addProperty("event_id", 11);

        menu(main, R.id.menu_go_online);
        menu(main, R.id.menu_sync);

        // The refusal shows in a snackbar ending with the participant's label, and the
        // registration still leaves the queue.
        assertTrue(snackbar(main).endsWith(" - Rossi Anna"));
        assertTrue(MeetMe.getInstance().getNewRegistrations().isEmpty());
        // The refused registration goes to today's errors file with its original time and event id
        // 10.
        String errors = Files.readString(dayFile(main, "errors").toPath());
        assertTrue(errors, errors.contains("registration_time=" + time) && errors.contains("event_id=10"));
    }

    @Test
    public void exportWithoutTodaysFileSaysNothingToSend() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        menu(main, R.id.menu_export_errors);

        // With no errors file for today, the export shows a toast and starts no share intent.
        assertEquals(main.getString(R.string.nothing_to_send), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void denySendsEveryDisclaimerUnticked() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Neri Paolo");
        click("Disclaimers");
        DisclaimerActivity disclaimers = follow(main, DisclaimerActivity.class);
        // A signature is drawn even though Deny is pressed, and both disclaimers of contact 1005
        // then go out with status 0.
        draw(disclaimers.findViewById(R.id.signaturePad));
        disclaimers.findViewById(R.id.buttonDeny).performClick();
        waitForWork();

        assertTrue(disclaimers.isFinishing());
        assertEquals(0, signed(1005, 1).get("status").getAsInt());
        assertEquals(0, signed(1005, 2).get("status").getAsInt());
    }

    /** Station n of the menu's list, without a session. */
    private static void chooseStation(MainActivity main, int n) {
        // pick(n) chooses the n-th entry of the station list that this menu item opens.
        menu(main, R.id.menu_location_enable);
        pick(n);
        AlertDialog sessions = (AlertDialog) openDialog();
        // With no list view, the dialog is not yet the list to choose from.
        if (sessions.getListView() == null) {
            // The session running now is offered first: "show all"
            sessions.getButton(Dialog.BUTTON_NEGATIVE).performClick();
            waitForWork();
            sessions = (AlertDialog) openDialog();
        }
        // The no-session entry is taken as the second to last: with five entries it is position 3,
        // passed as both position and id.
        int without = sessions.getListView().getCount() - 2;
        sessions.getListView().performItemClick(null, without, without);
        waitForWork();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix. It returns null
     * if none does, and callers use that to show an entry is absent.
     */
    private static TextView textStartingWith(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textStartingWith(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page given to the map's WebView (the activity builds it on a thread of its own). */
    private static String loadedPage(AreaMapActivity area) throws InterruptedException {
        WebView web = area.findViewById(R.id.webview);
        // Polls up to 100 times, 50 ms apart, which is about five seconds. Each round runs pending
        // work until the shadow records a loadDataWithBaseURL call.
        for (int i = 0; i < 100 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            waitForWork();
        }
        assertNotNull("the map page was not loaded", shadowOf(web).getLastLoadDataWithBaseURL());
        // Returns the HTML passed as data, not the base URL.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static File dayFile(MainActivity main, String kind) {
        // The name is regme_, then the kind, then today's date as yyyyMMdd, then .txt, in the
        // app's external files directory.
        return new File(main.getExternalFilesDir(null), "regme_" + kind + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
    }

    /** The contact's stored answer to the disclaimer on the server. */
    private JsonObject signed(int contactId, int disclaimerId) {
        // Scans the server contact's contactDisclaimers for that disclaimer id, and the first
        // match wins.
        for (JsonElement answer : contact(contactId).getAsJsonArray("contactDisclaimers")) {
            if (answer.getAsJsonObject().get("disclaimer_id").getAsInt() == disclaimerId) {
                return answer.getAsJsonObject();
            }
        }
        // Throwing an AssertionError instead of returning null makes the test report exactly which
        // answer is absent.
        throw new AssertionError("contact " + contactId + " has no answer to disclaimer " + disclaimerId);
    }
}
