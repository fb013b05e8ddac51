package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * Stored wrapper of one String, used where Realm needs an object in place of a plain string
 * (register fields, OraGiorno). No primary key: rows are made with createObject.
 */
public class RealmString extends RealmObject {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
