package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A hall (Location.hall_id and Session.hall_id refer to one), keyed by id; hall/index replaces
 * the table.
 */
public class Hall extends RealmObject {

    @PrimaryKey
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
