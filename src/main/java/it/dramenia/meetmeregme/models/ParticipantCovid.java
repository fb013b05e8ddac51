/*
 * Realm-persisted test record tied to a participant through participant_id, with the test, result
 * and expiry times held as strings and a deleted flag. Because the times are text, any ordering or
 * expiry comparison depends on the string format used by whoever fills them in, since nothing here
 * parses them.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ParticipantCovid extends RealmObject {

    private Integer deleted;

    private String expire_datetime;

    /**
     * Primary key, so Realm keeps one row per id.
     */
    @PrimaryKey
    private Integer id;

    /**
     * Plain Integer back-reference; Participant also lists these rows, and the two sides are not
     * kept in step here.
     */
    private Integer participant_id;

    private String result_datetime;

    private String test_datetime;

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

    public String getTest_datetime() {
        return test_datetime;
    }

    public void setTest_datetime(String test_datetime) {
        this.test_datetime = test_datetime;
    }

    public String getResult_datetime() {
        return result_datetime;
    }

    public void setResult_datetime(String result_datetime) {
        this.result_datetime = result_datetime;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getExpire_datetime() {
        return expire_datetime;
    }

    public void setExpire_datetime(String expire_datetime) {
        this.expire_datetime = expire_datetime;
    }

}
