/*
 * Pairs a Disclaimer with a ContactDisclaimer and a checked flag in a plain Java object. It does
 * not extend RealmObject, so Realm never stores it.
 */
package it.dramenia.meetmeregme.models;

public class DisclaimerItem {

    private Disclaimer disclaimer;
    private ContactDisclaimer contactDisclaimer;
    /**
     * Boxed Boolean, so it reads as null rather than false until setChecked is called.
     */
    private Boolean checked;


    public Disclaimer getDisclaimer() {
        return disclaimer;
    }


    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }


    public ContactDisclaimer getContactDisclaimer() {
        return contactDisclaimer;
    }


    public void setContactDisclaimer(ContactDisclaimer contactDisclaimer) {
        this.contactDisclaimer = contactDisclaimer;
    }


    public Boolean getChecked() {
        return checked;
    }


    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
