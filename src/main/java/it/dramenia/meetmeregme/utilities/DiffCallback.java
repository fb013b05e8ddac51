/*
 * Tells RecyclerView's DiffUtil how two lists of ParticipantListItem differ: rows are matched by
 * id, and a matched row counts as unchanged only if its sort key, company and registration time
 * also match.
 */
package it.dramenia.meetmeregme.utilities;

import androidx.recyclerview.widget.DiffUtil;

import it.dramenia.meetmeregme.models.ParticipantListItem;

import java.util.List;

public class DiffCallback extends DiffUtil.Callback {

    List<ParticipantListItem> oldPersons;
    List<ParticipantListItem> newPersons;
    /**
     * The new list is the first argument, the reverse of the field order; passing them swapped
     * would make DiffUtil compute the change backwards.
     */
    public DiffCallback(List<ParticipantListItem> newPersons, List<ParticipantListItem> oldPersons) {
        this.newPersons = newPersons;
        this.oldPersons = oldPersons;
    }
    @Override
    public int getOldListSize() {
        return oldPersons.size();
    }

    @Override
    public int getNewListSize() {
        return newPersons.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldPersons.get(oldItemPosition).getId().equals(newPersons.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Repeats the id check, then compares the three strings null-safely; any difference makes
        // DiffUtil rebind that row.
        return oldPersons.get(oldItemPosition).getId().equals(newPersons.get(newItemPosition).getId())
                && areStringsTheSame(oldPersons.get(oldItemPosition).getLocal_sort(), newPersons.get(newItemPosition).getLocal_sort())
                && areStringsTheSame(oldPersons.get(oldItemPosition).getLocal_company(), newPersons.get(newItemPosition).getLocal_company())
                && areStringsTheSame(oldPersons.get(oldItemPosition).getRegistration_time(), newPersons.get(newItemPosition).getRegistration_time());
    }

    /**
     * Two nulls count as equal and a null never equals a non-null, so a field cleared to null is
     * treated as a change.
     */
    private boolean areStringsTheSame(String text1, String text2) {
        if (text1 == null && text2 == null) {
            return true;
        }
        if (text1 == null || text2 == null) {
            return false;
        }
        if (!text1.equals(text2))
            return false;
        return true;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The base class returns null, so a changed row is rebound in full with no partial
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
