// Stand-in for a Realm file: part of an in-memory replacement for Realm so the app runs on the
// JVM. One Store holds the rows of one configuration (one file path) in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of every model class, in insertion order, with a primary key index. The rows are the
 * model objects themselves, so a setter on a found object changes the stored row, as on a live
 * Realm object. Table changes are synchronized on the store; a write transaction also holds the
 * store's lock, so one thread writes at a time, as with Realm's write lock.
 */
final class Store {

    /** One table: the rows of a class and, for a class with a primary key, the rows by key. */
    private static final class Table {
        final ArrayList<RealmObject> rows = new ArrayList<>();
        final HashMap<Object, RealmObject> byKey = new HashMap<>();

        Table copy() {
            Table t = new Table();
            t.rows.addAll(rows);
            t.byKey.putAll(byKey);
            return t;
        }
    }

    final String path;
    /** Held from beginTransaction to commit or cancel. */
    final ReentrantLock lock = new ReentrantLock();
    /** The Realm instance of each thread on this store. */
    final ThreadLocal<Realm> local = new ThreadLocal<>();
    /** Counts the ends of transactions; RealmResults keep what they found until it changes. */
    volatile long version;

    private Map<Class<?>, Table> tables = new HashMap<>();
    /** Tables and field values at beginTransaction, put back by cancelTransaction. */
    private Map<Class<?>, Table> savedTables;
    private IdentityHashMap<RealmObject, Object[]> savedValues;
    /** RealmResults with change listeners. */
    private final List<RealmResults<?>> watchers = new ArrayList<>();

    Store(String path) {
        this.path = path;
    }

    /** True when this thread's Realm on the store is in a write transaction. */
    boolean writing() {
        Realm realm = local.get();
        return realm != null && realm.isInTransaction();
    }

