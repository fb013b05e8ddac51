package it.dramenia.meetmeregme.models;

/**
 * Plain copy of a Param, not a RealmObject, made for a ParticipantListItem.
 */
public class ParamListItem {

    private String value;

    private String name;

    public ParamListItem(Param item) {
        this.value = item.getValue();
        this.name = item.getName();
    }
}
