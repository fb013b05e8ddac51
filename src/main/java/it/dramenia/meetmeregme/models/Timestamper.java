package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A registration station, keyed by id, imported with its location from timestamper/index.
 */
public class Timestamper extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String name;
    /**
     * Constants.DIRECTION_IN, _OUT or _SIGNAL, used for automatic registration at this
     * station; null when it has none.
     */
    private Integer direction;
    /**
     * Its sessions are the sessions that can be picked at this station.
     */
    private Location location;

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

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
