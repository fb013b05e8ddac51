/*
 * Shows participants in list rows with name, company, registration time and an optional contact
 * photo, and keeps per-row selection state in two Boolean arrays indexed by list position. The
 * constructor fills checks and signaled from isParticipantInSession for the given session and
 * timestamper. getView binds each row and writes checkbox changes back into checks.
 * getCheckedParticipants and getSignaledParticipants read those arrays to pick items. Row taps and
 * signal-button taps go to the Handler.Callback as Messages whose arg1 is the participant id and
 * whose arg2 is 1 for a row tap or 2 for a signal tap.
 */
package it.dramenia.meetmeregme.company.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.DateConverter;

import java.util.ArrayList;
import java.util.List;

public class CustomParticipantArrayAdapter extends ArrayAdapter<Participant> {

    /**
     * When both this and sessionId are non-null, getView switches to session mode and colours each
     * row green or red from isParticipantInSession instead of showing the registration check.
     */
    private Integer timestamper = null;
    private Integer sessionId = null;
    private Handler.Callback callbackListener;

    private Integer colorRed = null;
    private Integer colorGreen = null;
    private Integer colorWhite = null;

    /**
     * Read once from the language interface when the adapter is built, and shown in place of a
     * missing registration time.
     */
    private String notYetRegistered            =  MeetMe.getInstance().getLanguageInterface().getString("not_yet_registered",null);

    /**
     * One slot per item, so index i always refers to items.get(i).
     */
    private Boolean[] checks=null;
    private Boolean[] signaled=null;
    List<Participant> items=null;
    Context context;

    public CustomParticipantArrayAdapter(Context context, int resourceId, List<Participant> items, Integer timestamper, Integer sessionId, Handler.Callback callbackListener) {
        super(context, resourceId, items);
        this.context = context;
        this.timestamper = timestamper;
        this.sessionId = sessionId;
        this.items = items;
        this.callbackListener = callbackListener;

        // Sized once from the list as it is now, so later growth of the list is not reflected in
        // these arrays.
        checks = new Boolean[items.size()];
        signaled = new Boolean[items.size()];

        for(int i=0;i<checks.length;i++) {
            // A participant in the session starts checked and not signaled, and one not in it
            // starts unchecked and signaled, so the two arrays begin as exact opposites.
            checks[i] = MeetMe.getInstance().isParticipantInSession(items.get(i).getId(),sessionId,timestamper);

            signaled[i] = !MeetMe.getInstance().isParticipantInSession(items.get(i).getId(),sessionId,timestamper);
        }

        // Resolved once so getView can compare them with a TextView's current color without
        // looking them up for every row.
        colorGreen = context.getResources().getColor(R.color.colorGreen);
        colorRed = context.getResources().getColor(R.color.colorRed);
        colorWhite = context.getResources().getColor(R.color.colorWhite);
    }

    /**
     * Walks checks in position order and collects the matching items into a new list; an empty
     * item list gives an empty result.
     */
    public  List<Participant>  getCheckedParticipants(){
        List<Participant> list = new ArrayList<Participant>();
        for (int j=0; j<checks.length; j++){
            if (checks[j])
                list.add(items.get(j));
        }
        return list;
    }

    /**
     * Same walk over signaled; getView never changes this array, so the result reflects the state
     * computed in the constructor.
     */
    public  List<Participant>  getSignaledParticipants(){
        List<Participant> list = new ArrayList<Participant>();
        for (int j=0; j<signaled.length; j++){
            if (signaled[j])
                list.add(items.get(j));
        }
        return list;
    }

    // View lookup cache
    private class ViewHolder {
        protected TextView    title;
        protected TextView    subtitle;
        protected TextView    time;
        protected ImageView   imageCheck;
        protected LinearLayout layoutSignal;
        protected Button      buttonSignal;
        protected RelativeLayout layout;
        protected ImageView image_participant;
        protected CheckBox checkboxSelect;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // getItem reads from the list passed to the super constructor, the same list that checks
        // and signaled are indexed against.
        final Participant rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ViewHolder holder ;
        // A fresh row is inflated and its views are looked up once, then stored as the view's tag
        // so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_participant_with_photo, null);

            holder = new ViewHolder();
            holder.layoutSignal = (LinearLayout) convertView.findViewById(R.id.layoutSignal);
            holder.buttonSignal = (Button) convertView.findViewById(R.id.buttonSignal);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layoutCard);
            holder.title      = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle   = (TextView) convertView.findViewById(R.id.subtitle);
            holder.time       = (TextView) convertView.findViewById(R.id.time);
            holder.imageCheck = (ImageView) convertView.findViewById(R.id.image_check);
            holder.image_participant = (ImageView) convertView.findViewById(R.id.image_participant);
            holder.checkboxSelect = (CheckBox) convertView.findViewById(R.id.checkboxSelect);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            // A contact whose active value is -1 gets " (BLACKLISTED)" appended, so "Rossi"
            // becomes "Rossi (BLACKLISTED)".
            String local_sort = rowItem.getLocal_sort();

