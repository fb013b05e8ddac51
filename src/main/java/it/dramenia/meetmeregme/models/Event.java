/*
 * Stores one event as a Realm record of thirty fields, each read and written only through its own
 * getter and setter, with id as the key a save is matched on. Every value is a boxed Integer, a
 * String or the register field list, so any of them may be null, and unboxing a null Integer
 * throws. On a managed instance the getters read the stored row and the setters must run inside a
 * write transaction. On an unmanaged instance they only hold values until the object is copied
 * into Realm.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored event, keyed by id. Dates are kept as "yyyy-MM-dd HH:mm:ss" strings, as the server
 * sends them; nothing here parses them.
 */
public class Event extends RealmObject {

    private String register_participant;
    private Integer max_allowed;
    private String city;
    /**
     * Realm keeps at most one Event per id: copyToRealmOrUpdate with an existing id overwrites
     * that row, while copyToRealm with one throws.
     */
    @PrimaryKey
    private Integer id;
    private String end_date;
    private Integer max_delegations_number;
    private String updated;
    private String description;
    private String name;
    private String organizer_company;
    private String creation_time;
    private Integer contact_form_id;
    private String place;
    private Integer use_credits;
    private Integer parent_id;
    /**
     * Field paths used for the local search and the scan lookup, e.g. "contact.name".
     * getAppEvents rebuilds this list from the JSON "register_query_fields" strings.
     */
    private RealmList<RegisterQueryField> register_fields;
    private String credits_type;
    private Integer deleted;
    private Integer auto_subscribe;
    private Integer default_list;
    private String address;
    private Integer credits_no;
    private Integer hall_id;
    private Integer active;
    private Integer mailing_id;
    private String start_date;
    private String organizer_execuite;
    private Integer customer_id;
    private Integer highlight_not_registered_participants;
    private String organizer_manager;

    /**
     * On a managed Event each getter reads the current stored value, which changes after a
     * committed write once the Realm refreshes. Calling it on a closed Realm or from another
     * thread throws.
     */
    public String getRegister_participant() {
        return register_participant;
    }

    /**
     * On a managed Event each setter must run inside a write transaction, or Realm throws
     * IllegalStateException.
     */
    public void setRegister_participant(String register_participant) {
        this.register_participant = register_participant;
    }

    public Integer getMax_allowed() {
        return max_allowed;
    }

    public void setMax_allowed(Integer max_allowed) {
        this.max_allowed = max_allowed;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Realm refuses to change the primary key of a stored row, so this only works on an unmanaged
     * Event; a different id means a different object.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public Integer getMax_delegations_number() {
        return max_delegations_number;
    }

    public void setMax_delegations_number(Integer max_delegations_number) {
        this.max_delegations_number = max_delegations_number;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganizer_company() {
        return organizer_company;
    }

    public void setOrganizer_company(String organizer_company) {
        this.organizer_company = organizer_company;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public Integer getContact_form_id() {
        return contact_form_id;
    }

    public void setContact_form_id(Integer contact_form_id) {
        this.contact_form_id = contact_form_id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Integer getUse_credits() {
        return use_credits;
    }

    public void setUse_credits(Integer use_credits) {
        this.use_credits = use_credits;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * On a managed Event this returns the stored list itself, not a copy, so adding or removing
     * entries changes the saved event and needs a write transaction. On an unmanaged Event it
     * returns the plain field, which is null until set.
     */
    public RealmList<RegisterQueryField> getRegister_fields() {
        return register_fields;
    }

    /**
     * On a managed Event the stored entries are swapped for the given ones. The RegisterQueryField
     * rows dropped from the list are only unlinked; they stay in the Realm.
     */
    public void setRegister_fields(RealmList<RegisterQueryField> register_fields) {
        this.register_fields = register_fields;
    }

    public String getCredits_type() {
        return credits_type;
    }

    public void setCredits_type(String credits_type) {
        this.credits_type = credits_type;
    }

    public Integer getDeleted() {
        return deleted;
    }

    /**
     * deleted is stored as given with no check, so an Event is kept and still found by queries on
     * this class whatever value it holds.
     */
    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getAuto_subscribe() {
        return auto_subscribe;
    }

    public void setAuto_subscribe(Integer auto_subscribe) {
        this.auto_subscribe = auto_subscribe;
    }

    public Integer getDefault_list() {
        return default_list;
    }

    public void setDefault_list(Integer default_list) {
        this.default_list = default_list;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCredits_no() {
        return credits_no;
    }

    public void setCredits_no(Integer credits_no) {
        this.credits_no = credits_no;
    }

    public Integer getHall_id() {
        return hall_id;
    }

    public void setHall_id(Integer hall_id) {
        this.hall_id = hall_id;
    }

    public Integer getActive() {
        return active;
    }

    /**
     * active, like the other Integer flags here, accepts any value including null; nothing in this
     * class limits it to 0 or 1.
     */
    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getMailing_id() {
        return mailing_id;
    }

    public void setMailing_id(Integer mailing_id) {
        this.mailing_id = mailing_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getOrganizer_execuite() {
        return organizer_execuite;
    }

    public void setOrganizer_execuite(String organizer_execuite) {
        this.organizer_execuite = organizer_execuite;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Returns null when the field was never set, so assigning the result straight to an int throws
     * NullPointerException.
     */
    public Integer getHighlight_not_registered_participants() {
        return highlight_not_registered_participants;
    }

    public void setHighlight_not_registered_participants(Integer highlight_not_registered_participants) {
        this.highlight_not_registered_participants = highlight_not_registered_participants;
    }

    public String getOrganizer_manager() {
        return organizer_manager;
    }

    public void setOrganizer_manager(String organizer_manager) {
        this.organizer_manager = organizer_manager;
    }
}
