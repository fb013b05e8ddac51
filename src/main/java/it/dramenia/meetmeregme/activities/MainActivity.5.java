/*
 * Pushes locally stored participant changes to the server one item at a time, and switches the app
 * to another event while refreshing the screen as results arrive. The sync runs in phases that
 * share the countAdd counter. New participants go first; when the counter reaches zero,
 * syncEditedParticipants is called. The edited phase ends in syncRequests, and the request phase
 * ends in getParticipantsFromWeb. Each upload is posted after an 80 ms delay, and its callbacks
 * pick the next item by reading the pending list again. selectEvent refuses to switch while
 * offline or with unsynced data, wipes local event records, and then reloads the new event through
 * a fixed chain of web calls, each started only from the previous call's success callback.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.Bind;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;
import org.json.JSONObject;

/**
 * Screen activity whose coordinatorLayout is the anchor for the server error snackbars shown by
 * every sync callback.
 */
public class MainActivity extends AppCompatActivity {

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Passed as-is to the request upload and to the participant query after an event change; these
     * two are the only reads in this file.
     */
    Integer timestamper;
    /**
     * Passed alongside timestamper to the same two calls.
     */
    Integer session;

    /**
     * Backs the list that setupRecycler shows. After an event change it is first reset to
     * getZeroParticipants and then to the current participants for timestamper and session.
     */
    RealmResults<Participant> participants;
    private RealmResults<Event> events;
    /**
     * Set to true when an event switch starts and never reset in this file.
     */
    private boolean changingEvent;
    private RealmResults<Participant> participantsNew;
    private RealmResults<Participant> participantsEdited;
    private RealmResults<ParticipantAccount> participantsRequest;
    /**
     * Counts the uploads still awaiting a reply in the current phase. Each success or error
     * callback lowers it by one, and reaching exactly zero starts the next phase. If it never
     * reaches zero, for example because an upload is skipped while offline, the next phase never
     * starts.
     */
    private Integer countAdd;