    void checkWrite() {
        if (!writing())
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> type) {
        Table t = tables.get(type);
        return t == null ? new ArrayList<>() : new ArrayList<>((List<E>) (List<?>) t.rows);
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E find(Class<E> type, Object key) {
        Table t = tables.get(type);
        return t == null ? null : (E) t.byKey.get(ModelInfo.norm(key));
    }

    // ---- transactions (called by Realm with lock held) ----

    /** Saves tables and field values for cancel; also marks the lists of stored rows as managed. */
    synchronized void begin() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, Table> e : tables.entrySet()) {
            savedTables.put(e.getKey(), e.getValue().copy());
            for (RealmObject o : e.getValue().rows) {
                ModelInfo m = ModelInfo.of(o.getClass());
                savedValues.put(o, m.read(o));
                for (Field f : m.lists) {
                    RealmList<?> list = (RealmList<?>) m.get(o, f);
                    if (list != null)
                        list.store = this;
                }
            }
        }
    }

    /** Ends a commit and asks every listening RealmResults to look for a change on its looper. */
    void commit() {
        List<RealmResults<?>> toTell;
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            version++;
            toTell = new ArrayList<>(watchers);
        }
        for (RealmResults<?> results : toTell)
            results.storeChanged();
    }

    /** Puts back the rows and the field values saved by begin. */
    synchronized void cancel() {
        for (Table t : tables.values())
            for (RealmObject o : t.rows)
                if (!savedValues.containsKey(o))
                    o.store = null;
        tables = savedTables;
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            e.getKey().store = this;
            ModelInfo.of(e.getKey().getClass()).write(e.getKey(), e.getValue());
        }
        savedTables = null;
        savedValues = null;
        version++;
    }

    synchronized void watch(RealmResults<?> results) {
        watchers.add(results);
    }

    synchronized void unwatch(RealmResults<?> results) {
        watchers.remove(results);
    }

    /** Drops the listeners of a Realm instance that was closed. */
    synchronized void unwatch(Realm owner) {
        watchers.removeIf(results -> results.owner == owner);
    }

    // ---- writes ----

    /** A new row of type with the given key (ignored without a key field); its lists start empty. */
    <E> E create(Class<E> type, Object key) {
        ModelInfo m = ModelInfo.of(type);
        @SuppressWarnings("unchecked") E o = (E) m.newInstance();
        if (m.key != null)
            m.set(o, m.key, ModelInfo.coerce(key, m.key.getType()));
        for (Field f : m.lists)
            if (m.get(o, f) == null)
                m.set(o, f, new RealmList<>());
        synchronized (this) {
            Table t = tables.computeIfAbsent(type, c -> new Table());
            t.rows.add((RealmObject) o);
            if (m.key != null)
                t.byKey.put(ModelInfo.norm(m.get(o, m.key)), (RealmObject) o);
            ((RealmObject) o).store = this;
            for (Field f : m.lists)
                ((RealmList<?>) m.get(o, f)).store = this;
        }
        return o;
    }

    /**
     * Deletes rows. As in Realm, links to a deleted row become null and lists drop it.
     */
    synchronized void delete(Collection<?> rows) {
        checkWrite();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : rows)
            if (((RealmObject) o).store == this)
                gone.add(o);
        if (gone.isEmpty())
            return;
        for (Object o : gone) {
            ModelInfo m = ModelInfo.of(o.getClass());
            if (m.key != null)
                tables.get(o.getClass()).byKey.remove(ModelInfo.norm(m.get(o, m.key)), o);
            ((RealmObject) o).store = null;
        }
        for (Table t : tables.values())
            t.rows.removeIf(gone::contains);
        for (Table t : tables.values()) {
            for (RealmObject o : t.rows) {
                ModelInfo m = ModelInfo.of(o.getClass());
                for (Field f : m.fields) {
                    Object v = m.get(o, f);
                    if (v instanceof RealmList)
                        ((RealmList<?>) v).removeIf(gone::contains);
                    else if (v != null && gone.contains(v))
                        m.set(o, f, null);
                }
            }
        }
    }

    /** Replaces the elements of a list field, keeping the row's list object. */
    private void setList(Object o, Field f, List<?> items) {
        ModelInfo m = ModelInfo.of(o.getClass());
        @SuppressWarnings("unchecked") RealmList<Object> list = (RealmList<Object>) m.get(o, f);
        if (list == null) {
            list = new RealmList<>();
            m.set(o, f, list);
        }
        list.clear();
        if (items != null)
            list.addAll(items);
        list.store = this;
    }

    /**
     * Creates or updates the row of type from a JSON object, as Realm's createOrUpdateObjectFromJson:
     * the row with the same primary key is updated in place (a missing or null key finds the row
     * whose key is null); a key absent from the JSON leaves its field as it is, an explicit null
     * writes null (a list becomes empty); unknown keys are skipped. Values are read with org.json's
     * converting getters, so "12" fills an Integer field. A nested object or array of objects is
     * created or updated the same way and linked.
     */
    <E> E fromJson(Class<E> type, JSONObject json) throws JSONException {
        ModelInfo m = ModelInfo.of(type);
        E o;
        if (m.key != null) {
            String name = m.key.getName();
            Object key = json.isNull(name) ? null : jsonValue(json, name, m.key);
            o = find(type, key);
            if (o == null) {
                if (!json.has(name))
                    throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + name + "'.");
                o = create(type, key);
            }
        } else {
            o = create(type, null);
        }
        for (Field f : m.fields) {
            String name = f.getName();
            if (f == m.key || !json.has(name))
                continue;
            Object value = json.isNull(name) ? null : jsonValue(json, name, f);
            if (m.lists.contains(f))
                setList(o, f, (List<?>) value);
            else
                m.set(o, f, value);
        }
        return o;
    }

    private Object jsonValue(JSONObject json, String name, Field f) throws JSONException {
        Class<?> type = ModelInfo.boxed(f.getType());
        if (type == String.class)
            return json.getString(name);
        if (type == Integer.class)
            return json.getInt(name);
        if (type == Long.class)
            return json.getLong(name);
        if (type == Double.class)
            return json.getDouble(name);
        if (type == Float.class)
            return (float) json.getDouble(name);
        if (type == Boolean.class) {
            // true/false, "true"/"false", or a number where 0 is false.
            Object v = json.get(name);
            if (v instanceof Number)
                return ((Number) v).doubleValue() != 0;
            if (v instanceof String && !((String) v).equalsIgnoreCase("true") && !((String) v).equalsIgnoreCase("false"))
                return Double.parseDouble((String) v) != 0;
            return json.getBoolean(name);
        }
        if (RealmList.class.isAssignableFrom(type)) {
            JSONArray array = json.getJSONArray(name);
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                items.add(fromJson(ModelInfo.elementType(f), array.getJSONObject(i)));
            return items;
        }
        return fromJson(type, json.getJSONObject(name));
    }

    /**
     * Stores a copy of an object and of the objects it links to; an object already in this store
     * is returned as it is. Where the class has a primary key, a row with the same key is updated
     * instead of adding a second one. done maps each source object to its row.
     */
    Object copyIn(Object source, Map<Object, Object> done) {
        if (((RealmObject) source).store == this)
            return source;
        Object row = done.get(source);
        if (row != null)
            return row;
        ModelInfo m = ModelInfo.of(source.getClass());
        Object key = m.key == null ? null : m.get(source, m.key);
        row = m.key == null ? null : find(source.getClass(), key);
        if (row == null)
            row = create(source.getClass(), key);
        done.put(source, row);
        for (Field f : m.fields) {
            if (f == m.key)
                continue;
            Object v = m.get(source, f);
            if (m.lists.contains(f)) {
                List<Object> items = new ArrayList<>();
                if (v != null)
                    for (Object e : (List<?>) v)
                        items.add(e instanceof RealmObject ? copyIn(e, done) : e);
                setList(row, f, items);
            } else {
                m.set(row, f, v instanceof RealmObject ? copyIn(v, done) : v);
            }
        }
        return row;
    }

    /** A detached deep copy: linked objects and lists are copied too; done keeps shared links shared. */
    static Object copyOut(Object source, Map<Object, Object> done) {
        Object copy = done.get(source);
        if (copy != null)
            return copy;
        ModelInfo m = ModelInfo.of(source.getClass());
        copy = m.newInstance();
        done.put(source, copy);
        for (Field f : m.fields) {
            Object v = m.get(source, f);
            if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (List<?>) v)
                    list.add(e instanceof RealmObject ? copyOut(e, done) : e);
                v = list;
            } else if (v instanceof RealmObject) {
                v = copyOut(v, done);
            }
            m.set(copy, f, v);
        }
        return copy;
    }
}
