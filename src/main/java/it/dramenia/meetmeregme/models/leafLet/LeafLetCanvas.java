package it.dramenia.meetmeregme.models.leafLet;

import java.util.List;

/**
 * Gson target of a location's canvas JSON: the seats of the area map, one feature each.
 */
public class LeafLetCanvas {

    private String type;

    /**
     * Null when the JSON has no "features" key.
     */
    private List<LeafLetFeature> features;

    public List<LeafLetFeature> getFeatures() {
        return features;
    }
}
