/*
 * Realm-persisted holder of two lists of RealmInteger values. It has no primary key, so stored
 * copies cannot be looked up or upserted by key, and each save adds a new object.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Notifiche extends RealmObject {

    private RealmList<RealmInteger> giorniSettimana;
    private RealmList<RealmInteger> oreGiorno;

    public Notifiche() {
    }

    public RealmList<RealmInteger> getGiorniSettimana() {
        return giorniSettimana;
    }

    public void setGiorniSettimana(RealmList<RealmInteger> giorniSettimana) {
        this.giorniSettimana = giorniSettimana;
    }

    public RealmList<RealmInteger> getOreGiorno() {
        return oreGiorno;
    }

    public void setOreGiorno(RealmList<RealmInteger> oreGiorno) {
        this.oreGiorno = oreGiorno;
    }
}
