// Stand-in for Realm's RealmResults: part of an in-memory replacement for Realm so the app runs
// on the JVM. Results are live: they run their query again after the store has changed.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * The matches of a query. Like Realm's, they follow the store: a row deleted or added by a
 * commit, on any thread, leaves or joins them at the next access. Inside a write transaction of
 * this thread the query runs on every access, so the transaction's own changes show at once;
 * otherwise the last answer is kept until a transaction ends. An iterator walks the matches as
 * they were when it was made, so rows may be deleted while iterating.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Store store;
    private final Class<E> clazz;
    private final Supplier<List<E>> query;
    private final boolean cacheable;
    private List<E> found;
    private long foundVersion;

    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    /** The Realm instance of the listening thread; closing it drops the listeners. */
    Realm owner;
    /** The rows and their field values when the listeners were last told. */
    private Object[] seen;

    RealmResults(Store store, Class<E> clazz, Supplier<List<E>> query, boolean cacheable) {
        this.store = store;
        this.clazz = clazz;
        this.query = query;
        this.cacheable = cacheable;
    }

    private List<E> rows() {
        if (found != null && cacheable && foundVersion == store.version && !store.writing())
            return found;
        long version = store == null ? 0 : store.version;
        found = query.get();
        foundVersion = version;
        return found;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public int indexOf(Object object) {
        return rows().indexOf(object);
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    /** The first row; none throws IndexOutOfBoundsException, as in Realm. */
    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty())
            throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, this::rows, cacheable);
    }

    /** Deletes every row of the results; returns false when there was none. */
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        if (rows.isEmpty())
            return false;
        (store != null ? store : ((RealmObject) rows.get(0)).store).delete(rows);
        return true;
    }

    /**
     * The listener is called on this thread's looper after a commit (on any thread) that changed
     * the rows of these results or a field of one of them.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            if (handler == null) {
                Looper looper = Looper.myLooper();
                if (looper == null)
                    throw new IllegalStateException("Change listeners can only be added on a thread with a Looper.");
                handler = new Handler(looper);
            }
            if (store != null) {
                owner = store.local.get();
                store.watch(this);
            }
            seen = signature();
        }
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && store != null)
            store.unwatch(this);
    }

    /** Called by the store after a commit, on the committing thread. */
    void storeChanged() {
        handler.post(() -> {
            if (listeners.isEmpty() || owner != null && owner.isClosed())
                return;
            Object[] now = signature();
            if (Arrays.deepEquals(now, seen))
                return;
            seen = now;
            for (RealmChangeListener<RealmResults<E>> listener : listeners)
                listener.onChange(this);
        });
    }

    private Object[] signature() {
        List<E> rows = rows();
        Object[] signature = new Object[rows.size() * 2];
        for (int i = 0; i < rows.size(); i++) {
            signature[2 * i] = rows.get(i);
            signature[2 * i + 1] = ModelInfo.of(rows.get(i).getClass()).read(rows.get(i));
        }
        return signature;
    }
}
