package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * One disclaimer answer of a contact. It has no primary key: signDisclaimer stores a new one
 * with copyToRealm and finds it again by disclaimer_id and contact_id.
 */
public class ContactDisclaimer extends RealmObject {

    private Integer disclaimer_id;
    private String signingBase64;
    /**
     * 1 when the disclaimer was accepted, 0 when denied.
     */
    private Integer status;
    private String datetime;
    private Integer contact_id;

    public Integer getDisclaimer_id() {
        return disclaimer_id;
    }

    public void setDisclaimer_id(Integer disclaimer_id) {
        this.disclaimer_id = disclaimer_id;
    }

    public String getSigningBase64() {
        return signingBase64;
    }

    public void setSigningBase64(String signingBase64) {
        this.signingBase64 = signingBase64;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Integer getContact_id() {
        return contact_id;
    }

    public void setContact_id(Integer contact_id) {
        this.contact_id = contact_id;
    }
}
