/*
 * Realm-persisted record for a location. It holds scalar columns, a to-many link to Session
 * objects and a set of text fields, each reached through a plain getter/setter pair with no checks
 * or derived values. Realm uses the public no-argument constructor to build objects when it reads
 * them back. The id column is the primary key, so a write that upserts by key replaces the stored
 * Location with the same id. Every column has a boxed type (Integer, Double, String), so any of
 * them can be null and reads as null until it is set.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject makes every non-static field a stored column. On a managed instance the
 * accessors below read and write the database directly, and any setter call outside a write
 * transaction throws.
 */
public class Location extends RealmObject {

    /**
     * Primary key: Realm rejects a second object with an equal id on plain insert, while an upsert
     * overwrites the existing row.
     */
    @PrimaryKey
    private Integer id;
    private String name;
    private Integer hall_id;
    private Integer active;
    private Integer event_id;
    private Integer deleted;
    private Integer customer_id;
    private Integer show_participant_name;
    /**
     * To-many link to Session rows. On an instance not yet stored in a Realm it stays null until
     * setSessions is called, so callers must check for null before adding to it.
     */
    private RealmList<Session> sessions;
    private Integer type_all;

    private String leaflet_info_group;
    /**
     * Boxed Double so the value can be absent; no range is enforced here, and a missing value
     * reads as null rather than 0.0.
     */
    private Double scale;
    private String canvas;
    private String type_unnumbered;
    private String  capacity_label;
    private String  message_operation_not_allowed;
    private String  button_show_participant_list_label;
    private String  label_success_title;
    private String  lable_error_title;
    private String  drag_drop_success;
    private String  drag_drop_success_unnumbered;
    private String  generic_error_drag_drop;
    private String  label_block;
    private String  label_location;
    private String  label_participant;

    public Location() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHall_id() {
        return hall_id;
    }

    public void setHall_id(Integer hall_id) {
        this.hall_id = hall_id;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Integer event_id) {
        this.event_id = event_id;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * On a managed object Realm hands back its live list, so adding or removing Sessions through
     * it changes the stored links and must happen inside a write transaction.
     */
    public RealmList<Session> getSessions() {
        return sessions;
    }

    /**
     * Replaces the link list as a whole rather than merging it with the current Sessions.
     */
    public void setSessions(RealmList<Session> sessions) {
        this.sessions = sessions;
    }

    public String getCanvas() {
        return canvas;
    }

    public void setCanvas(String canvas) {
        this.canvas = canvas;
    }

    public String getLeaflet_info_group() {
        return leaflet_info_group;
    }

    public void setLeaflet_info_group(String leaflet_info_group) {
        this.leaflet_info_group = leaflet_info_group;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public String getType_unnumbered() {
        return type_unnumbered;
    }

    public void setType_unnumbered(String type_unnumbered) {
        this.type_unnumbered = type_unnumbered;
    }

    public String getCapacity_label() {
        return capacity_label;
    }

    public void setCapacity_label(String capacity_label) {
        this.capacity_label = capacity_label;
    }

    public String getDrag_drop_success_unnumbered() {
        return drag_drop_success_unnumbered;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix; it still
     * writes the same column that getDrag_drop_success_unnumbered reads.
     */
    public void setDrag_drop_success_unnumbered(String dragDropSuccessUnnumbered) {
        drag_drop_success_unnumbered = dragDropSuccessUnnumbered;
    }

    public String getMessage_operation_not_allowed() {
        return message_operation_not_allowed;
    }

    public void setMessage_operation_not_allowed(String message_operation_not_allowed) {
        this.message_operation_not_allowed = message_operation_not_allowed;
    }

    public String getButton_show_participant_list_label() {
        return button_show_participant_list_label;
    }

    public void setButton_show_participant_list_label(String button_show_participant_list_label) {
        this.button_show_participant_list_label = button_show_participant_list_label;
    }

    public Integer getShow_participant_name() {
        return show_participant_name;
    }

    public void setShow_participant_name(Integer show_participant_name) {
        this.show_participant_name = show_participant_name;
    }

    public String getLabel_success_title() {
        return label_success_title;
    }

    public void setLabel_success_title(String label_success_title) {
        this.label_success_title = label_success_title;
    }

    public String getLable_error_title() {
        return lable_error_title;
    }

    public void setLable_error_title(String lable_error_title) {
        this.lable_error_title = lable_error_title;
    }

    public String getDrag_drop_success() {
        return drag_drop_success;
    }

    public void setDrag_drop_success(String drag_drop_success) {
        this.drag_drop_success = drag_drop_success;
    }

    public String getGeneric_error_drag_drop() {
        return generic_error_drag_drop;
    }

    public void setGeneric_error_drag_drop(String generic_error_drag_drop) {
        this.generic_error_drag_drop = generic_error_drag_drop;
    }

    public String getLabel_location() {
        return label_location;
    }

    public void setLabel_location(String label_location) {
        this.label_location = label_location;
    }

    public String getLabel_block() {
        return label_block;
    }

    public void setLabel_block(String label_block) {
        this.label_block = label_block;
    }

    public Integer getType_all() {
        return type_all;
    }

    public void setType_all(Integer type_all) {
        this.type_all = type_all;
    }

    public String getLabel_participant() {
        return label_participant;
    }

    public void setLabel_participant(String label_participant) {
        this.label_participant = label_participant;
    }
}
