/*
 * Realm-stored name and value string pair with no primary key, so identical pairs may be stored
 * more than once; Participant holds a list of these.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

public class Param extends RealmObject {

    private String value;

    private String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
