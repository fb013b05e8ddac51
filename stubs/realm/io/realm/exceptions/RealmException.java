// Stand-in for Realm's RealmException: part of an in-memory replacement for Realm so the app runs
// on the JVM. Thrown for a JSON object that cannot be mapped and for createObject with or without
// a key against the model's primary key.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
