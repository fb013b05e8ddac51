/*
 * Binds a list of disclaimers, each row showing a title, a short HTML description and an accept
 * checkbox whose state is stored on the DisclaimerItem. For each row onBindViewHolder picks one of
 * the disclaimer's page versions and prefers the one whose language equals the current user's. A
 * tap on the row opens a dialog with that page's full HTML in a WebView. The dialog's Accept and
 * Deny buttons set the item's checked flag and rebind the row. Callers read the final choices back
 * through getItems.
 */
package it.dramenia.meetmeregme.company.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.DisclaimerItem;
import it.dramenia.meetmeregme.models.PageCustomer;

import java.util.ArrayList;

public class DisclaimerAdapter extends RecyclerView.Adapter<DisclaimerAdapter.TableViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private ArrayList<DisclaimerItem> items;
    private Context context;
    private Integer height;

    public ArrayList<DisclaimerItem> getItems() {
        return items;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public DisclaimerAdapter(ArrayList<DisclaimerItem> items, Context context) {
        // The list is held by reference, so checkbox and dialog choices are written into the
        // caller's DisclaimerItem objects.
        this.items = items;
        this.context = context;
    }

    public class TableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView title;
        protected TextView html;
        protected CheckBox checkBoxAccept;

        public TableViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.textTitle);
            html = (TextView) v.findViewById(R.id.textHtml);
            checkBoxAccept  = (CheckBox) v.findViewById(R.id.checkBoxAccept);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports getAdapterPosition, which is the holder's current place in the adapter
            // rather than the position it was bound at.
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

    public void setHeightOfWebView(Integer height){
        this.height = height;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final TableViewHolder holder,  final int position) {

        try{

            // Required only when getRequired is exactly 1; null or any other value leaves the item
            // optional and its title without " *".
            Boolean required = items.get(position).getDisclaimer().getRequired()!=null &&
                    items.get(position).getDisclaimer().getRequired()==1;
            
            // A null checked flag is shown as unchecked.
            Boolean checked = items.get(position).getChecked() != null &&
                    items.get(position).getChecked();

            // The old listener is removed first, so setChecked on a recycled holder does not write
            // this item's state into the item bound before.
            holder.checkBoxAccept.setOnCheckedChangeListener(null);
            holder.checkBoxAccept.setChecked(checked);

            holder.checkBoxAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    items.get(position).setChecked(arg1);
                }
            });

            holder.title.setText("");
            holder.html.setText("");
            // This default forwards row taps to itemClickListener. It stays only when the
            // disclaimer has no pages, because each loop pass below replaces it with the dialog
            // opener.
            holder.itemView.setOnClickListener(holder);

            // Each page overwrites the title, description and click handler, so the loop leaves
            // the page whose language matches the user's, or the last page when none matches. With
            // pages en, it, de and user language it, the loop stops at it.
            for (int z=0; z<items.get(position).getDisclaimer().getPageCustomer().size(); z++){

                String title = items.get(position).getDisclaimer().getPageCustomer().get(z).getTitle() + (required?" *":"");

                final String html = items.get(position).getDisclaimer().getPageCustomer().get(z).getContent();

                String description = items.get(position).getDisclaimer().getPageCustomer().get(z).getShort_description();

                String language = items.get(position).getDisclaimer().getPageCustomer().get(z).getLanguage();

                holder.title.setText(title);
                holder.html.setText(description);
                // From API 24 the flag-taking fromHtml is used with compact mode; older releases
                // only have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.html.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.html.setText(Html.fromHtml(description));
                }

                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        LayoutInflater li = LayoutInflater.from(context);
                        View promptsView = li.inflate(R.layout.item_disclaimer_dialog, null);

                        // Each tap creates a new dialog with its own inflated view and WebView.
                        final AlertDialog disclaimerDialog  = new AlertDialog.Builder(context).create();

                        WebView wv = (WebView) promptsView.findViewById(R.id.webViewDisclaimerDialog);
                        wv.getSettings().setJavaScriptEnabled(true);
                        // Loads the page's full content as UTF-8 HTML text, not the short
                        // description shown in the row.
                        wv.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

                        disclaimerDialog.setView(promptsView);

                        promptsView.findViewById(R.id.buttonAcceptDialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting checked and calling notifyItemChanged rebinds the row so
                                // the checkbox shows the dialog choice; position is the one
                                // captured at bind time.
                                items.get(position).setChecked(true);

                                notifyItemChanged(position);

                                disclaimerDialog.dismiss();
                            }
                        });

                        promptsView.findViewById(R.id.buttonDenyDialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                items.get(position).setChecked(false);

                                notifyItemChanged(position);

                                disclaimerDialog.dismiss();
                            }
                        });

                        disclaimerDialog.show();

                    }
                });

                // A null language throws here, and the catch below then ends binding with this
                // page's values left on the row.
                if (language.equals( MeetMe.getInstance().getCurrentUser().getLanguage()))
                    break;
            }



        }catch (Exception e){
            // Any exception, such as a missing disclaimer or page list, is printed and the row
            // keeps whatever was bound before it.
            e.printStackTrace();
        }

    }

    // Create new views (invoked by the layout manager)
    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disclaimer, parent, false);

        TableViewHolder vh = new TableViewHolder(itemView);
        return vh;
    }


    /**
     * Used only by the holder's default click handler, which stays in place when a disclaimer has
     * no pages.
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
