// Stand-in for Realm's Sort: part of an in-memory replacement for Realm so the app runs on the JVM.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
