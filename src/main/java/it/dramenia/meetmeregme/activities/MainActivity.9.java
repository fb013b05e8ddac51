/*
 * Handles the participant registration side of the main screen. An online unregister goes to the
 * web interface and then updates Realm, the list adapter and the graph from its callbacks. An
 * offline registration is written straight into Realm as an OfflineParticipant inside one
 * transaction, after an optional check that the participant belongs to the selected session. Every
 * offline registration is also appended, as a URL-encoded line, to a per-day text file in the
 * app's external files directory, and sibling helpers write not-found scans and failed uploads to
 * their own daily files. The timestamper and session fields are shared by the session checks, the
 * offline records and those log lines.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import io.realm.RealmList;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionParticipant;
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

public class MainActivity extends AppCompatActivity {

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    private ParticipantRealmAdapter participantAdapter;
    /**
     * Holds the participant-related dialog currently on screen, so that a new error dialog can
     * dismiss the old one before taking its place.
     */
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Id of the selected timestamper; when it or session is null, the session checks are skipped
     * and the offline record stores null for it.
     */
    Integer timestamper;
    /**
     * Id of the selected session inside the timestamper's location; null means no session
     * filtering is applied.
     */
    Integer session;

    /**
     * The participant is the one passed in, or, when that is null and the index is zero or more,
     * the list item at that index. An index of -1 together with an explicit participant marks a
     * participant that is not addressed by list position. The server call is asynchronous, so all
     * local changes happen in the success callback and none happen on failure.
     */
    private void unregisterParticipant(final Participant openOtherParticipant, final Boolean openDialogAfter, final DialogInterface di, final Participant theParticipant, final Integer theIndexToUse) {
        final Participant thisParticipant = theParticipant == null && theIndexToUse != null && theIndexToUse >= 0 ? getItems().get(theIndexToUse) : theParticipant;
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            // @TODO OFFLINE
        } else {
            // Indeterminate, non-cancelable progress dialog; both callbacks dismiss it when the
            // request finishes.
            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress", null), true);
            // Sends the current event id, the participant's contact id and the participant id,
            // followed by a success callback and an error callback.
            MeetMe.getInstance().getWebInterface().unregister(MeetMe.getInstance().getCurrentEvent().getId(), thisParticipant.getContact().getId(), thisParticipant.getId(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_1", null) + " " + thisParticipant.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_2", null));
                            // Three cases: a list position, which clears that row in place; -1
                            // with an explicit participant, which clears it and then rebuilds the
                            // list; anything else, which only rebuilds the list.
                            if(theIndexToUse != null && theIndexToUse >= 0) {
                                // The list may have changed while the request was running, so the
                                // row is only cleared if the index is still valid in both the
                                // activity's list and the adapter's list.
                                if (getItems().size() > theIndexToUse && participantAdapter.getItems().size() > theIndexToUse) {
                                    // Realm objects may only be changed inside a write
                                    // transaction, so clearing registration_time is wrapped in
                                    // begin/commit.
                                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                                    getItems().get(theIndexToUse).setRegistration_time(null);
                                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                                    participantAdapter.notifyDataSetChanged();
                                }
                                // The participant dialog reopens when the global constant or the
                                // caller asks for it, after a 75 ms delay, showing
                                // openOtherParticipant if one was given, otherwise the row that
                                // was just unregistered.
                                if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                // Any failure while opening the dialog, such as the
                                                // row having gone away in the meantime, is caught
                                                // and only printed.
                                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(theIndexToUse) );
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 75);
                                }
                            } else if(theIndexToUse != null && theIndexToUse.equals(-1) && theParticipant != null) {
                                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                                theParticipant.setRegistration_time(null);
                                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                                if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : theParticipant );
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 75);
                                }
                                // Here the participant has no list position, so the whole recycler
                                // is rebuilt to reflect the cleared registration.
                                setupRecycler();
                            } else {
                                setupRecycler();
                            }
                            // Every success path refreshes the graph and closes the progress
                            // dialog.
                            setGraph();
                            dialog.dismiss();
                            return false;
                        }
                    },
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            try {
                                if (dialog != null)
                                    dialog.dismiss();
                                // The error text is chosen in order: a generic server error by
                                // default; for HTTP 403 the localized session-terminated text; for
                                // a JSON body, its message field when present; for an HTML page,
                                // the raw page, but only when showHtmlErrors is enabled.
                                String errorMessage = getString(R.string.server_error);
                                if (msg.what == 403) {
                                    // The resource string is used as a key for the language
                                    // interface rather than shown directly.
                                    errorMessage = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                                } else if (msg.obj instanceof JSONObject) {
                                    if (((JSONObject) msg.obj).has("message")) {
                                        try {
                                            errorMessage = ((JSONObject) msg.obj).getString("message");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if(Constants.showHtmlErrors && msg.obj instanceof String && ((String)msg.obj).toLowerCase().startsWith("<!doctype html>")) {
                                    errorMessage = (String)msg.obj;
                                }
                                // Only one participant dialog is kept open: the previous one is
                                // dismissed and the new alert is stored in its place.
                                if (dialogInterfaceParticipant != null)
                                    dialogInterfaceParticipant.dismiss();
                                dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this)
                                        .setMessage(errorMessage)
                                        .setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .show();
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
            // The caller's dialog is cancelled right after the request is sent, without waiting
            // for the server's answer.
            if (di != null)
                di.cancel();
        }
    }

    /**
     * Logs a scanned code that matched no participant. Only non-null arguments become parameters,
     * so a missing value leaves out its key instead of writing an empty one.
     */
    private void writeNotFoundToTodayFile( String registrationTime, Integer eventId, final Integer timestamperId, Integer sessionId, String scannedCode) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            if (eventId != null) {
                params.put("event_id", eventId.toString());
            }
            if (registrationTime != null) {
                params.put("registration_time", registrationTime.toString());
            }
            if (timestamperId != null) {
                params.put("timestamper_id", timestamperId.toString());
            }
            if (sessionId != null) {
                params.put("session_id", sessionId.toString());
            }
            if (scannedCode != null) {
                params.put("scanned_code", scannedCode.toString());
            }
            // The map is turned into a single line of form-encoded key=value pairs, one line per
            // scan.
            String dataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyyMMdd");
            // The day is formatted in the device's default time zone, so a new file starts at
            // local midnight.
            String day = dateFormatDay.format(new Date());
            try {
                // The file name is regme_not_found_ followed by the eight-digit day, in the
                // directory returned by getExternalFilesDir(null).
                File file = new File(getExternalFilesDir(null), "regme_not_found_" + day + ".txt");
                if(!file.exists()) file.createNewFile();
                // FileWriter in append mode keeps earlier lines from the same day; closing in
                // finally flushes the line even if the write throws.
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
                try {
                    bw.write(dataString + "\n");
                } finally {
                    bw.close();
                }
                // Asks the media scanner to index the file so that it shows up to tools that
                // browse the device storage.
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{file.toString()}, null, null);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one offline registration to regme_registrations_ plus the eight-digit day, using the
     * same null-skipping parameters and append-mode file handling as the not-found log, with
     * direction, contact, participant and request added.
     */
    private void writeRegistrationToTodayFile(String registrationTime, Integer eventId, final Integer timestamperId, Integer sessionId, Integer direction, Integer contactId, Integer participantId, String request) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            if (eventId != null) {
                params.put("event_id", eventId.toString());
            }
            if (registrationTime != null) {
                params.put("registration_time", registrationTime.toString());
            }
            if (timestamperId != null) {
                params.put("timestamper_id", timestamperId.toString());
            }
            if (sessionId != null) {
                params.put("session_id", sessionId.toString());
            }
            if (direction != null) {
                params.put("direction", direction.toString());
            }
            if (contactId != null) {
                params.put("contact_id", contactId.toString());
            }
            if (participantId != null) {
                params.put("participant_id", participantId.toString());
            }
            if (request != null) {
                params.put("request", request.toString());
            }
            String dataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyyMMdd");
            String day = dateFormatDay.format(new Date());
            try {
                File file = new File(getExternalFilesDir(null), "regme_registrations_" + day + ".txt");
                if(!file.exists()) file.createNewFile();
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
                try {
                    bw.write(dataString + "\n");
                } finally {
                    bw.close();
                }
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{file.toString()}, null, null);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes an OfflineParticipant to the daily regme_errors_ file; the parameter map is filled by
     * the application helper, so the keys match whatever that helper sends for an offline record.
     */
    private void writeErrorRegistrationsToTodayFile(OfflineParticipant participant) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            MeetMe.getInstance().extractOfflineParticipantToPostDataParams(participant, params);
            String dataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat dateFormatDay = new SimpleDateFormat("yyyyMMdd");
            String day = dateFormatDay.format(new Date());
            try {
                File file = new File(getExternalFilesDir(null), "regme_errors_" + day + ".txt");
                if(!file.exists()) file.createNewFile();
                BufferedWriter bw = new BufferedWriter(new FileWriter(file, true));
                try {
                    bw.write(dataString + "\n");
                } finally {
                    bw.close();
                }
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{file.toString()}, null, null);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the current time falls inside the selected session's start and end. It is
     * true whenever no session or timestamper is selected, when either date is missing, or when
     * any lookup or parse throws, such as the session id not existing. For a session from 09:00 to
     * 18:00, a check at 18:05 is greater than timeEnd and returns false, while exactly 18:00 still
     * returns true because both bounds are inclusive.
     */
    public boolean isSessionActive() {
        if (session != null && timestamper != null) {
            try {
                // The session is looked up within the timestamper's location, not across all
                // sessions in Realm.
                Session thisSession = MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst();
                if(thisSession.getStart_date() != null && thisSession.getEnd_date() != null) {
                    Long currentTime = System.currentTimeMillis();
                    Long timeStart = DateConverter.getLongFromString(thisSession.getStart_date(), DateConverter.inputFormatDateAndTime);
                    Long timeEnd = DateConverter.getLongFromString(thisSession.getEnd_date(), DateConverter.inputFormatDateAndTime);
                    if (currentTime < timeStart || currentTime > timeEnd) {
                        return false;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns false only when the selected session has a participant list and no
     * SessionParticipant in it carries this participant id. No session, no list, or any exception
     * all count as being in the session.
     */
    public boolean isParticipantInSession(Integer thisParticipantId) {
        if (session != null && timestamper != null) {
            try {
                Session thisSession = MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst();
                if(thisSession.getParticipants() != null) {
                    SessionParticipant sessionParticipant = thisSession.getParticipants().where().equalTo("participant_id", thisParticipantId).findFirst();
                    if (sessionParticipant == null) {
                        return false;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Records a registration locally; it does nothing unless the app is in offline mode. All Realm
     * changes happen in one write transaction opened here and committed in the finally block,
     * which also runs on the early returns after a session alert. The position argument is the row
     * in the visible list to update in place.
     */
    public void registerParticipantOffline(final Integer id, final Integer position, final Integer direction, String request) {
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            try {
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                // The Participant and any earlier OfflineParticipant share the same id, so
                // repeating a scan updates the existing pending record instead of adding a second
                // one.
                Participant participantFound = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", id).findFirst();
                OfflineParticipant thisParticipant = MeetMe.getInstance().getRealmInterface().getRealm().where(OfflineParticipant.class).equalTo("id", id).findFirst();
                // Exhibitors who send a request also get a ParticipantAccount linking this
                // participant to the logged-in account; a non-numeric stored account id makes
                // parseInt throw and the outer catch cancels the transaction.
                if(MeetMe.getInstance().isExhibitor() && request != null) {
                    ParticipantAccount thisParticipantAccount = MeetMe.getInstance().getRealmInterface().getRealm().createObject(ParticipantAccount.class, MeetMe.getInstance().getNextNewParticipantAccountId());
                    thisParticipantAccount.setDeleted(0);
                    thisParticipantAccount.setAccount_id(Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getAccountId()));
                    thisParticipantAccount.setActive(1);
                    thisParticipantAccount.setParticipant_id(id);
                    thisParticipantAccount.setRequest(request);
                }
                // Session membership check: if a session is selected and the participant is not in
                // its list, an alert is shown and nothing is recorded. The alert names another
                // session only when a SessionParticipant for this participant exists elsewhere in
                // Realm and its session can be found.
                if (session != null && timestamper != null) {
                    try {
                        Session thisSession = MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst();
                        if (thisSession.getParticipants() != null) {
                            SessionParticipant sessionParticipant = thisSession.getParticipants().where().equalTo("participant_id", participantFound.getId()).findFirst();
                            if (sessionParticipant == null) {
                                sessionParticipant = MeetMe.getInstance().getRealmInterface().getRealm().where(SessionParticipant.class).equalTo("participant_id", participantFound.getId()).findFirst();
                                if(sessionParticipant == null) {
                                    Intent intent = new Intent();
                                    intent.setClass(getApplicationContext(), AlertActivity.class);
                                    // NEW_TASK is added because the intent is started with the
                                    // application context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("message", "Participant hasn't subscribed to that session.");
                                    startActivity(intent);
                                    return;
                                } else {
                                    Session currentSession = MeetMe.getInstance().getRealmInterface().getRealm().where(Session.class).equalTo("id", sessionParticipant.getSession_id()).findFirst();
                                    if (currentSession == null) {
                                        Intent intent = new Intent();
                                        intent.setClass(getApplicationContext(), AlertActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("message", "Participant hasn't subscribed to that session.");
                                        startActivity(intent);
                                        return;
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(getApplicationContext(), AlertActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("message", "Participant hasn't subscribed to that session. Available sessions: " + currentSession.getTitle());
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Registration time is stored as whole seconds since the epoch, so 1700000000123
                // ms becomes "1700000000".
                String now = String.valueOf(Long.valueOf(System.currentTimeMillis()).longValue() / 1000);
                // When there is no pending record it is created with this id; otherwise the
                // existing one is overwritten with the same fields, so only the latest scan is
                // kept.
                if (thisParticipant == null) {
                    OfflineParticipant participant = MeetMe.getInstance().getRealmInterface().getRealm().createObject(OfflineParticipant.class, id);
                    participant.setRegistration_time(now);
                    participant.setDeleted(0);
                    participant.setTimestamper_id(timestamper);
                    participant.setSession_id(session);
                    participant.setDirection(direction);
                    participant.setRequest(request);
                    participantFound = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", id).findFirst();
                    // The registration time is mirrored onto the Participant so the list and other
                    // screens show the participant as registered while offline.
                    participantFound.setRegistration_time(participant.getRegistration_time());
                    // The message uses the with_timestamper variant when a timestamper is selected
                    // and always ends with the offline notice on a new line.
                    MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper == null ? MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null) : MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null)) + " " + participantFound.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null) + "\n" + MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));
                    try {
                        // The row is updated only if the position is still within both the
                        // activity's list and the adapter's list; any failure here, such as a null
                        // position, is printed and does not undo the Realm writes.
                        if (getItems().size() > position && participantAdapter.getItems().size() > position) {
                            getItems().get(position).setRegistration_time(participant.getRegistration_time());
                            participantAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebuilds the options menu so that menu items depending on registration state
                    // are re-evaluated.
                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                } else {
                    thisParticipant.setRegistration_time(now);
                    thisParticipant.setDeleted(0);
                    thisParticipant.setTimestamper_id(timestamper);
                    thisParticipant.setSession_id(session);
                    thisParticipant.setDirection(direction);
                    thisParticipant.setRequest(request);
                    participantFound = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", id).findFirst();
                    participantFound.setRegistration_time(thisParticipant.getRegistration_time());
                    MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper == null ? MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null) : MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null)) + " " + participantFound.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null) + "\n" + MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));
                    try {
                        if (getItems().size() > position && participantAdapter.getItems().size() > position) {
                            getItems().get(position).setRegistration_time(thisParticipant.getRegistration_time());
                            participantAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                }
                // The registration is also logged to the daily file, with contact and participant
                // ids read again from the Realm Participant; this runs inside the transaction, so
                // a failure here cancels the Realm changes as well.
                writeRegistrationToTodayFile(now, MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, ((Participant)MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", id).findFirst()).getContact().getId(), ((Participant)MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", id).findFirst()).getId(), request);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure discards the uncommitted Realm writes for this registration.
                MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
            } finally {
                try {
                    // The commit in finally runs on every path; any exception it throws is printed
                    // and not passed on.
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an unmanaged text field and appends it, with its order set to the list size before
     * adding, so fields are numbered 0, 1, 2 in the order they are added; for an empty list the
     * first field gets order 0.
     */
    private void addContactFormField(RealmList<ContactFormField> fields, String name, boolean required) {
        ContactFormField field = new ContactFormField();
        field.setType("text");
        field.setRequired(required);
        field.setNome(name);
        field.setOrder(fields.size());
        fields.add(field);
    }

}
