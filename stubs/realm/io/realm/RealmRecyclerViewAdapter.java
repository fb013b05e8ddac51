// Stand-in for RealmRecyclerViewAdapter of Realm's Android adapters: part of an in-memory
// replacement for Realm so the app runs on the JVM.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a Realm collection. With autoUpdate, while attached to a
 * RecyclerView it listens to RealmResults data and calls notifyDataSetChanged after each change.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    private final RealmChangeListener<RealmResults<T>> listener;
    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.listener = results -> notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates)
            addListener(adapterData);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates)
            removeListener(adapterData);
    }

    /** Listens to the new data instead of the old, and redraws. */
    public void updateData(OrderedRealmCollection<T> data) {
        if (hasAutoUpdates) {
            removeListener(adapterData);
            addListener(data);
        }
        adapterData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    private void addListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults)
            ((RealmResults<T>) data).addChangeListener(listener);
    }

    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults)
            ((RealmResults<T>) data).removeChangeListener(listener);
    }
}
