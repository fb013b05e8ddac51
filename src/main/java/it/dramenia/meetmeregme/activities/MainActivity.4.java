/*
 * Drives a Realm-backed Android screen that picks the timestamper (location) and session whose
 * participants are listed, offers a settings menu, mails out the day's log files, and pushes
 * offline data to the server. The timestamper and session fields decide every participant query;
 * the location picker clears the session and, unless told otherwise, chains straight into the
 * session picker. Upload runs as chains of callbacks: syncRegistrations sends queued registrations
 * one at a time and calls syncParticipants once its counter reaches zero. syncEditedParticipants
 * hands off to syncRequests, which ends in getParticipantsFromWeb when nothing is queued.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.DateConverter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

/**
 * Keeps the current selection in plain fields, with no saved-state handling here. The selection is
 * rebuilt from Realm through MeetMe.getCurrentParticipants each time the timestamper or session
 * changes.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Result of the last getCurrentParticipants query for the current timestamper and session;
     * reassigned before each setupRecycler call that follows a selection change.
     */
    RealmResults<Participant> participants;

    /**
     * Ids of the chosen timestamper and session; a null session means participants are not limited
     * to one session.
     */
    Integer timestamper;
    Integer session;

    /**
     * Set back to false, and the search icon restored, once a web participant fetch succeeds.
     */
    boolean inSearch;

    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Registrations still expected to finish in the current sync pass; each success, failure or
     * skipped record takes one off, and syncParticipants runs when it reaches exactly zero.
     */
    private Integer countReg;
    /**
     * Shared by two phases: set to the number of edited participants, then overwritten with the
     * number of pending requests once syncRequests starts.
     */
    private Integer countAdd;

    /**
     * The latest query results for each sync phase, re-read after every item so the next item is
     * always the first remaining entry.
     */
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private RealmResults<Participant> participantsEdited;
    private RealmResults<ParticipantAccount> participantsRequest;



    /**
     * Opens a seven-item list dialog whose labels reflect the current preference values; a tap
     * toggles a preference or starts one of the three mail exports.
     */
    private void showMenu() {
        // A toggle label uses the key prefixed with no_ while its preference is on, so it reads as
        // the action a tap will take: with auto search on, the key is no_auto_search. The array
        // order must match the switch indices below.
        String[] strings = new String[]{MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getAutoSearch() ? "no_" : "") + "auto_search", null),
                MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getShowonlysearch() ? "no_" : "") + "showonlysearch", null),
                MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed() ? "no_" : "") + "showonlyconfirmed", null),
                MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb() ? "no_" : "") + "searchfromweb", null),
                MeetMe.getInstance().getLanguageInterface().getString("send_registrations_to_mail", null),
                MeetMe.getInstance().getLanguageInterface().getString("send_error_to_mail", null),
                MeetMe.getInstance().getLanguageInterface().getString("send_not_found_to_mail", null)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Menu");
        builder.setItems(strings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cases 0 to 3 flip a boolean preference and refresh the options menu.
                        // Only cases 1 and 2, which change which participants are shown, also call
                        // setupRecycler.
                        switch (which) {
                            case 0:
                                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(!MeetMe.getInstance().getPreferenceInterface().getAutoSearch());
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                break;
                            case 1:
                                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(!MeetMe.getInstance().getPreferenceInterface().getShowonlysearch());
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                                setupRecycler();
                                break;
                            case 2:
                                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(!MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed());
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                                setupRecycler();
                                break;
                            case 3:
                                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(!MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb());
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                break;
                            case 4:
                                exportRegistrations();
                                break;
                            case 5:
                                exportErrors();
                                break;
                            case 6:
                                exportNotFound();
                                break;
                        }
                    }
                });
        builder.create().show();
    }



    /**
     * Shares today's registrations log by mail if it exists. The file lives in the app's external
     * files folder and is named with the current date as yyyyMMdd, so only the current day's file
     * is ever found.
     */
    private void exportRegistrations() {

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String dateString = simpleDateFormat.format(new Date());

            File file = new File(getExternalFilesDir(null), "regme_registrations_" + dateString + ".txt");

            // When no file exists for today, a toast reports there is nothing to send and no
            // intent is started.
            if (!file.exists()) {
                Toast.makeText(MainActivity.this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
                return;
            }

            Uri uri = Uri.fromFile(file);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("vnd.android.cursor.dir/email");
            String to[] = new String[] {"support@mailbox.example"};
            i.putExtra(Intent.EXTRA_EMAIL, to);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_SUBJECT, "Meetme registrations");

            startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as exportRegistrations, but it sends today's registration error log under its own
     * subject.
     */
    private void exportErrors() {

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String dateString = simpleDateFormat.format(new Date());

            File file = new File(getExternalFilesDir(null), "regme_errors_" + dateString + ".txt");

            if (!file.exists()) {
                Toast.makeText(MainActivity.this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
                return;
            }

            Uri uri = Uri.fromFile(file);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("vnd.android.cursor.dir/email");
            String to[] = new String[] {"support@mailbox.example"};
            i.putExtra(Intent.EXTRA_EMAIL, to);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_SUBJECT, "Meetme errors of registrations");

            startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as exportRegistrations, but it sends today's log of scans that were not found.
     */
    private void exportNotFound() {

        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String dateString = simpleDateFormat.format(new Date());

            File file = new File(getExternalFilesDir(null), "regme_not_found_" + dateString + ".txt");

            if (!file.exists()) {
                Toast.makeText(MainActivity.this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
                return;
            }

            Uri uri = Uri.fromFile(file);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("vnd.android.cursor.dir/email");
            String to[] = new String[] {"support@mailbox.example"};
            i.putExtra(Intent.EXTRA_EMAIL, to);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_SUBJECT, "Meetme not found scans");

            startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Lists the current timestampers in a non-cancelable dialog. Picking one sets it as the active
     * location, clears the session and reloads participants. When startSelect is false, it then
     * opens the session picker. startSelect is unboxed in the comparison, so it must not be null.
     */
    private void chooseLocation(final Boolean startSelect) {
        RealmResults<Timestamper> timestampers = MeetMe.getInstance().getCurrentTimestampers();

        // Two parallel arrays of equal size: a tapped position indexes the display name and the
        // timestamper id alike.
        String[] strings = new String[timestampers.size()];
        final Integer[] itemsId = new Integer[timestampers.size()];

        int i = 0;
        for (Timestamper timestamper : timestampers) {
            String timestamperName = timestamper.getName();
            // Exhibitor builds show a different word in place of Timestamper in each name; the
            // stored name is left unchanged.
            if (MeetMe.getInstance().isExhibitor()) {
                timestamperName = timestamperName.replace("Timestamper", "Espositore");
            }
            strings[i] = timestamperName;
            itemsId[i] = timestamper.getId();
            i++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("location_list", null));
        builder.setItems(strings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        // Stores the new location and drops any session, because a session id from
                        // the previous location would not belong to this one. Only the timestamper
                        // is saved to preferences here.
                        Integer timestamper_id = itemsId[position];
                        MainActivity.this.timestamper = timestamper_id;
                        MainActivity.this.session = null;
                        MeetMe.getInstance().getPreferenceInterface().setTimestamper(MainActivity.this.timestamper);

                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                        MainActivity.this.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
                        setupRecycler();

                        // When startSelect is false, the user also chooses a session right away;
                        // when it is true, the selection stops at the location.
                        if (startSelect == false) {
                            chooseSession();
                        }
                    }
                });
        // Non-cancelable, so the dialog can only be closed by choosing a location.
        builder.setCancelable(false);
        builder.create().show();
    }



    /**
     * Offers the sessions of the active timestamper's location, plus a without entry for
     * non-exhibitors. If a session is running now, it first asks whether to use that one. Every
     * path ends by reloading participants for the resulting timestamper and session.
     */
    private void chooseSession() {
        final Timestamper timestamper = MeetMe.getInstance().getTimestamper(MainActivity.this.timestamper);
        // With no matching timestamper, there are no sessions to offer, so the list is just
        // reloaded with the current ids.
        if (timestamper == null)
        {
            MainActivity.this.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
            setupRecycler();
            return;
        }

        // One extra slot is reserved for the without entry unless the app is in exhibitor mode.
        // For example, 3 sessions give 4 entries for a regular user and 3 for an exhibitor.
        int length = timestamper.getLocation().getSessions().size() + (MeetMe.getInstance().isExhibitor() == true ? 0 : 1);
        final Integer[] itemsId = new Integer[timestamper.getLocation().getSessions().size() + (MeetMe.getInstance().isExhibitor() == true ? 0 : 1)];

        // index of the session running right now, null if there is none
        Integer indexNow = null;
        String[] strings = new String[length];
        int i = 0;
        for (Session session : timestamper.getLocation().getSessions()) {
            try {
                // A session counts as running when now lies strictly between its start and end,
                // both parsed as yyyy-MM-dd HH:mm:ss. If several match, the later one in the list
                // wins because indexNow is overwritten.
                if ((System.currentTimeMillis() > DateConverter.getLongFromString(session.getStart_date(), "yyyy-MM-dd HH:mm:ss")) &&
                        (System.currentTimeMillis() < DateConverter.getLongFromString(session.getEnd_date(), "yyyy-MM-dd HH:mm:ss"))){

                    indexNow =  i;

                }
            } catch (Exception e) {
                // A date that cannot be parsed only skips the running-now check; the session is
                // still listed.
                e.printStackTrace();

            }
            // Each entry shows the title with its start date on a second line; the same text is
            // used for the running-now prompt.
            strings[i] = session.getTitle() + "\n" + session.getStart_date();
            itemsId[i] = session.getId();
            i++;
        }

        // A location without sessions skips both dialogs: the session is cleared and the list
        // reloaded at once.
        if (timestamper.getLocation().getSessions().size() == 0) {
            MainActivity.this.session = null;
            participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
            setupRecycler();
            return;
        }

        // The last slot becomes without with the marker id -1, which the click handler turns into
        // a null session.
        if (MeetMe.getInstance().isExhibitor() == false) {
            strings[timestamper.getLocation().getSessions().size()] = MeetMe.getInstance().getLanguageInterface().getString("without", null);
            itemsId[timestamper.getLocation().getSessions().size()] = -1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_list", null));
        builder.setItems(strings,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        Integer session_id = itemsId[position];

                        // Choosing without clears the session but leaves the saved session
                        // preference and the options menu as they were; only a real session is
                        // saved and refreshes the menu.
                        if (session_id == -1) {
                            MainActivity.this.session =  null;
                        } else {
                            MainActivity.this.session = session_id;
                            MeetMe.getInstance().getPreferenceInterface().setSession(MainActivity.this.session);

                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        }


                        MainActivity.this.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
                        setupRecycler();

                    }
                });

        builder.setCancelable(false);
        // The full list dialog is built up front so the show_all button of the prompt below can
        // open it.
        final AlertDialog alert = builder.create();



        // if a session is running now, ask to confirm it before showing the full list
        if (indexNow != null) {
            // Asks about the running session with OK, which selects it, or show_all, which falls
            // back to the full list; it cannot be dismissed.
            AlertDialog.Builder builderNow = new AlertDialog.Builder(this);
            builderNow.setMessage(strings[indexNow]);
            // Copied into a final local because the anonymous listener can only capture final or
            // effectively final variables, and indexNow is reassigned in the loop.
            final Integer finalIndexNow = indexNow;
            builderNow.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Integer session_id = itemsId[finalIndexNow];

                    if (session_id == -1) {
                        MainActivity.this.session =  null;
                    } else {
                        MainActivity. this.session = session_id;
                        MeetMe.getInstance().getPreferenceInterface().setSession(MainActivity. this.session);

                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                    }


                    MainActivity.this.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
                    setupRecycler();
                }
            });
            builderNow.setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("show_all", null), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alert.show();
                }
            });


            builderNow.setCancelable(false);
            builderNow.create().show();
        } else {
            alert.show();
        }
    }


    /**
     * Starts the registration upload pass. It records how many offline registrations are queued
     * and sends the first one, or moves on to syncParticipants right away when there are none.
     */
    private void syncRegistrations() {

        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
        countReg = offlineParticipantsNew.size();
        if (countReg > 0) {

            syncSingleRegistration(offlineParticipantsNew.get(0));
        } else {
            syncParticipants();
        }
    }



    /**
     * Uploads one offline registration, then re-queries and continues with the next until none
     * remain. Each record is marked deleted in Realm whether it succeeds, fails, or has no local
     * participant.
     */
    private void syncSingleRegistration(final OfflineParticipant participantNew) {

        final Integer participantId = participantNew.getId();
        // Looks up the local participant with the same id, whose contact id the server call needs;
        // this lookup runs before the delay, on the calling thread's Realm.
        final Participant participant = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).equalTo("id", participantId).findFirst();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // Without a local participant, nothing can be sent, so the record is marked
                    // deleted and counted as done, and the chain moves to the next queued
                    // registration.
                    if (participant == null) {

                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            OfflineParticipant participant1= realm.where(OfflineParticipant.class).equalTo("id", participantId).findFirst();
                            participant1.setDeleted(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

                        // Decrementing before the next item starts means syncParticipants fires on
                        // the last item of the pass, when the count reaches zero, even if this
                        // branch then finds nothing more to send.
                        countReg--;
                        if (countReg == 0) {
                            syncParticipants();
                        }

                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        // Re-reading the query rather than indexing the old results makes the next
                        // item whatever is first after this record was marked deleted.
                        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                        if (offlineParticipantsNew.size() > 0) {
                            syncSingleRegistration(offlineParticipantsNew.get(0));
                        }
                        return;
                    }



                    // Sends the event, timestamper, session, direction, contact id, registration
                    // time and request of this record. The first callback handles success and the
                    // second handles an error.
                    MeetMe.getInstance().getWebInterface().register(MeetMe.getInstance().getCurrentEvent().getId(),
                            participantNew.getTimestamper_id(), participantNew.getSession_id(), participantNew.getDirection(), participant.getContact().getId(),
                            participantNew.getRegistration_time(), participantNew.getRequest(),
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    // On success, the counter drops first so syncParticipants can
                                    // start when this was the last registration, and the list and
                                    // menu are refreshed.
                                    countReg--;
                                    if (countReg == 0) {
                                        syncParticipants();
                                    }
                                    setupRecycler();
                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                                    // The record is then marked deleted inside a transaction on a
                                    // thread Realm, which closeRealmInThread releases in finally
                                    // even if the lookup or update throws.
                                    Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try {
                                        realm.beginTransaction();
                                        OfflineParticipant participant = realm.where(OfflineParticipant.class).equalTo("id", participantId).findFirst();
                                        participant.setDeleted(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }

                                    offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                                    if (offlineParticipantsNew.size() > 0) {
                                        syncSingleRegistration(offlineParticipantsNew.get(0));
                                    }
                                    return false;
                                }
                            },
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    // A failed upload still counts as done, so one error cannot
                                    // stop the pass from reaching syncParticipants.
                                    countReg--;
                                    try {
                                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            // Before the record is marked deleted, it is passed to
                                            // writeErrorRegistrationsToTodayFile; its output can
                                            // then be mailed through exportErrors.
                                            writeErrorRegistrationsToTodayFile(realm.where(OfflineParticipant.class).equalTo("id", participantId).findFirst());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (countReg == 0) {
                                        syncParticipants();
                                    }

                                    try {
                                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            realm.beginTransaction();
                                            OfflineParticipant participant = realm.where(OfflineParticipant.class).equalTo("id", participantId).findFirst();
                                            participant.setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                        }

                                        // The snackbar text defaults to the server_error string
                                        // and is replaced by the message field when the error
                                        // payload is a JSONObject that has one.
                                        String defs = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                        if (msg.obj instanceof JSONObject) {
                                            if (((JSONObject) msg.obj).has("message")) {
                                                defs = ((JSONObject) msg.obj).getString("message");
                                            }
                                        }

                                        // The message is suffixed with getLocal_sort of the local
                                        // participant, captured from the outer method, so the user
                                        // can tell which registration failed.
                                        MeetMe.getInstance().showSnackbar(coordinatorLayout, null, defs + " - " + participant.getLocal_sort());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                                    // As in the other branches, the chain continues with the first
                                    // registration still returned by the query.
                                    offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                                    if (offlineParticipantsNew.size() > 0) {
                                        syncSingleRegistration(offlineParticipantsNew.get(0));
                                    }

                                    return false;
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 80);
    }





    /**
     * Only in exhibitor mode, fetches participant accounts from the web. On success, it reloads
     * the list for the current selection and resets the search button; in other modes it does
     * nothing.
     */
    private void getParticipantsFromWeb() {
        if (MeetMe.getInstance().isExhibitor()) {
            // participant_account is called with null as its first argument; the success callback
            // re-queries Realm instead of reading msg.
            MeetMe.getInstance().getWebInterface().participant_account(null, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    MainActivity.this.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), MainActivity.this.timestamper, MainActivity.this.session);
                    setupRecycler();

                    MainActivity.this.buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    MainActivity.this.inSearch = false;

                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    return false;
                }
            });
        }
    }



    /**
     * Starts the edited-participants phase: it sends the first edited participant if any exist,
     * otherwise it goes straight to the request phase.
     */
    private void syncEditedParticipants() {

        participantsEdited = MeetMe.getInstance().getEditedParticipants();
        countAdd = participantsEdited.size();
        if (countAdd > 0) {

            syncSingleEditedParticipant(participantsEdited.get(0));
        } else {
            syncRequests();
        }
    }
    /**
     * Counts pending requests into countAdd, replacing the edited-participants count, and sends
     * the first one. With none pending, it ends the chain by fetching participants from the web.
     */
    private void syncRequests() {

        participantsRequest = MeetMe.getInstance().getNewRequests();
        countAdd = participantsRequest.size();
        if (countAdd > 0) {
            syncSingleRequest(participantsRequest.get(0));
        } else {
            getParticipantsFromWeb();
        }
    }
}
