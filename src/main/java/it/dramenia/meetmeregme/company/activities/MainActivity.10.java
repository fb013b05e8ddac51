package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.Tags;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.DateConverter;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.Iterator;

/**
 * Activity that builds and shows the participant detail dialog. Its sections depend on the COVID
 * mode, hidden-names, exhibitor and session settings.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {

    private DialogInterface dialogInterfaceParticipant;
    Integer timestamper = null;
    Integer session = null;

    private void openParticipantDialog(Participant participant){
        // timestamper and session are fields that this method never clears, so when this condition
        // is false they keep whatever they held before.
        if (!MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) {
            setTimestamperAndSessionForParticipant(participant);
        }

        // Stays empty when there is no registration time or it cannot be converted.
        String tmpStampToTimeString="";
        // Registration time may arrive as an integer timestamp or as an already formatted string.
        // A parse failure, including a number beyond int range, leaves the text empty.
        if (participant.getRegistration_time() != null) {
            try {
                if (isNumeric(participant.getRegistration_time()))
                tmpStampToTimeString = DateConverter.getFormattedDateFromInteger(Integer.parseInt(participant.getRegistration_time()), "HH:mm:ss dd/MM/yyyy");
                else
                tmpStampToTimeString = participant.getRegistration_time();
            } catch (Exception e) {}    
        }

        // Build the dialog content
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(lp);

        // The same lp object is already set on scrollView and is also used by layout and the
        // helper methods, so these margins apply to all of them.
        lp.setMargins((int) this.getResources().getDimension(R.dimen.view_margin_x), (int) this.getResources().getDimension(R.dimen.view_margin_y),(int) this.getResources().getDimension(R.dimen.view_margin_x), (int) this.getResources().getDimension(R.dimen.view_margin_y));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.LEFT);
        layout.setLayoutParams(lp);

        // An active value of -1 adds the blacklist notice. The null check keeps the Integer from
        // being unboxed when it is absent.
        if(participant.getContact().getActive() != null && participant.getContact().getActive() == -1){
            addBlackListedToPopup(layout);
        }

        // Missing required disclaimers add them to the popup and open DisclaimerActivity on top.
        // The participant dialog is still built and shown afterwards.
        if(MeetMe.getInstance().hasDisclaimers()) {
            if(!MeetMe.getInstance().hasRequiredParticipantDisclaimers(participant.getId(), MeetMe.getInstance().getRealmInterface().getRealm())) {
                addRequiredDisclaimersToPopup(participant.getId(), lp, layout);
                Intent intent = new Intent(this, DisclaimerActivity.class);
                intent.putExtra("participantId", participant.getId());
                this.startActivity(intent);
            } else {
                addDisclaimersToPopup(participant.getId(), lp, layout);
            }
        }

        // The no-access notice needs both timestamper and session to be known. It is never shown
        // in either COVID mode or when names are hidden.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().getPreferenceInterface().getCovidMode() && !MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && timestamper != null && session != null && !MeetMe.getInstance().isParticipantInSession(participant.getId(), session, timestamper)) {
            addNoAccessToPopup(participant.getId(), layout);
        }

        Boolean hasCovidTest = false;
        Long minExpire = null;
        if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() || MeetMe.getInstance().getPreferenceInterface().getCovidMode()) {
            try {
                String tagsToShow = "";
                // Tag names are joined with ", ", so tags A and B give "A, B". The line is added
                // only when at least one tag exists.
                for(Tags tag : participant.getContact().getTags()) {
                    if(tagsToShow.length() !=0 ) {
                        tagsToShow += ", ";
                    }
                    tagsToShow += tag.getName();
                }
                if(tagsToShow.length() > 0) {
                    addTagsToPopup("Centro tamponale: ", "686868", tagsToShow, "686868", layout);
                }
                String expireToShow = null;
                // Stops at the first test whose expiry is still in the future. If none is valid,
                // expireToShow ends up as the last parsed expiry in list order, not necessarily
                // the latest one.
                for(ParticipantCovid pCovid : participant.getParticipantCovids()) {
                    // a failure on one test only skips that test
                    try {
                        if(pCovid.getExpire_datetime() != null) {
                            minExpire = DateConverter.getLongFromString(pCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                            expireToShow = pCovid.getExpire_datetime();
                            if (minExpire > System.currentTimeMillis()) {
                                addCovidTestToPopup("Scadenza test COVID: ", "", DateConverter.getFormattedDateFromString(pCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm"), "66CBA3", layout);
                                hasCovidTest = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Three outcomes: a valid test shown in green, an expired one shown in red, or a
                // red "not valid" line when no test had a readable expiry.
                if(!hasCovidTest && expireToShow != null) {
                    addCovidTestToPopup("Scadenza test COVID: ", "686868", DateConverter.getFormattedDateFromString(expireToShow, "yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm"), "AA0000", layout);
                } else if(!hasCovidTest) {
                    addCovidTestToPopup("TEST COVID NON VALIDO", "AA0000", "", "AA0000", layout);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames()) {
            addParticipantImage(participant, lp, layout);
        }

        addNoteButtonToParticipantDialog(participant, lp, layout);

        // In date mode the test-date accreditation button replaces the plain one when there is no
        // valid test, or when the valid test expires within two hours (2 * 60 * 60 * 1000 =
        // 7,200,000 ms). The short-circuit on !hasCovidTest keeps the null minExpire from being
        // unboxed, since minExpire is only guaranteed set once a valid test was found.
        if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && (!hasCovidTest || (hasCovidTest && System.currentTimeMillis() + (2 * 60 * 60 * 1000) > minExpire))) {
            addAccreditationButtonWithCovidTestDateToParticipantDialog(participant, lp, layout);
        } else if (!MeetMe.getInstance().isExhibitor()) {
            addAccreditationButtonToParticipantDialog(participant, lp, layout);
        }

        // Personal details and the edit and print actions are hidden when names are hidden or the
        // session shows only name and image.
        if(!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().showOnlyNameAndImageInSession(timestamper, session)){
            //NAME --------------------------
            if(MeetMe.getInstance().isExhibitor()){
                addExhibitorsDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            }
            else if (MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() == null || MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() == 0) {
                addDefaultDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            } else {
                addContactFormDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            }
            //------------------------

            //EDIT CONTACT -----------------
            if(!MeetMe.getInstance().isExhibitor()){
                addEditContactToParticipantDialog(participant, lp, layout);
            }
            //------------------------------

            //EDIT BADGE --------------------------
            if(!MeetMe.getInstance().isExhibitor()){
                addParticipantEditBadge(participant, lp, layout);
            }
            //------------------------------

            //PRINT BADGE --------------------------
            if(timestamper == null){
                addPrintBadgeToParticipantDialog(participant, lp, layout);
            }
            //------------------------------
        }


        // Invited people, map and unregister are never shown in COVID date mode or when names are
        // hidden.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().getPreferenceInterface().getCovidDateMode()) {
            //INVITED --------------------------
            addInvitedPeopleToParticipantDialog(participant, lp, layout);
            //------------------------------------

            //MAP --------------------------
            if(!MeetMe.getInstance().isExhibitor()){
                addMapToParticipantDialog(participant, lp, layout);
            }
            //------------------------------------

            //UNREGISTER --------------------------
            if(!MeetMe.getInstance().showOnlyNameAndImageInSession(timestamper, session) && !MeetMe.getInstance().isExhibitor() ){
                addUnregisterButtonToParticipantDialog(participant, lp, layout);
            }
            //------------------------
        }

        scrollView.addView(layout);

        // In every branch, any previous participant dialog is dismissed before the new one is
        // shown, so at most one is open through this field. Exhibitors get a single cancel button.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && MeetMe.getInstance().isExhibitor()) {
            String title = participant.getLocal_sort();
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && timestamper != null) {
            String title = participant.getLocal_sort();
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else if (MeetMe.getInstance().getPreferenceInterface().getHideNames()) {
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle("PARTECIPANTE").setView(scrollView).setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else {
            String title = participant.getLocal_sort();

            // The ok button is positive when a registration time exists and negative otherwise.
            // Both only close the dialog.
            if (participant.getRegistration_time() != null) {
                if (this.dialogInterfaceParticipant != null)
                    this.dialogInterfaceParticipant.dismiss();
                this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            } else {
                if (this.dialogInterfaceParticipant != null)
                    this.dialogInterfaceParticipant.dismiss();
                this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            }
        }

    }

    private void addContactFormDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Fields are shown in ascending order of their "order" property.
        for(ContactFormField contactFormField : MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order")){
        	if (Constants.showLogs) LogInterface.writeLog("contactFormField:" + contactFormField.getNome());
            try {
                // Colour lookup: the contact's value is compared, ignoring spaces, with each data
                // entry's value. The first match's name is then matched against the colour
                // entries' names, again ignoring spaces, and the matching colour value is used.
                // For example, "Gold Pass" matches a data entry valued "GoldPass".
                String valore = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                String nome = MeetMe.getInstance().getTranslations(contactFormField.getNome(), "Contact") + ": " + valore;
                String colore = null;

                // A null value makes replace throw here. The colour then stays null, and the row
                // is skipped below.
                try {
                    if (contactFormField.getColors() != null && contactFormField.getColors().size() > 0) {
                        for (DataField value : contactFormField.getData()) {
              if (Constants.showLogs)         LogInterface.writeLog("dataField.getValore() -> ", value.getValore());
              if (Constants.showLogs)         LogInterface.writeLog("value.getValore() -----> ", valore);
                            String s1 = value.getValore().replace(" ", "");
                            String s2 = valore.replace(" ", "");
              if (Constants.showLogs)         LogInterface.writeLog("s1 -> ", s1);
              if (Constants.showLogs)         LogInterface.writeLog("s2 -> ", s2);
                            if (s1.equals(s2)) {
                                for (DataField color : contactFormField.getColors()) {
                                    String s3 = color.getNome().replace(" ", "");
                                    String s4 = value.getNome().replace(" ", "");
              if (Constants.showLogs)         LogInterface.writeLog("s3 -> ", s3);
              if (Constants.showLogs)         LogInterface.writeLog("s4 -> ", s4);
                                    if (s3.equals(s4)) {
                                        colore = color.getValore();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Fields whose value is null or empty add no row.
                if (valore != null && valore.length() > 0) {
                    addTextViewToPopup(layout, nome, colore);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addDefaultDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Each contact field adds a row only when it is non-null and non-empty.
        if(participant.getContact().getName() != null && participant.getContact().getName().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
        }
        if(participant.getContact().getSurname() != null && participant.getContact().getSurname().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
        }
        if(participant.getContact().getTitle() != null && participant.getContact().getTitle().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("title", "Contact") + ": " + participant.getContact().getTitle());
        }
        if(participant.getContact().getCompany() != null && participant.getContact().getCompany().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());
        }
        if(participant.getContact().getLevel() != null && participant.getContact().getLevel().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("level", "Contact") + ": " + participant.getContact().getLevel());
        }
        if(participant.getContact().getRole() != null && participant.getContact().getRole().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("role", "Contact") + ": " + participant.getContact().getRole());
        }
        if(participant.getContact().getEmail() != null && participant.getContact().getEmail().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("email", "Contact") + ": " + participant.getContact().getEmail());
        }
        if(participant.getContact().getMobile() != null && participant.getContact().getMobile().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("mobile", "Contact") + ": " + participant.getContact().getMobile());
        }
        if(participant.getContact().getTelephone() != null && participant.getContact().getTelephone().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("telephone", "Contact") + ": " + participant.getContact().getTelephone());
        }
        if(participant.getContact().getNote() != null && participant.getContact().getNote().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("note", "Contact") + ": " + participant.getContact().getNote());
        }
        if(participant.getContact().getAddress() != null && participant.getContact().getAddress().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("address", "Contact") + ": " + participant.getContact().getAddress());
        }
        if(participant.getContact().getCity() != null && participant.getContact().getCity().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("city", "Contact") + ": " + participant.getContact().getCity());
        }
        if(participant.getContact().getZip_code() != null && participant.getContact().getZip_code().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("zip_code", "Contact") + ": " + participant.getContact().getZip_code());
        }
        if(participant.getContact().getCountry() != null && participant.getContact().getCountry().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("country", "Contact") + ": " + participant.getContact().getCountry());
        }
    }

    private void addExhibitorsDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Unlike the default view, these three lines are added even when the value is null or
        // empty. String concatenation renders null as "null".
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());
    }

    private void addParticipantImage(Participant participant, LinearLayout.LayoutParams lp, LinearLayout layout) {
        if (participant.getContact() != null) {
            if (participant.getContact().getPhoto() != null && participant.getContact().getPhoto().length() > 0) {
                LinearLayout layoutPhoto = new LinearLayout(this);
                layoutPhoto.setOrientation(LinearLayout.VERTICAL);
                layoutPhoto.setGravity(Gravity.CENTER);
                layoutPhoto.setLayoutParams(lp);
                // Reassigning the local lp gives the image its own 450x450 pixel size. The
                // caller's shared params and layoutPhoto's params stay unchanged.
                lp = new LinearLayout.LayoutParams(
                        450,
                        450
                );
                ImageView image = new ImageView(this);
                image.setLayoutParams(lp);
                // Photo URL is the domain followed by "uploads/contact/<contact_id>/<photo>".
                // Contact 42 with photo "a.jpg" gives domain + "uploads/contact/42/a.jpg".
                Glide.with(this).load(MeetMe.getInstance().getDomain() + "uploads/contact/" + participant.getContact_id() + "/" + participant.getContact().getPhoto()).into(image);
                layoutPhoto.addView(image);
                layout.addView(layoutPhoto);
            }
        }
    }

}
