/*
 * Drives the options menu of the main screen. onCreateOptionsMenu rebuilds item visibility and the
 * location label from the activity's timestamper and session ids, and from the preferences and
 * pending-data collections of the MeetMe singleton. onOptionsItemSelected reacts to picks by
 * changing preferences or fields and then calling ActivityCompat.invalidateOptionsMenu, so the
 * menu is rebuilt from the new state. Most state-changing picks are gated by the current user's
 * PIN through an AlertDialog with a text field; when the user has no PIN the action runs at once.
 * The timestamper and session fields are shared by both methods: handlers clear them, and menu
 * creation clears them when they no longer match a current timestamper.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.CustomToast;

/**
 * Keeps the selected station state in two nullable Integer ids; null means no selection, and the
 * menu logic tests for null directly rather than for a sentinel number.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Container whose visibility decides whether the show or hide scanner item is offered; while
     * it is null the menu treats the scanner as hidden.
     */
    private LinearLayout fragmentContainer;

    /**
     * Participant query results; reloaded with the current timestamper and session ids after the
     * location is cleared, after which setupRecycler is called.
     */
    RealmResults<Participant> participants;

    /**
     * Label that shows the selected station and session, or is emptied when no station is set;
     * filled by ButterKnife binding, so it can be used only once binding has run.
     */
    @Bind(R.id.textLocation) TextView textLocation;
    /**
     * Parent view handed to showSnackbar for the message shown when a sync starts.
     */
    @Bind(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

    // timestamper_id
    Integer timestamper;
    /**
     * Id of the chosen session, looked up among the sessions of the timestamper's location; it
     * only has meaning together with timestamper and is always cleared with it.
     */
    Integer session;

    //=========================================================================
    // MENU METHODS
    //=========================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);

        // Inflating R.menu.main creates the items that the code below looks up with findItem, so
        // it has to come before any visibility change.
        getMenuInflater().inflate(R.menu.main, menu);
        result |= super.onCreateOptionsMenu(menu);

        // Drops a stale selection: if there is no timestamper collection, or none of its entries
        // has the stored id, both ids are cleared so the label and the location items fall back to
        // the no-station state below.
        if (MeetMe.getInstance().getCurrentTimestampers() == null ||
                MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id",timestamper).findFirst() == null) {
            timestamper = null;
            session = null;
        }

        if (timestamper == null) {
            // Enabling a location is offered only when at least one current timestamper exists;
            // with a null or empty collection neither location item is visible.
            menu.findItem(R.id.menu_location_enable).setVisible(MeetMe.getInstance().getCurrentTimestampers() != null && MeetMe.getInstance().getCurrentTimestampers().size() > 0);
            menu.findItem(R.id.menu_location_disable).setVisible(false);
            textLocation.setText("");
        } else {
            // With a station selected only the disable item is shown, so the two location items
            // are never visible together.
            menu.findItem(R.id.menu_location_enable).setVisible(false);
            menu.findItem(R.id.menu_location_disable).setVisible(true);
            // The label joins the localized station word, the timestamper name and, when a session
            // is chosen, the session title; for example name Hall A and session Keynote give the
            // station word, then Hall A - Keynote, then a trailing space.
            if (session != null) {
                // The session title is reached through the timestamper's location and its sessions
                // query; any exception on that chain, such as a null from findFirst when no
                // session has the id, is printed and the label falls back to the name alone.
                try {
                    textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station",null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id",timestamper).findFirst().getName() + " - " + MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id",session).findFirst().getTitle() + " ");
                } catch (Exception e) {
                    e.printStackTrace();
                    textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station",null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id",timestamper).findFirst().getName() + "   ");
                }
            } else
                textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station",null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id",timestamper).findFirst().getName() + "   ");
        }

        // Only the item that switches to the other mode is shown: while the offline preference is
        // set the go online item appears, otherwise go offline.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            menu.findItem(R.id.menu_go_online).setVisible(true);
            menu.findItem(R.id.menu_go_offline).setVisible(false);
        } else {
            menu.findItem(R.id.menu_go_online).setVisible(false);
            menu.findItem(R.id.menu_go_offline).setVisible(true);
        }

        // The scanner pair mirrors the container: visible container offers hide, anything else
        // offers show.
        if (fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE) {
            menu.findItem(R.id.menu_show_scanner).setVisible(false);
            menu.findItem(R.id.menu_hide_scanner).setVisible(true);
        } else {
            menu.findItem(R.id.menu_show_scanner).setVisible(true);
            menu.findItem(R.id.menu_hide_scanner).setVisible(false);
        }

        // Sync state: offline with any of the four pending collections non-empty shows
        // sync_needed; otherwise any non-empty collection shows sync; with all four null or empty
        // both are hidden. For example, offline with two new registrations gives sync_needed,
        // while online with the same two gives sync.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline() && ((MeetMe.getInstance().getNewRequests() != null && MeetMe.getInstance().getNewRequests().size() > 0) ||
                (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) ||
                (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) ||
                (MeetMe.getInstance().getEditedParticipants() != null && MeetMe.getInstance().getEditedParticipants().size() > 0))) {
            menu.findItem(R.id.menu_sync_needed).setVisible(true);
            menu.findItem(R.id.menu_sync).setVisible(false);
        } else {
            // Every branch of this chain sets the same visibility, so the order of the four checks
            // does not change the outcome.
            if (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) {
                menu.findItem(R.id.menu_sync_needed).setVisible(false);
                menu.findItem(R.id.menu_sync).setVisible(true);
            } else if (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) {
                menu.findItem(R.id.menu_sync_needed).setVisible(false);
                menu.findItem(R.id.menu_sync).setVisible(true);
            } else if (MeetMe.getInstance().getEditedParticipants() != null && MeetMe.getInstance().getEditedParticipants().size() > 0) {
                menu.findItem(R.id.menu_sync_needed).setVisible(false);
                menu.findItem(R.id.menu_sync).setVisible(true);
            } else if (MeetMe.getInstance().getNewRequests() != null && MeetMe.getInstance().getNewRequests().size() > 0) {
                menu.findItem(R.id.menu_sync_needed).setVisible(false);
                menu.findItem(R.id.menu_sync).setVisible(true);
            } else {
                menu.findItem(R.id.menu_sync_needed).setVisible(false);
                menu.findItem(R.id.menu_sync).setVisible(false);
            }
        }

        // Exhibitors are never offered the change event item; everyone else always is.
        if (MeetMe.getInstance().isExhibitor())
            menu.findItem(R.id.menu_change_event).setVisible(false);
        else
            menu.findItem(R.id.menu_change_event).setVisible(true);

        // result is the OR of both superclass calls; returning true lets the menu be displayed.
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled case breaks to return true; unknown ids return false at once without
        // calling the superclass.
        switch (item.getItemId()) {

            case R.id.menu_export_errors:
                exportErrors();
                break;

            case R.id.menu_export_not_found:
                exportNotFound();
                break;

            case R.id.menu_export_registrations:
                exportRegistrations();
                break;

            // The snackbar is shown before syncRegistrations runs, and the menu is invalidated
            // after it returns so the sync items are recomputed from the pending collections.
            case R.id.menu_sync:
                MeetMe.getInstance().showSnackbar(coordinatorLayout,null,MeetMe.getInstance().getLanguageInterface().getString("init_sync",null));
                syncRegistrations();
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            // This item is shown only while offline with pending data; picking it just repeats the
            // no_internet message and rebuilds the menu.
            case R.id.menu_sync_needed:
                Toast.makeText(getApplicationContext(),MeetMe.getInstance().getLanguageInterface().getString("no_internet",null), Toast.LENGTH_LONG).show();
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            // addNewParticipant is given null here; the menu is rebuilt right after the call.
            case R.id.menu_new_user:
                addNewParticipant(null);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            case R.id.menu_location_enable:
                // PIN gate: a non-null, non-empty PIN on the current user makes the action wait
                // for a matching entry in the dialog, while a null or empty PIN runs it at once in
                // the else branch. The same pattern repeats for the later gated items.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // This dialog alone is set non-cancelable, so it closes only through OK or
                    // close; the later PIN dialogs keep the default and can also be cancelled with
                    // back.
                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The entry is compared with String.equals, so it must match
                                    // the PIN exactly, including case and spaces;
                                    // chooseLocation(false) runs only on a match, and the menu is
                                    // rebuilt afterwards.
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        chooseLocation(false);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close",null), new DialogInterface.OnClickListener() {
                                // Close does nothing beyond the dialog's own dismissal, so no
                                // state changes.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .setCancelable(false)
                            .create();

                    // When the field gains focus the dialog window asks for the soft keyboard to
                    // stay visible, so the PIN can be typed at once; dialog is assigned before
                    // this listener is attached, so the reference is set whenever the callback
                    // runs.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if(hasFocus) {
                                        dialog.getWindow().setSoftInputMode(
                                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                    }
                                }
                            });

                    // show returns at once; the gated action happens later in the OK callback, not
                    // before the break below.
                    dialog.show();
                } else {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                break;

            // Exhibitors skip the PIN and go through chooseLocation(false) instead of having the
            // ids cleared.
            case R.id.menu_location_disable:
                if (MeetMe.getInstance().isExhibitor()) {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                } else if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    MeetMe.getInstance().getCurrentUser().getPin();
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // Order matters: the ids are nulled before
                                        // getCurrentParticipants, so the query runs with no
                                        // timestamper and session, and setupRecycler then works on
                                        // those new results.
                                        timestamper = null;
                                        session = null;
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                        // The realm passed in comes from the singleton's realm
                                        // interface, the same source used in the no-PIN branch
                                        // below.
                                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                                        setupRecycler();
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    // Same clearing as after a correct PIN, used when the user has no PIN set.
                    timestamper = null;
                    session = null;
                    ActivityCompat.invalidateOptionsMenu(this);
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                    setupRecycler();
                }
                break;

            // Auto search and search from web only store the preference and rebuild the menu; they
            // do not call setupRecycler.
            case R.id.menu_autosearch_on:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            case R.id.menu_autosearch_off:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            // The show only filters store the preference, rebuild the menu and then call
            // setupRecycler so the list is built again after the change.
            case R.id.menu_showonlyconfirmed_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                break;

            case R.id.menu_showonlyconfirmed_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(false);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                break;

            case R.id.menu_showonlysearch_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                break;

            case R.id.menu_showonlysearch_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                break;

            case R.id.menu_searchfromweb_on:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(true);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            case R.id.menu_searchfromweb_off:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(false);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            // Changing event is PIN gated like the location items; selectEvent runs on a matching
            // entry or directly when there is no PIN.
            case R.id.menu_change_event:
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        selectEvent();
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close",null), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    selectEvent();
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                break;

            // Only the container's visibility is toggled; onCreateOptionsMenu reads it back to
            // decide which scanner item to show.
            case R.id.menu_show_scanner:
                fragmentContainer.setVisibility(View.VISIBLE);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            case R.id.menu_hide_scanner:
                fragmentContainer.setVisibility(View.GONE);
                ActivityCompat.invalidateOptionsMenu(this);
                break;

            case R.id.menu_go_online:

                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Going online needs a live connection: with hasInternet true
                                    // the offline flag is cleared, otherwise it is set to true
                                    // again and the no_internet toast is shown, so this path never
                                    // clears the flag without a connection.
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        if (MeetMe.getInstance().hasInternet())
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                                        else {
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                            Toast.makeText(getApplicationContext(),MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                                        }
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close",null), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    // Same connection check as after a correct PIN, used when the user has no PIN
                    // set.
                    if (MeetMe.getInstance().hasInternet())
                        MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                    else {
                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                        Toast.makeText(getApplicationContext(),MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                    }
                    ActivityCompat.invalidateOptionsMenu(this);
                }

                break;

            // Going offline needs no connection check, only the PIN when one is set.
            case R.id.menu_go_offline:

                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // Setting offline here makes the next menu build show go
                                        // online and, if any pending collection is non-empty,
                                        // sync_needed.
                                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close",null), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                break;

            // The hidden item opens showMenu after the PIN check; unlike the other gated items it
            // does not invalidate the menu.
            case R.id.menu_hidden:

                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    final AlertDialog dialog = builder
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        showMenu();
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close",null), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();

                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

                    dialog.show();
                } else {
                    showMenu();
                }

                break;

            // Ids not listed above are left unhandled here.
            default:
                return false;
        }

        return true;
    }

}
