package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.CustomToast;

/**
 * Main screen with the participant list, a reader device connection and an options menu whose
 * actions change preferences, filters and sync state. Many actions sit behind a PIN check when the
 * current user has a PIN.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {
    /**
     * Root layout, used to show snackbars.
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * List of the found participants.
     */
    RealmResults<Participant> participants;
    /**
     * While true, a forced refresh from the menu is refused.
     */
    private boolean changingEvent;
    /**
     * Flag to activate the Bar Code scanner for the camera.
     */
    private boolean zxingBarcodeEnabled;
    /**
     * Filter passed with session to every participant query. Setting it to null together with
     * session removes that filter.
     */
    Integer timestamper;
    /**
     * The session chosen.
     */
    Integer session;
    /**
     * Flag to check if a researching or selecting operation is already in progress.
     */
    private boolean searchingInProgress;
    /**
     * Flag to check if a sync is already in progress.
     */
    private Boolean inSync;
    /**
     * Passed to every participant query made from the menu, so reloaded lists report back the same
     * way as the first one.
     */
    Handler.Callback participantCallback;
    /**
     * Handles every options menu action. Returning true marks the item as consumed; false lets
     * normal menu processing continue.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Declared final so the anonymous sync callback can capture the start time.
        final Long timeLastSyncParticipants;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.force_refresh:
                // A forced refresh is refused while a sync, search or event change runs, with no
                // internet, or in offline mode. Returning false here leaves the item unconsumed.
                if (inSync || searchingInProgress || changingEvent || !MeetMe.getInstance().hasInternet() || (MeetMe.getInstance().getPreferenceInterface().getOffline())) {
                    return false;
                }
                // The flag is set before the request starts, so a second tap is rejected at once.
                // Both callbacks clear it; if neither runs, refresh stays blocked.
                inSync = true;
                CustomToast.makePositiveToast(this, getResources().getString(R.string.init_sync));
                // Start time of the sync in whole seconds, taken before the request is sent, not
                // when it ends. Example: 5,432,999 ms becomes 5,432 s.
                timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                MeetMe.getInstance()
                        .getWebInterface()
                        .participant(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // Cleared first so a refresh is allowed again whatever the result.
                                inSync = false;
                                // The last-sync time and the list change only when arg2 is
                                // positive; otherwise both stay as they were.
                                if (msg.arg2 > 0) {
                                    // The last-sync time is stored per user id.
                                    MeetMe.getInstance()
                                            .getPreferenceInterface()
                                            .setLastSyncParticipant(
                                                    timeLastSyncParticipants,
                                                    MeetMe.getInstance().getPreferenceInterface().getUserId()
                                            );
                                    // The list is queried again with the current timestamper and
                                    // session filters and then bound to the recycler.
                                    participants = MeetMe.getInstance().getCurrentParticipants(
                                            MeetMe.getInstance().getRealmInterface().getRealm(),
                                            timestamper,
                                            session,
                                            participantCallback
                                    );
                                    setupRecycler();
                                }
                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // This callback only releases the sync flag. It shows no message
                                // and leaves the list and the last-sync time unchanged.
                                inSync = false;
                                return false;
                            }
                        });
                // Returns at once; the result comes later through the callbacks.
                return true;
            case R.id.insecure_connect_reader_menu_item:
                MeetMe.getInstance().selectDevice(this);
                return true;
            case R.id.reconnect_reader_menu_item:
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.reconnect));
                MeetMe.getInstance().reconnectDevice();
                // Refreshes the screen to match the device state right after the request.
                updateUI();
                return true;
            case R.id.reset_reader_menu_item:
                MeetMe.getInstance().resetDevice();
                updateUI();
                return true;
            case R.id.disclaimer_off:
                MeetMe.getInstance().getPreferenceInterface().setDisclaimer(false);
                // Rebuilds the options menu so the on/off pair shows the new value. The other
                // toggles below do the same.
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.disclaimer_on:
                MeetMe.getInstance().getPreferenceInterface().setDisclaimer(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.disconnect_reader_menu_item:
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.disconnect_in_progress));
                MeetMe.getInstance().disconnectDevice();
                updateUI();
                return true;
            case R.id.menu_ask_pin_off:
                MeetMe.getInstance().getPreferenceInterface().setPinToModify(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_ask_pin_on:
                MeetMe.getInstance().getPreferenceInterface().setPinToModify(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_autosearch_off:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_autosearch_on:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_change_event:
                // A null PIN and an empty PIN count the same: the action runs at once without a
                // dialog.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The typed text must match the PIN exactly, case included. On
                                    // a mismatch only a toast is shown and the action does not
                                    // run.
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        selectEvent();
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        // Does nothing beyond the dialog's own dismissal.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    // Shows the soft keyboard as soon as the PIN field gets focus, so the PIN can
                    // be typed without tapping again. getWindow() is read after create(), when the
                    // dialog has a window.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    // Non-blocking. The action runs later in the OK handler, not after this line.
                    dialog.show();
                } else {
                    selectEvent();
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_check_session_time_off:
                // The flag is inverted: turning the check off stores true for
                // doNotCheckSessionTime.
                MeetMe.getInstance().getPreferenceInterface().setDoNotCheckSessionTime(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_check_session_time_on:
                MeetMe.getInstance().getPreferenceInterface().setDoNotCheckSessionTime(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_export_errors:
                exportErrors();
                return true;
            case R.id.menu_export_not_found:
                exportNotFound();
                return true;
            case R.id.menu_export_registrations:
                exportRegistrations();
                return true;
            case R.id.menu_go_offline:
                // Going offline uses the same PIN rule as changing event.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_go_online:
                // Going online is also guarded by the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // Online mode is only set with internet available.
                                        // Otherwise offline stays true and the user is told there
                                        // is no connection.
                                        if (MeetMe.getInstance().hasInternet()) {
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                                        } else {
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                                        }
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Same rule as the PIN branch: without internet the app stays offline.
                    if (MeetMe.getInstance().hasInternet()) {
                        MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                    } else {
                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                        Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                    }
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_hidden:
                // The hidden menu opens only after the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        showMenu();
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    showMenu();
                }
                return true;
            case R.id.menu_hide_scanner:
                zxingBarcodeEnabled = false;
                setCameraScanner();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_location_disable:
                if (MeetMe.getInstance().isExhibitor()) {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                else {
                    if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText editText = new EditText(this);
                        final AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle("PIN")
                                .setView(editText)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MeetMe.getInstance().getCurrentUser().getPin();
                                        if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            // Both filters are cleared before the query, which
                                            // reads the fields, so the full unfiltered list is
                                            // loaded.
                                            timestamper = null;
                                            session = null;
                                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                            participants = MeetMe.getInstance().getCurrentParticipants(
                                                    MeetMe.getInstance().getRealmInterface().getRealm(),
                                                    timestamper,
                                                    session,
                                                    participantCallback
                                            );
                                            // Rebinds the recycler to the new results; without
                                            // this it keeps showing the old filtered list.
                                            setupRecycler();
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                })
                                .setNegativeButton(
                                        MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                )
                                .create();
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                    );
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // Same reset as in the PIN branch, done at once when the user has no PIN.
                        timestamper = null;
                        session = null;
                        ActivityCompat.invalidateOptionsMenu(this);
                        participants = MeetMe.getInstance().getCurrentParticipants(
                                MeetMe.getInstance().getRealmInterface().getRealm(),
                                timestamper,
                                session,
                                participantCallback
                        );
                        setupRecycler();
                    }
                }
                return true;
            case R.id.menu_location_enable:
                // Enabling a location asks for the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        chooseLocation(false);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_new_user:
                // Adding a participant asks for the PIN only when the pinToModify preference is on
                // and the user has a non-empty PIN. Other PIN-guarded actions ignore that
                // preference.
                if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // A null argument is passed when the participant is
                                        // started from the menu.
                                        addNewParticipant(null);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    addNewParticipant(null);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;

            case R.id.menu_searchfromweb_off:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_searchfromweb_on:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_show_scanner:
                // Sets the flag before setCameraScanner() reads it, so the scanner is shown for
                // the new value.
                zxingBarcodeEnabled = true;
                setCameraScanner();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_showonlyconfirmed_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(false);
                ActivityCompat.invalidateOptionsMenu(this);
                // These filters change which participants are listed, so the recycler is rebuilt
                // at once.
                setupRecycler();
                return true;
            case R.id.menu_showonlyconfirmed_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_showonlysearch_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_showonlysearch_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_sync:
                // The snackbar appears before the sync starts. The menu is rebuilt afterwards to
                // match the new sync state.
                MeetMe.getInstance().showSnackbar(coordinatorLayout, null, MeetMe.getInstance().getLanguageInterface().getString("init_sync", null));
                syncRegistrations();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_sync_needed:
                // This item only tells the user there is no internet; it starts no sync.
                Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.signal_off:
                MeetMe.getInstance().getPreferenceInterface().setSignalIfDenied(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.signal_on:
                MeetMe.getInstance().getPreferenceInterface().setSignalIfDenied(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            // Unknown items stay unconsumed so other handlers can process them.
            default:
                return false;
        }
    }
}
