/*
 * Exercises the RFID reader, badge code writing and badge printing through simulated devices.
 * SimulatedReader supplies tags and trigger pulls, SimulatedPrinter records print jobs per device,
 * and Robolectric shadows stand in for USB permission and NFC. freshReader resets the reader
 * before each test. listed, listedNames, ticks, tick, press and message all read whatever dialog
 * openDialog returns, so each must be called while the right dialog is on top.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uk.tsl.rfid.asciiprotocol.SimulatedReader;
import com.zebra.sdk.comm.SimulatedPrinter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.company.activities.PrintBluetoothActivity;
import it.dramenia.meetmeregme.company.activities.PrintUsbActivity;

/**
 * C9 UHF tags read by the RFID reader, C11 a new badge code written into a contact, C12 badges printed over USB and
 * Bluetooth, then the rules they rest on. Event 10 reads UHF tags from contact.serial2 (Rossi Anna ...1001, Conti
 * Elena ...1007), NFC tags from contact.serial, and prints badges with registration_code as barcode.
 */
public class ReaderAndPrintJobTest extends CompanyTestBase {
    /**
     * These EPCs are handed to SimulatedReader as read. The app matches them against
     * contact.serial2 regardless of case, as aTagFindsTheParticipantByTheUhfFieldOnly checks.
     */
    private static final String ANNA_EPC = "E28011606000020B1A2B1001";
    private static final String ELENA_EPC = "E28011606000020B1A2B1007";

    @Before
    public void freshReader() {
        // the commander lives in a static field: each test's app makes its own
        MeetMe.getInstance().setCommander(null);
        // With no arguments, setTags empties the tag list, so a trigger pull reads nothing until a
        // test sets tags. Battery 87 is the value the connect toast must show.
        SimulatedReader.setTags();
        SimulatedReader.setBarcode(null);
        SimulatedReader.setBatteryLevel(87);
    }

    @Test
    public void tagsReadByTheReaderAreListedAndAccredited() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        connectReader(main);
        assertEquals("Reader battery: 87%", ShadowToast.getTextOfLatestToast());

        SimulatedReader.setTags(ANNA_EPC, ELENA_EPC);
        SimulatedReader.pullTrigger();
        waitForWork();
        // Rows come out in the order the tags were set.
        assertEquals(List.of("Rossi Anna", "Conti Elena"), listedNames());
        press(Dialog.BUTTON_POSITIVE, "Accredit all");

