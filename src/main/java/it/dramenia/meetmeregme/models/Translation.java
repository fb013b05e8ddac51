package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * One server translation: the text shown for a message key within a model (a form or screen
 * name). The translations download replaces them all; no primary key.
 */
public class Translation extends RealmObject {

    private String model;
    private String message;
    private String translation;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
