/*
 * Realm-persisted record for a page of text tied to a customer: title, content, short description,
 * type and language strings plus the customer id, each reached through a getter and setter pair.
 * The id is the primary key, so Realm keeps one row per id.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PageCustomer extends RealmObject {

    /**
     * Realm allows one object per key value, so inserting a second PageCustomer with the same id
     * fails unless it is written with an update-style copy, which replaces the stored row instead.
     */
    @PrimaryKey
    private Integer id;

    private String title;

    private String content;

    private String type;

    private String language;
    /**
     * Kept as a plain number rather than a Realm link, so no customer object is loaded or checked
     * through it.
     */
    private Integer customer_id;
    private String short_description;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }
}
