/*
 * Represents one disclaimer as a Realm object keyed by a unique id. It holds a type string, a
 * required setting and a list of linked PageCustomer records, and every member is a plain
 * accessor.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Disclaimer extends RealmObject {
    @PrimaryKey
    private Integer id;
    private String disclaimer_type;
    /**
     * Integer rather than Boolean, so null or any number can be stored; nothing here restricts the
     * value.
     */
    private Integer required;
    /**
     * List link to PageCustomer records. The setter replaces the whole list instead of adding to
     * it.
     */
    private RealmList<PageCustomer> pageCustomer;


    public Disclaimer() {
    }


    public Integer getId() {
        return id;
    }


    public void setId(Integer id) {
        this.id = id;
    }


    public String getDisclaimer_type() {
        return disclaimer_type;
    }


    public void setDisclaimer_type(String disclaimer_type) {
        this.disclaimer_type = disclaimer_type;
    }


    public Integer getRequired() {
        return required;
    }


    public void setRequired(Integer required) {
        this.required = required;
    }


    public RealmList<PageCustomer> getPageCustomer() {
        return pageCustomer;
    }


    public void setPageCustomer(RealmList<PageCustomer> pageCustomer) {
        this.pageCustomer = pageCustomer;
    }
}
