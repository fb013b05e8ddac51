// Stand-in for Realm's RealmChangeListener: part of an in-memory replacement for Realm so the app
// runs on the JVM.
package io.realm;

/**
 * Called on the listener's looper after a commit that changed what it watches.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
