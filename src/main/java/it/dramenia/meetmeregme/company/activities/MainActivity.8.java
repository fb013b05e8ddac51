package it.dramenia.meetmeregme.company.activities;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.utilities.Constants;
import org.json.JSONObject;

/**
 * Main screen that pushes locally stored changes to the server in a fixed chain. The order is
 * offline registrations, then new participants, then edited participants, then access requests,
 * then, for exhibitors only, a reload from the web. Each stage sends one record at a time and
 * starts the next stage when its counter reaches zero.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {

    Integer session;
    CoordinatorLayout coordinatorLayout;

    ImageView buttonSearch;
    boolean inSearch;

    Handler.Callback participantCallback;
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private RealmResults<Participant> participantsNew;
    private RealmResults<Participant> participantsEdited;
    private RealmResults<ParticipantAccount> participantsRequest;
    /**
     * Offline registrations still outstanding in the current pass. Every finished record (success,
     * failure or missing participant) decrements it once, and syncParticipants starts when it hits
     * 0. It must be set before the first syncSingleRegistration call, because decrementing an
     * Integer unboxes it.
     */
    private Integer countReg;
    /**
     * Shared by the participant, edited-participant and request stages. Each stage overwrites it
     * with its own list size on entry, so only one of those stages should be running at a time.
     */
    private Integer countAdd;
    Integer timestamper;
    RealmResults<Participant> participants;

    /**
     * Sends one offline registration, then re-reads the pending list and continues with its first
     * entry. Success, failure and a missing participant all count toward countReg.
     */
    private void syncSingleRegistration(final OfflineParticipant participantNew) {

        final Integer id = participantNew.getId();
        final String idTime = participantNew.getId_time();

        // Looked up in the UI realm before the post and captured for the callbacks, which read its
        // contact and local sort. A null result means no local participant has this id.
        final Participant participant = MeetMe
                .getInstance()
                .getRealmInterface()
                .getRealm()
                .where(Participant.class)
                .equalTo("id", id)
                .findFirst();

        // Handler() binds to the calling thread's looper, so run() executes on that same thread
        // after 80 ms.
        new Handler().postDelayed(
            new Runnable() {

                @Override
                public void run() {
                    try {
                        // With no local participant there is no contact id to send. The offline
                        // record is flagged deleted and counted as done with the same bookkeeping
                        // as a server reply, and the web call is skipped.
                        if (participant == null) {
                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            // The realm is closed in finally, so it is released even when
                            // findFirst returns null and setDeleted throws.
                            try {
                                mRealm.beginTransaction();
                                OfflineParticipant offlineParticipant = mRealm
                                        .where(OfflineParticipant.class)
                                        .equalTo("id_time", idTime)
                                        .findFirst();
                                offlineParticipant.setDeleted(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                            }
                            // The decrement comes before the zero check, so the last record of the
                            // pass is the one that starts the next stage.
                            countReg--;
                            if (countReg == 0) {
                                syncParticipants();
                            }
                            invalidateOptionsMenu();
                            // The list is re-read after the flag is set. The next record is
                            // whatever is first at that point, not an index into the earlier
                            // results.
                            offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                            if (offlineParticipantsNew.size() > 0) {
                                syncSingleRegistration(offlineParticipantsNew.get(0));
                            }
                            return;
                        }
                        MeetMe.getInstance().getWebInterface().register(
                                MeetMe.getInstance().getCurrentEvent().getId(),
                                participantNew.getTimestamper_id(),
                                participantNew.getSession_id(),
                                participantNew.getDirection(),
                                participant.getContact().getId(),
                                participantNew.getRegistration_time(),
                                participantNew.getRequest(),
                                participantNew.getCovidTestTime(),
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Success path: count the record, refresh the list and
                                        // menu, then flag the offline record deleted by its
                                        // id_time.
                                        countReg--;
                                        if (countReg == 0) {
                                            syncParticipants();
                                        }
                                        setupRecycler();
                                        invalidateOptionsMenu();
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            OfflineParticipant offlineParticipant = mRealm
                                                    .where(OfflineParticipant.class)
                                                    .equalTo("id_time", idTime)
                                                    .findFirst();
                                            offlineParticipant.setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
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
                                    public boolean handleMessage(Message message) {
                                        // Failure still counts toward the pass. The record is
                                        // written to today's error file while it is read back by
                                        // id_time, and only after that is it flagged deleted.
                                        countReg--;
                                        try {
                                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                            try {
                                                writeErrorRegistrationsToTodayFile(mRealm.where(OfflineParticipant.class).equalTo("id_time", idTime).findFirst());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The zero check runs after the error-file write, so that
                                        // write happens before the next stage is started.
                                        if (countReg == 0) {
                                            syncParticipants();
                                        }
                                        try {
                                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                            try {
                                                mRealm.beginTransaction();
                                                OfflineParticipant offlineParticipant = mRealm
                                                        .where(OfflineParticipant.class)
                                                        .equalTo("id_time", idTime)
                                                        .findFirst();
                                                offlineParticipant.setDeleted(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                            }
                                            // A JSONObject reply carrying "message" replaces the
                                            // localized "server_error" text; any other reply keeps
                                            // the default. The participant's local sort is
                                            // appended, so a reply message "Closed" with local
                                            // sort 42 shows "Closed - 42".
                                            String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                            if (message.obj instanceof JSONObject
                                                    && ((JSONObject) message.obj).has("message")) {
                                                JSONObject jsonObj = (JSONObject) message.obj;
                                                errmsg = jsonObj.getString("message");
                                            }
                                            MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg + " - " + participant.getLocal_sort());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        invalidateOptionsMenu();
                                        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                                        if (offlineParticipantsNew.size() > 0) {
                                            syncSingleRegistration(offlineParticipantsNew.get(0));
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
     * Last stage, run only for exhibitors. On success it reloads participants from the UI realm
     * using the current timestamper and session, redraws the list, restores the search icon and
     * clears inSearch. Errors are ignored.
     */
    private void getParticipantsFromWeb() {
        if (MeetMe.getInstance().isExhibitor()) {
            MeetMe.getInstance().getWebInterface().participant_account(
                    null,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            participants = MeetMe
                                    .getInstance()
                                    .getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                            setupRecycler();
                            buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                            inSearch = false;
                            return false;
                        }
                    },
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            return false;
                        }
                    });
        }
    }

    /**
     * Edited-participant stage. With nothing to send it moves straight on to requests, so the
     * chain continues even on an empty list.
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
     * Request stage. With nothing to send it goes directly to the web reload.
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

    /**
     * Sends one edited participant's contact. When the preferences say offline, nothing is posted
     * and countAdd is not decremented, so the chain stops here until a stage is started again.
     */
    private void syncSingleEditedParticipant(final Participant participantEdited) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MeetMe.getInstance().getWebInterface().editContact(
                                        participantEdited.getContact_id(),
                                        participantEdited.getId(),
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // The counter is checked before the list is re-read.
                                                // When it reaches 0 the request stage starts from
                                                // this callback.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncRequests();
                                                }
                                                setupRecycler();
                                                invalidateOptionsMenu();
                                                participantsEdited = MeetMe.getInstance().getEditedParticipants();
                                                if (participantsEdited.size() > 0) {
                                                    syncSingleEditedParticipant(participantsEdited.get(0));
                                                }
                                                return false;
                                            }
                                        },
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // Failure counts toward the stage in the same way as
                                                // success, so one rejected edit does not hold back
                                                // the request stage.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncRequests();
                                                }
                                                try {
                                                    String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                                    if (message.obj instanceof JSONObject
                                                            && ((JSONObject) message.obj).has("message")) {
                                                        JSONObject jsonObj = (JSONObject) message.obj;
                                                        errmsg = jsonObj.getString("message");
                                                    }
                                                    MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                invalidateOptionsMenu();
                                                participantsEdited = MeetMe.getInstance().getEditedParticipants();
                                                if (participantsEdited.size() > 0) {
                                                    syncSingleEditedParticipant(participantsEdited.get(0));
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
    }

    /**
     * Sends one access request as an inbound registration. As with the other stages, nothing
     * happens while offline.
     */
    private void syncSingleRequest(final ParticipantAccount request) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stays null if the local participant lookup throws. register is still
                            // called with it.
                            Integer contactId = null;
                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                contactId = MeetMe.getInstance().getParticipant(request.getParticipant_id(), mRealm).getContact_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                            }
                            // Uses this activity's current timestamper and session with direction
                            // IN. No registration time or covid test time is sent.
                            MeetMe.getInstance().getWebInterface().register(
                                MeetMe
                                        .getInstance()
                                        .getPreferenceInterface()
                                        .getEventId(),
                                timestamper,
                                session,
                                Constants.DIRECTION_IN,
                                contactId,
                                null,
                                request.getRequest(),
                                null,
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Both outcomes flag the account deleted before the
                                        // counter check. A refused request therefore gets the same
                                        // bookkeeping as an accepted one.
                                        countAdd--;
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            MeetMe.getInstance().getParticipantAccount(request.getId(), mRealm).setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                        }
                                        if (countAdd == 0) {
                                            getParticipantsFromWeb();
                                        }
                                        setupRecycler();
                                        invalidateOptionsMenu();
                                        participantsRequest = MeetMe.getInstance().getNewRequests();
                                        if (participantsRequest.size() > 0) {
                                            syncSingleRequest(participantsRequest.get(0));
                                        }
                                        return false;
                                    }
                                },
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(final Message message) {
                                        // Same bookkeeping as the success path. The only addition
                                        // is the error snackbar.
                                        countAdd--;
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            MeetMe.getInstance().getParticipantAccount(request.getId(), mRealm).setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                        }
                                        if (countAdd == 0) {
                                            getParticipantsFromWeb();
                                        }
                                        try {
                                            String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                            if (message.obj instanceof JSONObject
                                                    && ((JSONObject) message.obj).has("message")) {
                                                JSONObject jsonObj = (JSONObject) message.obj;
                                                errmsg = jsonObj.getString("message");
                                            }
                                            MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        invalidateOptionsMenu();
                                        participantsRequest = MeetMe.getInstance().getNewRequests();
                                        if (participantsRequest.size() > 0) {
                                            syncSingleRequest(participantsRequest.get(0));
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
    }

    /**
     * New-participant stage, entered when countReg reaches 0. An empty list goes directly to the
     * edited-participant stage.
     */
    private void syncParticipants() {
        participantsNew = MeetMe.getInstance().getNewParticipants();
        countAdd = participantsNew.size();
        if (countAdd > 0) {
            syncSingleParticipant(participantsNew.get(0));
        } else {
            syncEditedParticipants();
        }
    }

    /**
     * Uploads one locally added participant along with its offline timestamper, session, direction
     * and registration time. Nothing is posted while offline.
     */
    private void syncSingleParticipant(final Participant participantNew) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The string resource is compared with "true" exactly, so any
                                // other value, including "TRUE", passes false.
                                MeetMe.getInstance().getWebInterface().registerAddContact(
                                        getResources().getString(R.string.accredit_after_add).equals("true"),
                                        MeetMe.getInstance().getCurrentEvent().getId(),
                                        participantNew.getOfflineTimestamperId(),
                                        participantNew.getOfflineSessionId(),
                                        participantNew.getOfflineDirection(),
                                        participantNew.getId(),
                                        participantNew.getRegistration_time(),
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // Success leaves the local participant as it is.
                                                // Only the counter and the re-read list move the
                                                // chain on.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncEditedParticipants();
                                                }
                                                setupRecycler();
                                                invalidateOptionsMenu();
                                                participantsNew = MeetMe.getInstance().getNewParticipants();
                                                if (participantsNew.size() > 0) {
                                                    syncSingleParticipant(participantsNew.get(0));
                                                }
                                                return false;
                                            }
                                        },
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // On failure the local participant is flagged
                                                // deleted before the error is shown. Success does
                                                // not do this.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncEditedParticipants();
                                                }
                                                try {
                                                    Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                                    try {
                                                        mRealm.beginTransaction();
                                                        // Looked up again by id in the thread realm. The
                                                        // Participant passed in belongs to the realm that
                                                        // produced the list.
                                                        Participant participant = mRealm.where(Participant.class).equalTo("id", participantNew.getId()).findFirst();
                                                        participant.setDeleted(1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                                    }
                                                    String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                                    if (message.obj instanceof JSONObject
                                                            && ((JSONObject) message.obj).has("message")) {
                                                        JSONObject jsonObj = (JSONObject) message.obj;
                                                        errmsg = jsonObj.getString("message");
                                                    }
                                                    MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                invalidateOptionsMenu();
                                                participantsNew = MeetMe.getInstance().getNewParticipants();
                                                if (participantsNew.size() > 0) {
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
    }

}
