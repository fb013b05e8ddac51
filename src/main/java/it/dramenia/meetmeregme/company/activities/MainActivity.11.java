package it.dramenia.meetmeregme.company.activities;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.DateConverter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each add...ToParticipantDialog method appends its button, or nothing, to the participant popup
 * layout. Clicks act through dialogInterfaceParticipant, the popup's current dialog.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {
    private String scannedText;
    private ProgressDialog dialogSearch;
    private boolean inEditMode;
    private DialogInterface dialogInterfaceParticipant;
    CoordinatorLayout coordinatorLayout;
    Integer timestamper;
    /**
     * These are compared with the arg1 of a scan message to tell which reader produced the code.
     */
    int UHF, NFC;
    private Handler.Callback editCallback;
    private EditText requestEdittext;

    private void addParticipantEditBadge(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // The button is offered only when online and when at least one of the UHF or NFC default
        // fields is set. Without either, a scanned code would have no field to be written to.
        if (!MeetMe.getInstance().getPreferenceInterface().getOffline() && (!MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals("") || !MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals(""))) {
            Button editSeriale = new Button(this);
            editSeriale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nfc, 0, 0, 0);
            editSeriale.setLayoutParams(params);
            editSeriale.setText(getString(R.string.edit_serial));
            editSeriale.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A PIN is asked only when the pin-to-modify preference is on and the current
                    // user has a non-empty PIN. Otherwise the edit starts at once.
                    if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText inputServer = new EditText(MainActivity.this);
                        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                                .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            editSeriale(participant);
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                })
                                .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    // This forces the keyboard open as soon as the PIN field gains
                                    // focus, so the user can type without tapping again.
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        editSeriale(participant);
                    }
                }
            });
            participantLinear.addView(editSeriale);
        }
    }

    private void editSeriale(final Participant participant) {
        // Dismissing the search dialog first keeps a single prompt on screen while a new code is
        // read.
        inEditMode = true;
        if (dialogSearch != null && dialogSearch.isShowing())
            dialogSearch.dismiss();
        final ProgressDialog dialogEdit = new ProgressDialog(this);
        dialogEdit.setMessage(getString(R.string.read_new_code));
        dialogEdit.setCancelable(false);
        dialogEdit.setButton(DialogInterface.BUTTON_NEGATIVE,
                MeetMe.getInstance().getLanguageInterface().getString("cancel", null),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Cancel clears inEditMode here.
                        inEditMode = false;
                        dialogEdit.dismiss();
                    }
                });
        dialogEdit.show();

        // This only installs editCallback; nothing in this method reads a tag. The callback runs
        // once a code is delivered to it while in edit mode.
        editCallback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                try {
                    // The dismiss is guarded so that a failure to close the dialog does not stop
                    // the scanned code from being handled.
                    dialogEdit.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message carries the scanned code in obj as a String, and a reader identifier
                // in arg1 that is compared with UHF and NFC.
                String code = (String) message.obj;
                String field = null;
                // The arg1 identifier picks the target contact field, and only if that reader's
                // default field is configured. If neither matches, finalField stays null and
                // nothing is saved, though the progress dialog is already gone.
                if (message.arg1 == UHF && !MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals(""))
                    field = MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField();
                else if (message.arg1 == NFC && !MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals(""))
                    field = MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField();
                final String finalField = field;

                // Empty codes are ignored, so no confirmation appears for an empty read.
                if (finalField != null && code.length() > 0) {
                    LogInterface.writeLog("CONTACTEDIT", participant.getId() + " " + participant.getContact_id() + " " + field + " " + code);
                    AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
                    adb.setMessage(getString(R.string.save_code) + " " + code + "?");
                    // This local shadows the scannedText field, so confirming a save never changes
                    // the field.
                    final String scannedText = code;
                    adb.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The code is lower-cased before sending, so the stored value can
                            // differ in case from the one shown in the confirmation.
                            MeetMe.getInstance().getWebInterface().editContactSingleField(finalField, scannedText.toLowerCase(), participant.getContact_id(), participant.getId(), new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message msg) {
                                    // Only a toast is shown on success. The participant object in
                                    // memory is not updated here.
                                    CustomToast.makePositiveToast(MainActivity.this, getString(R.string.code_saved));
                                    return false;
                                }
                            }, new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message msg) {
                                    CustomToast.makeNegativeToast(MainActivity.this, getString(R.string.error_not_saved));
                                    return false;
                                }
                            });
                        }
                    });
                    adb.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    });
                    adb.create().show();
                }
                return false;
            }
        };
    }

    private void addUnregisterButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // Unregister is offered only to participants who already have a registration time.
        if (participant.getRegistration_time() != null) {
            Button unregister = new Button(this);
            unregister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
            unregister.setLayoutParams(params);
            unregister.setText(R.string.unregister);

            unregister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText inputServer = new EditText(MainActivity.this);
                        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                                .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            // The list position comes from getItems().indexOf,
                                            // which gives -1 when the participant is not in the
                                            // current list.
                                            unregisterParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant));
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        unregisterParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant));
                    }
                }
            });
            participantLinear.addView(unregister);
        }
    }

    private void addNoteButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        if (MeetMe.getInstance().isExhibitor()) {
            if (MeetMe.getInstance().getParticipantAccounts(participant.getId()) != null) {
                String accReqString = "";
                for (ParticipantAccount acc : MeetMe.getInstance().getParticipantAccounts(participant.getId())) {
                    // This joins the non-empty requests with newlines, with no leading newline.
                    // For example, requests "a", "" and "b" give "a\nb". Null or empty requests
                    // are skipped.
                    accReqString += (acc.getRequest() != null && acc.getRequest().length() > 0 ? (((accReqString.length() == 0) ? "" : "\n") + acc.getRequest()) : "");
                }
                // The old-requests header and text are added only when at least one earlier
                // request is non-empty.
                if (accReqString.length() > 0) {
                    addTextViewToPopup(participantLinear, MeetMe.getInstance().getLanguageInterface().getString("request_old", null));
                    addTextViewToPopup(participantLinear, accReqString);
                }
            }

            requestEdittext = addEditTextViewToPopup(participantLinear, MeetMe.getInstance().getLanguageInterface().getString("request", null));
            Button noteButton = new Button(this);
            noteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.note, 0, 0, 0);
            noteButton.setLayoutParams(params);
            noteButton.setText(R.string.save);

            noteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The note is saved through a registration call. The direction is IN only in
                    // timestamper mode and null otherwise, and the typed text is passed as the
                    // request.
                    registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null), requestEdittext.getText().toString());
                }
            });
            participantLinear.addView(noteButton);
        }
    }

    private void addAccreditationButtonWithCovidTestDateToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        Button accButton = new Button(this);
        accButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
        accButton.setLayoutParams(params);
        accButton.setText(R.string.accreditation_add_covid_test_date);

        accButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setTitle("CONFERMA AGGIUNTA?").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming does nothing unless the covid date mode preference is on.
                        if (MeetMe.getInstance().getPreferenceInterface().getCovidDateMode()) {
                            try {
                                // The participant popup is closed before the request is sent. The
                                // error path below tries again, because dismissing can fail here.
                                if (dialogInterfaceParticipant != null)
                                    dialogInterfaceParticipant.dismiss();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            Long longdate = null;
                            String datestring = null;
                            Boolean possibleExpireDetected = false;
                            try {
                                // Look for the first covid test that has not expired yet
                                for (ParticipantCovid participantCovid : participant.getParticipantCovids()) {
                                    try {
                                        if (participantCovid.getExpire_datetime() != null) {
                                            // longdate ends up holding the expiry of the first
                                            // test still valid, or else the last one that parsed.
                                            // A test whose date fails to parse leaves longdate at
                                            // its previous value.
                                            longdate = DateConverter.getLongFromString(participantCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                                            datestring = participantCovid.getExpire_datetime();
                                            if (longdate > System.currentTimeMillis()) {
                                                possibleExpireDetected = true;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (datestring == null || !possibleExpireDetected);
                                {
                                    if (possibleExpireDetected);
                                    {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Taken with the branch below, a future expiry never survives: it is
                            // replaced by now, whether it falls within 2 hours (7200000 ms) or
                            // later. The parsed date is kept only when no test is still valid and
                            // the last expiry parsed lies within the past 24 hours (86400000 ms).
                            // With no expiry at all, now is used.
                            if (longdate == null || (possibleExpireDetected && System.currentTimeMillis() + 7200000 > longdate) || (!possibleExpireDetected && System.currentTimeMillis() - 86400000 > longdate)) {
                                longdate = System.currentTimeMillis();
                            } else if (longdate == null || possibleExpireDetected || System.currentTimeMillis() - 86400000 > longdate) {
                                longdate = System.currentTimeMillis();
                            }
                            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_added_covid_test_date", null), true);
                            Participant p = participant;
                            // The millisecond value is cut to whole seconds and cast to int before
                            // formatting, e.g. 1234567890123 ms becomes 1234567 ... 1234567890 s.
                            // An int holds at most 2147483647 seconds.
                            MeetMe.getInstance().getWebInterface().registerCovidTest(MeetMe.getInstance().getCurrentEvent().getId(), p.getContact().getId(), DateConverter.getFormattedDateFromInteger((int) (longdate / 1000), "yyyy-MM-dd HH:mm:ss"), new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message message) {
                                    try {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        // On success the snackbar reuses the same text shown while
                                        // waiting.
                                        MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString("accreditation_added_covid_test_date", null));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            }, new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message message) {
                                    try {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        String errorMessage = getString(R.string.server_error);
                                        // 403 maps to the session-terminated text. A JSON body
                                        // supplies its "message" if present. A raw HTML page is
                                        // shown only when Constants.showHtmlErrors is set and the
                                        // body starts with a doctype. Anything else keeps the
                                        // generic server error.
                                        if (message.what == 403)
                                            errorMessage = MeetMe.getInstance().getLanguageInterface().getString(MainActivity.this.getString(R.string.session_terminated), null);
                                        else if (message.obj instanceof JSONObject) {
                                            if (((JSONObject) message.obj).has("message")) {
                                                try {
                                                    errorMessage = ((JSONObject) message.obj).getString("message");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (Constants.showHtmlErrors)
                                            if (message.obj instanceof String)
                                                if (((String) message.obj).toLowerCase().startsWith("<!doctype html>"))
                                                    errorMessage = (String) message.obj;
                                        if (dialogInterfaceParticipant != null)
                                            dialogInterfaceParticipant.dismiss();
                                        CustomToast.makeNegativeToast(MainActivity.this, errorMessage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        });
        participantLinear.addView(accButton);
    }

    private void addAccreditationButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // Buttons appear when the participant is not yet registered, or always in timestamper
        // mode. Timestamper mode gives separate entrance and exit buttons instead of a single
        // accreditation button.
        if (participant.getRegistration_time() == null || timestamper != null) {
            if (timestamper != null) {
                Button accButtonIn = new Button(this);
                accButtonIn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
                accButtonIn.setLayoutParams(params);
                accButtonIn.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));
                accButtonIn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The direction argument is IN here and OUT on the exit button. The
                        // ternary cannot yield null inside this branch unless timestamper is
                        // cleared before the click.
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null));
                    }
                });
                participantLinear.addView(accButtonIn);
                Button accButtonOut = new Button(this);
                accButtonOut.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
                accButtonOut.setLayoutParams(params);
                accButtonOut.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
                accButtonOut.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_OUT : null));
                    }
                });
                participantLinear.addView(accButtonOut);
            } else {
                if (participant.getRegistration_time() == null) {
                    Button accButton = new Button(this);
                    accButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
                    accButton.setLayoutParams(params);
                    accButton.setText(R.string.accreditation);

                    accButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null));
                        }
                    });
                    participantLinear.addView(accButton);
                }
            }
        }
    }

    private void addEditContactToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        Button editButton = new Button(this);
        editButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit, 0, 0, 0);
        editButton.setLayoutParams(params);
        editButton.setText(R.string.edit_contact);

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the serial and unregister buttons, this asks for the PIN whenever the
                // user has a non-empty one, whatever the pin-to-modify preference says.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText inputServer = new EditText(MainActivity.this);
                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                            .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        addNewParticipant(participant);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    addNewParticipant(participant);
                }
            }
        });
        participantLinear.addView(editButton);
    }

}
