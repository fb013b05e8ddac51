/*
 * Builds and saves a participant form. addNewParticipant lays out one input widget per contact
 * field and shows them in an AlertDialog. The fields come from the current customer's configured
 * list, sorted by order, or from a fixed default list. A null participant means a new record; an
 * existing one prefills the widgets from its contact and is edited. On confirm the widgets are
 * validated, then copied in one Realm transaction into Param entries, matching Contact properties
 * and derived sort and company labels. After the commit the record is sent through the web
 * interface when online or opened locally when offline, using the flag that recheckOffline
 * refreshed when the dialog opened.
 */
package it.dramenia.meetmeregme.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import io.realm.RealmList;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.Param;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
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
 * Activity hosting the participant form; the two integer fields below must hold the intended scan
 * context before a new participant is saved, since they are copied as they are.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Offline timestamper id copied onto each newly created participant and sent to
     * registerAddContact; when it is non-null the direction is Constants.DIRECTION_IN, when null
     * the direction is null as well.
     */
    Integer timestamper;
    /**
     * Offline session id saved on new participants and passed to registerAddContact next to the
     * timestamper; it is stored unchanged, null included.
     */
    Integer session;

    /**
     * Dialog closed once an online edit has reloaded the participants; it is only read in this
     * code, and both reload callbacks dismiss it right after the progress dialog.
     */
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Appends one widget for contactFormField to root, where it is displayed, and to views, which
     * the save handler later walks in the same order. The widget class follows getType(), and the
     * prefill is read from the participant's contact through the getter named by getNome(), or
     * left blank or null on creation. A type outside the six handled cases adds nothing, so that
     * field is neither shown nor saved.
     */
    private void addContactFieldToLayout(final ArrayList<View> views, LinearLayout root, ContactFormField contactFormField, final Participant participant) {
        switch (contactFormField.getType()){
            // Plain text: an existing participant's stored string is prefilled, while a new one
            // starts from an empty string rather than null.
            case "text": {
                String value = null;
                if(participant != null){
                    value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                }else{
                    value = "";
                }
                // The label comes from the language interface using the field key and the Contact
                // group; the key itself becomes the widget's field name, which the save loop uses
                // as the Param name.
                FormFieldEditText formFieldEditText = new FormFieldEditText(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, null);
                root.addView(formFieldEditText);
                views.add(formFieldEditText);
                break;
            }
            // Email reuses the single-line text widget with the same prefill rule, so nothing
            // email-specific is applied at this point.
            case "email": {
                String value = null;
                if(participant != null){
                    value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                }else{
                    value = "";
                }
                FormFieldEditText formFieldEditText = new FormFieldEditText(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, null);
                root.addView(formFieldEditText);
                views.add(formFieldEditText);
                break;
            }
            // Builds the preselected options as DataField entries: each stored value becomes one
            // entry whose valore is the raw value and whose nome is the label of the matching
            // option.
            case "dropdown": {
                ArrayList<DataField> value = null;
                if(participant != null){
                    value = new ArrayList<>();
                    String valoreDropdown = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    // Strip the surrounding brackets of a multi-value string
                    if(valoreDropdown.startsWith("[") && valoreDropdown.endsWith("]")) {
                        // Removes the trailing bracket first, then the leading one, e.g. "[a]"
                        // becomes "[a" and then "a". A stored "[a,b]" becomes "a,b", which a
                        // multiselect splits into "a" and "b".
                        valoreDropdown = valoreDropdown.substring(0, valoreDropdown.length() - 1);
                        valoreDropdown = valoreDropdown.substring(1, valoreDropdown.length());
                    }
                    // Only a multiple field is split on commas, so a stored "a,b" gives two values
                    // for a multiselect but one literal value "a,b" for a single dropdown.
                    String[] valori = (contactFormField.getMultiple() != null && contactFormField.getMultiple()) ? valoreDropdown.split(",") : new String[]{valoreDropdown};
                    for(String valore: valori) {
                        DataField dataField = new DataField();
                        dataField.setValore(valore);
                        Boolean oneFound = false;
                        // Every option is scanned without breaking, so if two options share the
                        // same valore, the label of the last one wins.
                        for(DataField data: contactFormField.getDataArrayList()){
                            if(data.getValore().equals(valore)){
                                dataField.setNome(data.getNome());
                                oneFound = true;
                            }
                        }
                        // With no matching option, the label falls back to the whole stored string
                        // read again from the contact, not the split piece: for stored "[a,z]"
                        // with no option z, the z entry is labelled "[a,z]".
                        if(!oneFound){
                            dataField.setNome(RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()));
                        }
                        value.add(dataField);
                    }
                }else{
                    // A new participant passes null, so both dropdown widgets start with no
                    // selection.
                    value = null;
                }
                if(contactFormField.getMultiple() != null && contactFormField.getMultiple()) {
                    FormFieldDropdownMultiselect formFieldDropdown = new FormFieldDropdownMultiselect(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, contactFormField.getDataArrayList(), null);
                    root.addView(formFieldDropdown);
                    views.add(formFieldDropdown);
                }else{
                    // A single dropdown receives only the first parsed entry, or null when the
                    // list is null or empty.
                    FormFieldDropdown formFieldDropdown = new FormFieldDropdown(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), (value != null && value.size() !=0)?value.get(0):null, contactFormField.getDataArrayList(), null);
                    root.addView(formFieldDropdown);
                    views.add(formFieldDropdown);
                }
                break;
            }
            // Multiline text follows the text rule: the stored string when editing, an empty
            // string when creating.
            case "textarea": {
                String value = null;
                if(participant != null){
                    value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                }else{
                    value = "";
                }
                FormFieldEditTextMultiline formFieldEditText = new FormFieldEditTextMultiline(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, null);
                root.addView(formFieldEditText);
                views.add(formFieldEditText);
                break;
            }
            // Dates are stored as strings and turned into milliseconds by DateConverter; a new
            // participant leaves the value null so the widget starts empty.
            case "date": {
                Calendar value;
                if(participant != null){
                    String string = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    // The Calendar starts at the current time, so if the string fails to parse,
                    // the exception is only printed and the widget shows now instead of the stored
                    // date.
                    value = Calendar.getInstance();
                    try {
                        long datevalore = DateConverter.getLongFromString(string);
                        value.setTimeInMillis(datevalore);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    value = null;
                }
                FormFieldDate formFieldDate = new FormFieldDate(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, contactFormField.getFrom(), contactFormField.getTo(), null);
                root.addView(formFieldDate);
                views.add(formFieldDate);
                break;
            }
            case "checkbox": {
                Boolean value;
                if(participant != null){
                    String string = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    // Only the exact string "true" checks the box; "TRUE", "1" or any other
                    // non-null text gives false, and a null string leaves the state null, as for a
                    // new participant.
                    if(string != null)
                        value = (string.equals("true"));
                    else
                        value = null;
                }else{
                    value = null;
                }
                FormFieldCheckbox formFieldCheckbox = new FormFieldCheckbox(this, MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"), contactFormField.getNome(), true, contactFormField.getRequired(), value, null);
                root.addView(formFieldCheckbox);
                views.add(formFieldCheckbox);
                break;
            }
        }
    }

    /**
     * Shows the create or edit dialog: null creates, a non-null participant edits and prefills.
     * The views list is the only link between layout and save, so every widget class read in the
     * save handler must match one built by addContactFieldToLayout.
     */
    public void addNewParticipant(final Participant participant){
        final ArrayList<View> views = new ArrayList<>();
        ScrollView scrollView = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        // Configured fields are used only when the customer's list is non-null and non-empty;
        // sorting by the order property makes the form follow that sequence.
        if(MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() != null &&
                MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() != 0){
            RealmResults<ContactFormField> contactFormFields = MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order");
            for(ContactFormField contactFormField: contactFormFields){
                addContactFieldToLayout(views, root, contactFormField, participant);
            }
        }else {
            // Default form when the customer has no configured contact fields
            RealmList<ContactFormField> contactFormFields = new RealmList<>();
            // Twelve default fields with only name and surname required; their keys are the same
            // twelve names the save loop mirrors onto Contact.
            addContactFormField(contactFormFields, "name", true);
            addContactFormField(contactFormFields, "surname", true);
            addContactFormField(contactFormFields, "title", false);
            addContactFormField(contactFormFields, "company", false);
            addContactFormField(contactFormFields, "role", false);
            addContactFormField(contactFormFields, "email", false);
            addContactFormField(contactFormFields, "mobile", false);
            addContactFormField(contactFormFields, "telephone", false);
            addContactFormField(contactFormFields, "country", false);
            addContactFormField(contactFormFields, "city", false);
            addContactFormField(contactFormFields, "zip_code", false);
            addContactFormField(contactFormFields, "address", false);

            for(ContactFormField contactFormField: contactFormFields){
                addContactFieldToLayout(views, root, contactFormField, participant);
            }
        }
        scrollView.addView(root);
        // Runs before the dialog is built, so the offline flag later read by the save handler
        // already reflects connectivity when the form opened.
        recheckOffline();
        // The positive button gets a null listener here and is rewired in onShow, because a
        // builder listener would close the dialog on every click, even when validation fails.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(MeetMe.getInstance().getLanguageInterface().getString((participant != null)?"edit_contact":"new_participant", null))
                .setView(scrollView)
                .setPositiveButton((participant == null)?MeetMe.getInstance().getLanguageInterface().getString("create", null):MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), null)
                .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // The button can only be fetched once the dialog is showing; this handler closes
                // the form itself, and only after a save that did not throw.
                Button b = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Validation pass: reads each widget's field name, value and required flag
                        // by its concrete class, then stops at the first required field that is
                        // empty.
                        Boolean isEmpty = false;
                        for(View view1: views){
                            String value = "";
                            String field = "";
                            Boolean required = false;
                            // These class checks mirror the six widget types built above; a view
                            // of any other class keeps an empty field and a false required flag,
                            // so it is never flagged.
                            if(view1 instanceof FormFieldEditText){
                                FormFieldEditText formField = ((FormFieldEditText)view1);
                                value = formField.getValue();
                                field = formField.getField();
                                required = formField.getRequired();
                            }else if(view1 instanceof FormFieldDropdown){
                                FormFieldDropdown formField = ((FormFieldDropdown)view1);
                                value = formField.getValueString();
                                field = formField.getField();
                                required = formField.getRequired();
                            }else if(view1 instanceof FormFieldDropdownMultiselect){
                                FormFieldDropdownMultiselect formField = ((FormFieldDropdownMultiselect)view1);
                                value = formField.getValueString();
                                field = formField.getField();
                                required = formField.getRequired();
                            }else if(view1 instanceof FormFieldEditTextMultiline){
                                FormFieldEditTextMultiline formField = ((FormFieldEditTextMultiline)view1);
                                value = formField.getValue();
                                field = formField.getField();
                                required = formField.getRequired();
                            }else if(view1 instanceof FormFieldDate){
                                FormFieldDate formField = ((FormFieldDate)view1);
                                value = formField.getValueString();
                                field = formField.getField();
                                required = formField.getRequired();
                            }else if(view1 instanceof FormFieldCheckbox){
                                FormFieldCheckbox formField = ((FormFieldCheckbox)view1);
                                value = formField.getValueString();
                                field = formField.getField();
                                required = formField.getRequired();
                            }
                            // A required value counts as missing when it is null, empty or the
                            // literal "[]"; the loop breaks, so only the first missing field gets
                            // a toast and the dialog stays open.
                            if(required) {
                                if (value == null || value.equals("") || value.equals("[]")) {
                                    isEmpty = true;
                                    Toast.makeText(MainActivity.this, MeetMe.getInstance().getLanguageInterface().getString(field, "Contact") + " " + MeetMe.getInstance().getLanguageInterface().getString("required", null), Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        }
                        if(isEmpty){
                            return;
                        }
                        // Registration time in whole seconds, e.g. 12345 ms becomes 12 by integer
                        // division; it is stored for new participants saved offline and sent to
                        // registerAddContact when online.
                        Long registrationTime = System.currentTimeMillis() / 1000L;
                        Participant participant1 = null;
                        Integer id = null;
                        try {
                            // All writes below share one Realm transaction, which the catch
                            // cancels on failure and the finally block commits otherwise.
                            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

                            // Only new participants get an id from getNextNewParticipantId; for an
                            // edit it stays null, and that null later keeps the edit away from the
                            // registerAddContact branch.
                            if(participant == null){
                                id = MeetMe.getInstance().getNextNewParticipantId();
                            }else {
                                id = null;
                            }

                            // A new Participant and its Contact are created with the same primary
                            // key id; an edit reloads the stored participant by id and reuses its
                            // existing contact.
                            if(participant == null)
                                participant1 = MeetMe.getInstance().getRealmInterface().getRealm().createObject(Participant.class, id);
                            else
                                participant1 = MeetMe.getInstance().getParticipant(participant.getId());

                            Contact contact;
                            if(participant == null)
                                contact = MeetMe.getInstance().getRealmInterface().getRealm().createObject(Contact.class, id);
                            else
                                contact = participant1.getContact();

                            // Second pass over the same widgets, now inside the transaction: every
                            // field is written, required or not, empty strings included.
                            for (View view1 : views) {
                                String field = "";
                                String value = "";
                                if (view1 instanceof FormFieldEditText) {
                                    FormFieldEditText formField = ((FormFieldEditText) view1);
                                    field = formField.getField();
                                    value = formField.getValue();
                                } else if (view1 instanceof FormFieldDropdown) {
                                    FormFieldDropdown formField = ((FormFieldDropdown) view1);
                                    field = formField.getField();
                                    value = formField.getValueString();
                                }else if (view1 instanceof FormFieldDropdownMultiselect) {
                                    FormFieldDropdownMultiselect formField = ((FormFieldDropdownMultiselect) view1);
                                    field = formField.getField();
                                    value = formField.getValueString();
                                } else if (view1 instanceof FormFieldEditTextMultiline) {
                                    FormFieldEditTextMultiline formField = ((FormFieldEditTextMultiline) view1);
                                    field = formField.getField();
                                    value = formField.getValue();
                                } else if (view1 instanceof FormFieldDate) {
                                    FormFieldDate formField = ((FormFieldDate) view1);
                                    field = formField.getField();
                                    value = formField.getValueString();
                                } else if (view1 instanceof FormFieldCheckbox) {
                                    FormFieldCheckbox formField = ((FormFieldCheckbox) view1);
                                    field = formField.getField();
                                    value = formField.getValueString();
                                }
                                // A participant without a params list gets a fresh one before the
                                // lookup below.
                                if (participant1.getParams() == null) {
                                    participant1.setParams(new RealmList<Param>());
                                }
                                // Reuses a Param with the same name, so saving an edit twice
                                // updates one entry rather than adding duplicates; a new Param is
                                // created and linked only when none matches.
                                Param param1 = null;
                                for (Param existing : participant1.getParams()) {
                                    if (field.equals(existing.getName())) {
                                        param1 = existing;
                                        break;
                                    }
                                }
                                if (param1 == null) {
                                    param1 = MeetMe.getInstance().getRealmInterface().getRealm().createObject(Param.class);
                                    participant1.getParams().add(param1);
                                }
                                param1.setName(field);
                                param1.setValue(value);
                                // Only these twelve keys are mirrored onto Contact; any other
                                // configured field is kept only as a Param.
                                if (field.equals("name")) {
                                    contact.setName(value);
                                } else if (field.equals("surname")) {
                                    contact.setSurname(value);
                                } else if (field.equals("title")) {
                                    contact.setTitle(value);
                                } else if (field.equals("company")) {
                                    contact.setCompany(value);
                                } else if (field.equals("role")) {
                                    contact.setRole(value);
                                } else if (field.equals("email")) {
                                    contact.setEmail(value);
                                } else if (field.equals("mobile")) {
                                    contact.setMobile(value);
                                } else if (field.equals("telephone")) {
                                    contact.setTelephone(value);
                                } else if (field.equals("country")) {
                                    contact.setCountry(value);
                                } else if (field.equals("city")) {
                                    contact.setCity(value);
                                } else if (field.equals("zip_code")) {
                                    contact.setZip_code(value);
                                } else if (field.equals("address")) {
                                    contact.setAddress(value);
                                }
                            }
                            // Links the contact to the participant; for a new participant this is
                            // its first link to the freshly created Contact.
                            participant1.setContact(contact);
                            // The offline scan context is written only on creation, so an edit
                            // never changes the stored timestamper, session or direction.
                            if (participant == null) {
                                participant1.setOfflineTimestamperId(timestamper);
                                participant1.setOfflineSessionId(session);
                                participant1.setOfflineDirection((timestamper != null ? Constants.DIRECTION_IN : null));
                            }
                            try{
                                // Sort key is surname, a space, then name, with nulls as empty
                                // text: surname "S" and name "N" give "S N", and a null name gives
                                // "S ".
                                participant1.setLocal_sort((contact.getSurname() != null ? contact.getSurname() : "") + " " + (contact.getName() != null ? contact.getName() : ""));
                            }catch (Exception e){
                                participant1.setLocal_sort("");
                            }
                            try{
                                String company = participant1.getContact().getCompany();
                                String role = participant1.getContact().getRole();
                                // Company label joins the company and a bracketed role: company
                                // "X" and role "Y" give "X (Y)", an empty company with role "Y"
                                // gives " (Y)", and an empty role leaves just "X".
                                participant1.setLocal_company((company != null && company.length() >0 ? company : "") + (role != null && role.length() > 0 ? " (" + role + ")": ""));
                            }catch (Exception e){
                                participant1.setLocal_company("");
                            }
                            // The registration time is kept locally only for new participants
                            // while offline; online it goes to registerAddContact instead.
                            if(participant == null){
                                if(MeetMe.getInstance().getPreferenceInterface().getOffline()){
                                    participant1.setRegistration_time(String.valueOf(registrationTime));
                                }
                            }
                        } catch (Exception e) {
                            // On any failure the transaction is cancelled and the handler returns,
                            // so nothing is saved and the form stays open; the finally block still
                            // runs but finds no open transaction.
                            e.printStackTrace();
                            MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
                            participant1 = null;
                            return;
                        } finally {
                            try {
                                // Commits only while a transaction is still open, which after the
                                // catch it is not; a commit failure is printed and the flow still
                                // goes on to the branches below.
                                if (MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction())
                                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Three outcomes: an online edit syncs through editContact, an online
                        // creation is registered through registerAddContact, and offline edits and
                        // creations open the saved record locally.
                        if(participant != null){
                            if(!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                                final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), true);
                                // editContact receives the original participant's contact id and
                                // id; its success callback waits 1000 ms, refreshes the list and
                                // menu, then reloads the participants from the web interface.
                                MeetMe.getInstance().getWebInterface().editContact(participant.getContact_id(), participant.getId(), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(final Message message) {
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
                                                                // Both reload callbacks do the same, so the progress
                                                                // dialog and dialogInterfaceParticipant close
                                                                // whether the reload succeeds or fails; a failing
                                                                // dismiss is only printed.
                                                                progressDialog.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    }, new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message message) {
                                                            try {
                                                                progressDialog.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 1000);
                                        return false;
                                    }
                                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, progressDialog));
                            }else{
                                // An offline edit opens the locally updated participant at once
                                // and refreshes the list and menu without any server call.
                                MainActivity.this.openParticipantDialog(participant1);
                                setupRecycler();
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            }
                        } else if(id != null && !MeetMe.getInstance().getPreferenceInterface().getOffline()){
                            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);

                            // The first argument is true only when the accredit_after_add string
                            // resource is exactly "true"; the event id, scan context, new local id
                            // and registration time are sent with it.
                            MeetMe.getInstance().getWebInterface().registerAddContact(getResources().getString(R.string.accredit_after_add).equals("true"), MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, (timestamper != null) ? Constants.DIRECTION_IN : null, id, String.valueOf(registrationTime), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(final Message message) {
                                    // As in the edit branch, the reply is handled after a 1000 ms
                                    // delay before the list, the menu and the progress dialog are
                                    // updated.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                setupRecycler();
                                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                                                progressDialog.dismiss();

                                                try {
                                                    // The success message must carry the participant id
                                                    // in message.obj as an Integer; anything else throws
                                                    // here and is only printed, so the list refreshes
                                                    // but no participant dialog opens.
                                                    Participant participant = MeetMe.getInstance().getParticipant((Integer)message.obj);
                                                    MainActivity.this.openParticipantDialog(participant);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                    return false;
                                }
                            }, MeetMe.getInstance().getErrorCallback(MainActivity.this, progressDialog));
                        }else{
                            // Reached for an offline creation: the new participant opens from the
                            // local database without any server call.
                            MainActivity.this.openParticipantDialog(participant1);
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        }
                        // The form closes as soon as a save branch has started, before any network
                        // reply; only the progress dialog remains until its callbacks run.
                        alertDialog.dismiss();
                    }
                });
            }
        });
        alertDialog.show();
    }

    /**
     * Switches to offline mode when the app is in online mode but hasInternet reports no
     * connection; when already offline it does nothing, so returning to online mode is not decided
     * here.
     */
    private void recheckOffline() {
        if(!MeetMe.getInstance().getPreferenceInterface().getOffline()){
            MeetMe.getInstance().getPreferenceInterface().setOffline(!MeetMe.getInstance().hasInternet());
            // The options menu is invalidated whenever the check runs, so it is rebuilt for the
            // possibly changed mode.
            ActivityCompat.invalidateOptionsMenu(this);
        }
    }
}
