package it.dramenia.meetmeregme.company.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import io.realm.Realm;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Location;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.leafLet.LeafLetCanvas;
import it.dramenia.meetmeregme.models.leafLet.LeafLetFeature;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.DateConverter;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;

import org.json.JSONArray;

/**
 * Activity that builds the participant popup views (print, map, disclaimer, tag and access-denied
 * rows) and runs the blacklist and COVID checks before accreditation.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {

    /**
     * Stays null when no timestamper is selected; when null, the map button is never added and
     * accredit-and-print passes no direction.
     */
    Integer timestamper = null;
    /**
     * Session id used to filter the participant's sessions and time slots in the access-denied
     * text.
     */
    Integer session = null;

    /**
     * Set back to null after dismissal so later checks do not dismiss it a second time.
     */
    private ProgressDialog dialogSearch =null;

    /**
     * Read when the accredit-and-print button is clicked, not when the button is built, so it must
     * hold the open participant dialog by then.
     */
    private DialogInterface dialogInterfaceParticipant ;

    private void addPrintBadgeToParticipantDialog(Participant participant, LinearLayout.LayoutParams params ,LinearLayout linearLayout)
    {
        // Print buttons appear only when the preference is exactly the string "1".
        if(MeetMe.getInstance().getPreferenceInterface().getRegistrationPrintBadge().equals("1"))
        {
            Button buttonPrint = new Button(this);
            buttonPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.print,0,0,0);
            buttonPrint.setLayoutParams(params);
            buttonPrint.setText(R.string.print_ticket);
            buttonPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPrinterActivity(participant);
                }
            });

            linearLayout.addView(buttonPrint);

            // The accredit-and-print button is offered only to participants with no registration
            // time yet.
            if(participant.getRegistration_time() == null)
            {
                Button buttonAccreditAndPrint = new Button(this);
                buttonAccreditAndPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.print,0,0,0);
                buttonAccreditAndPrint.setLayoutParams(params);
                buttonAccreditAndPrint.setText(R.string.print_ticket_and_accredit);
                buttonAccreditAndPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same object is passed as both participant and original. The
                        // direction is IN only when a timestamper is set. Registration is started
                        // before the print screen opens.
                        registerParticipant(participant, Boolean.TRUE, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN:null);
                        openPrinterActivity(participant);

                    }
                });

                linearLayout.addView(buttonAccreditAndPrint);
            }
        }
    }

    private void openPrinterActivity(Participant participant)
    {
        // Opens the badge print screen for the participant
        Intent i = new Intent(getApplicationContext(), PrintUsbActivity.class);
        i.putExtra("participantId", participant.getId());
        // Any failure while deriving the barcode still opens the print screen, with an empty
        // barcode.
        try {

            String barcodeInfo = MeetMe.getInstance().getPreferenceInterface().getScanSearchField();
            // With no scan search field set, the last non-empty register field that is not name,
            // surname or company is used. For example, fields "contact.name", "contact.email",
            // "code" give "code".
            if(barcodeInfo.equals(""))
            {
                for(RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields())
                {
                    if(!registerQueryField.getField().getValue().equals(""))
                    {
                        if(!registerQueryField.getField().getValue().equals("contact.name") && !registerQueryField.getField().getValue().equals("contact.surname") && !registerQueryField.getField().getValue().equals("contact.company"))
                            barcodeInfo = registerQueryField.getField().getValue();
                    }
                }
            }
            // "contact." fields are read from the contact without the prefix, "badge." fields give
            // an empty barcode, and anything else is read from the participant. The result is
            // always lower-cased.
            String barcode = (barcodeInfo != null && barcodeInfo.toLowerCase().contains("contact.")) ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), barcodeInfo.replace("contact.", "")).toLowerCase() : ((barcodeInfo != null && !barcodeInfo.toLowerCase().contains("badge.")) ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant, barcodeInfo).toLowerCase() : "");
            i.putExtra("barcode",barcode);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            i.putExtra("barcode","");
        }
        String company = participant.getContact().getCompany();
        String role = participant.getContact().getRole();
        i.putExtra("text1", participant.getLocal_sort());
        // Company "ABC" with role "Dev" gives "ABC (Dev)". With no company it gives " (Dev)", and
        // with neither it gives "".
        String text2 =(company != null && company.length() > 0 ? company : "") + (role != null && role.length() > 0 ? (" ("+role+")") : "");
        i.putExtra("text2", text2);
        startActivity(i);
    }

    private void addMapToParticipantDialog(Participant participant, LinearLayout.LayoutParams params ,LinearLayout linearLayout)
    {
        if(timestamper != null && MeetMe.getInstance().getTimestamper(timestamper) != null && MeetMe.getInstance().getTimestamper(timestamper).getLocation() != null)
        {

            Location location = MeetMe.getInstance().getTimestamper(timestamper).getLocation();
            String canvasString = location.getCanvas();

            // Gson returns null for a null canvas string, which the next check handles.
            LeafLetCanvas canvas = new Gson().fromJson(canvasString, new TypeToken<LeafLetCanvas>(){}.getType());

            if(canvas != null)
            {
                // The map button is shown only when the canvas has at least one feature.
                if(canvas.getFeatures() != null && canvas.getFeatures().size() > 0)
                {
                    Button buttonPrint = new Button(this);
                    buttonPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map,0,0,0);
                    buttonPrint.setLayoutParams(params);
                    buttonPrint.setText(R.string.show_map);
                    buttonPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                // Opens the area map for the participant at this timestamper
                                Intent i = new Intent(getApplicationContext(), AreaMapActivity.class);
                                i.putExtra("participant_id", participant.getId());
                                i.putExtra("timestamper_id", timestamper);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                    linearLayout.addView(buttonPrint);
                    // Appends the participant's seat, with its group label if any, to the map button
                    try {
                        for(LeafLetFeature feature: canvas.getFeatures())
                        {
                            // The feature's participant id is a string, so it is compared with the
                            // participant id's toString. Features without a seat number are
                            // skipped.
                            if(feature.getProperties().getSeat_number() != null && feature.getProperties().getParticipant_id() != null && feature.getProperties().getParticipant_id().equals(participant.getId().toString()))
                            {
                                // If the group list fails to parse, this feature is skipped and
                                // the loop moves on to the next matching feature.
                                try
                                {
                                    JSONArray groups = new JSONArray(location.getLeaflet_info_group());
                                    String label = null;
                                    // A failed group lookup, including a null group id, leaves the
                                    // label null, and the seat is still shown without it.
                                    try
                                    {
                                        for (int i = 0; i < groups.length(); i++) {
                                            if(groups.getJSONObject(i).has("label") && groups.getJSONObject(i).has("group_id") && feature.getProperties().getGroup_id().equals(groups.getJSONObject(i).getInt("group_id"))) {
                                                label = groups.getJSONObject(i).getString("label");
                                                break;
                                            }
                                        }
                                    }
                                    catch (Exception ex1)
                                    {
                                        ex1.printStackTrace();
                                    }
                                    // The result looks like "<map text>\n<seat_number>: \n<label>
                                    // - <seat>". Only the first matching feature is shown.
                                    buttonPrint.setText(buttonPrint.getText().toString()+"\n"+MeetMe.getInstance().getLanguageInterface().getString("seat_number", null)+": \n"+((label != null) ? label+" - " : "")+feature.getProperties().getSeat_number());
                                    break;
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private EditText addEditTextViewToPopup(LinearLayout linearLayout, String text)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        EditText editText = new EditText(this);
        editText.setHint(text);
        editText.setLayoutParams(params);
        editText.setTextSize(17);
        editText.setGravity(Gravity.LEFT);
        linearLayout.addView(editText);
        return  editText;
    }

    private void addTextViewToPopup(LinearLayout linearLayout, String text)
    {
        addTextViewToPopup(linearLayout, text, null);
    }
    private void addTextViewToPopup(LinearLayout linearLayout, String text, String color)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // Removes every " null" left by concatenating null values, e.g. "Name null" becomes
        // "Name".
        textView.setText(text.replace(" null", ""));
        if(color != null)
        {
            // An unparsable color leaves the default text color instead of failing.
            try
            {
                textView.setTextColor(Color.parseColor(color) );
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        textView.setLayoutParams(params);
        textView.setTextSize(17);
        textView.setGravity(Gravity.LEFT);
        linearLayout.addView(textView);
    }

    /**
     * Same as addDisclaimersToPopup except the button text is red, marking the disclaimers as
     * required.
     */
    private void addRequiredDisclaimersToPopup(final Integer participantId, LinearLayout.LayoutParams params, LinearLayout linearLayoutTexts)
    {
        Button buttonDisclaimer = new Button(this);
        buttonDisclaimer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disclaimer,0,0,0);
        buttonDisclaimer.setLayoutParams(params);
        buttonDisclaimer.setText(R.string.disclaimers);
        buttonDisclaimer.setTextColor(getResources().getColor(R.color.colorRed));
        buttonDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, DisclaimerActivity.class);
                i.putExtra("participantId", participantId);
                startActivity(i);
            }
        });

        linearLayoutTexts.addView(buttonDisclaimer);
    }

    private void addDisclaimersToPopup(final Integer participantId, LinearLayout.LayoutParams params, LinearLayout linearLayoutTexts)
    {
        Button buttonDisclaimer = new Button(this);
        buttonDisclaimer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disclaimer,0,0,0);
        buttonDisclaimer.setLayoutParams(params);
        buttonDisclaimer.setText(R.string.disclaimers);
        buttonDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, DisclaimerActivity.class);
                i.putExtra("participantId", participantId);
                startActivity(i);
            }
        });

        linearLayoutTexts.addView(buttonDisclaimer);
    }

    private void addBlackListedToPopup(LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        textView.setText("BLACKLISTED");
        textView.setTextColor(getResources().getColor(R.color.colorRed));

        textView.setLayoutParams(params);
        textView.setTextSize(22);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addTagsToPopup(String title, String color, String text, String colorText, LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // Colors are hex digits without '#', which is added here. Title and text are inserted into
        // the HTML as they are.
        textView.setText(Html.fromHtml("<font color=#"+color+">"+title+"</font> " +"<b><font color=#"+colorText+">"+text+"</font></b>"));

        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addCovidTestToPopup(String title, String color, String text, String colorText, LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml("<font color=#"+color+">"+title+"</font> " +"<b><font color=#"+colorText+">"+text+"</font></b>"));

        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addNoAccessToPopup(Integer participantId, LinearLayout linearLayout)
    {


        // This thread's Realm instance is closed in the finally block, whatever the query outcome.
        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();


        String dateTime30 = "";

        try
        {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).equalTo("participantSessions.deleted", 0).equalTo("participantSessions.session_id", session).findFirst();
            if(participant != null)
            {
                RealmResults<ParticipantSession> participantSessions = participant.getParticipantSessions().where().equalTo("session_id", session).equalTo("deleted", 0).findAll();
                if(participantSessions.size() > 0)
                {
                    // This loop variable shadows the session field. Inside the loop, "session" is
                    // the ParticipantSession.
                    for(ParticipantSession session : participantSessions)
                    {
                        RealmResults<ParticipantSessionTimes> times = participant.getParticipantSessionTimes().where().equalTo("participant_session_id", session.getId()).equalTo("deleted", 0).findAll();

                        if(times != null)
                        {
                            for(ParticipantSessionTimes time : times)
                            {
                                String startDateTime = "";
                                startDateTime = time.getStart_date()+" "+time.getStart_time();

                                String endDateTime = "";
                                endDateTime = time.getEnd_date()+" "+time.getEnd_time();

                                // Date and time are stored separately and joined into one
                                // "yyyy-MM-dd HH:mm:ss" string before parsing.
                                Long startDateTimeL = DateConverter.getLongFromString(startDateTime, "yyyy-MM-dd HH:mm:ss");
                                Long endDateTimeL = DateConverter.getLongFromString(endDateTime, "yyyy-MM-dd HH:mm:ss");

                                // Milliseconds are divided by 1000 and cast to int because the
                                // formatter takes seconds. The first slot is preceded by a blank
                                // line and later slots by a newline, each as "dd MMM HH:mm -
                                // HH:mm".
                                dateTime30 += (dateTime30.length() == 0 ? "\n\n" : "\n") +DateConverter.getFormattedDateFromInteger((int) (startDateTimeL / 1000), "dd MMM HH:mm")+" - "+DateConverter.getFormattedDateFromInteger((int) (endDateTimeL / 1000), "HH:mm");
                            }
                        }
                    }
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
        }



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // With the timeslot-error preference set, the other start times for this participant
        // replace the slot list built above.
        String timeSlotErr = MeetMe.getInstance().getPreferenceInterface().getTimeslotError() ? MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(participantId, session, timestamper) : dateTime30;
        // In either COVID mode, no time detail follows the denial message.
        String covidText = MeetMe.getInstance().getPreferenceInterface().getCovidMode() || MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() ? "" : timeSlotErr;
        textView.setText(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) +covidText);

        textView.setTextColor(getResources().getColor(R.color.colorRed));
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, null);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, null, false);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash, Boolean forceAccredit)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, null, false, false);
    }
    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash, Boolean forceAccredit, Boolean ignoreCovid)
    {
        // A contact whose active value is -1 is blacklisted. Open dialogs are closed, a toast is
        // shown, and accreditation never runs.
        if(participantOrig.getContact().getActive() != null && participantOrig.getContact().getActive().equals(-1))
        {
            // If dismissing the participant dialog throws, the search dialog is not dismissed
            // either.
            try
            {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                try
                {
                    if(dialogSearch != null)
                    {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(BLACKLISTED)");
        }
        else {
            // The COVID check is skipped for DIRECTION_SIGNAL and when ignoreCovid is true. In
            // every other case, dialogs are closed before the outcome is known.
            if (MeetMe.getInstance().getPreferenceInterface().getCovidMode() && ( direction == null || !direction.equals(Constants.DIRECTION_SIGNAL) ) && !ignoreCovid)
            {
                try
                {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    try
                    {
                        if(dialogSearch != null)
                        {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // Ends up holding the last non-null expiry seen, shown in the rejection toast.
                String dateTime30 = null;


                // The first record that is still valid, or expired within the grace window,
                // accredits and returns. Records that fail to parse are skipped.
                for(ParticipantCovid participantCovid : participantOrig.getParticipantCovids())
                {
                    try
                    {
                        if(participantCovid.getExpire_datetime() != null)
                        {
                            Long endDateTimeL = DateConverter.getLongFromString(participantCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                            dateTime30 = participantCovid.getExpire_datetime();
                            // A test counts as valid while its expiry is later than now.
                            if(endDateTimeL > System.currentTimeMillis())
                            {
                                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
                                return;
                            }
                            else
                            if(endDateTimeL > (System.currentTimeMillis() - (1000 * 3600 * 5)))
                            {
                                // Tests expired less than five hours ago are still accepted, with a warning
                                CustomToast.makeNegativeToast(this, "Accesso autorizzato.\nTest COVID scaduto: "+dateTime30);
                                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
                                return;
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                // If no record has an expiry, the rejection toast carries no date.
                if(dateTime30 != null)
                    CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(COVID TEST NOT VALID)"+"\n"+"EXPIRED: "+dateTime30);
                else
                    CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(COVID TEST NOT VALID)");
            }
            else
            {
                // Outside COVID mode, or for signal and ignoreCovid calls, accreditation runs
                // without this method closing any dialog.
                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
            }
        }
    }


}
