package it.dramenia.meetmeregme.company.activities;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen activity. The timestamper and session ids select which session window
 * isSessionActive checks, and timestamper also picks the snackbar wording.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {
    CoordinatorLayout coordinatorLayout;
    private ParticipantRealmAdapter participantAdapter;
    private DialogInterface dialogInterfaceParticipant;
    Integer timestamper;
    Integer session;

    /**
     * Applies a successful registration response. A position of 0 or more updates that row of
     * getItems(). A position of -1 with a participant updates that participant and rebuilds the
     * list. A null position with both participants updates participant and opens
     * openOtherParticipant. Any other mix only rebuilds the list. Every branch then refreshes the
     * graph and closes the progress dialog.
     */
    private void handlePositiveRegister(Message msg, final Participant thisParticipant, final Integer position, final Boolean openDialogAfter, final Participant openOtherParticipant, final Participant participant, final ProgressDialog dialog, final Boolean skipResult){
        MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString(timestamper == null ? "accreditation_in_progress_1" : "accreditation_in_progress_1_with_timestamper", null)+ " " + thisParticipant.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null));
        // The cast works as a type check. If the response object is not a ParticipantListItem, the
        // method returns before any Realm write, graph refresh or dialog dismissal.
        try {
            // bail out if the response does not carry a participant item
            final ParticipantListItem participantListItem = (ParticipantListItem) msg.obj;
        }catch (Exception exc){
            exc.printStackTrace();
            return;
        }


        if(position != null && position>=0) {
            // Both the data list and the adapter must contain the position. Otherwise the Realm
            // write is skipped, but the dialog below can still be scheduled.
            if(getItems().size() > position && participantAdapter.getItems().size() > position) {
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                // The write and the commit run only when the Realm reports an open transaction. If
                // it does not, a second begin is attempted and the write is dropped if that also
                // fails.
                if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    getItems().get(position).setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                }else{
                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                    if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                        getItems().get(position).setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                        MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                    }
                }
                // Redraws rows only after the commit, so the adapter shows the stored registration
                // time.
                participantAdapter.notifyDataSetChanged();
            }

            // The follow-up dialog opens if any one of three things holds: the global constant,
            // the caller's flag, or the disclaimer preference.
            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                // Posted to the calling thread's looper 75 ms later. It therefore runs after the
                // list refresh, graph update and dialog dismissal that follow in this method.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // skipResult suppresses only the dialog. The registration time has
                            // already been stored.
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
        }else if(position != null && position.equals(-1) && participant != null){
            // Position -1 means the participant is not tied to a visible row, so the list is
            // rebuilt instead of notified.
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

            participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());

            MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();

            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The catch absorbs any failure to find the participant to show, including
                        // a position outside the list. No dialog opens in that case.
                        try {
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
            setupRecycler();
        }else if(position == null && participant != null && openOtherParticipant != null){
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
            if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
            }else{
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                }
            }

            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
            setupRecycler();
        }else{
            setupRecycler();
        }

        // Runs on every branch once the type check has passed.
        setGraph();

        // Dismissing a dialog whose window has already gone throws. The catch keeps that from
        // propagating out of the response handling.
        if(dialog != null){
            try{
                if(dialog.isShowing())
                    dialog.dismiss();
            }catch (Exception exc){
                exc.printStackTrace();
            }
        }

    }

    /**
     * Sends an unregister request for a participant, or for the row at position when participant
     * is null. One of the two must resolve, or the request line dereferences null. On success the
     * registration time is cleared. On failure an error dialog replaces any earlier one.
     */
    private void unregisterParticipant(final Participant openOtherParticipant, final Boolean openDialogAfter, final DialogInterface di, final Participant participant, final Integer position){
        Participant thisParticipant = participant;
        if(participant == null && position != null && position >= 0) {
            thisParticipant = getItems().get(position);
        }
        // In offline mode this returns silently. No progress dialog is shown, and di is left open.
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()){
            return;
        }
        final ProgressDialog dialog = ProgressDialog.show(this, "", MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress", null), true);
        // The anonymous callbacks can only capture a final reference.
        final Participant finalThisParticipant = thisParticipant;

        MeetMe.getInstance().getWebInterface().unregister(MeetMe.getInstance().getCurrentEvent().getId(), thisParticipant.getContact().getId(), thisParticipant.getId(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_1", null)+ " " + finalThisParticipant.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_2", null));
                if(position != null && position >= 0) {
                    if(getItems().size() > position && participantAdapter.getItems().size() > position) {
                        MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                        // If begin did not leave a transaction open, the Realm is refreshed and a
                        // transaction begun again before the write.
                        if(!MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                            MeetMe.getInstance().getRealmInterface().getRealm().refresh();
                            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                        }
                        // A null registration time marks the participant as not registered.
                        getItems().get(position).setRegistration_time(null);
                        MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                        participantAdapter.notifyDataSetChanged();
                    }

                    if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Unlike registration, there is no skipResult here. The dialog
                                    // always opens when the condition holds.
                                    openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }, 75);
                    }
                }else if(position != null && position.equals(-1) && participant != null){
                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

                    participant.setRegistration_time(null);

                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();

                    if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }, 75);
                    }
                    setupRecycler();
                }else{
                    setupRecycler();
                }
                setGraph();
                dialog.dismiss();
                return false;
            }
        }, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if(dialog != null)
                        dialog.dismiss();

                    // Error text order: a generic server error by default, replaced by
                    // session-terminated on 403, otherwise by a JSON "message" field, otherwise by
                    // a raw HTML page when showHtmlErrors is set.
                    String error = getString(R.string.server_error);
                    if (msg.what == 403)
                        error = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                    else if (msg.obj instanceof JSONObject) {
                        if (((JSONObject) msg.obj).has("message")) {
                            try {
                                error = ((JSONObject) msg.obj).getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (Constants.showHtmlErrors && msg.obj instanceof String) {
                        final String htmlMessage = ((String) msg.obj);

                        // Only a body that starts as a full HTML document replaces the generic
                        // text. The prefix check ignores case.
                        if (htmlMessage.toLowerCase().startsWith("<!doctype html>")) {
                            error = htmlMessage;
                        }
                    }

                    // Keeps at most one error dialog on screen by closing the previous one first.
                    if (dialogInterfaceParticipant != null) {
                        dialogInterfaceParticipant.dismiss();
                    }

                    dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setMessage(error).setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }catch (Exception exception){
                    exception.printStackTrace();
                }

                return false;
            }
        });

        // The calling dialog is cancelled as soon as the request is sent, before any response
        // arrives.
        if(di != null)
            di.cancel();
    }

    /**
     * Appends one line per unmatched scan to regme_not_found_<yyyyMMdd>.txt in the app's external
     * files folder. Null arguments are left out of the line rather than written empty.
     */
    private void writeNotFoundToTodayFile(final String registrationTime, final Integer eventId, final Integer rid, final Integer sid, final String scannedCode){
        try {
            final HashMap<String, String> params = new HashMap<>();

            if (eventId != null)
                params.put("event_id", eventId.toString());

            if (registrationTime != null)
                params.put("registration_time", registrationTime.toString());

            if (rid != null)
                params.put("timestamper_id", rid.toString());

            if (sid != null)
                params.put("session_id", sid.toString());

            if (scannedCode != null)
                params.put("scanned_code", scannedCode.toString());

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            // Uses the device's default time zone, so a new file starts at local midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_not_found_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                // Append mode keeps earlier lines from the same day.
                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                bw.write(postDataString + "\n");
                bw.close();
                // Registers the file with the media store so it is listed to other apps and over
                // USB.
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Same scheme as the not-found log, written to regme_registrations_<yyyyMMdd>.txt with
     * direction, contact, participant and request fields added.
     */
    private void writeRegistrationToTodayFile(final String registrationTime, final Integer eventId, final Integer rid, final Integer sid, final Integer direction, final Integer contactId, final Integer participantId, final String request){
        try {
            final HashMap<String, String> params = new HashMap<>();

            if (eventId != null)
                params.put("event_id", eventId.toString());

            if (registrationTime != null)
                params.put("registration_time", registrationTime.toString());

            if (rid != null)
                params.put("timestamper_id", rid.toString());

            if (sid != null)
                params.put("session_id", sid.toString());

            if (direction != null)
                params.put("direction", direction.toString());

            if (contactId != null)
                params.put("contact_id", contactId.toString());

            if (participantId != null)
                params.put("participant_id", participantId.toString());

            if (request != null)
                params.put("request", request.toString());

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_registrations_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                bw.write(postDataString + "\n");
                bw.close();
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Same daily-file scheme for failed offline registrations. The fields come from the offline
     * participant record.
     */
    private void writeErrorRegistrationsToTodayFile(final OfflineParticipant offlineParticipant){
        try {
            final HashMap<String, String> params = new HashMap<>();

            MeetMe.getInstance().extractOfflineParticipantToPostDataParams(offlineParticipant, params);

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_errors_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                bw.write(postDataString + "\n");
                bw.close();
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Reports whether registration is inside the selected session's time window. It returns true
     * when the preference disables the check, when session or timestamper is unset, when the
     * session lacks either date, or when the lookup or date parsing throws.
     */
    public boolean isSessionActive(){
        if(MeetMe.getInstance().getPreferenceInterface().getDoNotCheckSessionTime())
            return true;

        if(session != null && timestamper != null){
            final Session sessionRT;

            try {
                // A missing session or timestamper throws here. The exception is caught and the
                // method falls through to true.
                sessionRT = MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst();
                if(sessionRT.getStart_date() != null && sessionRT.getEnd_date() != null){
                    final Long currentDate = System.currentTimeMillis();
                    final Long startDate = DateConverter.getLongFromString(sessionRT.getStart_date(), DateConverter.inputFormatDateAndTime);
                    final Long endDate = DateConverter.getLongFromString(sessionRT.getEnd_date(), DateConverter.inputFormatDateAndTime);
                    // Both bounds are inclusive and compared in epoch milliseconds.
                    return currentDate >= startDate && currentDate <= endDate;
                }
            }catch (final Exception exc){
                exc.printStackTrace();
            }

        }

        return true;
    }


}
