package it.dramenia.meetmeregme.models.leafLet;

import com.google.gson.JsonElement;

/**
 * Gson target of one feature of the canvas JSON; only its "properties" object is read. The
 * type and geometry are kept as they are, so the canvas can be written back for the map page.
 */
public class LeafLetFeature {

    private String type;

    private JsonElement geometry;

    private LeafLetProperties properties;

    public LeafLetProperties getProperties() {
        return properties;
    }
}
