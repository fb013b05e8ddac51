package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * Classe dati generica da utilizzare nelle sostituzioni degli arrayList<Integer>
 */
public class RealmInteger extends RealmObject {

    /**
     * Holds the wrapped value; it may be null.
     */
    private Integer name;

    public Integer getName() {
        return name;
    }

    public void setName(Integer name) {
        this.name = name;
    }
}
