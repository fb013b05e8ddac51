package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import io.realm.RealmList;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.Param;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.widgets.FormFieldCheckbox;
import it.dramenia.meetmeregme.widgets.FormFieldDate;
import it.dramenia.meetmeregme.widgets.FormFieldDropdown;
import it.dramenia.meetmeregme.widgets.FormFieldDropdownMultiselect;
import it.dramenia.meetmeregme.widgets.FormFieldEditText;
import it.dramenia.meetmeregme.widgets.FormFieldEditTextMultiline;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

public class MainActivity extends TSLBluetoothDeviceActivity {

    Integer timestamper;
    Integer session;

    /* Recycler */
    RealmResults<Participant> participants;

    /* Modulo ricerca */
    private boolean searchingInProgress;

    private boolean changingEvent;

    private Boolean inSync;
    private Timer timerSync;

    Handler.Callback participantCallback;

    /**
     * Polls the participant list once a minute, but only when Firebase Cloud Messaging is off. Any
     * earlier timer is cancelled first, so repeated calls never leave two timers polling at once.
     * The first run comes 60 s after the call, then every 60 s at a fixed rate.
     */
    private void startSync() {
        if (Constants.useFirebaseCloudMessaging)
            return;
        else {
            try {
                if (this.timerSync != null)
                    this.timerSync.cancel();
                this.timerSync = new Timer();
                this.timerSync.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. A tick is skipped while a request is still in
                        // flight, while a search or an event change is under way, without
                        // internet, or when the user has chosen offline mode. Skipped ticks are
                        // not queued; the next chance is the next minute.
                        if (!inSync && !searchingInProgress && !changingEvent &&
                                MeetMe.getInstance().hasInternet() &&
                                !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                            inSync = true;
                            // Taken before the request goes out, so the stored last-sync time is
                            // when the request started, in seconds, not when it finished.
                            final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                            MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    // Cleared in both the success and the error callback. If
                                    // either path left it set, every later tick would be skipped.
                                    inSync = false;
                                    // When arg2 is zero or less, the stored sync time and the
                                    // shown list stay as they were.
                                    if (message.arg2 > 0) {
                                        MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getPreferenceInterface().getUserId());
                                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                                        setupRecycler();
                                    }
                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    inSync = false;
                                    return false;
                                }
                            });
                        }
                    }
                }, 1000 * 60, 1000 * 60);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The counterpart of startSync. With Firebase Cloud Messaging on, no timer was ever started,
     * so there is nothing to cancel.
     */
    private void stopSync() {
        if (Constants.useFirebaseCloudMessaging)
            return;
        else {
            try {
                if (this.timerSync != null)
                    this.timerSync.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



 
    private DialogInterface dialogInterfaceParticipant;
    /**
     * Opens the contact form. A null participant means create a new one; a non-null one means edit
     * that participant. Views collects every field widget in display order so the save handler can
     * read them back.
     */
    public void addNewParticipant(final Participant participant) {
        final ArrayList<View> views = new ArrayList<>();
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        // When the customer has no form fields configured, a fixed default set is used. In it only
        // name and surname are required. Configured fields are shown sorted by their "order"
        // value.
        if (MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() == null || MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() == 0) {
            RealmList<ContactFormField> fields = new RealmList<>();
            addContactFormField(fields, "name", true);
            addContactFormField(fields, "surname", true);
            addContactFormField(fields, "title", false);
            addContactFormField(fields, "company", false);
            addContactFormField(fields, "role", false);
            addContactFormField(fields, "email", false);
            addContactFormField(fields, "mobile", false);
            addContactFormField(fields, "telephone", false);
            addContactFormField(fields, "country", false);
            addContactFormField(fields, "city", false);
            addContactFormField(fields, "zip_code", false);
            addContactFormField(fields, "address", false);
            for (ContactFormField f : fields) {
                addContactFieldToLayout(views, root, f, participant);
            }
        } else {
            for (ContactFormField f : MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order")) {
                addContactFieldToLayout(views, root, f, participant);
            }
        }
        scroll.addView(root);

        // Runs before the dialog is built. It may switch the app to offline, which later decides
        // whether saving goes to the server or stays local.
        recheckOffline();

        // The positive button gets a null listener here; the real one is set in onShow. A listener
        // given through the builder would dismiss the dialog on every click, and then a failed
        // required-field check could not keep it open.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(MeetMe.getInstance().getLanguageInterface().getString(participant != null ? "edit_contact" : "new_participant", null))
                .setView(scroll)
                .setPositiveButton(participant == null ? MeetMe.getInstance().getLanguageInterface().getString("create", null) : MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), null)
                .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Required fields must be filled before saving
                        for (View v : views) {
                            Boolean required = false;
                            String field_lbl_edt = "";
                            String edt_txt = "";
                            if (v instanceof FormFieldEditText) {
                                field_lbl_edt = ((FormFieldEditText) v).getField();
                                edt_txt = ((FormFieldEditText) v).getValue();
                                required = ((FormFieldEditText) v).getRequired();
                            } else if (v instanceof FormFieldDropdown) {
                                field_lbl_edt = ((FormFieldDropdown) v).getField();
                                edt_txt = ((FormFieldDropdown) v).getValueString();
                                required = ((FormFieldDropdown) v).getRequired();
                            } else if (v instanceof FormFieldDropdownMultiselect) {
                                field_lbl_edt = ((FormFieldDropdownMultiselect) v).getField();
                                edt_txt = ((FormFieldDropdownMultiselect) v).getValueString();
                                required = ((FormFieldDropdownMultiselect) v).getRequired();
                            } else if (v instanceof FormFieldEditTextMultiline) {
                                field_lbl_edt = ((FormFieldEditTextMultiline) v).getField();
                                edt_txt = ((FormFieldEditTextMultiline) v).getValue();
                                required = ((FormFieldEditTextMultiline) v).getRequired();
                            } else if (v instanceof FormFieldDate) {
                                field_lbl_edt = ((FormFieldDate) v).getField();
                                edt_txt = ((FormFieldDate) v).getValueString();
                                required = ((FormFieldDate) v).getRequired();
                            } else if (v instanceof FormFieldCheckbox) {
                                field_lbl_edt = ((FormFieldCheckbox) v).getField();
                                edt_txt = ((FormFieldCheckbox) v).getValueString();
                                required = ((FormFieldCheckbox) v).getRequired();
                            }
                            // A missing value is null, an empty string, or "[]" (what an empty
                            // multiselect can give as a string). Only the first missing required
                            // field is reported, and nothing is saved.
                            if (required && (edt_txt == null || edt_txt.equals("") || edt_txt.equals("[]"))) {
                                Toast.makeText(MainActivity.this, MeetMe.getInstance().getLanguageInterface().getString(field_lbl_edt, "Contact") + " " + MeetMe.getInstance().getLanguageInterface().getString("required", null), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        final Integer contact_id = null;
                        Long timestamp = System.currentTimeMillis() / 1000L;
                        Participant p = null;
                        Integer participant_id = null;
                        try {
                            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                            // New participants get their id from getNextNewParticipantId. The same
                            // id is the key of both the Participant and its Contact. When editing,
                            // the existing objects are loaded and no id is generated.
                            participant_id = participant == null ? MeetMe.getInstance().getNextNewParticipantId() : null;
                            p = participant == null ? MeetMe.getInstance().getRealmInterface().getRealm().createObject(Participant.class, participant_id) : MeetMe.getInstance().getParticipant(participant.getId());
                            Contact c = participant == null ? MeetMe.getInstance().getRealmInterface().getRealm().createObject(Contact.class, participant_id) : p.getContact();

                            for (View v : views) {
                                String field_lbl_edt = "";
                                String edt_txt = "";

                                if (v instanceof FormFieldEditText) {
                                    field_lbl_edt = ((FormFieldEditText) v).getField();
                                    edt_txt = ((FormFieldEditText) v).getValue();
                                } else if (v instanceof FormFieldDropdown) {
                                    field_lbl_edt = ((FormFieldDropdown) v).getField();
                                    edt_txt = ((FormFieldDropdown) v).getValueString();
                                } else if (v instanceof FormFieldDropdownMultiselect) {
                                    field_lbl_edt = ((FormFieldDropdownMultiselect) v).getField();
                                    edt_txt = ((FormFieldDropdownMultiselect) v).getValueString();
                                } else if (v instanceof FormFieldEditTextMultiline) {
                                    field_lbl_edt = ((FormFieldEditTextMultiline) v).getField();
                                    edt_txt = ((FormFieldEditTextMultiline) v).getValue();
                                } else if (v instanceof FormFieldDate) {
                                    field_lbl_edt = ((FormFieldDate) v).getField();
                                    edt_txt = ((FormFieldDate) v).getValueString();
                                } else if (v instanceof FormFieldCheckbox) {
                                    field_lbl_edt = ((FormFieldCheckbox) v).getField();
                                    edt_txt = ((FormFieldCheckbox) v).getValueString();
                                }
                                // Every field is stored as a name/value Param. Only the twelve
                                // known names below are also copied onto the Contact; any other
                                // field lives only in the params.
                                if (p.getParams() == null)
                                    p.setParams(new RealmList<Param>());
                                Param param = MeetMe.getInstance().getRealmInterface().getRealm().createObject(Param.class);
                                param.setName(field_lbl_edt);
                                param.setValue(edt_txt);
                                p.getParams().add(param);
                                if (field_lbl_edt.equals("name"))
                                    c.setName(edt_txt);
                                else if (field_lbl_edt.equals("surname"))
                                    c.setSurname(edt_txt);
                                else if (field_lbl_edt.equals("title"))
                                    c.setTitle(edt_txt);
                                else if (field_lbl_edt.equals("company"))
                                    c.setCompany(edt_txt);
                                else if (field_lbl_edt.equals("role"))
                                    c.setRole(edt_txt);
                                else if (field_lbl_edt.equals("email"))
                                    c.setEmail(edt_txt);
                                else if (field_lbl_edt.equals("mobile"))
                                    c.setMobile(edt_txt);
                                else if (field_lbl_edt.equals("telephone"))
                                    c.setTelephone(edt_txt);
                                else if (field_lbl_edt.equals("country"))
                                    c.setCountry(edt_txt);
                                else if (field_lbl_edt.equals("city"))
                                    c.setCity(edt_txt);
                                else if (field_lbl_edt.equals("zip_code"))
                                    c.setZip_code(edt_txt);
                                else if (field_lbl_edt.equals("address"))
                                    c.setAddress(edt_txt);
                            }
                            p.setContact(c);
                            // Offline timestamper, session and direction are set only when
                            // creating. Direction is DIRECTION_IN when a timestamper is present,
                            // otherwise null.
                            if (participant == null) {
                                p.setOfflineTimestamperId(timestamper);
                                p.setOfflineSessionId(session);
                                p.setOfflineDirection(timestamper != null ? Integer.valueOf(Constants.DIRECTION_IN) : null);
                            }
                            try {
                                // Sort key is "surname name", with a null part written as "".
                                // Example: surname "Rossi", name "Mario" gives "Rossi Mario"; with
                                // no surname it gives " Mario".
                                p.setLocal_sort(new StringBuilder().append(c.getSurname() != null ? c.getSurname() : "").append(" ").append(c.getName() != null ? c.getName() : "").toString());
                            } catch (Exception ex) {
                                p.setLocal_sort("");
                            }
                            try {
                                String s_company = p.getContact().getCompany();
                                String s_role = p.getContact().getRole();
                                // Example: company "Shop" and role "Sales" give "Shop (Sales)";
                                // company only gives "Shop"; role only gives " (Sales)".
                                p.setLocal_company(new StringBuilder()
                                        .append(s_company != null && s_company.length() > 0 ? s_company : "")
                                        .append(s_role != null && s_role.length() > 0 ? " (" + s_role + ")" : "")
                                        .toString());
                            } catch (Exception ex) {
                                p.setLocal_company("");
                            }
                            // Registration time, in epoch seconds, is stored locally only for a
                            // new participant created while offline. Online creation sends the
                            // same timestamp to the server instead.
                            if (participant == null) {
                                if (MeetMe.getInstance().getPreferenceInterface().getOffline())
                                    p.setRegistration_time(String.valueOf(timestamp));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // After a cancel no transaction is open, so the commit in finally
                            // throws. The catch around the commit absorbs that. p is null from
                            // here on.
                            MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
                            p = null;
                        } finally {
                            try {
                                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                            } catch (Exception commitNE) {
                                commitNE.printStackTrace();
                            }
                        }
                        // Three outcomes follow. An edit while online goes to the server. A new
                        // participant while online is registered on the server. Anything else,
                        // including any offline save, only refreshes the local view and opens the
                        // participant.
                        if (participant != null) {
                            if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                                final ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), true);
                                MeetMe.getInstance().getWebInterface().editContact(participant.getContact_id(), participant.getId(), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // The list refresh and the follow-up participant download
                                        // start one second after the edit succeeds. The progress
                                        // dialog is closed only when that download ends, whether
                                        // it succeeds or fails.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    setupRecycler();
                                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                                    MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message message) {
                                                            try {
                                                                pd.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    }, new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message message) {
                                                            try {
                                                                pd.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }, 1000L);
                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        try {
                                            try {
                                                // On a failed edit, the participant's params are
                                                // cleared in a transaction of their own before the
                                                // error is shown.
                                                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                                                participant.getParams().clear();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                                            }
                                            if (pd != null)
                                                pd.dismiss();
                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, AlertActivity.class);
                                            // NEW_TASK is added because the alert is started from
                                            // a callback with the activity as context.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            String msg = getString(R.string.server_error);
                                            // A 403 always shows the session-terminated text and
                                            // sets the flag. Otherwise a JSON body's "message"
                                            // wins. A raw HTML page is shown only when
                                            // showHtmlErrors is on and the body starts with an
                                            // HTML doctype. In every other case the generic server
                                            // error stays.
                                            if (message.what == 403) {
                                                msg = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                                                intent.putExtra("session_terminated", true);
                                            } else if (message.obj instanceof JSONObject) {
                                                if (((JSONObject) message.obj).has("message"))
                                                    msg = ((JSONObject) message.obj).getString("message");
                                            } else if (Constants.showHtmlErrors && message.obj instanceof String) {
                                                if (((String) message.obj).toLowerCase().startsWith("<!doctype html>"))
                                                    msg = (String) message.obj;
                                            }
                                            intent.putExtra("message", msg);
                                            startActivity(intent);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                openParticipantDialog(p);
                                setupRecycler();
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            }
                        } else if (participant_id != null && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                            final ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);
                            // The first argument is true only when the accredit_after_add resource
                            // is exactly the string "true". Direction is DIRECTION_IN when a
                            // timestamper is present, otherwise contact_id, which is always null
                            // here.
                            MeetMe.getInstance().getWebInterface().registerAddContact(
                                    getResources().getString(R.string.accredit_after_add).equals("true"),
                                    MeetMe.getInstance().getCurrentEvent().getId(),
                                    timestamper,
                                    session,
                                    timestamper != null ? Integer.valueOf(Constants.DIRECTION_IN) : contact_id,
                                    participant_id,
                                    String.valueOf(timestamp),
                                    new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(final Message message) {
                                            // message.obj must hold the participant id as an
                                            // Integer; if the lookup or cast fails, only opening
                                            // the dialog is skipped, not the refresh.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        setupRecycler();
                                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                                        pd.dismiss();
                                                        try {
                                                            openParticipantDialog(MeetMe.getInstance().getParticipant((Integer) message.obj));
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }, 1000L);
                                            return false;
                                        }
                                    },
                                    MeetMe.getInstance().getErrorCallback(MainActivity.this, pd)
                            );
                        } else {
                            openParticipantDialog(p);
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        }
                        // Closes the form right after the save, on every path except a failed
                        // required-field check. Any server request started above finishes after
                        // the form is gone.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Only ever switches from online to offline, when there is no internet. Once offline, it
     * leaves the setting alone. The options menu is rebuilt so it shows the new state.
     */
    private void recheckOffline() {
        if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            MeetMe.getInstance().getPreferenceInterface().setOffline(!MeetMe.getInstance().hasInternet());
            ActivityCompat.invalidateOptionsMenu(this);
        }
    }

}
