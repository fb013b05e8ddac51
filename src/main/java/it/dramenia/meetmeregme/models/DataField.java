/*
 * Stores a single name/value pair of Strings as a Realm object. ContactFormField holds lists of
 * these for its data and colors.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

public class DataField extends RealmObject {
    private String nome;
    private String valore;

    public String getNome() {
        return nome;
    }


    public void setNome(String nome) {
        this.nome = nome;
    }


    public String getValore() {
        return valore;
    }


    public void setValore(String valore) {
        this.valore = valore;
    }
}
