/*
 * Binds Participant records from a Realm collection into RecyclerView rows with name, company and
 * registration time. A blacklisted name is marked, and a numeric time is formatted as a date. The
 * base RealmRecyclerViewAdapter is built with auto-update on, so it listens to the collection and
 * refreshes rows when the Realm data change. This class keeps its own items reference for counting
 * and binding, and setItems swaps that reference and the base adapter's data together. Row taps go
 * to an optional OnItemClickListener with the adapter position.
 */
package it.dramenia.meetmeregme.company.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.DateConverter;

import java.util.List;

public class ParticipantRealmAdapter extends RealmRecyclerViewAdapter<Participant, ParticipantRealmAdapter.TableViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Holds the same collection given to the base adapter; getItemCount and onBindViewHolder read
     * this field, so it has to stay in step with the base adapter's data.
     */
    private List<Participant> items;
    private Context context;
    private Handler.Callback callback;

    private Integer colorRed = null;
    private Integer colorGreen = null;
    private String notYetRegistered            =  MeetMe.getInstance().getLanguageInterface().getString("not_yet_registered",null);

    public List<Participant> getItems() {
        return items;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ParticipantRealmAdapter(OrderedRealmCollection<Participant> items, Context context, Handler.Callback callback) {
        // The true flag turns on the base adapter's automatic refresh when the Realm collection
        // changes.
        super(items,true);
        this.items = items;
        this.context = context;
        this.callback = callback;

        // Ids are not stable, so RecyclerView cannot match rows across data changes by id.
        setHasStableIds(false);

        colorGreen = context.getResources().getColor(R.color.colorGreen);
        colorRed = context.getResources().getColor(R.color.colorRed);
    }

    public class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView    title;
        protected TextView    subtitle;
        protected TextView    time;
        protected ImageView   imageCheck;

        public TableViewHolder(View v) {
            super(v);
            title      = (TextView) v.findViewById(R.id.title);
            subtitle   = (TextView) v.findViewById(R.id.subtitle);
            time       = (TextView) v.findViewById(R.id.time);
            imageCheck = (ImageView) v.findViewById(R.id.image_check);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null collection is shown as zero rows.
        return (null == items ? 0 : items.size());
    }

    /**
     * Replaces the field used for counting and binding, and the collection the base adapter
     * listens to, so its change notifications match the rows shown.
     */
    public void setItems(OrderedRealmCollection<Participant> items) {
        this.items = items;
        updateData(items);
    }

    /**
     * "42", "-3" and "1.5" match, while "1e5" and "" do not.
     */
    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    @Override
    public void onBindViewHolder(final TableViewHolder holder,  final int position) {

        try{

            String local_sort = items.get(position).getLocal_sort();

            // getContact is dereferenced directly, so a participant with no contact throws and
            // lands in the catch block, which blanks the row.
            if (items.get(position).getContact().getActive() != null &&
                    items.get(position).getContact().getActive().equals(-1))
                local_sort = local_sort + " (BLACKLISTED)";

            holder.title.setText(local_sort);

            holder.subtitle.setText(items.get(position).getLocal_company());

            String time = items.get(position).getRegistration_time();

            if (time != null) {

                try{
                    // A numeric string is taken as an integer timestamp and formatted as "HH:mm:ss
                    // dd/MM/yyyy". A decimal such as "12.5" passes isNumeric but fails parseInt,
                    // and the raw string is kept.
                    if (isNumeric(time))
                        time = DateConverter.getFormattedDateFromInteger(Integer.parseInt(time), "HH:mm:ss dd/MM/yyyy");
                } catch (Exception e){}

            }

            if (time != null) {

                holder.time.setText(time);


                // Color and visibility are set only when they differ, and both branches set them
                // because holders are reused across registered and unregistered rows.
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

        } catch (Exception e){
            // Any failure while binding blanks the row so it does not show the previous
            // participant's data; errors while blanking are only printed.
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

    }

    // Create new views (invoked by the layout manager)
    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_participant, parent, false);

        TableViewHolder vh = new TableViewHolder(itemView);
        return vh;
    }


    /**
     * Called from TableViewHolder.onClick with the tapped view and its getAdapterPosition.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener mItemLongClickListener) {
        this.itemLongClickListener = mItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

}
