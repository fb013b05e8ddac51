package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.DateConverter;

/**
 * Shows the participants of the current event and lets the user switch event. A switch wipes local
 * data and downloads the new event's data in a fixed order.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {
    /**
     * This is true from the moment an event is picked until its participant download succeeds.
     */
    private boolean changingEvent;

    private ProgressDialog dialogSearch;

    /**
     * This guards setupRecycler against building the adapter twice at once.
     */
    private boolean inProgress;

    private ParticipantRealmAdapter participantAdapter;

    Spinner spinnerFields;

    RecyclerView recycler;

    RealmResults<Participant> participants;

    /**
     * timestamper and session are passed to getCurrentParticipants and are both null after an
     * event switch.
     */
    Integer timestamper;
    Integer session;
    ImageView buttonSearch;
    boolean inSearch;
    Handler.Callback participantCallback;


    /*
     * Permette di scegliere l'evento al quale vogliamo associare l'utente tra quelli
     * a cui è stato abilitato.
     */
    private void selectEvent() {
        // The offline state is refreshed first because every later step needs the server.
        recheckOffline();
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
            return;
        }

        // Switching is refused while local participants or registrations are not yet synced,
        // because the switch deletes every local Participant before loading the new event.
        if (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }
        if (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }

        events = MeetMe.getInstance().getAllEvents();
        // items and itemsId are parallel, so the index the dialog reports maps to the event id.
        final String[] items = new String[events.size()];
        final Integer[] itemsId = new Integer[events.size()];
        int count = 0;
        for (Event e : events) {
            // The label is the name, " (city)" when a city exists, then a line break and the start
            // date. Without a start date only the line break is added.
            items[count] = e.getName() + (e.getCity() != null ? " (" + e.getCity() + ")" : "") + (e.getStart_date() != null ? "\n" + getString(R.string.start) + " " + e.getStart_date() : "\n");
            itemsId[count] = e.getId();
            count = count + 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("events_list", null));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
                final Integer i = itemsId[item];
                // Only exhibitors are stopped from choosing an event whose end date has passed.
                // The dialog only informs, and nothing is changed.
                if (MeetMe.getInstance().isExhibitor()) {
                    Event e = MeetMe.getInstance().getEvent(i);
                    if (DateConverter.getLongFromString(e.getEnd_date()) < System.currentTimeMillis()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("expired", null));
                        builder.setMessage(e.getName() + "\n" + e.getEnd_date());
                        builder.setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        return;
                    }
                }
                // Both stored last-sync values, the one per user and the one per user and chosen
                // event, go back to 0. goToNewEvent later stores the time of the new download.
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(Long.valueOf(0), MeetMe.getInstance().getPreferenceInterface().getUserId());
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(Long.valueOf(0), MeetMe.getInstance().getPreferenceInterface().getUserId(), i);
                changingEvent = true;
                final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("change_event", null), true);
                // Each download starts only inside the previous one's success callback: customer,
                // event options, contact form, location, timestamper, hall, badge, list, mailing,
                // then sessions per location. Any failure goes to the shared error callback with
                // the progress dialog.
                MeetMe.getInstance().getWebInterface().changeCurrentEvent(i, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The thread's Realm is closed in finally, even when a delete throws.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            RealmResults<Timestamper> results0 = realm.where(Timestamper.class).findAll();
                            results0.deleteAllFromRealm();

                            RealmResults<Contact> results2 = realm.where(Contact.class).findAll();
                            results2.deleteAllFromRealm();

                            RealmResults<Participant> results3 = realm.where(Participant.class).findAll();
                            results3.deleteAllFromRealm();

                            RealmResults<Badge> results1 = realm.where(Badge.class).findAll();
                            results1.deleteAllFromRealm();

                            // Between the wipe and the full download, the list shows what
                            // getZeroParticipants returns.
                            participants = MeetMe.getInstance().getZeroParticipants(MeetMe.getInstance().getRealmInterface().getRealm());
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

                        MeetMe.getInstance().getWebInterface().customer(MeetMe.getInstance().getCurrentUser().getCustomer_id(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                MeetMe.getInstance().getWebInterface().eventOptions(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        // A non-empty, numeric stored contact form id wins. An
                                        // empty or non-numeric one falls back to the customer's
                                        // form.
                                        Integer contactFormId = null;
                                        if (MeetMe.getInstance().getPreferenceInterface().getContactFormId().length() > 0) {
                                            try {
                                                contactFormId = Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getContactFormId());
                                            } catch (Exception e) {
                                                // not a number: fall back to the customer's form below
                                            }
                                        }
                                        if (contactFormId == null) {
                                            contactFormId = MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_id();
                                        }
                                        MeetMe.getInstance().getWebInterface().contactForm(contactFormId, new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg) {
                                                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                                                setupRecycler();
                                                refreshEventName();
                                                try {
                                                    MeetMe.getInstance().getPreferenceInterface().setInvitedParentCheck(
                                                            MeetMe.getInstance().hasParticipantParent()
                                                    );
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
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
                                                                                                // A one-element array lets the session callbacks
                                                                                                // below share one mutable counter. It holds the
                                                                                                // number of locations still pending, and
                                                                                                // goToNewEvent runs once, when it reaches 0. For
                                                                                                // example, with 3 locations where one lacks a hall
                                                                                                // id, it drops to 2 at once, and the two session
                                                                                                // replies bring it to 0.
                                                                                                final Integer[] locationSize = {MeetMe.getInstance().getCurrentLocations().size()};
                                                                                                // With no locations the loop below would never call
                                                                                                // goToNewEvent, so that case is handled here.
                                                                                                if (locationSize[0] == 0) {
                                                                                                    goToNewEvent(dialog);
                                                                                                } else {
                                                                                                    for (Location locationInterface : MeetMe.getInstance().getCurrentLocations()) {
                                                                                                        // A location with no id or hall id gets no session
                                                                                                        // request and counts as done at once.
                                                                                                        if (locationInterface.getId() == null || locationInterface.getHall_id() == null) {
                                                                                                            locationSize[0]--;
                                                                                                            if (locationSize[0] == 0) {
                                                                                                                goToNewEvent(dialog);
                                                                                                            }
                                                                                                        } else {
                                                                                                            MeetMe.getInstance().getWebInterface().session(locationInterface.getId(), locationInterface.getHall_id(), new Handler.Callback() {
                                                                                                                @Override
                                                                                                                public boolean handleMessage(Message msg) {
                                                                                                                    locationSize[0]--;
                                                                                                                    if (locationSize[0] == 0) {
                                                                                                                        goToNewEvent(dialog);
                                                                                                                    }
                                                                                                                    return false;
                                                                                                                }
                                                                                                            }, new Handler.Callback() {
                                                                                                                @Override
                                                                                                                public boolean handleMessage(Message msg) {
                                                                                                                    locationSize[0]--;
                                                                                                                    if (locationSize[0] == 0) {
                                                                                                                        goToNewEvent(dialog);
                                                                                                                    }
                                                                                                                    return false;
                                                                                                                }
                                                                                                            });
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

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Last step of an event switch: it downloads participants, stores the sync time, resets
     * filters and the QR field, rebuilds the list and closes the progress dialog.
     */
    private void goToNewEvent(final ProgressDialog dialog) {
        // The festivity and sessionTimes requests are not awaited, and both of their callbacks do
        // nothing, so their outcome never holds up the participant download.
        MeetMe.getInstance().getWebInterface().festivity(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().getWebInterface().sessionTimes(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return false;
                    }
                });
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });

        // The time is taken in seconds before the request starts, so the stored value is not later
        // than the data fetched (1234567 ms gives 1234).
        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
        MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
                try {
                    // This selects the spinner entry equal to the default QR field and stores its
                    // index. Any exception is logged so the switch still completes.
                    for (int i = 0; i < spinnerFields.getAdapter().getCount(); i++) {
                        if (spinnerFields.getAdapter().getItem(i).equals(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())) {
                            MeetMe.getInstance().getPreferenceInterface().setQrField(
                                    i
                            );
                            spinnerFields.setSelection(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // changingEvent is set back to false only here, in the participant success
                // callback.
                changingEvent = false;
                // The filters are cleared so the new event's list starts unfiltered.
                timestamper = null;
                session = null;
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                setupRecycler();
                setGraph();
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, for example after the activity was left.
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                // Exhibitors also download participant accounts. On success the list is rebuilt
                // and the search button returns to its idle state.
                if (MeetMe.getInstance().isExhibitor()) {
                    try {
                        MeetMe.getInstance().getWebInterface().participant_account(null, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                                setupRecycler();
                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                                inSearch = false;
                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(this, dialog));
        // This runs as soon as the participant request is issued. The callback above may later
        // replace it with the index of the default QR field.
        MeetMe.getInstance().getPreferenceInterface().setQrField(
                0
        );
    }

    private RealmResults<Participant> getItems() {
        return participants;
    }

    /**
     * This builds the participant list on the first call and afterwards only refreshes its items.
     * It returns early without touching the graph while a build is in progress.
     */
    final void setupRecycler() {
        setupSpinner();
        System.gc();
        recheckOffline();
        // This blocks re-entry while the adapter is being built, since building it shows a dialog
        // and can call back into this method.
        if (inProgress) {
            return;
        }
        // Once an adapter exists, only its items are swapped; the layout manager and click
        // listener are kept.
        if (participantAdapter != null) {
            participantAdapter.setItems(participants);
            participantAdapter.notifyDataSetChanged();
        } else {
            inProgress = true;
            try {
                dialogSearch = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The list is reloaded with the current timestamper and session filters, replacing
                // whatever the caller stored in participants.
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                participantAdapter = new ParticipantRealmAdapter(getItems(), this, null);
                participantAdapter.setOnItemClickListener(new ParticipantRealmAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The results can shrink after the row was drawn, so a stale position is
                        // ignored.
                        if (position < getItems().size()) {
                            openParticipantDialog(getItems().get(position));
                        }
                    }
                });
                try {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recycler.setLayoutManager(mLayoutManager);
                    recycler.setAdapter(participantAdapter);
                    try {
                        // dialogSearch stays null when showing it failed above.
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                        }
                        dialogSearch = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // inProgress is cleared in every outcome: here for the inner block, and in the
                    // outer catch for failures before it.
                    inProgress = false;
                }
            } catch (Exception e) {
                inProgress = false;
                e.printStackTrace();
            }
        }
        setGraph();
    }

    private RealmResults<Event> events;

}
