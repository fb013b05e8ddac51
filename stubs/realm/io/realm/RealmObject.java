// Stand-in for Realm's RealmObject: part of an in-memory replacement for Realm so the app runs on
// the JVM. Models extend it; the store keeps the model objects themselves as its rows.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * The store that holds this object as a row; null while the object is unmanaged (new, a
     * copyFromRealm copy, or deleted). Transient, so it is never taken for a model field.
     */
    transient Store store;
}
