/*
 * Persisted Realm record describing a time window for one participant-session link. The link is
 * made through participant_session_id, not a Realm link. Dates and times are kept as separate
 * strings that this class neither parses nor validates, and active and deleted are nullable
 * Integer flags.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ParticipantSessionTimes extends RealmObject {

    private String description;

    /**
     * Realm primary key: at most one stored row per id, and lookups by id use this key.
     */
    @PrimaryKey
    private Integer id;
    /**
     * Holds an id value only; matching it to a ParticipantSession row is left to queries.
     */
    private Integer participant_session_id;

    /**
     * Start and end are split into date and time strings, so any ordering or range check must
     * combine both pairs itself.
     */
    private String start_date;
    private String end_date;
    private String start_time;
    private String end_time;

    private Integer active;
    private Integer deleted;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParticipant_session_id() {
        return participant_session_id;
    }

    public void setParticipant_session_id(Integer participant_session_id) {
        this.participant_session_id = participant_session_id;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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
}
