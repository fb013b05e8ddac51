/*
 * Builds the action buttons and rows of a participant popup, and runs the check-in (accreditation)
 * of a participant against the current event, timestamper and session. The popup pieces are print
 * badge buttons, a seat map button, text and input rows, and a blacklist banner.
 * registerParticipant first rejects blacklisted participants, participants not in the session and
 * inactive sessions. It then either registers offline, or appends the registration to a day file
 * and calls the web register endpoint. Success replies, and some error replies for exhibitors, go
 * to handlePositiveRegister, which writes the returned registration time into Realm, updates the
 * list, may reopen the participant dialog, redraws the graph and closes the progress dialog.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.leafLet.LeafLetCanvas;
import it.dramenia.meetmeregme.models.leafLet.LeafLetFeature;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /* BUTTERKNIFE */

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /* VIEWS */
    private ProgressDialog dialogSearch;

    /**
     * Before a positional update its item count is checked alongside getItems(), and it is
     * notified after the Realm write.
     */
    private ParticipantRealmAdapter participantAdapter;
    /**
     * The participant or error dialog that is currently tracked; the failure handler dismisses it
     * before storing a new error AlertDialog here, and the print-and-accredit button passes it to
     * registerParticipant.
     */
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Id of the active timestamper, or null when none is set; null hides the map button, sends no
     * direction from print-and-accredit, and picks the plain snackbar text in
     * handlePositiveRegister.
     */
    Integer timestamper;
    /**
     * Sent with every online registration and day-file record; a null session alongside a set
     * timestamper gets no special handling.
     */
    Integer session;

    /**
     * Adds print buttons only when the print badge preference equals the string "1". The plain
     * print button opens the printer screen; a second print-and-accredit button appears only while
     * the participant has no registration time, so an already registered participant gets just one
     * button.
     */
    private void addPrintBadgeToParticipantDialog(final Participant participant, LinearLayout.LayoutParams buttonParams, LinearLayout llTmp) {

        if (MeetMe.getInstance().getPreferenceInterface().getRegistrationPrintBadge().equals("1")) {
            Button printButton = new Button(this);
            Integer print_icon = R.drawable.print;
            printButton.setCompoundDrawablesWithIntrinsicBounds(print_icon, 0, 0, 0);
            printButton.setLayoutParams(buttonParams);
            printButton.setText(R.string.print_ticket);

            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPrinterActivity(participant);
                }

            });
            llTmp.addView(printButton);

            if (participant.getRegistration_time() == null) {
                printButton = new Button(this);
                print_icon = R.drawable.print;
                printButton.setCompoundDrawablesWithIntrinsicBounds(print_icon, 0, 0, 0);
                printButton.setLayoutParams(buttonParams);
                printButton.setText(R.string.print_ticket_and_accredit);

                printButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Registers with openDialogAfter true and the participant's index in
                        // getItems(); indexOf gives -1 when it is not in the list, which sends
                        // handlePositiveRegister into its in-memory branch. The printer screen
                        // opens right away, without waiting for an online reply.
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN : null);
                        openPrinterActivity(participant);
                    }

                });
                llTmp.addView(printButton);
            }

        }
    }

    /**
     * Starts PrintUsbActivity with the participant id, a barcode and two text lines built from the
     * participant's name sort value, company and role.
     */
    private void openPrinterActivity(Participant participant) {

        Intent intent = new Intent(getApplicationContext(), PrintUsbActivity.class);
        intent.putExtra("participantId", participant.getId());

        try {
            String search_value = MeetMe.getInstance().getPreferenceInterface().getScanSearchField();
            // An empty scan search preference falls back to the event's register fields; the loop
            // keeps overwriting, so the last field that is non-empty and not contact.name,
            // contact.surname or contact.company wins, e.g. fields contact.name, contact.email,
            // code give "code".
            if (search_value.equals(""))
                for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields())
                    if (!registerQueryField.getField().getValue().equals("") && !registerQueryField.getField().getValue().equals("contact.name") && !registerQueryField.getField().getValue().equals("contact.surname") && !registerQueryField.getField().getValue().equals("contact.company"))
                        search_value = registerQueryField.getField().getValue();
            // Paths containing "contact." are read from the contact with the prefix removed, e.g.
            // "contact.email" reads "email"; paths containing "badge." give an empty barcode; any
            // other path is read from the participant. The value is lowercased.
            final String barcode = (search_value != null && search_value.toLowerCase().contains("contact.")) ?
                    RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), search_value.replace("contact.", "")).toLowerCase() :
                    (search_value != null && !search_value.toLowerCase().contains("badge.")) ?
                            RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant, search_value).toLowerCase() :
                            "";
            intent.putExtra("barcode", barcode);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception while resolving the barcode still launches the printer with an empty
            // barcode instead of failing.
            intent.putExtra("barcode", "");
        }

        String company = participant.getContact().getCompany();
        String role = participant.getContact().getRole();
        intent.putExtra("text1", participant.getLocal_sort());
        // Example: company "Alfa" and role "CTO" give "Alfa (CTO)"; no company with role "CTO"
        // gives " (CTO)"; neither gives an empty string.
        intent.putExtra("text2", ((company != null && company.length() > 0) ? company : "") + ((role != null && role.length() > 0) ? (" (" + role + ")") : ""));
        startActivity(intent);
    }

    /**
     * Aggiunge bottone per la visualizzazione di mappa con posizione dei partecipanti
     */
    private void addMapToParticipantDialog(final Participant participant, LinearLayout.LayoutParams buttonParams, LinearLayout llTmp) {

        // The button is offered only when a timestamper is set, it resolves to a timestamper and
        // that timestamper has a location; the location's canvas JSON must then parse to a
        // LeafLetCanvas with at least one feature.
        if (timestamper != null && MeetMe.getInstance().getTimestamper(timestamper) != null && MeetMe.getInstance().getTimestamper(timestamper).getLocation() != null) {

            Location location = MeetMe.getInstance().getTimestamper(timestamper).getLocation();
            String canvasString = location.getCanvas();
            LeafLetCanvas leafLetCanvas = new Gson().fromJson(canvasString, new TypeToken<LeafLetCanvas>() {
            }.getType());

            if (leafLetCanvas != null && leafLetCanvas.getFeatures() != null && leafLetCanvas.getFeatures().size() > 0) {

                Button mapButton = new Button(this);
                Integer map_icon = R.drawable.map;
                mapButton.setCompoundDrawablesWithIntrinsicBounds(map_icon, 0, 0, 0);
                mapButton.setLayoutParams(buttonParams);
                mapButton.setText(R.string.show_map);

                mapButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            Intent intent = new Intent(getApplicationContext(), AreaMapActivity.class);
                            intent.putExtra("participant_id", participant.getId());
                            intent.putExtra("timestamper_id", timestamper);
                            startActivity(intent);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // The button is added before the seat lookup, so it still shows when no seat
                // matches or the lookup throws.
                llTmp.addView(mapButton);

                try {

                    // A seat matches when the feature has a seat number and its participant_id
                    // string equals the participant id's toString().
                    for (LeafLetFeature leafLetFeature : leafLetCanvas.getFeatures()) {

                        if (leafLetFeature.getProperties().getSeat_number() != null && leafLetFeature.getProperties().getParticipant_id() != null && leafLetFeature.getProperties().getParticipant_id().equals(participant.getId().toString())) {

                            try {

                                // If leaflet_info_group is not a valid JSON array, the catch below
                                // skips this feature and the loop moves on to the next one.
                                JSONArray groups = new JSONArray(location.getLeaflet_info_group());
                                String groupLabel = null;

                                try {
                                    for (int i = 0; i < groups.length(); i++) {
                                        // The group label comes from the first entry that has both
                                        // "label" and "group_id" and whose group_id equals the
                                        // feature's group id.
                                        if (groups.getJSONObject(i).has("label") && groups.getJSONObject(i).has("group_id") && leafLetFeature.getProperties().getGroup_id().equals(groups.getJSONObject(i).getInt("group_id"))) {
                                            groupLabel = groups.getJSONObject(i).getString("label");
                                            break;
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Appends the seat to the button text, e.g. base text, newline,
                                // translated "seat_number", ": ", newline, then "Hall A - 12", or
                                // just "12" without a group label.
                                mapButton.setText(mapButton.getText().toString() + "\n" + MeetMe.getInstance().getLanguageInterface().getString("seat_number", null) + ": \n" + ((groupLabel != null) ? (groupLabel + " - ") : "") + leafLetFeature.getProperties().getSeat_number());

                                // Solo il primo posto trovato viene mostrato
                                return;

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the created EditText so the caller can read what was typed; it uses the same margins
     * and size as the text rows.
     */
    private EditText addEditTextViewToPopup(LinearLayout llTmp, String hint) {

        LinearLayout.LayoutParams textLl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textLl.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));

        EditText etText = new EditText(this);
        etText.setHint(hint);
        etText.setLayoutParams(textLl);
        etText.setTextSize(17);
        etText.setGravity(Gravity.LEFT);

        llTmp.addView(etText);

        return etText;
    }

    private void addTextViewToPopup(LinearLayout llTmp, String text) {
        addTextViewToPopup(llTmp, text, null);
    }

    private void addTextViewToPopup(LinearLayout llTmp, String text, String fgcolor) {

        LinearLayout.LayoutParams textLl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textLl.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));

        TextView tvText = new TextView(this);
        // Removes every " null" substring, so a line built by concatenating a null value, e.g.
        // "Name null", shows as "Name".
        tvText.setText(text.replace(" null", ""));

        if (fgcolor != null) {
            try {
                // An unparseable colour string makes parseColor throw; it is caught and the text
                // keeps its default colour.
                tvText.setTextColor(Color.parseColor(fgcolor));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        tvText.setLayoutParams(textLl);
        tvText.setTextSize(17);
        tvText.setGravity(Gravity.LEFT);

        llTmp.addView(tvText);
    }

    /**
     * Aggiunge alla popup la views "BLACKLISTED"
     */
    private void addBlackListedToPopup(LinearLayout llTmp) {

        LinearLayout.LayoutParams textLl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textLl.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));

        TextView tvText = new TextView(this);
        tvText.setText("BLACKLISTED");
        tvText.setTextColor(getResources().getColor(R.color.colorRed));
        tvText.setLayoutParams(textLl);
        tvText.setTextSize(22);
        tvText.setGravity(Gravity.CENTER);

        llTmp.addView(tvText);
    }

    private void registerParticipant(final Participant openOtherParticipant, final Boolean openDialogAfter, DialogInterface dialogInterface, final Participant thisParticipant, Integer position, Integer direction) {
        // Same registration with no badge code.
        registerParticipant(openOtherParticipant, openDialogAfter, dialogInterface, thisParticipant, position, direction, null);
    }

    /**
     * thisParticipant is the one being registered and must be non-null, since its contact is read
     * first; openOtherParticipant, when set, is shown afterwards instead.
     */
    private void registerParticipant(final Participant openOtherParticipant, final Boolean openDialogAfter, DialogInterface dialogInterface, final Participant thisParticipant, final Integer position, final Integer direction, final String badge_code) {

        // A contact active value of -1 counts as blacklisted: the passed dialog and the search
        // progress dialog are closed, a negative toast shows the name, and nothing is registered.
        if(thisParticipant.getContact().getActive() != null && thisParticipant.getContact().getActive().equals(-1)) {
            try {
                if(dialogInterface != null)
                    dialogInterface.dismiss();
                try {
                    if(dialogSearch != null) {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            CustomToast.makeNegativeToast(MainActivity.this, thisParticipant.getLocal_sort() + "\n(BLACKLISTED)");
            return;
        }

        // Both gates below show the same "denied" toast and, unlike the blacklist case, leave the
        // passed dialog open.
        if (!isParticipantInSession(thisParticipant.getId())) {
            CustomToast.makeNegativeToast(MainActivity.this, MeetMe.getInstance().getLanguageInterface().getString("denied", null));
            return;
        }

        if (!isSessionActive()) {
            CustomToast.makeNegativeToast(MainActivity.this, MeetMe.getInstance().getLanguageInterface().getString("denied", null));
            return;
        }

        if (timestamper != null && session == null) {
            // nessuna associazione della sessione al timestamper
        }

        Participant thisParticipant2 = null;

        // Senza partecipante, lo prende dalla lista alla posizione indicata
        if (thisParticipant == null && position != null && position >= 0) {
            thisParticipant2 = getItems().get(position);
        } else {
            thisParticipant2 = thisParticipant;
        }

        // Offline mode registers locally by participant id and opens the dialog at once; no
        // progress dialog is shown, and the passed dialogInterface is not closed in this branch.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            registerParticipantOffline(thisParticipant2.getId(), position, direction, badge_code);
            if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                openParticipantDialog((openOtherParticipant != null) ? openOtherParticipant : thisParticipant);
            }
            setGraph();
        } else {
            // Salvataggio offline del file della giornata
            String phone_time = String.valueOf(System.currentTimeMillis() / 1000L);
            writeRegistrationToTodayFile(phone_time, MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, thisParticipant2.getContact().getId(), thisParticipant2.getId(), badge_code);

            // Indeterminate progress dialog handed to the callbacks, which dismiss it.
            final ProgressDialog dialog = ProgressDialog.show(this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);

            final Participant finalThisParticipant = thisParticipant2;
            // Sends the contact id, not the participant id, together with event, timestamper,
            // session, direction and badge code; the first callback handles success, the second
            // failure.
            MeetMe.getInstance().getWebInterface().register(
                    MeetMe.getInstance().getCurrentEvent().getId(),
                    timestamper,
                    session,
                    direction,
                    thisParticipant2.getContact().getId(),
                    null,
                    badge_code,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(final Message msg1) {

                            // For exhibitors, participant_account runs first and both of its
                            // callbacks call handlePositiveRegister with the original reply, so
                            // its outcome only delays the result.
                            if (MeetMe.getInstance().isExhibitor()) {
                                MeetMe.getInstance().getWebInterface().participant_account(thisParticipant.getId(), new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg2) {

                                                handlePositiveRegister(msg1, finalThisParticipant, position, openDialogAfter, openOtherParticipant, thisParticipant, dialog);
                                                return false;
                                            }
                                        }, new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg2) {

                                                handlePositiveRegister(msg1, finalThisParticipant, position, openDialogAfter, openOtherParticipant, thisParticipant, dialog);
                                                return false;
                                            }
                                        }
                                );
                            } else {
                                handlePositiveRegister(msg1, finalThisParticipant, position, openDialogAfter, openOtherParticipant, thisParticipant, dialog);
                            }

                            return false;
                        }
                    },
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(final Message msg) {
                            try {
                                if (dialog != null)
                                    dialog.dismiss();

                                String errorMessage = getString(R.string.server_error);
                                // Message choice: HTTP 403 gives the translated session-terminated
                                // text; a JSON body with "message" uses that; an HTML page is
                                // shown raw when showHtmlErrors is on; anything else keeps the
                                // generic server error.
                                if (msg.what == 403)
                                    errorMessage = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                                else if (msg.obj instanceof JSONObject) {
                                    // For exhibitors scanning a badge code, a JSON error reply is
                                    // sent to handlePositiveRegister instead of an error dialog;
                                    // whether anything is stored depends on that method's type
                                    // check.
                                    if (MeetMe.getInstance().isExhibitor() && badge_code != null) {
                                        MeetMe.getInstance().getWebInterface().participant_account(thisParticipant.getId(), new Handler.Callback() {
                                                    @Override
                                                    public boolean handleMessage(Message msg2) {
                                                        handlePositiveRegister(msg, finalThisParticipant, position, openDialogAfter, openOtherParticipant, thisParticipant, dialog);
                                                        return false;
                                                    }
                                                }, new Handler.Callback() {
                                                    @Override
                                                    public boolean handleMessage(Message msg2) {
                                                        handlePositiveRegister(msg, finalThisParticipant, position, openDialogAfter, openOtherParticipant, thisParticipant, dialog);
                                                        return false;
                                                    }
                                                }
                                        );
                                        return false;
                                    }
                                    if (((JSONObject) msg.obj).has("message")) {
                                        try {
                                            errorMessage = ((JSONObject) msg.obj).getString("message");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (Constants.showHtmlErrors && msg.obj instanceof String && ((String) msg.obj).toLowerCase().startsWith("<!doctype html>")) {
                                    errorMessage = (String) msg.obj;
                                }

                                // The previous tracked dialog is dismissed and replaced, so only
                                // one dialog is held in the field.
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
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return false;
                        }
                    });

            // Chiude la finestra di selezione partecipanti
            if (dialogInterface != null)
                dialogInterface.cancel();

        }

    }

    private void handlePositiveRegister(Message msg1, Participant finalThisParticipant, final Integer position, Boolean openDialogAfter, final Participant openOtherParticipant, Participant thisParticipant, ProgressDialog dialog) {
        // The snackbar is shown before the reply is checked, so it appears even when the method
        // returns early below.
        MeetMe.getInstance().showSnackbar(
                coordinatorLayout,
                false,
                MeetMe.getInstance().getLanguageInterface().getString((timestamper == null) ? "accreditation_in_progress_1" : "accreditation_in_progress_1_with_timestamper", null) + " " +
                        finalThisParticipant.getLocal_sort() + " " +
                        MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null));

        try {
            // A reply that is not a ParticipantListItem throws here and returns before any Realm
            // write, graph redraw or progress dialog dismissal.
            ParticipantListItem participantTest = (ParticipantListItem) (msg1.obj); // Test per registrazione (positiva)
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // Four cases: a non-negative list index, -1 with a participant object, a null position
        // with both participants, or anything else, which only calls setupRecycler.
        if (position != null && position >= 0) {

            // Aggiorna la grafica dalla registrazione
            if (getItems().size() > position && participantAdapter.getItems().size() > position) {

                // Begin transaction for a write action
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                // The registration time from the server reply is written inside the transaction
                // and committed only after isInTransaction confirms it is open.
                if (MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    getItems().get(position).setRegistration_time(((ParticipantListItem) (msg1.obj)).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                } else {
                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                    if (MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                        getItems().get(position).setRegistration_time(((ParticipantListItem) (msg1.obj)).getRegistration_time());
                        MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                    }
                }

                participantAdapter.notifyDataSetChanged();
            }

            if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                // Delays reopening the dialog by 75 ms on the Handler of the current thread's
                // looper; failures such as an out-of-range index are caught and printed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            openParticipantDialog((openOtherParticipant != null) ? openOtherParticipant : getItems().get(position));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 75);
            }
        } else if (position != null && position.equals(-1) && thisParticipant != null) {

            // Registra in memoria il partecipante
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
            // Writes straight into the passed participant object, since there is no list position
            // to update.
            thisParticipant.setRegistration_time(((ParticipantListItem) (msg1.obj)).getRegistration_time());
            MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();

            if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            openParticipantDialog((openOtherParticipant != null) ? openOtherParticipant : getItems().get(position));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 75);
            }

            // Called after the in-memory write here and in the null-position branch; the
            // positional branch notifies the adapter instead.
            setupRecycler();

        } else if (position == null && thisParticipant != null && openOtherParticipant != null) {

            // Begin transaction for a write action
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
            if (MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                thisParticipant.setRegistration_time(((ParticipantListItem) (msg1.obj)).getRegistration_time());
                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
            } else {
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                if (MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    thisParticipant.setRegistration_time(((ParticipantListItem) (msg1.obj)).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                }
            }

            if (Constants.show_participant_dialog_after_found || openDialogAfter) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            openParticipantDialog(openOtherParticipant);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 75);
            }

            setupRecycler();

        } else {
            setupRecycler();
        }

        // Disegna il grafico
        setGraph();

        // Stoppa il progress dialog
        if (dialog != null) {
            // Dismisses only a dialog that is still showing, and catches errors from a window that
            // is already gone.
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

}
