/*
 * Persisted Realm record that links a participant to a session by their integer ids. It also holds
 * flag-like integers for deletion, status and presence, plus time strings and free text that are
 * stored without parsing. It stores plain values only, with no Realm links, so related Participant
 * or Session rows must be fetched by id.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ParticipantSession extends RealmObject {

    /**
     * Realm allows at most one stored row per id value. Being an Integer, the key may also be
     * null.
     */
    @PrimaryKey
    private Integer id;
    /**
     * Integer rather than int, so each of these may be null when the source data leaves it unset.
     */
    private Integer participant_id, session_id, deleted, status, present;
    private String creation_time, subscription_time, text;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(Integer participant_id) {
        this.participant_id = participant_id;
    }

    public Integer getSession_id() {
        return session_id;
    }

    public void setSession_id(Integer session_id) {
        this.session_id = session_id;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getSubscription_time() {
        return subscription_time;
    }

    public void setSubscription_time(String subscription_time) {
        this.subscription_time = subscription_time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getPresent() {
        return present;
    }

    public void setPresent(Integer present) {
        this.present = present;
    }
}
