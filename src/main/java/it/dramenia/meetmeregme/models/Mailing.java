/*
 * Realm-persisted mailing record keyed by id. It holds scalar columns, HTML and text fragments,
 * time values kept as plain strings, and to-one links to an Event and a Customer. The accessors
 * only store and return values: nothing here parses the time strings, checks the HTML, or keeps
 * one column consistent with another. Each column is boxed, so any of them can be null.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Mailing extends RealmObject {

    /**
     * Primary key: a plain insert with an id already stored fails, while an upsert replaces that
     * Mailing together with its links.
     */
    @PrimaryKey
    private Integer id;
    private Integer type;
    private Integer event_id;
    private Integer active;
    private Integer deleted;
    /**
     * Time values are stored as strings with no parsing, so their format is whatever the caller
     * writes. Comparing them as text gives time order only if every value uses one fixed-width
     * format.
     */
    private String creation_time;
    private String updated;
    private Integer list_id;
    private Integer is_event_default;
    /**
     * To-one link kept next to event_id. setEvent and setEvent_id write separate columns, so
     * changing one leaves the other as it was, and callers must update both to keep them matching.
     */
    private Event event;
    private Integer customer_id;
    /**
     * Same as event: the customer link and customer_id are independent columns with no syncing
     * between them.
     */
    private Customer customer;
    private Integer sender_id;
    private Integer unsubscribe;
    private String name;
    private String text_unsubscribe;
    private String header_html;
    private String footer_html;
    private Integer only_unconfirmed;
    private Integer use_tracking_url;
    private String start_time;

    public Mailing() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFooter_html() {
        return footer_html;
    }

    public void setFooter_html(String footer_html) {
        this.footer_html = footer_html;
    }

    public Integer getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Integer event_id) {
        this.event_id = event_id;
    }

    public Integer getIs_event_default() {
        return is_event_default;
    }

    public void setIs_event_default(Integer is_event_default) {
        this.is_event_default = is_event_default;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * For a managed object this follows the stored link, and it returns null when no Event was
     * ever set.
     */
    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public Integer getList_id() {
        return list_id;
    }

    public void setList_id(Integer list_id) {
        this.list_id = list_id;
    }

    public String getText_unsubscribe() {
        return text_unsubscribe;
    }

    public void setText_unsubscribe(String text_unsubscribe) {
        this.text_unsubscribe = text_unsubscribe;
    }

    public Integer getOnly_unconfirmed() {
        return only_unconfirmed;
    }

    public void setOnly_unconfirmed(Integer only_unconfirmed) {
        this.only_unconfirmed = only_unconfirmed;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getHeader_html() {
        return header_html;
    }

    public void setHeader_html(String header_html) {
        this.header_html = header_html;
    }

    public Integer getUse_tracking_url() {
        return use_tracking_url;
    }

    public void setUse_tracking_url(Integer use_tracking_url) {
        this.use_tracking_url = use_tracking_url;
    }

    public Integer getSender_id() {
        return sender_id;
    }

    public void setSender_id(Integer sender_id) {
        this.sender_id = sender_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getUnsubscribe() {
        return unsubscribe;
    }

    public void setUnsubscribe(Integer unsubscribe) {
        this.unsubscribe = unsubscribe;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }
}
