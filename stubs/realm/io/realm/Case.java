// Stand-in for Realm's Case: part of an in-memory replacement for Realm so the app runs on the JVM.
package io.realm;

/**
 * Whether a string condition of a RealmQuery tells upper from lower case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
