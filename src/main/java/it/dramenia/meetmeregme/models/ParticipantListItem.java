/*
 * Builds a plain copy of a persisted Participant for list display. It copies the scalar fields,
 * wraps the params in ParamListItem objects and turns a numeric registration time into a readable
 * date string. The contact is either converted at construction or loaded lazily on the first
 * getContact call. That lazy load opens and closes a thread Realm through the application's
 * RealmInterface. Apart from getContact, the class reads Participant data only inside the
 * constructor.
 */
package it.dramenia.meetmeregme.models;

import io.realm.Realm;

import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.RealmInterface;
import it.dramenia.meetmeregme.utilities.DateConverter;

import java.util.ArrayList;

public class ParticipantListItem {

    /**
     * Null until it is filled by the constructor with fetchContact true, by setContact, or by a
     * successful lookup in getContact.
     */
    private ContactListItem contact;
    private String confirmation_closed_time;
    private String confirmation_code;
    private String confirmation_hash;
    private String confirmation_time;
    private String local_sort;
    private Integer contact_id;
    private Integer event_id;
    private Integer id;
    private String registration_code;
    private String registration_time;

    private String note;
    private Integer offlineTimestamperId;
    private Integer offlineDirection;
    private Integer offlineSessionId;

    /**
     * Stays null, not empty, when the source Participant has no params, so callers of getParams
     * must check for null.
     */
    private ArrayList<ParamListItem> params;
    private String local_company;

    /**
     * Copies each field from item, which must not be null. With fetchContact true the contact is
     * converted now; otherwise getContact loads it on demand.
     */
    public ParticipantListItem(Participant item, boolean fetchContact){

        if(fetchContact){
            this.contact = new ContactListItem(item.getContact());
        }
        this.confirmation_closed_time = item.getConfirmation_closed_time();
        this.confirmation_code = item.getConfirmation_code();
        this.confirmation_hash = item.getConfirmation_hash();
        this.confirmation_time = item.getConfirmation_time();
        this.local_sort = item.getLocal_sort();
        this.contact_id = item.getContact_id();
        this.event_id = item.getEvent_id();
        this.id = item.getId();
        this.registration_code = item.getRegistration_code();

        // Verifica numero
        if (item.getRegistration_time() != null && isNumeric(item.getRegistration_time()) == true) {
            // isNumeric also accepts decimals and values beyond int range. So "12.5" or
            // "9999999999" make parseInt throw, and the catch falls back to the raw string.
            try {
                this.registration_time = DateConverter.getFormattedDateFromInteger(Integer.parseInt(item.getRegistration_time()), "HH:mm:ss dd/MM/yyyy");
            } catch (NumberFormatException e) {
                this.registration_time = item.getRegistration_time();
            }
        } else {
            this.registration_time = item.getRegistration_time();
        }

        this.note = item.getNote();
        this.offlineTimestamperId = item.getOfflineTimestamperId();
        this.offlineDirection = item.getOfflineDirection();
        this.offlineSessionId = item.getOfflineSessionId();
        this.offlineSessionId = item.getOfflineSessionId();

        // A null or empty source list leaves params null; otherwise each Param is wrapped in
        // iteration order.
        if(item.getParams() != null && item.getParams().size() > 0){
            this.params = new ArrayList<>();
            for(Param param : item.getParams()){
                this.params.add(new ParamListItem(param));
            }
        }

        this.local_company = item.getLocal_company();
    }

    /**
     * Same as the two-argument constructor with fetchContact false, so the contact is loaded
     * lazily by getContact.
     */
    public ParticipantListItem(Participant item){
        this(item,false);
    }

    /**
     * Accepts an optional leading minus, one or more digits and an optional fraction with at least
     * one digit. "-3" and "4.25" pass, while "+3", ".5", "5." and "" fail. str must not be null.
     */
    private static boolean isNumeric(String str)
    {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    public Integer getContact_id() {
        return contact_id;
    }

    public void setContact_id(Integer contact_id) {
        this.contact_id = contact_id;
    }


    public String getConfirmation_code() {
        return confirmation_code;
    }

    public void setConfirmation_code(String confirmation_code) {
        this.confirmation_code = confirmation_code;
    }

    public Integer getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Integer event_id) {
        this.event_id = event_id;
    }

    /**
     * Returns the cached contact when one is set. Otherwise it looks up the persisted Participant
     * with the same id on a thread Realm, converts its contact and caches it.
     */
    public ContactListItem getContact() {

        if(this.contact != null){
            return this.contact;
        }else{
            // The outer try catches failures while getting the RealmInterface or the thread Realm,
            // which happen before the inner finally exists to run.
            try{
                RealmInterface realmInterface = MeetMe.getInstance().getRealmInterface();
                Realm realm = realmInterface.getRealmInThread();

                // If no Participant has this id, findFirst returns null and the chained getContact
                // throws; the exception is printed and contact stays null.
                try{
                    realm.where(Participant.class)
                            .equalTo("id",this.id)
                            .findAll();

                    // Carico il contatto del partecipante con l'Id corrente
                    this.contact = new ContactListItem(realm.where(Participant.class)
                            .equalTo("id",this.id)
                            .findFirst().getContact());

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Running the close in finally releases the thread Realm whether the lookup
                    // succeeded or threw.
                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // The empty ContactListItem fallback is not cached, so a later call tries the Realm
            // lookup again.
            if(this.contact != null){
                return this.contact;
            }else{
                return new ContactListItem();
            }

        }

    }

    public void setContact(ContactListItem contact) {
        this.contact = contact;
    }

    public String getConfirmation_closed_time() {
        return confirmation_closed_time;
    }

    public void setConfirmation_closed_time(String confirmation_closed_time) {
        this.confirmation_closed_time = confirmation_closed_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRegistration_code() {
        return registration_code;
    }

    public void setRegistration_code(String registration_code) {
        this.registration_code = registration_code;
    }

    public String getConfirmation_hash() {
        return confirmation_hash;
    }

    public void setConfirmation_hash(String confirmation_hash) {
        this.confirmation_hash = confirmation_hash;
    }

    public String getConfirmation_time() {
        return confirmation_time;
    }

    public void setConfirmation_time(String confirmation_time) {
        this.confirmation_time = confirmation_time;
    }

    public String getRegistration_time() {
        return registration_time;
    }

    public void setRegistration_time(String registration_time) {
        this.registration_time = registration_time;
    }

    public String getNote() {
        return note;
    }


    public void setNote(String note) {
        this.note = note;
    }

    public String getLocal_sort() {
        return local_sort;
    }

    public void setLocal_sort(String local_sort) {
        this.local_sort = local_sort;
    }

    public Integer getOfflineTimestamperId() {
        return offlineTimestamperId;
    }

    public void setOfflineTimestamperId(Integer offlineTimestamperId) {
        this.offlineTimestamperId = offlineTimestamperId;
    }

    public Integer getOfflineDirection() {
        return offlineDirection;
    }

    public void setOfflineDirection(Integer offlineDirection) {
        this.offlineDirection = offlineDirection;
    }

    public Integer getOfflineSessionId() {
        return offlineSessionId;
    }

    public void setOfflineSessionId(Integer offlineSessionId) {
        this.offlineSessionId = offlineSessionId;
    }

    public ArrayList<ParamListItem> getParams() {
        return params;
    }

    public void setParams(ArrayList<ParamListItem> params) {
        this.params = params;
    }

    /**
     * Only a getter exists, so this value comes solely from the Participant given to the
     * constructor.
     */
    public String getLocal_company() {
        return local_company;
    }
}
