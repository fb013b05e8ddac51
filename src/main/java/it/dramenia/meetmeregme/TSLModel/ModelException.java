package it.dramenia.meetmeregme.TSLModel;

/**
 * Thrown by ModelBase.performTask when a reader task cannot be started.
 */
public class ModelException extends Exception {

    public ModelException(String message) {
        super(message);
    }
}
