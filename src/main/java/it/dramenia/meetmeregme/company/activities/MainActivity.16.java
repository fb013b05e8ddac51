package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import io.realm.Realm;
import io.realm.RealmList;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.DateConverter;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import it.dramenia.meetmeregme.widgets.FormFieldCheckbox;
import it.dramenia.meetmeregme.widgets.FormFieldDate;
import it.dramenia.meetmeregme.widgets.FormFieldDropdown;
import it.dramenia.meetmeregme.widgets.FormFieldDropdownMultiselect;
import it.dramenia.meetmeregme.widgets.FormFieldEditText;
import it.dramenia.meetmeregme.widgets.FormFieldEditTextMultiline;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Extends TSLBluetoothDeviceActivity; timestamper and session select the timeslot the
 * registrations below are checked against and stored with, and null in either disables the check.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {


    private ParticipantRealmAdapter participantAdapter;
    Integer timestamper;
    Integer session;
    CoordinatorLayout coordinatorLayout;

    /**
     * Records a registration locally inside a single Realm transaction and appends it to the TODAY
     * file. Does nothing unless the offline preference is set. position is the row in the visible
     * list to refresh, and is ignored if either list is too short.
     */
    public void registerParticipantOffline(final Integer participantId,
                                           final Integer position,
                                           final Integer direction,
                                           final String request,
                                           final String id_time
    ) {

        // Proceeding only in offline mode
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()){
        // Every path out of this try, including the early return on a denied timeslot, passes
        // through the finally block, which commits the transaction.
        try {

            // Setting registration time
            final String registration_time =  String.valueOf(System.currentTimeMillis()/1000);

            // Starting a new transaction
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

            // Retrieving the participant
            final Participant participant = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class)
                    .equalTo("id", participantId)
                    .findFirst();

            // Retrieving the offline participant
            OfflineParticipant offlineParticipant = MeetMe.getInstance().getRealmInterface()
                    .getRealm()
                    .where(OfflineParticipant.class)
                    .equalTo("id_time",participantId+"_"+registration_time)
                    .findFirst();

            // Created before the timeslot check, so the account row is still committed when the
            // registration is later denied and the method returns.
            if (MeetMe.getInstance().isExhibitor() && request != null) {
                ParticipantAccount pa = MeetMe.getInstance().getRealmInterface().getRealm().createObject(ParticipantAccount.class, MeetMe.getInstance().getNextNewParticipantAccountId());
                pa.setDeleted(0);
                pa.setAccount_id(Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getAccountId()));
                pa.setActive(1);
                pa.setParticipant_id(participantId);
                pa.setRequest(request);
            }

            //check timeslot.
            if (this.session!=null && this.timestamper!=null && direction!= Constants.DIRECTION_SIGNAL) {
                try {
                    // Any exception from the check is swallowed and the registration proceeds as
                    // if allowed.
                    if (!MeetMe.getInstance().isParticipantInSession(participantId, this.session, this.timestamper)) {

                        String sessionInfo = "";
                        // Alternative start times are added to the message only when the
                        // timeslot-error preference is on; otherwise the message ends after the
                        // base text.
                        if (MeetMe.getInstance().getPreferenceInterface().getTimeslotError()) {
                            sessionInfo = MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(participantId, this.session, this.timestamper);
                        }

                        if (MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                            new AlertDialog.Builder(this)
                                    .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + sessionInfo)
                                    .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            registerParticipant(
                                                    null,
                                                    false,
                                                    null,
                                                    participant,
                                                    null,
                                                    Constants.DIRECTION_SIGNAL
                                            );
                                        }
                                    }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                }
                            }).show();
                        } else {
                            CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + sessionInfo);
                        }

                        // Leaves without writing an offline record or a TODAY file line.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If the offline participant does not exis yet
            if(offlineParticipant == null){
                // Inserting into DB
                Realm db = MeetMe.getInstance().getRealmInterface().getRealm();
                // The primary key is participantId + "_" + seconds, e.g. 42 and "1700000000" give
                // "42_1700000000". The lookup above finds an existing record only for the same
                // participant in the same second, and this branch runs otherwise.
                OfflineParticipant op = db.createObject(OfflineParticipant.class,participantId+"_"+registration_time);
                op.setId(participantId);
                op.setRegistration_time(registration_time);
                op.setDeleted(0);
                op.setTimestamper_id(timestamper);
                op.setSession_id(session);
                op.setDirection(direction);
                op.setRequest(request);

                Participant p = MeetMe.getInstance()
                        .getRealmInterface()
                        .getRealm()
                        .where(Participant.class)
                        .equalTo("id",participantId)
                        .findFirst();
                // Keeps the participant's own registration time the same as the offline record's.
                p.setRegistration_time(op.getRegistration_time());

                // The opening text depends on whether a timestamper is set.
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper==null?MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null):MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null))+" "+participant.getLocal_sort()+" "+MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null)+"\n"+MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));

                try {
                    // Both the activity's list and the adapter's list must have more than position
                    // items before the row is touched. Errors here are swallowed so a stale list
                    // cannot undo the registration.
                    if (getItems().size()>position && participantAdapter.getItems().size()>position){
                        getItems().get(position).setRegistration_time(op.getRegistration_time());
                        participantAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rebuilds the options menu after the registration changes.
                ActivityCompat.invalidateOptionsMenu(this);
            }
            // Otherwise we have to overwrite the existing offline participant
            else {

                // Editing fileds
                offlineParticipant.setRegistration_time(registration_time);
                offlineParticipant.setDeleted(0);
                offlineParticipant.setTimestamper_id(timestamper);
                offlineParticipant.setSession_id(session);
                offlineParticipant.setDirection(direction);
                offlineParticipant.setRequest(request);

                Participant p = MeetMe.getInstance()
                        .getRealmInterface()
                        .getRealm()
                        .where(Participant.class)
                        .equalTo("id",participantId)
                        .findFirst();
                p.setRegistration_time(offlineParticipant.getRegistration_time());

                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper==null?MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null):MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null))+" "+participant.getLocal_sort()+" "+MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null)+"\n"+MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));

                try {
                    if (getItems().size()>position && participantAdapter.getItems().size()>position){
                        getItems().get(position).setRegistration_time(offlineParticipant.getRegistration_time());
                        participantAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ActivityCompat.invalidateOptionsMenu(this);
            }

            //do the insertion into TODAY file
            try {
                // The participant is re-read so the TODAY line uses the stored contact and id. A
                // missing participant writes nothing.
                Participant p = MeetMe.getInstance().getRealmInterface()
                .getRealm()
                .where(Participant.class)
                .equalTo("id",participantId)
                .findFirst();
                if (p!=null) {
                    // The event id is -1 when there is no current event. Failures here are
                    // swallowed so they do not cancel the database writes.
                    this.writeRegistrationToTodayFile(
                            registration_time,
                            MeetMe.getInstance().getCurrentEvent()!=null?MeetMe.getInstance().getCurrentEvent().getId():-1,
                            timestamper,
                            session,
                            direction,
                            p.getContact().getId(),
                            p.getId(),
                            request
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e){
            // Any failure above shows this toast and discards the transaction before the finally
            // block runs.
            CustomToast.makeNegativeToast(this,"ERROR REGISTERING OFFLINE");
            e.printStackTrace();
            MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
        }
        finally {
            try {
                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        }
    }

    /**
     * Appends a plain text field. Its order equals its index: the first field added to an empty
     * list gets 0.
     */
    private void addContactFormField(RealmList<ContactFormField> list, String nome, boolean required) {
        ContactFormField contactFormField = new ContactFormField();
        contactFormField.setType("text");
        contactFormField.setRequired(required);
        contactFormField.setNome(nome);
        contactFormField.setOrder(list.size());
        list.add(contactFormField);
    }

    /**
     * Builds one input widget from the field definition, adds it to the layout and records it in
     * formFields in the same order. A type not listed below adds nothing. When participant is not
     * null, its contact is read through the getter named by the field's name to prefill the
     * widget.
     */
    private void addContactFieldToLayout(ArrayList<View> formFields, LinearLayout linearLayoutModalView, ContactFormField contactFormField, Participant participant) {

        switch (contactFormField.getType()) {

            case "text":
            // Email fields use the same single-line text widget as text fields.
            case "email":

                FormFieldEditText formFieldEditText = new FormFieldEditText(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        participant != null ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()) : "",
                        null
                );

                linearLayoutModalView.addView(formFieldEditText);
                formFields.add(formFieldEditText);

                break;
            case "textarea":

                FormFieldEditTextMultiline formFieldEditTextMultiline = new FormFieldEditTextMultiline(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        participant != null ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()) : "",
                        null
                );

                linearLayoutModalView.addView(formFieldEditTextMultiline);
                formFields.add(formFieldEditTextMultiline);

                break;
            case "dropdown":

                ArrayList<DataField> dataFields = null;

                // With no participant, dataFields stays null and the widget starts with no
                // selection.
                if (participant != null) {

                    dataFields = new ArrayList<>();
                    // Holds a single entry, the stored value, so position in the loop below is
                    // always 0.
                    dataFields.add(new DataField());

                    String fieldThroughGetString = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());

                    // Stripping the surrounding brackets
                    if (fieldThroughGetString.startsWith("[") && fieldThroughGetString.endsWith("]")) {
                        // Removes exactly one trailing "]" and then one leading "[", e.g. "[abc]"
                        // becomes "abc". A value such as "[a, b]" stays one value, "a, b".
                        fieldThroughGetString = fieldThroughGetString.substring(0, fieldThroughGetString.length() - 1);
                        fieldThroughGetString = fieldThroughGetString.substring(1, fieldThroughGetString.length());
                    }


                    dataFields.get(0).setValore(fieldThroughGetString);

                    boolean contained = false;

                    for (DataField dataField : contactFormField.getDataArrayList()) {
                        int position = dataFields.size() - 1;

                        // If an option's value equals the stored value, the entry takes that
                        // option's label. If several match, the last one wins.
                        if (dataField.getValore().equals(dataFields.get(position).getValore())) {
                            dataFields.get(position).setNome(dataField.getNome());
                            contained = true;
                        }
                    }

                    // With no matching option, the label falls back to the raw getter value,
                    // brackets included.
                    if (!contained) {
                        dataFields.get(0).setNome(RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()));
                    }
                }

                // A null multiple flag is treated as single-select.
                if (contactFormField.getMultiple() != null && contactFormField.getMultiple()) {

                    FormFieldDropdownMultiselect formFieldDropdownMultiselect = new FormFieldDropdownMultiselect(
                            MainActivity.this,
                            MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                            contactFormField.getNome(),
                            true,
                            contactFormField.getRequired(),
                            dataFields,
                            contactFormField.getDataArrayList(),
                            null
                    );

                    linearLayoutModalView.addView(formFieldDropdownMultiselect);
                    formFields.add(formFieldDropdownMultiselect);

                } else {

                    FormFieldDropdown formFieldDropdown = new FormFieldDropdown(
                            MainActivity.this,
                            MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                            contactFormField.getNome(),
                            true,
                            contactFormField.getRequired(),
                            dataFields != null && dataFields.size() != 0 ? dataFields.get(0) : null,
                            contactFormField.getDataArrayList(),
                            null
                    );

                    linearLayoutModalView.addView(formFieldDropdown);
                    formFields.add(formFieldDropdown);

                }

                break;
            case "date":

                Calendar calendar = null;

                if (participant != null) {

                    String unknownData = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    // Starts at the current time, so if the stored value cannot be parsed the
                    // widget shows now instead of an empty date.
                    calendar = Calendar.getInstance();
                    try {
                        calendar.setTimeInMillis(DateConverter.getLongFromString(unknownData));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                FormFieldDate formFieldDate = new FormFieldDate(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        calendar,
                        contactFormField.getFrom(),
                        contactFormField.getTo(),
                        null
                );

                linearLayoutModalView.addView(formFieldDate);
                formFields.add(formFieldDate);

                break;
            case "checkbox":

                // Stays null when there is no participant or the getter returns null, which leaves
                // the checkbox value unset instead of false.
                Boolean fieldThroughValue = null;

                if(participant!=null) {
                    String fieldThroughGetString = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    if (fieldThroughGetString!=null) {
                        // Only the exact string "1" counts as checked; any other value, such as
                        // "true", is false.
                        fieldThroughValue = fieldThroughGetString.equals("1");
                    }
                }

                FormFieldCheckbox formFieldCheckbox = new FormFieldCheckbox(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        fieldThroughValue,
                        null
                );

                linearLayoutModalView.addView(formFieldCheckbox);
                formFields.add(formFieldCheckbox);

                break;
        }
    }

}
