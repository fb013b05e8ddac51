/*
 * Lists event participants from a Realm query in a RecyclerView and, when a row is tapped, builds
 * a participant detail dialog in code. goToNewEvent asks the web interface for participants; its
 * callback records the sync time, selects the default QR field in the spinner, clears the
 * timestamper and session filters, requeries and rebuilds the list, and for exhibitors fetches
 * participant accounts and requeries again. setupRecycler creates the adapter once, guarded by
 * inProgress, and afterwards only swaps the results in. openParticipantDialog assembles an image,
 * notes, labels and action buttons that depend on the exhibitor role, the customer's contact form
 * fields and whether timestamper is set.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;

public class MainActivity extends AppCompatActivity {


    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    @Bind(R.id.spinnerFields)
    Spinner spinnerFields;
    @Bind(R.id.recycler)
    RecyclerView recycler;


    /**
     * Current query results shared by the adapter, the click handlers and getItems; replaced
     * whenever the filters change, so readers must go through the field rather than keep a copy.
     */
    RealmResults<Participant> participants;
    /**
     * Cleared together with restoring the search icon once the exhibitor account refresh in
     * goToNewEvent succeeds.
     */
    boolean inSearch;
    /**
     * Passed with timestamper to getCurrentParticipants on every requery; goToNewEvent resets both
     * to null before loading a new event.
     */
    Integer session;
    /**
     * Besides filtering the query, a non-null value drops the print badge button, makes the dialog
     * show a neutral OK button and makes the note button register with Constants.DIRECTION_IN.
     */
    Integer timestamper;
    /**
     * Reset to false when the participant download for a new event has finished.
     */
    private boolean changingEvent;
    /**
     * Progress dialog shown only while the adapter is first built; set back to null after it is
     * dismissed so a later dismiss is not repeated.
     */
    private ProgressDialog dialogSearch;
    /**
     * Created once by setupRecycler; while it is null, the next setupRecycler call builds the
     * adapter and attaches it to the recycler instead of just swapping items.
     */
    private ParticipantRealmAdapter participantAdapter;
    /**
     * Request input of the most recently built exhibitor dialog; the save button reads this field
     * at click time, so it always reflects the last dialog built.
     */
    private EditText requestEdittext;
    /**
     * The participant dialog currently shown; dismissed before a new one is shown so at most one
     * stays open, and handed to register and unregister calls.
     */
    private DialogInterface dialogInterfaceParticipant;
    /**
     * Re-entry guard: true only while setupRecycler is creating the adapter, making nested calls
     * return early.
     */
    private boolean inProgress;

    /**
     * Downloads the participants of the newly chosen event; the given progress dialog is dismissed
     * on success and also handed to the shared error callback for failures.
     */
    private void goToNewEvent(final ProgressDialog dialog) {
        // Captured before the request is sent and converted from milliseconds to seconds, e.g.
        // 12345678 ms becomes 12345, so the stored sync time marks the start of the download.
        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
        MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The sync time is stored per user id, so each user keeps a separate marker.
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
                try {
                    // select the default QR field in the spinner
                    for (int i = 0; i < spinnerFields.getAdapter().getCount(); i++) {
                        // Items are compared with equals against the stored default; if several
                        // items match, the last matching index wins, and if none matches, the
                        // selection and QR field stay unchanged.
                        if (spinnerFields.getAdapter().getItem(i).equals(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())) {
                            MeetMe.getInstance().getPreferenceInterface().setQrField(i);
                            spinnerFields.setSelection(i);
                        }
                    }
                } catch (Exception e) {
                    // Also reached when the spinner has no adapter yet, since getAdapter then
                    // returns null, so the default field is simply not selected.
                    e.printStackTrace();
                }
                changingEvent = false;
                // Both filters are cleared before the requery so the list shows the unfiltered
                // participants of the new event.
                timestamper = null;
                session = null;
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                setupRecycler();
                setGraph();
                try {
                    // IllegalArgumentException is caught because dismissing a dialog whose window
                    // is no longer attached to the activity throws it.
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Rebuilds the options menu so items that depend on the new event or role are
                // refreshed.
                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                if (MeetMe.getInstance().isExhibitor()) {
                    try {
                        // Exhibitors also fetch their participant accounts; success requeries with
                        // the same filters and resets the search state, while failure does
                        // nothing.
                        MeetMe.getInstance().getWebInterface().participant_account(null, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                                setupRecycler();
                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                                inSearch = false;
                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                return false;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
        // Runs right after the request call returns; if the success callback runs later, it
        // overwrites this index with the matched default field.
        MeetMe.getInstance().getPreferenceInterface().setQrField(0);
    }

    /**
     * Returns the live field, so click handlers created earlier still see the latest results and
     * not those present when the adapter was made.
     */
    private RealmResults<Participant> getItems() {
        return participants;
    }

    /**
     * Refreshes spinner and offline state, then either feeds new results to the existing adapter
     * or builds the adapter the first time, and finally calls setGraph.
     */
    final void setupRecycler() {

        setupSpinner();


        System.gc();
        recheckOffline();

        // setupSpinner and recheckOffline have already run at this point, but a call made during
        // adapter creation skips both the item update and setGraph.
        if (inProgress) {
            return;
        }
        if (participantAdapter != null) {
            // Existing adapter path: swap the result set in and redraw every row, without a
            // progress dialog.
            participantAdapter.setItems(participants);
            participantAdapter.notifyDataSetChanged();
        } else {
            // Set before showing the progress dialog so any nested call made while building
            // returns early.
            inProgress = true;
            try {
                // Wrapped separately so a failure to show the dialog does not stop the list from
                // being built.
                dialogSearch = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null), true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Requeries with the current timestamper and session filters right before the
                // adapter is created.
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                participantAdapter = new ParticipantRealmAdapter(getItems(), MainActivity.this, null);

                participantAdapter.setOnItemClickListener(new ParticipantRealmAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        // Bounds check against the current results, because the list may have
                        // shrunk between drawing the row and the tap.
                        if (position < getItems().size()) {
                            openParticipantDialog(getItems().get(position));
                        }
                    }
                });
                try {

                    LinearLayoutManager llm = new LinearLayoutManager(MainActivity.this);
                    recycler.setLayoutManager(llm);
                    recycler.setAdapter(participantAdapter);


                    try {
                        // Dismissed only after the adapter is attached, so the progress dialog
                        // covers the whole build.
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
                    // The finally block clears the guard whether or not attaching the adapter
                    // failed.
                    inProgress = false;
                }
            } catch (Exception e) {
                // Covers failures in the query or adapter creation, which happen outside the inner
                // try and its finally block.
                inProgress = false;
                e.printStackTrace();
            }


        }

        // Runs after both the update path and the first build, but not after the early return
        // above.
        setGraph();
    }

    /**
     * Builds a scrollable vertical layout of participant details and actions and shows it in an
     * AlertDialog titled with the participant's local sort value, replacing any dialog already
     * open.
     */
    private void openParticipantDialog(final Participant participant) {

        String registred = "";
        if (participant.getRegistration_time() != null) {
            try {
                // Numeric registration times are parsed as an int and formatted; other text is
                // shown as is. A value too large for int, such as "99999999999", makes parseInt
                // throw, and the catch leaves the text empty.
                if (isNumeric(participant.getRegistration_time())) {
                    registred = DateConverter.getFormattedDateFromInteger(Integer.parseInt(participant.getRegistration_time()), "HH:mm:ss dd/MM/yyyy");
                } else {
                    registred = participant.getRegistration_time();
                }
            } catch (Exception e) {
                registred = "";
            }

        }

        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        ScrollView sv = new ScrollView(MainActivity.this);
        sv.setLayoutParams(params);


        // The same params instance is passed to the scroll view, the inner layout, the image
        // layout and the buttons, so these margins apply to each of them.
        params.setMargins((int) MainActivity.this.getResources().getDimension(R.dimen.view_margin_x),
                (int) MainActivity.this.getResources().getDimension(R.dimen.view_margin_y),
                (int) MainActivity.this.getResources().getDimension(R.dimen.view_margin_x),
                (int) MainActivity.this.getResources().getDimension(R.dimen.view_margin_y));

        LinearLayout linearLayout = new LinearLayout(MainActivity.this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.LEFT);
        linearLayout.setLayoutParams(params);


        // A contact whose active value equals -1 gets the blacklist notice first, above the image.
        if (participant.getContact().getActive() != null && participant.getContact().getActive().equals(-1)) {
            addBlackListedToPopup(linearLayout);
        }
        addParticipantImage(participant, params, linearLayout);
        addNoteButtonToParticipantDialog(participant, params, linearLayout);


        if (!MeetMe.getInstance().isExhibitor()) {

            // Non-exhibitors get the accreditation button; exhibitors instead get the note section
            // added just above.
            addAccreditationButtonToParticipantDialog(participant, params, linearLayout);

        }

        if (MeetMe.getInstance().isExhibitor()) {


            if (participant.getRegistration_time() != null) {
                // Exhibitors only ever see accreditation time, name, surname and company.
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + registred);
            }

            addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
            addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
            addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());

        } else {
            // When the customer defines contact form fields, those fields drive the labels;
            // otherwise a fixed list of contact properties is shown.
            if (MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() != null && MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() != 0) {
                if (participant.getRegistration_time() != null) {
                    addTextViewToPopup(linearLayout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + registred);
                }

                // Fields are shown in ascending "order", and each value is read through its getter
                // by reflection, using the field name.
                for (final ContactFormField contactFormField : MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order")) {

                    if (Constants.showLogs) {
                        LogInterface.writeLog("contactFormField:" + contactFormField.getNome());
                    }
                    String color = null;
                    try {
                        final String value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());

                        final String finalLabel = MeetMe.getInstance().getTranslations(contactFormField.getNome(), "Contact") + ": " + value;
                        try {
                            // pick the color whose name matches the data entry holding the contact's value
                            if (contactFormField.getColors() != null && contactFormField.getColors().size() > 0) {
                                for (final DataField dataField : contactFormField.getData()) {
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("dataField.getValore() -> ", dataField.getValore());
                                    }
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("value.getValore() -----> ", value);
                                    }

                                    // Spaces are removed before comparing, so a stored value "Sala
                                    // A" matches a contact value "SalaA". Example: data entry
                                    // {nome "vip", valore "Gold"} with contact value "Gold"
                                    // matches, and then the colors entry whose nome is "vip"
                                    // supplies the color.
                                    String s1 = dataField.getValore().replace(" ", "");
                                    String s2 = value.replace(" ", "");

                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("s1 -> ", s1);
                                    }
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("s2 -> ", s2);
                                    }
                                    if (s1.equals(s2)) {
                                        for (final DataField dataColor : contactFormField.getColors()) {
                                            String s3 = dataColor.getNome().replace(" ", "");
                                            String s4 = dataField.getNome().replace(" ", "");
                                            if (Constants.showLogs) {
                                                LogInterface.writeLog("s3 -> ", s3);
                                            }
                                            if (Constants.showLogs) {
                                                LogInterface.writeLog("s4 -> ", s4);
                                            }
                                            if (s3.equals(s4)) {
                                                color = dataColor.getValore();
                                                break;
                                            }
                                        }
                                        // Stops at the first matching data entry even if no color
                                        // name matched it, in which case color stays null.
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure in the color lookup, such as a null value, still lets the
                            // label be added without a color.
                            e.printStackTrace();
                        }
                        addTextViewToPopup(linearLayout, finalLabel, color);
                    } catch (Exception e) {
                        // A failure reading the value by reflection skips that field's label
                        // entirely.
                        e.printStackTrace();
                    }
                }

            } else {

                // Fallback for customers without form fields: a fixed list of contact properties,
                // each labelled through getTranslations.
                if (participant.getRegistration_time() != null) {
                    addTextViewToPopup(linearLayout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + registred);
                }


                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("title", "Contact") + ": " + participant.getContact().getTitle());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("level", "Contact") + ": " + participant.getContact().getLevel());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("role", "Contact") + ": " + participant.getContact().getRole());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("email", "Contact") + ": " + participant.getContact().getEmail());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("mobile", "Contact") + ": " + participant.getContact().getMobile());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("telephone", "Contact") + ": " + participant.getContact().getTelephone());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("note", "Contact") + ": " + participant.getContact().getNote());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("address", "Contact") + ": " + participant.getContact().getAddress());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("city", "Contact") + ": " + participant.getContact().getCity());

                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("zip_code", "Contact") + ": " + participant.getContact().getZip_code());
                addTextViewToPopup(linearLayout, MeetMe.getInstance().getTranslations("country", "Contact") + ": " + participant.getContact().getCountry());


            }
        }
        if (!MeetMe.getInstance().isExhibitor()) {

            // Editing the contact is offered only to non-exhibitors, as are the map and unregister
            // actions below.
            addEditContactToParticipantDialog(participant, params, linearLayout);

        }


        addInvitedPeopleToParticipantDialog(participant, params, linearLayout);

        // The print badge action is offered only when no timestamper filter is active.
        if (timestamper == null) {

            addPrintBadgeToParticipantDialog(participant, params, linearLayout);

        }

        if (!MeetMe.getInstance().isExhibitor()) {

            addMapToParticipantDialog(participant, params, linearLayout);


        }
        if (!MeetMe.getInstance().isExhibitor()) {

            addUnregisterButtonToParticipantDialog(participant, params, linearLayout);

        }

        sv.addView(linearLayout);

        // The dialog button depends on the case: exhibitors get a negative Cancel button, an
        // active timestamper gives a neutral OK, registered participants get a positive OK, and
        // unregistered ones a negative OK. Each button only cancels the dialog.
        if (MeetMe.getInstance().isExhibitor()) {
            final String title = participant.getLocal_sort();
            if (dialogInterfaceParticipant != null) {
                dialogInterfaceParticipant.dismiss();
            }
            dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setTitle(title).setView(sv).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else if (timestamper != null) {
            final String title = participant.getLocal_sort();
            if (dialogInterfaceParticipant != null) {
                dialogInterfaceParticipant.dismiss();
            }
            dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setTitle(title).setView(sv).setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else {
            final String title = participant.getLocal_sort();
            if (participant.getRegistration_time() != null) {
                if (dialogInterfaceParticipant != null) {
                    dialogInterfaceParticipant.dismiss();
                }
                dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setTitle(title).setView(sv).setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            } else {
                if (dialogInterfaceParticipant != null) {
                    dialogInterfaceParticipant.dismiss();
                }
                dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setTitle(title).setView(sv).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            }
        }
    }

    /**
     * Adds the contact photo only when the contact has a non-empty photo name; otherwise nothing
     * is added.
     */
    private void addParticipantImage(final Participant participant, LinearLayout.LayoutParams params, LinearLayout linearLayout) {
        if (participant.getContact() != null && participant.getContact().getPhoto() != null && participant.getContact().getPhoto().length() > 0) {
            LinearLayout imageLayout = new LinearLayout(MainActivity.this);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            imageLayout.setGravity(Gravity.CENTER);
            imageLayout.setLayoutParams(params);

            // Fixed 450 by 450 layout size, in pixels, because LayoutParams takes raw pixel
            // values.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(450, 450);
            ImageView imageView = new ImageView(MainActivity.this);
            imageView.setLayoutParams(imageParams);
            // URL is the domain, then "uploads/contact/", the contact id and the photo name;
            // contact id 42 with photo "a.jpg" gives the domain followed by
            // "uploads/contact/42/a.jpg".
            Glide.with(MainActivity.this).load(MeetMe.getInstance().getDomain() + "uploads/contact/" + participant.getContact_id() + "/" + participant.getContact().getPhoto()).into(imageView);
            imageLayout.addView(imageView);
            linearLayout.addView(imageLayout);
        }
    }

    /**
     * Offers unregistering only for participants that have a registration time.
     */
    private void addUnregisterButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout linearLayout) {
        if (participant.getRegistration_time() != null) {
            final Button buttonUnregister = new Button(MainActivity.this);
            buttonUnregister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
            buttonUnregister.setLayoutParams(params);
            buttonUnregister.setText(R.string.unregister);
            buttonUnregister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the participant's index in the current results; indexOf gives -1 if the
                    // participant is no longer among them.
                    unregisterParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant));
                }
            });
            linearLayout.addView(buttonUnregister);
        }
    }

    /**
     * Exhibitor-only section showing earlier requests, an input for a new request and a save
     * button.
     */
    private void addNoteButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout linearLayout) {
        if (MeetMe.getInstance().isExhibitor()) {
            if (MeetMe.getInstance().getParticipantAccounts(participant.getId()) != null) {
                String text = "";
                for (ParticipantAccount p : MeetMe.getInstance().getParticipantAccounts(participant.getId())) {
                    // Joins non-empty requests with newlines and skips empty or null ones;
                    // requests "A", "" and "B" give "A\nB".
                    text = text + ((p.getRequest() != null && p.getRequest().length() > 0) ? (text.length() == 0 ? "" : "\n") + p.getRequest() : "");
                }
                if (text.length() > 0) {
                    addTextViewToPopup(linearLayout, MeetMe.getInstance().getLanguageInterface().getString("request_old", null));
                    addTextViewToPopup(linearLayout, text);
                }
            }
            // Overwrites the shared field, so the save button of this dialog reads this input.
            requestEdittext = addEditTextViewToPopup(linearLayout, MeetMe.getInstance().getLanguageInterface().getString("request", null));

            final Button buttonNote = new Button(MainActivity.this);
            buttonNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.note, 0, 0, 0);
            buttonNote.setLayoutParams(params);
            buttonNote.setText(R.string.save);
            buttonNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving registers the participant with the typed request, using direction IN
                    // when a timestamper is set and null otherwise.
                    registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN : null, requestEdittext.getText().toString());
                }
            });
            linearLayout.addView(buttonNote);
        }
    }

}
