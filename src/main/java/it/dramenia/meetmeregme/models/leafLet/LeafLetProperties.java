/*
 * Holds the properties of one seat entry as a plain mutable bean: a group number, the participant
 * it is tied to with a display label, the seat's status, number and type, and a sector seat id.
 * Each getter and setter only reads or writes its own field with no checks, so every value may be
 * null until it is set.
 */
package it.dramenia.meetmeregme.models.leafLet;

public class LeafLetProperties {

    /**
     * The only boxed Integer here; every other property is a String, so seat numbers and ids are
     * kept as text even when they look numeric.
     */
    private Integer group_id;
    private String participant_id;

    private String participant_label;
    private String seatStatus;

    private String seat_number;
    private String seat_type;

    private String sector_seat_id;

    public String getSeatStatus() {
        return seatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        this.seatStatus = seatStatus;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public String getSeat_type() {
        return seat_type;
    }

    public void setSeat_type(String seat_type) {
        this.seat_type = seat_type;
    }

    public String getParticipant_label() {
        return participant_label;
    }

    public void setParticipant_label(String participant_label) {
        this.participant_label = participant_label;
    }

    public String getParticipant_id() {
        return participant_id;
    }

    public void setParticipant_id(String participant_id) {
        this.participant_id = participant_id;
    }

    public String getSector_seat_id() {
        return sector_seat_id;
    }

    public void setSector_seat_id(String sector_seat_id) {
        this.sector_seat_id = sector_seat_id;
    }

    public Integer getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Integer group_id) {
        this.group_id = group_id;
    }
}
