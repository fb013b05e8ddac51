/*
 * Holds one stored badge as a Realm row, with a getter and setter per field and no other logic;
 * because id is the primary key, saving a badge whose id is already stored overwrites that row
 * instead of adding a second one.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored badge, keyed by id, as listed by badge/index.
 */
public class Badge extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String code;
    private Integer customer_id;
    private String UID;
    private Integer participant_id;
    /**
     * active and deleted are boxed Integer values, not booleans, so they can be null, and a test
     * such as getActive() == 1 throws NullPointerException when it unboxes a null.
     */
    private Integer active;
    private Integer progressive;
    private Integer deleted;

    public Integer getId() {
        return id;
    }

    /**
     * Realm throws if the primary key of a Badge it already manages is changed, so set id only on
     * an unmanaged instance before it is copied into a Realm.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public Integer getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(Integer participant_id) {
        this.participant_id = participant_id;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getProgressive() {
        return progressive;
    }

    public void setProgressive(Integer progressive) {
        this.progressive = progressive;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
