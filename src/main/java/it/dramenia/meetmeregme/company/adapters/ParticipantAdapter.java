/*
 * Shows ParticipantListItem rows with name, company and registration time. A registered row is
 * coloured green with a check icon, and any other row shows a localized "not yet registered" text
 * in red. The list can be swapped wholesale with updateList, which redraws every row, or with a
 * precomputed DiffUtil result, which sends change notifications for the single rows that differ.
 * Row taps go to an optional OnItemClickListener with the adapter position.
 */
package it.dramenia.meetmeregme.company.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.ParticipantListItem;

import java.util.ArrayList;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.TableViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private ArrayList<ParticipantListItem> items;
    private Context context;

    private Integer colorRed = null;
    private Integer colorGreen = null;
    /**
     * Looked up once when the adapter is created, so a later language change does not update it.
     */
    private String notYetRegistered            =  MeetMe.getInstance().getLanguageInterface().getString("not_yet_registered",null);

    public ArrayList<ParticipantListItem> getItems() {
        return items;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ParticipantAdapter(ArrayList<ParticipantListItem> items, Context context) {
        this.items = items;
        this.context = context;

        // Cached as Integers; the comparisons in onBindViewHolder unbox them and compare them with
        // the TextView's int color.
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
        // A null list is shown as zero rows.
        return (null == items ? 0 : items.size());
    }

    /**
     * Replaces the reference and redraws every row, with no per-item change animations.
     */
    public void updateList(ArrayList<ParticipantListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Updates are dispatched before the field is replaced. The adapter then keeps a shallow copy,
     * so later adds or removes on the caller's list do not change what it counts and binds.
     */
    public void updateList(DiffUtil.DiffResult diffResult, ArrayList<ParticipantListItem> items) {
        diffResult.dispatchUpdatesTo(this);
        this.items = (ArrayList<ParticipantListItem>) items.clone();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final TableViewHolder holder,  final int position) {

        try{

            holder.title.setText(items.get(position).getLocal_sort());

            holder.subtitle.setText(items.get(position).getLocal_company());

            String time = items.get(position).getRegistration_time();

            // The registration time is shown exactly as stored; no numeric timestamp formatting is
            // done here.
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
            // On failure the row is blanked so no stale participant data stays visible; errors
            // while blanking are only printed.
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
