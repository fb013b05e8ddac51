package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * A contact's tag, imported from the nested "tags" array of a contact. It has no primary key,
 * so each import adds its own rows.
 */
public class Tags extends RealmObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
