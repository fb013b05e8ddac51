/*
 * Runs the login screen. It picks a tablet or phone layout, fills in stored credentials and
 * authenticates through the shared web interface, saving the credentials once login succeeds.
 * After login the user either picks an event or getData starts a strict chain of downloads, where
 * each web call begins from the previous call's success callback and all share one progress dialog
 * and error callback. goToMain fires a background festivity and session-times refresh, waits for
 * participants and translations, then opens MainActivity unless the screen was opened after a
 * terminated session. The restart flag lets an empty event list trigger at most one reload.
 */
package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;
import it.dramenia.meetmeregme.utilities.Dimensions;
import it.dramenia.meetmeregme.utilities.LocaleHelper;

/**
 * The view fields are package-private so that LoginActivity$$ViewBinder, in the same package, can
 * assign them during ButterKnife.bind.
 */
public class LoginActivity extends AppCompatActivity {
    TextView email;
    TextView password;
    Button buttonLogin;
    TextView changeEvent;
    TextView register;
    ImageView imageRotate;
    ImageView logo;
    /**
     * True while the password is shown in clear text. It starts false in onCreate and flips each
     * time the end drawable of the password field is tapped.
     */
    private Boolean passVisible;
    /**
     * Request code passed to requestPermissions, so the permission result for this request can be
     * recognised by its value 3.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3;
    /**
     * Read from the session_terminated intent extra. When true, goToMain closes this screen
     * without starting a new MainActivity.
     */
    Boolean sessionTerminated = false;
    /**
     * Lets getData do one extra reload when no events are stored. Nothing in this activity resets
     * it to false, so a later empty list goes straight to the picker.
     */
    private Boolean restart = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each form factor gets a fixed orientation and its own layout. The imageRotate handler
        // relies on this check being repeated when the activity restarts.
        if (Dimensions.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_login_tablet);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_login_phone);
        }

        if (Constants.showLogs)
            LogInterface.writeLog("&&&&&&", "getLanguage=" + LocaleHelper.getLanguage(this));

        getSupportActionBar().hide();
        // Must run before any view field is touched below. The password setup, setListeners and
        // setData all dereference bound views.
        ButterKnife.bind(this);

        // When offline with both a stored email and a stored password, the screen goes straight to
        // MainActivity without authenticating. finish() does not return, so the rest of onCreate
        // still runs.
        if (!MeetMe.getInstance().hasInternet()) {
            if (MeetMe.getInstance().getPreferenceInterface().getEmail().length() > 0 && MeetMe.getInstance().getPreferenceInterface().getPassword().length() > 0) {
                Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(newIntent);

                finish();
            }
        }

        // The password starts masked to match passVisible being false. The input type only turns
        // off suggestions for this field.
        passVisible = false;
        password.setTransformationMethod(new PasswordTransformationMethod());
        password.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // setListeners also hides changeEvent, which the login flow shows again after
        // authentication succeeds.
        setListeners();
        setData();

        Intent i = getIntent();

        // Without the extra, sessionTerminated keeps its false default and a completed login opens
        // MainActivity.
        if (i.hasExtra("session_terminated")) {
            sessionTerminated = i.getBooleanExtra("session_terminated", false);
        }
    }

    // Check for permission.
    public void checkForPermissions() {
        // Asks for WRITE_EXTERNAL_STORAGE only when it is not granted and Android reports that no
        // rationale needs to be shown first. If a rationale is due, this method does nothing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale has to be shown first
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Fills the inputs from stored preferences. Each value is copied only when it is non-empty, so
     * the field is left alone when nothing has been saved.
     */
    private void setData() {
        if (MeetMe.getInstance().getPreferenceInterface().getEmail().length() > 0) {
            email.setText(MeetMe.getInstance().getPreferenceInterface().getEmail());
        }

        if (MeetMe.getInstance().getPreferenceInterface().getPassword().length() > 0) {
            password.setText(MeetMe.getInstance().getPreferenceInterface().getPassword());
        }
    }

    /**
     * Wires every interactive view. The event-change link starts hidden and only becomes visible
     * inside the login success path.
     */
    public void setListeners() {
        changeEvent.setVisibility(View.GONE);

        changeEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEvent();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the registration address from R.string.login_web in whichever app handles
                // ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.login_web)));
                startActivity(intent);
            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // Only the keyboard's Send action submits the form. Other actions return false so the
        // default editor behaviour still applies.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    login();
                    handled = true;
                }
                return handled;
            }
        });

        password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only when the finger lifts. A tap counts as hitting the right compound
                // drawable (index 2) when its raw X lies within that drawable's width of the
                // field's right edge. For example, with getRight() at 900 and a 60 px drawable, a
                // tap at 850 toggles visibility and a tap at 830 does not.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= (password.getRight() - password.getCompoundDrawables()[2].getBounds().width())) {
                        // Swapping between a password mask and no transformation shows or hides
                        // the characters without changing the text itself.
                        if (passVisible) {
                            password.setTransformationMethod(new PasswordTransformationMethod());
                        } else {
                            password.setTransformationMethod(null);
                        }
                        passVisible = !passVisible;
                    }
                }
                // Returning false lets the touch continue to the field, so focus and cursor
                // placement keep working after a toggle.
                return false;
            }
        });

        imageRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the opposite of the current isTablet result to selectMode, then restarts
                // this activity. On restart, onCreate runs isTablet again and picks the layout and
                // orientation afresh.
                Dimensions.selectMode(LoginActivity.this, Dimensions.isTablet(LoginActivity.this)?Dimensions.ModePhone:Dimensions.ModeTablet);

                // Refresh Activity.
                Intent restartIntent = new Intent(LoginActivity.this, LoginActivity.class);
                startActivity (restartIntent);
                finish();
            }
        });

        // A long press on the logo is the only way this screen opens the domain editor.
        logo.setLongClickable(true);

        logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showEditDomain();
                return false;
            }
        });
    }

    /**
     * Edits the stored server domain. SAVE stores the typed text, DEFAULT restores R.string.domain
     * and CANCEL changes nothing. The message shows the current and the default value side by
     * side.
     */
    public void showEditDomain() {
        final EditText editText = new EditText(this);
        editText.setText(MeetMe.getInstance().getDomain());

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("DOMAIN")
                .setMessage("current: " + MeetMe.getInstance().getDomain() + "\ndefault: " + getResources().getString(R.string.domain))
                .setView(editText)
                .setPositiveButton(
                        "SAVE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MeetMe.getInstance().getPreferenceInterface().setDomain(editText.getText().toString());
                            }
                        }
                )
                .setNeutralButton(
                        "DEFAULT",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MeetMe.getInstance().getPreferenceInterface().setDomain(getResources().getString(R.string.domain));
                            }
                        }
                )
                .setNegativeButton(
                        "CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }
                )
                .create();

        // The dialog is created before this listener so the listener can capture it. Once the text
        // field gains focus, the dialog window asks for the soft keyboard to stay visible.
        editText.setOnFocusChangeListener (new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View view, boolean b) {
                if (b)
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        dialog.show();
    }

    /**
     * Does nothing when either field is empty. Otherwise it shows an indeterminate progress dialog
     * and authenticates with the entered email and password.
     */
    private void login () {
        if (email.getText().toString().length() == 0 || password.getText().toString().length() == 0) {
            return;
        }

        // This dialog is handed to the login error callback, and every success branch below
        // dismisses it. It therefore stays up through the event refresh that may follow.
        final ProgressDialog dialog = ProgressDialog.show(LoginActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("authentication_in_progress", null) + email.getText().toString(), true);

        MeetMe.getInstance().getWebInterface().loginApp(email.getText().toString(), password.getText().toString(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Credentials are saved only after a successful login. The offline shortcut in
                // onCreate and setData both depend on these saved values.
                MeetMe.getInstance().getPreferenceInterface().setEmail(email.getText().toString());
                MeetMe.getInstance().getPreferenceInterface().setPassword(password.getText().toString());

                // The follow-up work is posted 100 ms later on this thread's looper instead of
                // running inside the login callback.
                final Handler handler = new Handler();
                Runnable runnableGetData = new Runnable() {
                    public void run() {
                        try {
                            // runOnUiThread keeps the view change on the main thread, whichever
                            // thread runs this runnable.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeEvent.setVisibility(View.VISIBLE);
                                }
                            });

                            if (Constants.showLogs)
                                LogInterface.writeLog("USER_DATA", MeetMe.getInstance().getCurrentUser().toString());

                            try {
                                // Opens the event picker when the constant forces it or the user
                                // has no default event. Both the success and error callbacks of
                                // getAppEvents end in changeEvent, so the picker appears even if
                                // the refresh fails, listing the events already stored.
                                if (Constants.always_show_event_change_dialog || MeetMe.getInstance().getCurrentUser().getDefault_event() == null) {
                                    MeetMe.getInstance().getWebInterface().getAppEvents(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            dialog.dismiss();
                                            changeEvent();
                                            return false;
                                        }
                                    }, new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            dialog.dismiss();
                                            changeEvent();
                                            return false;
                                        }
                                    });
                                } else {
                                    // The user already has a default event, so the full data load
                                    // starts directly.
                                    dialog.dismiss();
                                    getData();
                                }
                            } catch (Exception e) {
                                // Any failure while choosing the next step dismisses the progress
                                // dialog and then shows AlertActivity with a generic message. A
                                // failure of the dismiss itself is only printed. NEW_TASK is added
                                // because the activity is started from the application context.
                                try {
                                    dialog.dismiss();
                                } catch (Exception x) {
                                    x.printStackTrace();
                                }

                                e.printStackTrace();

                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), AlertActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("message", "Unknown error.");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            // The outer catch stops any remaining exception from escaping the
                            // posted runnable.
                            e.printStackTrace();
                        }
                    }
                };
                handler.postDelayed(runnableGetData, 100);

                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));
    }

    /**
     * Builds an event picker from all locally stored events. Tapping a row selects that event,
     * while OK uses an id typed into the numeric field. Either way, changeCurrentEvent runs and
     * getData follows on success.
     */
    private void changeEvent () {
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        final RealmResults<Event> events = MeetMe.getInstance().getAllEvents();
        int index = 0;
        // Both arrays are sized from events.size(). The index walks them in iteration order, so
        // items[i] and itemsId[i] always describe the same event.
        String[] items = new String[events.size()];
        final Integer[] itemsId = new Integer[events.size()];

        for (Event event: events) {
            // The city in parentheses is optional. A missing start date still appends a newline,
            // so every row spans two lines. For example, the name Expo with city Rome and no start
            // date gives "Expo (Rome)" followed by a newline.
            items[index] = event.getName() + (event.getCity() != null ? " (" + event.getCity() + ")" : "") + (event.getStart_date() != null ? "\nInizio: " + event.getStart_date() : "\n");
            itemsId[index] = event.getId();
            index++;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(MeetMe.getInstance().getLanguageInterface().getString("no_default_event", null))
            .setView(editText)
            .setItems(
                items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the tapped row's position, so itemsId[which] is that event's
                        // id.
                        final Integer eventId = itemsId[which];
                        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("authentication_in_progress", null) + email.getText().toString(), true);

                        // On success the progress dialog is dismissed and getData loads everything
                        // for the newly selected event. Failures go to the shared error callback
                        // along with this dialog.
                        MeetMe.getInstance().getWebInterface().changeCurrentEvent(eventId, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                progressDialog.dismiss();
                                getData();
                                return false;
                            }
                        }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, progressDialog));
                    }
                }
            )
            .setPositiveButton(
                MeetMe.getInstance().getLanguageInterface().getString("ok", null),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry closes the dialog without any request. Otherwise the text
                        // from the number-typed field is converted with Integer.valueOf and used
                        // as the event id.
                        if (editText.getText().toString().length() == 0) {
                            return;
                        }
                        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("authentication_in_progress", null) + email.getText().toString(), true);
                        final String eventId = editText.getText().toString();

                        MeetMe.getInstance().getWebInterface().changeCurrentEvent(Integer.valueOf(eventId), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                progressDialog.dismiss();
                                getData();
                                return false;
                            }
                        }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, progressDialog));
                    }
                }
            )
            .setNegativeButton(
                MeetMe.getInstance().getLanguageInterface().getString("cancel", null),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }
            )
            .create();

        // As in showEditDomain, focusing the typed-id field asks the dialog window to keep the
        // soft keyboard visible.
        editText.setOnFocusChangeListener (new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View view, boolean b) {
                if (b)
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        dialog.show();
    }

    /**
     * Loads everything the main screen needs, starting with an event refresh. It retries when
     * there is no current user, opens the picker when there is no current event, and stops
     * exhibitors at an expired event. Otherwise it continues with the customer and the chain that
     * follows.
     */
    public void getData() {
        final ProgressDialog dialog = ProgressDialog.show(LoginActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);

        MeetMe.getInstance().getWebInterface().getAppEvents(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // No current user yet, so getData starts over with a fresh progress dialog. This
                // repeats for as long as the user stays null.
                if (MeetMe.getInstance().getCurrentUser() == null) {
                    dialog.dismiss();
                    getData();
                } else {
                    if (MeetMe.getInstance().getCurrentEvent() == null) {
                        dialog.dismiss();

                        // With no current event and an empty event list, the first time through
                        // sets restart and reloads. After that, or whenever events exist, the
                        // picker opens. For example, zero events twice in a row ends in
                        // changeEvent showing an empty list.
                        if (!restart && MeetMe.getInstance().getAllEvents().size() <= 0) {
                            restart = true;
                            getData();
                        } else {
                            changeEvent();
                        }
                    } else {
                        // Exhibitors cannot continue into an event whose converted end date lies
                        // before currentTimeMillis. The dialog names the event and its end date,
                        // and OK reopens the picker.
                        if (MeetMe.getInstance().isExhibitor()) {
                            final Event event = MeetMe.getInstance().getCurrentEvent();
                            if (DateConverter.getLongFromString(event.getEnd_date()) < System.currentTimeMillis()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("expired", null));
                                builder.setMessage(event.getName() + "\n" + event.getEnd_date());

                                builder.setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        changeEvent();
                                    }
                                });

                                builder.show();

                                // The progress dialog closes once the expiry dialog is on screen,
                                // leaving only the expiry dialog visible.
                                dialog.dismiss();

                                // Returning here skips the customer request and everything after
                                // it, so no further data is loaded for the expired event.
                                return false;
                            }
                        }

                        // Fetches the customer record for the current user's customer id. The next
                        // step needs both the user and their customer, and if either is missing
                        // afterwards getData restarts.
                        MeetMe.getInstance().getWebInterface().customer(MeetMe.getInstance().getCurrentUser().getCustomer_id(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                if (MeetMe.getInstance().getCurrentUser() != null && MeetMe.getInstance().getCurrentUser().getCustomer() != null) {
                                    MeetMe.getInstance().getWebInterface().eventOptions(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message message) {
                                            // A stored contact form id takes priority over the
                                            // customer's default. An empty or unparsable
                                            // preference falls back to getContact_form_id(). For
                                            // example, a stored "12" gives 12, while "abc" gives
                                            // the customer's value.
                                            Integer contactFormID = null;

                                            if (MeetMe.getInstance().getPreferenceInterface().getContactFormId().length() > 0) {
                                                try {
                                                    contactFormID = Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getContactFormId());
                                                } catch (Exception e) {
                                                    contactFormID = null;
                                                }
                                            }

                                            if (contactFormID == null) {
                                                contactFormID = MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_id();
                                            }

                                            MeetMe.getInstance().getWebInterface().contactForm(contactFormID, new Handler.Callback() {
                                                @Override
                                                public boolean handleMessage(Message message) {
                                                    // location, timestamper, hall, badge, list and
                                                    // mailing run one after another in this fixed order.
                                                    // Each starts only from the previous call's success
                                                    // callback, so a failure reaches the shared error
                                                    // callback and the chain goes no further.
                                                    MeetMe.getInstance().getWebInterface().location( new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage (Message message) {
                                                            MeetMe.getInstance().getWebInterface().timestamper (new Handler.Callback() {
                                                                @Override
                                                                public boolean handleMessage(Message message) {
                                                                    MeetMe.getInstance().getWebInterface().hall(new Handler.Callback() {
                                                                        @Override
                                                                        public boolean handleMessage(Message message) {
                                                                            MeetMe.getInstance().getWebInterface().badge (true, new Handler.Callback() {
                                                                                @Override
                                                                                public boolean handleMessage(Message message) {
                                                                                    MeetMe.getInstance().getWebInterface().list(new Handler.Callback() {
                                                                                        @Override
                                                                                        public boolean handleMessage(Message message) {
                                                                                            MeetMe.getInstance().getWebInterface().mailing(new Handler.Callback() {
                                                                                                @Override
                                                                                                public boolean handleMessage(Message message) {
                                                                                                    // Locations still waiting for their sessions
                                                                                                    final Integer[] x = new Integer[]{MeetMe.getInstance().getCurrentLocations().size()};

                                                                                                    // Each location decrements the counter once: after
                                                                                                    // its session call succeeds or fails, or at once
                                                                                                    // when its id or hall id is null. The decrement that
                                                                                                    // reaches zero calls goToMain. For example, with
                                                                                                    // three locations and one missing a hall id, that
                                                                                                    // one takes 3 to 2 at once and the two session
                                                                                                    // replies take it to 1 and then 0.
                                                                                                    if (x[0] != 0) {
                                                                                                        for (Location location : MeetMe.getInstance().getCurrentLocations()) {
                                                                                                            if (location.getId() != null && location.getHall_id() != null) {
                                                                                                                MeetMe.getInstance().getWebInterface().session(location.getId(), location.getHall_id(), new Handler.Callback() {
                                                                                                                    @Override
                                                                                                                    public boolean handleMessage(Message message) {
                                                                                                                        x[0]--;
                                                                                                                        if (x[0] == 0) {
                                                                                                                            goToMain(dialog);
                                                                                                                        }

                                                                                                                        return false;
                                                                                                                    }
                                                                                                                }, new Handler.Callback() {
                                                                                                                    @Override
                                                                                                                    public boolean handleMessage(Message message) {
                                                                                                                        x[0]--;
                                                                                                                        if (x[0] == 0) {
                                                                                                                            goToMain(dialog);
                                                                                                                        }

                                                                                                                        return false;
                                                                                                                    }
                                                                                                                });
                                                                                                            } else {
                                                                                                                x[0]--;
                                                                                                                if (x[0] == 0) {
                                                                                                                    goToMain(dialog);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        // With no current locations there are no session
                                                                                                        // calls to wait for, so the chain goes straight to
                                                                                                        // goToMain.
                                                                                                        goToMain(dialog);
                                                                                                    }

                                                                                                    return false;
                                                                                                }
                                                                                            }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                                                            return false;
                                                                                        }
                                                                                    }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                                                    return false;
                                                                                }
                                                                            }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                                            return false;
                                                                        }
                                                                    }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                                    return false;
                                                                }
                                                            }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                            return false;
                                                        }
                                                    }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                                    return false;
                                                }
                                            }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                                            return false;
                                        }
                                    }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));
                                } else {
                                    // The user or their customer is still missing after the
                                    // customer request, so the whole load restarts from the event
                                    // refresh.
                                    dialog.dismiss();
                                    getData();
                                }

                                return false;
                            }
                        }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                    }
                }

                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(this, dialog));
    }

    /**
     * Final stage of the load. festivity and then sessionTimes run in the background, with
     * callbacks that do nothing on either outcome. Only participant followed by translations
     * decides when the screen closes, and dialog is the progress dialog carried down from getData.
     */
    private void goToMain (final ProgressDialog dialog) {
        MeetMe.getInstance().getWebInterface().festivity(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                MeetMe.getInstance().getWebInterface().sessionTimes(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        return false;
                    }
                });
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return false;
            }
        });

        // Captured in whole seconds before the participant request starts, then stored for the
        // current user's id once the request succeeds. For example, 5000123 ms becomes 5000.
        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;

        MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                MeetMe.getInstance().getPreferenceInterface ().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser ().getId());
                MeetMe.getInstance().getWebInterface().translations(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        // After a terminated session this screen only finishes, returning to the
                        // activity beneath it instead of starting a new MainActivity.
                        if (!sessionTerminated) {
                            Intent newIntent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(newIntent);
                        }

                        // A failure to dismiss is ignored so that finish() still runs and the
                        // screen always closes at the end of the chain.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) { }

                        finish();
                        return false;
                    }
                }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));

                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(LoginActivity.this, dialog));
    }
}
