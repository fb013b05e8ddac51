/*
 * Declares the paired Realm accessors for one field of a contact form: its order, name, type, the
 * required and multiple flags, a from/to pair, and two lists of DataField items.
 */
package io.realm;

import it.dramenia.meetmeregme.models.DataField;

public interface it_dramenia_meetmeregme_models_ContactFormFieldRealmProxyInterface {
    public Integer realmGet$order();
    public void realmSet$order(Integer value);
    public String realmGet$nome();
    public void realmSet$nome(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Boolean realmGet$required();
    public void realmSet$required(Boolean value);
    public Boolean realmGet$multiple();
    public void realmSet$multiple(Boolean value);
    public Integer realmGet$from();
    public void realmSet$from(Integer value);
    public Integer realmGet$to();
    public void realmSet$to(Integer value);
    /**
     * The data and colors lists share the element type RealmList<DataField>, so only the accessor
     * that is called keeps the two lists apart.
     */
    public RealmList<DataField> realmGet$data();
    public void realmSet$data(RealmList<DataField> value);
    public RealmList<DataField> realmGet$colors();
    public void realmSet$colors(RealmList<DataField> value);
}
