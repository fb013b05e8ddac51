package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in user, stored from the login answer ("data" for the company app, "user" for
 * the client app) and keyed by id, the USER_ID preference.
 */
public class User extends RealmObject {

    @PrimaryKey
    private Integer id;
    /**
     * Sent back as "Authorization: token=<token>" on every later request.
     */
    private String token;
    /**
     * "en", "it" or "fr" switch the app locale at login.
     */
    private String language;
    private Integer default_event;
    /**
     * Stored as the ACCOUNT_ID preference ("" when null), which filters the timestampers and
     * participant accounts downloaded.
     */
    private Integer account_id;
    private Integer customer_id;
    /**
     * The client app's own contact, whose participants and events it shows.
     */
    private Integer contact_id;
    /**
     * When set and not empty, protected menu actions ask for it.
     */
    private String pin;
    /**
     * Linked by the customer download (customer/index).
     */
    private Customer customer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getDefault_event() {
        return default_event;
    }

    public void setDefault_event(Integer default_event) {
        this.default_event = default_event;
    }

    public Integer getAccount_id() {
        return account_id;
    }

    public void setAccount_id(Integer account_id) {
        this.account_id = account_id;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public Integer getContact_id() {
        return contact_id;
    }

    public void setContact_id(Integer contact_id) {
        this.contact_id = contact_id;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