        // Two new accreditations take the title from 1/6 to 3/6, each with its own register
        // request.
        assertEquals("3/6", main.getTitle().toString());
        assertFalse(stored("participants", 2001).get("registration_time").isJsonNull());
        assertFalse(stored("participants", 2007).get("registration_time").isJsonNull());
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("POST /registrations/register")).count());
    }

    @Test
    public void theNextTagIsWrittenIntoTheContactAsItsNewCode() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        connectReader(main);
        openRow(main, "Bianchi Luca");
        click("Write a new badge code");

        SimulatedReader.setTags("E280116060000AAAA0000003");
        SimulatedReader.pullTrigger();
        waitForWork();
        // The read code is shown as read and must be confirmed before it is saved to the selected
        // contact.
        assertEquals("Save the code E280116060000AAAA0000003?", message());
        press(Dialog.BUTTON_POSITIVE, "OK");

        assertEquals("Code saved", customToast());
        assertTrue(server.requests().contains("POST /contact/update?id=1003&type=json"));
        // The code is stored in serial2 in lower case.
        assertEquals("e280116060000aaaa0000003", stored("contacts", 1003).get("serial2").getAsString());
    }

    @Test
    public void badgeIsPrintedOnTheUsbPrinterAndTheParticipantAccredited() {
        UsbDevice usb = attachUsbPrinter(false);
        // The job count before login is the baseline: this print must add exactly one job.
        int printed = jobs(usb.getDeviceName()).size();
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Rossi Anna");
        click("Print badge and accredit");

        PrintUsbActivity print = open(PrintUsbActivity.class, started(main, PrintUsbActivity.class));
        // The activity's discoveredPrinterUsb field is read by reflection. Permission is granted
        // only once it is set, after the app has found the printer.
        waitFor("the app to ask for the USB printer", () -> ReflectionHelpers.getField(print, "discoveredPrinterUsb") != null);
        allowUsb(usb);
        waitFor("the print", print::isFinishing);

        List<String> jobs = jobs(usb.getDeviceName());
        assertEquals(printed + 1, jobs.size());
        String badge = jobs.get(jobs.size() - 1);
        // The default label prints the name, the company with the role in parentheses, and
        // registration_code as a ^B3 barcode.
        assertTrue(badge, badge.contains("^FDRossi Anna^FS") && badge.contains("^FDAcme Spa (CTO)^FS")
                && badge.contains("^B3N,N,100,Y,N^FDreg-2001^FS"));
        assertFalse(stored("participants", 2001).get("registration_time").isJsonNull());
    }

    @Test
    public void aTagFindsTheParticipantByTheUhfFieldOnly() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        connectReader(main);

        // Anna's NFC serial read as an EPC is not her UHF code; Elena's EPC matches hers whatever the case
        SimulatedReader.setTags(ELENA_EPC, "04A1B2C3");
        SimulatedReader.pullTrigger();
        waitForWork();
        assertEquals(List.of("Conti Elena"), listedNames());
        // Close dismisses the list without registering anyone, as the last check confirms for both
        // reads.
        press(Dialog.BUTTON_NEUTRAL, "Close");

        SimulatedReader.setTags("3000ABCD00000000DEADBEEF");
        SimulatedReader.pullTrigger();
        waitForWork();
        // A tag that matches no contact gives a Not found snackbar instead of a list.
        assertEquals("Not found", snackbar(main));
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("POST /registrations/register")));
    }

    @Test
    public void entranceAndExitSendTheirDirectionForTheTickedParticipants() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        connectReader(main);
        // chooseStationAndSession selects station 0 with a session, and assertRegistration expects
        // its ids as timestamper_id 1 and session_id 1.
        chooseStationAndSession(main, 0);

        // Anna is in the session and starts ticked; Elena is not and must be ticked by hand
        SimulatedReader.setTags(ANNA_EPC, ELENA_EPC);
        SimulatedReader.pullTrigger();
        waitForWork();
        // A participant in the session starts ticked and the other does not: [true, false] for the
        // two rows.
        assertEquals(List.of(true, false), ticks());
        press(Dialog.BUTTON_POSITIVE, "Entrance");
        // Entrance sends direction 0 and Exit sends 1, only for ticked rows.
        assertRegistration(1001, 0);

        // The tags stay set, so each pull reads the same two tags again.
        SimulatedReader.pullTrigger();
        waitForWork();
        press(Dialog.BUTTON_NEGATIVE, "Exit");
        assertRegistration(1001, 1);

        SimulatedReader.pullTrigger();
        waitForWork();
        // Clicking toggles, so the first row goes off and the second on. Only contact 1007 enters,
        // and entering also accredits participant 2007.
        tick(0);
        tick(1);
        press(Dialog.BUTTON_POSITIVE, "Entrance");
        assertRegistration(1007, 0);
        assertFalse(stored("participants", 2007).get("registration_time").isJsonNull());
    }

    @Test
    public void aReadWithoutTagsTellsNoTagFoundButTheFirstAndReadsNeedTheReaderConnected() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        connectReader(main);

        // The first empty read after connecting leaves an empty snackbar, and a later empty read
        // shows No tag found.
        SimulatedReader.pullTrigger();
        waitForWork();
        assertEquals("", snackbar(main));
        SimulatedReader.pullTrigger();
        waitForWork();
        assertEquals("No tag found", snackbar(main));

        shadowOf(main).clickMenuItem(R.id.disconnect_reader_menu_item);
        waitForWork();
        SimulatedReader.setTags(ANNA_EPC);
        SimulatedReader.pullTrigger();
        waitForWork();
        // While disconnected, a pull shows no dialog even with a tag set. After reconnecting, the
        // same tag is listed.
        assertNull(openDialog());
        shadowOf(main).clickMenuItem(R.id.reconnect_reader_menu_item);
        waitForWork();
        SimulatedReader.pullTrigger();
        waitForWork();
        assertEquals(List.of("Rossi Anna"), listedNames());
    }

    @Test
    public void theEventsOwnLabelGetsTheParticipantsContactFields() {
        // Puts an event-level zpl template on the fixture server before login, so the app prints
        // it instead of its default label.
        server.data().getAsJsonArray("event_options").get(0).getAsJsonObject().getAsJsonObject("options").addProperty(
                "zpl", "^XA^FD{{name}} {{surname}}^FS^FD{{company}}^FS^FD{{role}}^FS^FD{{code}}^FS^XZ");
        UsbDevice usb = attachUsbPrinter(true);
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Bianchi Luca");
        click("Print badge");

        PrintUsbActivity print = open(PrintUsbActivity.class, started(main, PrintUsbActivity.class));
        waitFor("the app to ask for the USB printer", () -> ReflectionHelpers.getField(print, "discoveredPrinterUsb") != null);
        allowUsb(usb);
        waitFor("the print", print::isFinishing);

        List<String> jobs = jobs(usb.getDeviceName());
        // The template is filled from the contact: first name then surname as written, an empty
        // role between ^FD and ^FS, and {{code}} as C-1003.
        assertEquals("^XA^FDLuca Bianchi^FS^FDBeta Srl^FS^FD^FS^FDC-1003^FS^XZ", jobs.get(jobs.size() - 1));
    }

    @Test
    public void aPrinterPairedByNfcPrintsTheBadgeOnceAndItsStatusErrorsStopThePrint() {
        // Registers a simulated Bluetooth printer at that address and opens its head, so the first
        // print fails.
        SimulatedPrinter printer = SimulatedPrinter.addBluetoothPrinter("AC:3F:A4:00:00:01");
        printer.setHeadOpen(true);
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        openRow(main, "Bianchi Marco");
        click("Print badge");
        // The badge intent aimed at the USB screen is retargeted at the Bluetooth screen, keeping
        // its extras.
        Intent badge = started(main, PrintUsbActivity.class).setClass(main, PrintBluetoothActivity.class);

        // the printer's NFC tag pairs it; the print that follows finds its head open
        PrintBluetoothActivity bluetooth = open(PrintBluetoothActivity.class, badge);
        // onNewIntent delivers the tag as if it were scanned while the screen is open. Its text
        // gives the address checked below.
        bluetooth.onNewIntent(printerTag("&mB=ac3fa4000001&s=XXPRN000010000&mW=ac3fa4000000"));
        waitForWork();
        press(Dialog.BUTTON_POSITIVE, "Accopia");
        waitFor("the head open error", () -> "ERROR: Printer Head is Open".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the progress to close", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // The address is kept even though the print failed, so later openings print straight away.
        assertEquals("AC3FA4000001", MeetMe.getInstance().getPreferenceInterface().getPrinterBluetoothAddress());

        // the stored printer prints at once when the screen opens again
        printer.setHeadOpen(false);
        printer.setPaperOut(true);
        // With the address stored, the screen prints on opening. Out of paper it shows the error
        // and records no job.
        open(PrintBluetoothActivity.class, badge);
        waitFor("the no media error", () -> "ERROR: No Media Detected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), printer.getJobs());

        printer.setPaperOut(false);
        PrintBluetoothActivity again = open(PrintBluetoothActivity.class, badge);
        waitFor("the print to end", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()) && printer.getJobs().size() == 1);
        assertTrue(printer.getJobs().get(0).contains("^FDBianchi Marco^FS^FO17,68^A0N,28,28^FDBeta Srl (Sales Manager)^FS"));
        // Printing succeeds once the head is closed and paper is back. The success dialog's
        // message ends with this Italian phrase.
        assertTrue(message().endsWith(" ha completato la stampa."));
        // the screen stays until the success is confirmed, which returns OK
        assertFalse(again.isFinishing());
        press(Dialog.BUTTON_POSITIVE, "OK");
        assertTrue(again.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** An NFC tag holding that text as its NDEF record comes near the phone. */
    private static Intent printerTag(String text) {
        // createMockTag is hidden, so it is called by reflection with one technology entry and an
        // empty extras bundle. The text travels as a URI record in EXTRA_NDEF_MESSAGES.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[] {4, 1, 2, 3}), ClassParameter.from(int[].class, new int[] {6}),
                ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}), ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {new NdefMessage(NdefRecord.createUri(text))});
    }

    /** The intent of the screen of that class that the main screen started. */
    private static Intent started(MainActivity main, Class<?> cls) {
        // Drains the started-activity queue up to the first match. Intents popped before it are no
        // longer there for later calls.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    private static List<String> jobs(String printer) {
        // A printer that was never used has no SimulatedPrinter entry and counts as no jobs.
        return SimulatedPrinter.getPrinter(printer) == null ? List.of() : SimulatedPrinter.getPrinter(printer).getJobs();
    }

    /** The rows of the open list dialog as drawn. */
    private static List<View> listed() {
        ListView list = ((AlertDialog) openDialog()).getListView();
        List<View> rows = new ArrayList<>();
        // getChildAt only reaches rows laid out on screen, so these helpers see only the visible
        // rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> listedNames() {
        List<String> names = new ArrayList<>();
        for (View row : listed()) {
            names.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    private static List<Boolean> ticks() {
        List<Boolean> ticks = new ArrayList<>();
        for (View row : listed()) {
            ticks.add(((CheckBox) row.findViewById(R.id.checkboxSelect)).isChecked());
        }
        return ticks;
    }

    private static void tick(int row) {
        // performClick toggles the box, so ticking a ticked row unticks it.
        listed().get(row).findViewById(R.id.checkboxSelect).performClick();
    }

    private static void press(int button, String label) {
        android.widget.Button b = ((AlertDialog) openDialog()).getButton(button);
        // The label is checked before clicking, so the press fails on a button with other text.
        assertEquals(label, b.getText().toString());
        b.performClick();
        waitForWork();
    }

    private static String message() {
        // Reads the message of the dialog on top, used for save prompts and print results.
        return ((TextView) openDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The last registration the server logged is of that contact, at the chosen station and session. */
    private void assertRegistration(int contactId, int direction) {
        // lastRegistration is the newest registration the server logged. Only the four fields
        // below are compared.
        JsonObject last = lastRegistration();
        assertEquals(contactId, last.get("contact_id").getAsInt());
        assertEquals(direction, last.get("direction").getAsInt());
        assertEquals(1, last.get("timestamper_id").getAsInt());
        assertEquals(1, last.get("session_id").getAsInt());
    }
}
