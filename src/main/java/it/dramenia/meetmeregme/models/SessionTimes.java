package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A weekly time slot of a session, keyed by id.
 */
public class SessionTimes extends RealmObject {

    @PrimaryKey
    private Integer id;
    private Integer session_id;
    /**
     * 0 is Sunday through 6 Saturday; 7 marks the slots used on a festivity.
     */
    private Integer daily_week;
    /**
     * "HH:mm:ss" on the current day.
     */
    private String start_time;
    private String end_time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSession_id() {
        return session_id;
    }

    public void setSession_id(Integer session_id) {
        this.session_id = session_id;
    }

    public Integer getDaily_week() {
        return daily_week;
    }

    public void setDaily_week(Integer daily_week) {
        this.daily_week = daily_week;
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
}
