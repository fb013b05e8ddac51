// Stand-in for Realm's RealmModel: part of an in-memory replacement for Realm so the app runs on
// the JVM.
package io.realm;

/**
 * Marks a class whose objects the store can hold.
 */
public interface RealmModel {
}
