// Stand-in for Realm's RealmList: part of an in-memory replacement for Realm so the app runs on
// the JVM. A plain ArrayList that can also be queried and sorted.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model. The list held by a stored row is itself the stored list, so adding to
 * it changes the row.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    /** The store of the row holding this list, once the store has seen it; else null. */
    transient Store store;

    public RealmList() {
    }

    /** True once the list is held by a stored row; a list made with new is not. */
    public boolean isManaged() {
        return store != null;
    }

    /** A query over the elements, live: it reads the list again at each run. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        Store owner = store != null || isEmpty() || !(get(0) instanceof RealmObject) ? store : ((RealmObject) get(0)).store;
        Class<E> type = isEmpty() ? null : (Class<E>) get(0).getClass();
        return new RealmQuery<>(owner, type, () -> new ArrayList<>(this), false);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName, Sort.ASCENDING).findAll();
    }

    /** The first element; an empty list throws IndexOutOfBoundsException, as in Realm. */
    public E first() {
        if (isEmpty())
            throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }
}
