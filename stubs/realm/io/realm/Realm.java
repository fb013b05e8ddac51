// Stand-in for Realm (io.realm.Realm): an in-memory replacement for Realm so the app runs on the
// JVM, where Realm's native library cannot load. The data lives in a Store per configuration path.
package io.realm;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.exceptions.RealmException;

/**
 * A thread's handle on a store. As in Realm, getInstance and getDefaultInstance on the same thread
 * give the same reference-counted instance (close releases one reference), so the transaction
 * state is shared on that thread; another thread gets its own instance on the same store.
 */
public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new ConcurrentHashMap<>();

    private final Store store;
    private int references;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.computeIfAbsent(configuration.getPath(), Store::new);
        Realm realm = store.local.get();
        if (realm == null) {
            realm = new Realm(store);
            store.local.set(realm);
        }
        realm.references++;
        return realm;
    }

    /** Releases one reference; the last one cancels an open transaction and drops the listeners. */
    public void close() {
        if (closed || --references > 0)
            return;
        if (inTransaction)
            cancelTransaction();
        closed = true;
        store.local.remove();
        store.unwatch(this);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Every commit is at once visible to every thread, so there is nothing to bring forward. */
    public void refresh() {
    }

    private void checkOpen() {
        if (closed)
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    /** Waits for the write lock of the store, as Realm waits for another thread's transaction. */
    public void beginTransaction() {
        checkOpen();
        if (inTransaction)
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.path);
        store.lock.lock();
        inTransaction = true;
        store.begin();
    }

    public void commitTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        inTransaction = false;
        store.commit();
        store.lock.unlock();
    }

    /** Undoes the transaction: the rows and field values of beginTransaction come back. */
    public void cancelTransaction() {
        if (!inTransaction)
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        inTransaction = false;
        store.cancel();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz, () -> store.rows(clazz), true);
    }

    /** A new row of a class without a primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        store.checkWrite();
        if (ModelInfo.of(clazz).key != null)
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        return store.create(clazz, null);
    }

    /** A new row with this primary key; a key already stored throws, as in Realm. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        store.checkWrite();
        ModelInfo m = ModelInfo.of(clazz);
        if (m.key == null)
            throw new RealmException("'" + clazz.getSimpleName() + "' has no primary key.");
        Object key = ModelInfo.coerce(primaryKeyValue, m.key.getType());
        if (store.find(clazz, key) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + clazz.getSimpleName());
        return store.create(clazz, key);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkOpen();
        store.checkWrite();
        try {
            return store.fromJson(clazz, json);
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    /** Stores a deep copy (updating rows with the same primary key) and returns the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        store.checkWrite();
        return (E) store.copyIn(object, new IdentityHashMap<>());
    }

    /** A detached deep copy, not changed by later writes and free to change outside transactions. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return (E) Store.copyOut(realmObject, new IdentityHashMap<>());
    }
}
