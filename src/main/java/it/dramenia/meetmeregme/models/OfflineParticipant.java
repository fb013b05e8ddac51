/*
 * Realm-persisted record of a participant entry with scalar columns, a list of Param objects and a
 * request string, all behind plain getter/setter pairs. Its primary key is the id_time string, not
 * the integer id, so two records may share an id while id_time must differ.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfflineParticipant extends RealmObject {

    /**
     * Not the primary key: Realm does not enforce uniqueness on it, and it can be null.
     */
    private Integer id;
    private String registration_time;
    private Integer deleted;
    private Integer timestamper_id;
    private Integer direction;
    private Integer session_id;
    private String covidTestTime;

    /**
     * On an unmanaged instance this list is null until setParams is called.
     */
    private RealmList<Param> params;
    private String request;
    /**
     * Primary key: saving another object with an equal id_time fails on insert or replaces the
     * stored one on upsert, so each record needs its own value.
     */
    @PrimaryKey
    private String id_time;

    public OfflineParticipant() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRegistration_time() {
        return registration_time;
    }

    public void setRegistration_time(String registration_time) {
        this.registration_time = registration_time;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getTimestamper_id() {
        return timestamper_id;
    }

    public void setTimestamper_id(Integer timestamper_id) {
        this.timestamper_id = timestamper_id;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Integer getSession_id() {
        return session_id;
    }

    public void setSession_id(Integer session_id) {
        this.session_id = session_id;
    }

    public RealmList<Param> getParams() {
        return params;
    }

    public void setParams(RealmList<Param> params) {
        this.params = params;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getId_time() {
        return id_time;
    }

    public void setId_time(String id_time) {
        this.id_time = id_time;
    }

    public String getCovidTestTime() {
        return covidTestTime;
    }

    public void setCovidTestTime(String covidTestTime) {
        this.covidTestTime = covidTestTime;
    }
}
