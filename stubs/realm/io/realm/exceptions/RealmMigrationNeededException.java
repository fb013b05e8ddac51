// Stand-in for Realm's RealmMigrationNeededException: part of an in-memory replacement for Realm so
// the app runs on the JVM. An in-memory store has no file schema to migrate, so it is never thrown.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
}