            if (rowItem.getContact() != null && rowItem.getContact().getActive() != null && rowItem.getContact().getActive().equals(-1))
                local_sort = local_sort + " (BLACKLISTED)";

            holder.title.setText(local_sort);
            holder.subtitle.setText(rowItem.getLocal_company());

            String time = rowItem.getRegistration_time();

            if (time != null) {

                try{
                    // A numeric string is treated as an integer timestamp and formatted. "1500" is
                    // parsed and formatted, while "12.5" passes isNumeric but makes parseInt
                    // throw; that exception is swallowed and the raw text is shown.
                    if (isNumeric(time))
                        time = DateConverter.getFormattedDateFromInteger(Integer.parseInt(time), "HH:mm:ss dd/MM/yyyy");
                } catch (Exception e){}

            }

            if (time != null) {

                holder.time.setText(time);


                // Color and visibility are set only when they differ, and both branches set them
                // because a recycled row may carry the other state.
                if (holder.time.getCurrentTextColor() != colorGreen)
                    holder.time.setTextColor(colorGreen);

                if (holder.imageCheck.getVisibility() != View.VISIBLE)
                    holder.imageCheck.setVisibility(View.VISIBLE);

            } else {

                holder.time.setText(notYetRegistered);

                if (holder.time.getCurrentTextColor() != colorRed)
                    holder.time.setTextColor(colorRed);

                if (holder.imageCheck.getVisibility() != View.GONE)
                    holder.imageCheck.setVisibility(View.GONE);
            }

            if (rowItem.getContact() != null &&
                    rowItem.getContact().getPhoto() != null &&
                    rowItem.getContact().getPhoto().length()>0){

                holder.image_participant.setVisibility(View.VISIBLE);

                // The URL is domain + "uploads/contact/" + contact id + "/" + photo name, so
                // contact 7 with "a.jpg" gives domain + "uploads/contact/7/a.jpg".
                Glide.with(context)
                        .load(MeetMe.getInstance().getDomain() + "uploads/contact/" + rowItem.getContact_id() + "/" + rowItem.getContact().getPhoto())
                        .into(holder.image_participant);

            } else {

                // Hidden explicitly so a recycled row does not keep the previous participant's
                // photo.
                holder.image_participant.setVisibility(View.GONE);
            }

            // In session mode the presence result overrides the registration colouring above: the
            // time text turns white and the check icon is hidden.
            if (sessionId != null && timestamper != null){

                holder.time.setTextColor(colorWhite);

                holder.imageCheck.setVisibility(View.GONE);

                if (MeetMe.getInstance().isParticipantInSession(rowItem.getId(),sessionId,timestamper)){
                   holder.layout.setBackgroundColor(colorGreen);
                   holder.layoutSignal.setVisibility(View.GONE);
                } else {
                    holder.layout.setBackgroundColor(colorRed);

                    holder.layoutSignal.setVisibility(View.VISIBLE);

                    // The listener is replaced on each bind, so it reports the participant now
                    // bound to this row.
                    holder.buttonSignal.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            android.os.Message msg = new android.os.Message();
                            msg.arg1 = rowItem.getId();
                            msg.arg2 = 2;
                            callbackListener.handleMessage(msg);
                        }
                    });
                }
            }
            else {
                // Outside session mode the signal area is always hidden, whatever a recycled row
                // showed before.
                holder.layoutSignal.setVisibility(View.GONE);
            }

            // arg2 = 1 lets the callback tell a row tap apart from the signal button's arg2 = 2.
            holder.layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    android.os.Message msg = new android.os.Message();
                    msg.arg1 = rowItem.getId();
                    msg.arg2 = 1;
                    callbackListener.handleMessage(msg);
                }
            });

            // The listener writes back into checks by position, so the selection outlives view
            // recycling and feeds getCheckedParticipants.
            // A recycled row still has the listener of its old position, which is dropped before
            // the new state is set.
            holder.checkboxSelect.setOnCheckedChangeListener(null);
            holder.checkboxSelect.setChecked(checks[position]);
            holder.checkboxSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                        checks[position] = true;
                    else
                        checks[position] = false;
                }
            });

        } catch (Exception e){
            // Any failure while binding blanks the row, so it does not show a previous
            // participant's text; failures while blanking are only printed.
            e.printStackTrace();
            try{

                holder.title.setText("");
                holder.subtitle.setText("");
                holder.time.setText("");
                holder.imageCheck.setVisibility(View.GONE);

            } catch (Exception ex){
                ex.printStackTrace();
            }


        }

        return convertView;
    }

    /**
     * Accepts an optional leading minus and an optional decimal part: "42", "-3" and "1.5" match,
     * while "1e5" and "" do not.
     */
    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

}
