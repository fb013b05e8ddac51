/*
 * Realm-persisted record linking a participant to an account, keyed by its own id, with both sides
 * stored as plain Integer ids rather than Realm links, plus active and deleted flags and a request
 * string. Nothing here checks that the ids refer to stored rows.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ParticipantAccount extends RealmObject {

    private Integer deleted;

    private Integer active;

    private String request;

    /**
     * No Realm link is made from this value, so the matching account can only be found by querying
     * on it.
     */
    private Integer account_id;

    private Integer participant_id;

    /**
     * Primary key: a second object with the same id cannot be inserted, only written over with an
     * update-style copy.
     */
    @PrimaryKey
    private Integer id;

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public Integer getAccount_id() {
        return account_id;
    }

    public void setAccount_id(Integer account_id) {
        this.account_id = account_id;
    }

    public Integer getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(Integer participant_id) {
        this.participant_id = participant_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
