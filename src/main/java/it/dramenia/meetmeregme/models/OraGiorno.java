/*
 * Realm-stored object whose only content is a link to one RealmString record, reached through ora.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

public class OraGiorno extends RealmObject {
    private RealmString ora;

    public RealmString getOra() {
        return ora;
    }

    public void setOra(RealmString ora) {
        this.ora = ora;
    }
}