    /**
     * Uploads one edited participant's contact through editContact. On either reply it may start
     * the request phase, and it then uploads the next edited participant while replies are still
     * due.
     */
    private void syncSingleEditedParticipant(final Participant participantEdited) {
        // In offline mode nothing is posted, so countAdd is not lowered and syncRequests is not
        // reached from this chain.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) return;
        // The Handler is bound to the looper of the calling thread, so the 80 ms delayed upload
        // starts on that thread.
        Handler h= new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The contact is identified by both its contact id and its participant id. Any
                    // exception while starting the call is only printed, and then no callback
                    // lowers countAdd.
                    MeetMe.getInstance().getWebInterface().editContact(participantEdited.getContact_id(),
                            participantEdited.getId(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Lowered before the zero check, so the last reply of the phase is the
                            // one that triggers syncRequests.
                            countAdd=countAdd-1;
                            if(countAdd==0){
                                syncRequests();
                            }
                            // Only the success path rebuilds the list. The error path below just
                            // refreshes the menu.
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            // The list is read again and the first item not yet tried is
                            // uploaded. Items that failed stay at the front of the edited set,
                            // so they are skipped by counting back from the uploads still due.
                            participantsEdited=MeetMe.getInstance().getEditedParticipants();
                            // Example: three uploads are due and the first reply makes countAdd 2.
                            // If the failed item is still listed, size 3 gives index 1. If it left
                            // the list, size 2 gives index 0. The size check keeps the index from
                            // going negative.
                            if (countAdd>0 && participantsEdited.size()>=countAdd){
                                syncSingleEditedParticipant(participantsEdited.get(participantsEdited.size()-countAdd));
                            }
                            return false;
                        }
                    }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // The error reply still counts as a finished upload, so one failure
                            // does not stall the move to the request phase.
                            countAdd=countAdd-1;
                            if(countAdd==0){
                                syncRequests();
                            }
                            try{
                                // The message defaults to the localized server_error text and is
                                // replaced by the JSON "message" field when the reply carries one.
                                // Exceptions while building or showing it are only printed.
                                String s=MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                if (msg.obj instanceof JSONObject){
                                    if (((JSONObject) msg.obj).has("message")){
                                        s=((JSONObject) msg.obj).getString("message");

                                    }
                                }
                                MeetMe.getInstance().showSnackbar(coordinatorLayout, null, s);
                            }catch (Exception ee) {
                                ee.printStackTrace();
                            }
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            // Same index rule as the success path, so the chain continues past a
                            // failed upload.
                            participantsEdited=MeetMe.getInstance().getEditedParticipants();
                            if (countAdd>0 && participantsEdited.size()>=countAdd){
                                syncSingleEditedParticipant(participantsEdited.get(participantsEdited.size()-countAdd));
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },80);
    }

    /**
     * Sends one pending request through register for the event stored in preferences, using
     * direction IN. On either reply it flags the request as deleted and moves on to the first
     * request still listed.
     */
    private void syncSingleRequest(final ParticipantAccount request) {
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) return;
        Handler h= new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stays null if the participant lookup throws, and the register call is then
                    // still made with a null contact id.
                    Integer contact_id=null;
                    Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                    try{
                        // The participant is looked up in a thread-local Realm that is always
                        // closed in finally, so only the plain Integer is kept past the close.
                        contact_id=MeetMe.getInstance().getParticipant(request.getParticipant_id(), realm).getContact_id();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    finally {
                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                    }
                    // Event id, timestamper and session describe where the registration happened.
                    // The request payload comes from the stored request itself.
                    MeetMe.getInstance().getWebInterface().register(
                            MeetMe.getInstance().getPreferenceInterface().getEventId(),
                            timestamper,
                            session,
                            Constants.DIRECTION_IN,
                            contact_id,
                            null,
                            request.getRequest(),
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    // Each reply lowers the counter before any local change, so
                                    // getParticipantsFromWeb runs on the last reply of the phase
                                    // even if the Realm update below throws.
                                    countAdd=countAdd-1;
                                    Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try{
                                        // The request record is flagged with deleted set to 1
                                        // inside this transaction on both success and error, so
                                        // the request is not resent in this chain either way.
                                        realm.beginTransaction();
                                        MeetMe.getInstance().getParticipantAccount(request.getId(), realm).setDeleted(1);
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }

                                    // This is the last phase of the sync, and it ends by reloading
                                    // participants from the web.
                                    if(countAdd==0){
                                        getParticipantsFromWeb();
                                    }
                                    setupRecycler();
                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    // The next request is always taken from index 0 of a fresh
                                    // query, and the chain goes on while that query returns
                                    // anything.
                                    participantsRequest = MeetMe.getInstance().getNewRequests();
                                    if (participantsRequest.size() > 0) {
                                        syncSingleRequest(participantsRequest.get(0));
                                    }
                                    return false;
                                }
                            },
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    // The error path flags the request just as the success path
                                    // does. The only difference is the snackbar built below.
                                    countAdd=countAdd-1;
                                    Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                    try{
                                        realm.beginTransaction();
                                        MeetMe.getInstance().getParticipantAccount(request.getId(), realm).setDeleted(1);
                                    }
                                    catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    finally {
                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                    }
                                    if(countAdd==0){
                                        getParticipantsFromWeb();
                                    }
                                    try{
                                        // The same message rule as the edited-participant error:
                                        // server_error unless the JSON reply has a "message".
                                        String s=MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                        if (msg.obj instanceof JSONObject){
                                            if (((JSONObject) msg.obj).has("message")){
                                                s=((JSONObject) msg.obj).getString("message");

                                            }
                                        }
                                        MeetMe.getInstance().showSnackbar(coordinatorLayout, null, s);
                                    }catch (Exception ee) {
                                        ee.printStackTrace();
                                    }
                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    // The chain continues after a failure, so one rejected request
                                    // does not block the ones behind it.
                                    participantsRequest = MeetMe.getInstance().getNewRequests();
                                    if (participantsRequest.size() > 0) {
                                        syncSingleRequest(participantsRequest.get(0));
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
     * Entry point of the sync. It sets countAdd to the number of new participants and uploads the
     * first one.
     */
    private void syncParticipants() {
        participantsNew=MeetMe.getInstance().getNewParticipants();
        countAdd=participantsNew.size();
        // With nothing new to upload there is no reply to lower countAdd, so the edited phase is
        // started directly.
        if (countAdd>0){
            syncSingleParticipant(participantsNew.get(0));
        }
        else{
            syncEditedParticipants();
        }
    }

    /**
     * Registers one participant created offline through registerAddContact. It then moves on to
     * index 0 of a fresh new-participant query until that query is empty.
     */
    private void syncSingleParticipant(final Participant participantNew) {
        // Offline mode returns before posting, so countAdd stays above zero and the edited phase
        // is not started from here.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) return;
        Handler h= new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first argument is true only when the accredit_after_add string resource
                    // equals "true". The timestamper, session and direction are the values stored
                    // on the participant when it was recorded offline.
                    MeetMe.getInstance().getWebInterface().registerAddContact(
                            getResources().getString(R.string.accredit_after_add).equals("true"),
                            MeetMe.getInstance().getCurrentEvent().getId(),
                            participantNew.getOfflineTimestamperId(),
                            participantNew.getOfflineSessionId(),
                            participantNew.getOfflineDirection(),
                            participantNew.getId(),
                            participantNew.getRegistration_time(), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    countAdd=countAdd-1;
                                    if(countAdd==0){
                                        // The edited phase starts on the last reply even though
                                        // this callback still goes on to re-read the
                                        // new-participant list below.
                                        syncEditedParticipants();
                                    }
                                    setupRecycler();
                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);


                                    // The next participant is always the first one in a fresh
                                    // query, not the next index of the old result.
                                    participantsNew = MeetMe.getInstance().getNewParticipants();
                                    if (participantsNew.size()>0){
                                        syncSingleParticipant(participantsNew.get(0));
                                    }
                                    return false;
                                }
                            }, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            countAdd=countAdd-1;
                            if(countAdd==0){
                                // A failed registration still counts toward finishing the phase.
                                syncEditedParticipants();
                            }
                            try{
                                Realm realm=MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try{
                                    realm.beginTransaction();
                                    // The rejected participant is flagged with deleted set to 1 in
                                    // the local store. A missing record throws here, and that
                                    // exception is only printed.
                                    realm.where(Participant.class).equalTo("id", participantNew.getId()).findFirst().setDeleted(1);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                                finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                                }
                                String s=MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                if (msg.obj instanceof JSONObject){
                                    if (((JSONObject) msg.obj).has("message")){
                                        s=((JSONObject) msg.obj).getString("message");

                                    }
                                }
                                MeetMe.getInstance().showSnackbar(coordinatorLayout, null, s);
                            }catch (Exception ee) {
                                ee.printStackTrace();
                            }
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                            // The chain continues with whatever new participants remain after the
                            // failure.
                            participantsNew = MeetMe.getInstance().getNewParticipants();
                            if (participantsNew.size()>0){
                                syncSingleParticipant(participantsNew.get(0));
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 80);
    }

    /**
     * Shows the event picker and, after a choice, switches the current event and reloads all of
     * its data.
     */
    private void selectEvent() {
        // The offline flag is refreshed first, so the check below uses the current state.
        recheckOffline();

        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
            return;
        }
        // Switching is blocked while new participants or new registrations are still pending. The
        // local records of the old event are deleted later, so any unsent data would be lost.
        if (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }
        if (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }
        // The events result and the two arrays share one order, so a dialog position maps straight
        // to an event id.
        events=MeetMe.getInstance().getAllEvents();
        int i=0;
        String[] items=new String[events.size()];
        final Integer[] itemsId=new Integer[events.size()];
        for (Event ev:events
                ) {
            // A label is the name, then " (city)" when a city is set, then a line with the start
            // label and date. Example: name "Expo" with no city and no start date gives "Expo\n".
            items[i]=ev.getName()+(ev.getCity()!=null?" ("+ev.getCity()+")":"")+(ev.getStart_date()!=null?"\n"+getString(R.string.start)+" "+ev.getStart_date():"\n");
            itemsId[i]=ev.getId();
            i++;
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("events_list", null));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int which) {
                // Captured as final so the callbacks below can use the chosen id.
                final Integer res=itemsId[which];


                // Only exhibitors are stopped from picking an event whose end date has passed.
                // Other users skip the date check.
                if (MeetMe.getInstance().isExhibitor()) {

                    final Event ev = MeetMe.getInstance().getEvent(res);
                    // The end date string is converted to milliseconds and compared with the
                    // current time. An expired event shows a dialog with its name and end date and
                    // is not selected.
                    if (DateConverter.getLongFromString(ev.getEnd_date()) < System.currentTimeMillis()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("expired", null));
                        builder.setMessage(ev.getName() + "\n" + ev.getEnd_date());
                        builder.setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                        builder.show();
                        return;
                    }
                }

                    // From here the switch always starts. Both changingEvent and the progress
                    // dialog stay set until the chain reaches goToNewEvent or an error callback.
                    changingEvent=true;
                    // The indeterminate progress dialog is passed to every error callback and to
                    // goToNewEvent.
                    final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("change_event", null), true);
                    // Every step below is started only from the previous step's success callback.
                    // A failure at any step goes to getErrorCallback with the dialog, and no later
                    // step runs.
                    MeetMe.getInstance().getWebInterface().changeCurrentEvent(res, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                // Timestamper, contact, participant and badge records of the
                                // previous event are removed in one transaction before the new
                                // event's data is fetched.
                                realm.beginTransaction();
                                realm.where(Timestamper.class).findAll().deleteAllFromRealm();
                                realm.where(Contact.class).findAll().deleteAllFromRealm();
                                realm.where(Participant.class).findAll().deleteAllFromRealm();
                                realm.where(Badge.class).findAll().deleteAllFromRealm();

                                // The list is pointed at the zero-participants result right away,
                                // so the screen stops showing the deleted participants.
                                participants= MeetMe.getInstance().getZeroParticipants(MeetMe.getInstance().getRealmInterface().getRealm());
                                setupRecycler();
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                            }


                            // The customer of the current user is loaded first, because a later
                            // step can fall back to its contact form id.
                            MeetMe.getInstance().getWebInterface().customer(MeetMe.getInstance().getCurrentUser().getCustomer_id(), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    MeetMe.getInstance().getWebInterface().eventOptions(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            // Example: a stored form id of "12" gives 12. An empty
                                            // value or a non-numeric one like "abc" gives null.
                                            Integer form_id=null;
                                            if (MeetMe.getInstance().getPreferenceInterface().getContactFormId().length()>0){
                                                try{form_id=Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getContactFormId());
                                                }catch (Exception e){
                                                    form_id=null;
                                                }
                                            }
                                            else{
                                                form_id=null;
                                            }
                                            // With no usable stored id, the contact form of the
                                            // current user's customer is used instead.
                                            if (form_id==null){
                                                form_id=MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_id();
                                            }
                                            MeetMe.getInstance().getWebInterface().contactForm(form_id,  new Handler.Callback() {
                                                @Override
                                                public boolean handleMessage(Message msg) {
                                                    // Once the contact form has loaded, the list is
                                                    // pointed at the participants for the current
                                                    // timestamper and session, and the event name is
                                                    // refreshed.
                                                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                                                    setupRecycler();
                                                    refreshEventName();
                                                    try{
                                                        // The invited-parent preference follows whether any
                                                        // participant has a parent. A failure here is
                                                        // printed and does not stop the chain.
                                                        MeetMe.getInstance().getPreferenceInterface().setInvitedParentCheck(MeetMe.getInstance().hasParticipantParent());
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }
                                                    // From here the order is fixed: location,
                                                    // timestamper, hall, badge, list, then mailing.
                                                    MeetMe.getInstance().getWebInterface().location(new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message msg) {
                                                            MeetMe.getInstance().getWebInterface().timestamper(new Handler.Callback() {
                                                                @Override
                                                                public boolean handleMessage(Message msg) {
                                                                    MeetMe.getInstance().getWebInterface().hall(new Handler.Callback() {
                                                                        @Override
                                                                        public boolean handleMessage(Message msg) {
                                                                            MeetMe.getInstance().getWebInterface().badge(true, new Handler.Callback() {
                                                                                @Override
                                                                                public boolean handleMessage(Message msg) {
                                                                                    MeetMe.getInstance().getWebInterface().list(new Handler.Callback() {
                                                                                        @Override
                                                                                        public boolean handleMessage(Message msg) {
                                                                                            MeetMe.getInstance().getWebInterface().mailing(new Handler.Callback() {
                                                                                                @Override
                                                                                                public boolean handleMessage(Message msg) {
                                                                                                    // locations still to be handled; the new event opens when it reaches zero
                                                                                                    final Integer[] m={MeetMe.getInstance().getCurrentLocations().size()};
                                                                                                    // With no current locations there are no session
                                                                                                    // replies to wait for, so the new event opens at
                                                                                                    // once.
                                                                                                    if (m[0]==0){
                                                                                                        goToNewEvent(dialog);
                                                                                                    }
                                                                                                    else{
                                                                                                        // A second getCurrentLocations call supplies the
                                                                                                        // loop items, while the counter was sized from the
                                                                                                        // first one.
                                                                                                        for (Location loc:
                                                                                                                MeetMe.getInstance().getCurrentLocations()) {
                                                                                                            // A session is requested only for locations with
                                                                                                            // both an id and a hall id.
                                                                                                            if (loc.getId()!=null && loc.getHall_id()!=null){
                                                                                                                MeetMe.getInstance().getWebInterface().session(loc.getId(), loc.getHall_id(), new Handler.Callback() {
                                                                                                                    @Override
                                                                                                                    public boolean handleMessage(Message msg) {
                                                                                                                        // Example: three locations, one without a hall id.
                                                                                                                        // That one lowers m to 2 at once, and the two
                                                                                                                        // session replies bring it to 1 and then 0, which
                                                                                                                        // opens the event.
                                                                                                                        m[0] =m[0]-1;
                                                                                                                        if (m[0]==0){
                                                                                                                            goToNewEvent(dialog);
                                                                                                                        }
                                                                                                                        return false;
                                                                                                                    }
                                                                                                                }, new Handler.Callback() {
                                                                                                                    @Override
                                                                                                                    public boolean handleMessage(Message msg) {
                                                                                                                        // A failed session request counts as handled just
                                                                                                                        // like a success, so one failure does not block the
                                                                                                                        // switch.
                                                                                                                        m[0] =m[0]-1;
                                                                                                                        if (m[0]==0){
                                                                                                                            goToNewEvent(dialog);
                                                                                                                        }
                                                                                                                        return false;
                                                                                                                    }
                                                                                                                });
                                                                                                            }
                                                                                                            else {
                                                                                                                // Skipped locations are counted as done right away.
                                                                                                                // If the last location is skipped, this is where the
                                                                                                                // event opens.
                                                                                                                m[0] =m[0]-1;
                                                                                                                if (m[0]==0){
                                                                                                                    goToNewEvent(dialog);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }

                                                                                                    return false;
                                                                                                }
                                                                                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                                            return false;
                                                                                        }
                                                                                    }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                                    return false;
                                                                                }
                                                                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                            return false;
                                                                        }
                                                                    }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                    return false;
                                                                }
                                                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                            return false;
                                                        }
                                                    }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                    return false;
                                                }
                                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));


                                            return false;
                                        }
                                    }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));


                                    return false;
                                }
                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                            return false;
                        }
                    }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
            }
        });
        // The dialog is shown and the method returns at once. All the work after a choice happens
        // in the click listener.
        builder.create().show();
    }
}
