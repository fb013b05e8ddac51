/*
 * Persisted Realm record joining a participant and a session by id, with a deleted flag and an
 * unparsed creation time. Session keeps these records in its participants list.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SessionParticipant extends RealmObject  {

    /**
     * Realm primary key, unique per stored SessionParticipant.
     */
    @PrimaryKey
    private Integer id;
    /**
     * Plain integer ids, not Realm links, so resolving either side needs a query by id.
     */
    private Integer participant_id, session_id, deleted;
    private String creation_time;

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
}
