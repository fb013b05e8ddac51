/*
 * Realm-persisted participant of an event, keyed by id, holding both raw foreign ids (contact_id,
 * event_id, parent_id) and direct links to Contact and Event, plus to-many lists of Param,
 * ParticipantSession, ParticipantSessionTimes and ParticipantCovid records. Codes, hashes and
 * times are stored as text and are not parsed here. Several string fields are indexed for lookup,
 * and the offline fields hold a timestamper id, a direction and a session id stored with the
 * participant. All state lives in the fields and changes only through the setters, which do no
 * checks.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Participant extends RealmObject {

    /**
     * Integer rather than int, so null can be stored and is distinct from zero; the same holds for
     * deleted and the other Integer fields.
     */
    private Integer active;

    /**
     * Stored alongside the contact link below; the setters do not keep the two in step, so
     * changing one leaves the other as it was.
     */
    private Integer contact_id;

    /**
     * Indexed, so Realm equality queries on this code avoid a full scan, at some extra cost on
     * each write.
     */
    @Index
    private String confirmation_code;

    /**
     * Like contact_id, this is independent of the event link, and setEvent does not update it.
     */
    private Integer event_id;

    /**
     * Realm link to a stored Contact; null when no contact is linked.
     */
    private Contact contact;

    private Integer deleted;

    private String confirmation_closed_time;

    /**
     * Primary key: Realm allows one Participant per id, and an update-style copy with an existing
     * id overwrites that row rather than adding another.
     */
    @PrimaryKey
    private Integer id;

    /**
     * Indexed for lookup by code, in the same way as confirmation_code.
     */
    @Index
    private String registration_code;

    private Event event;

    private String confirmation_hash;

    private String confirmation_time;

    private String registration_time;

    private String note;

    @Ignore
    private Integer local_id;

    /**
     * Indexed string, so queries can filter and sort on it quickly; its value is set by callers
     * and is not derived from other fields here.
     */
    @Index
    private String local_sort;

    /**
     * The three offline values are independent nullable Integers; nothing here ties them to
     * OtherSession or to the session lists.
     */
    private Integer offlineTimestamperId;

    private Integer offlineDirection;

    private Integer offlineSessionId;

    /**
     * Realm to-many list; the setter assigns the given list in place of the current one rather
     * than merging entries.
     */
    private RealmList<Param> params;

    /**
     * Indexed in the same way as local_sort.
     */
    @Index
    private String local_company;

    /**
     * Plain Integer id, not a Realm link, so no parent Participant is loaded through it.
     */
    private Integer parent_id;

    /**
     * On an object created with new and not yet stored, this list and the two below stay null
     * until a setter assigns them, so callers cannot count on an empty list.
     */
    private RealmList<ParticipantSession> participantSessions;

    private RealmList<ParticipantSessionTimes> participantSessionTimes;

    /**
     * Each ParticipantCovid row also carries its own participant_id, and nothing here keeps that
     * value equal to this participant's id.
     */
    private RealmList<ParticipantCovid> participantCovids;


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

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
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

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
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

    /**
     * Returns only what was set on this same Java object, because the field is not persisted.
     */
    public Integer getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Integer localId) {
        this.local_id = localId;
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

    public RealmList<Param> getParams() {
        return params;
    }

    public void setParams(RealmList<Param> params) {
        this.params = params;
    }

    public String getLocal_company() {
        return local_company;
    }

    public void setLocal_company(String local_company) {
        this.local_company = local_company;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public RealmList<ParticipantSession> getParticipantSessions() {
        return participantSessions;
    }

    public void setParticipantSessions(RealmList<ParticipantSession> participantSessions) {
        this.participantSessions = participantSessions;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public RealmList<ParticipantSessionTimes> getParticipantSessionTimes() {
        return participantSessionTimes;
    }

    public void setParticipantSessionTimes(RealmList<ParticipantSessionTimes> participantSessionTimes) {
        this.participantSessionTimes = participantSessionTimes;
    }

    public RealmList<ParticipantCovid> getParticipantCovids() {
        return participantCovids;
    }

    public void setParticipantCovids(RealmList<ParticipantCovid> participantCovids) {
        this.participantCovids = participantCovids;
    }
}
