/*
 * Persisted Realm record for a session: title, description, date strings and scheduling ids, plus
 * a to-many list of SessionParticipant links. Participants can be reached through this list and
 * through each SessionParticipant's own session_id. Nothing in this class keeps the two in step.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Session extends RealmObject {

    /**
     * Realm primary key: at most one stored Session per id.
     */
    @PrimaryKey
    private Integer id;
    private String title;
    private String description;
    /**
     * Dates are raw strings, so comparing them orders by text rather than by time unless their
     * format sorts lexically.
     */
    private String start_date;
    private String end_date;
    private Integer hall_id;
    private Integer active;
    private Integer deleted;
    private Integer customer_id;
    /**
     * Integer rather than int, so an unset order is null and any sort on it must allow for nulls.
     */
    private Integer order;
    private Integer location_id;
    /**
     * Only stored here; nothing in this class checks it against the size of participants.
     */
    private Integer max_capacity;


    /**
     * On a managed Session this RealmList is live: its contents follow the Realm and can change
     * only inside a write transaction.
     */
    private RealmList<SessionParticipant> participants;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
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

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public RealmList<SessionParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(RealmList<SessionParticipant> participants) {
        this.participants = participants;
    }

    public Integer getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public Integer getMax_capacity() {
        return max_capacity;
    }

    public void setMax_capacity(Integer max_capacity) {
        this.max_capacity = max_capacity;
    }
}
