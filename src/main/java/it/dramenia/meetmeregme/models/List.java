package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A list of the customer (Event.default_list and Mailing.list_id refer to one), keyed by id;
 * list/index replaces the table. The name shadows java.util.List in any file that imports it.
 */
public class List extends RealmObject {

    @PrimaryKey
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
