/*
 * Persisted Realm object holding a single link to a RealmString, null when unset.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

public class RegisterQueryField extends RealmObject {

    private RealmString field;

    public RealmString getField() {
        return field;
    }

    public void setField(RealmString field) {
        this.field = field;
    }
}
