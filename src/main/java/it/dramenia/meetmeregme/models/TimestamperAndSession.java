package it.dramenia.meetmeregme.models;

/**
 * Plain pair of a timestamper id and a session id, as chosen by the automatic session selection.
 */
public class TimestamperAndSession {

    private Integer timestamperId;

    private Integer sessionId;

    public TimestamperAndSession(Integer timestamperId, Integer sessionId) {
        this.timestamperId = timestamperId;
        this.sessionId = sessionId;
    }

    public Integer getTimestamperId() {
        return timestamperId;
    }

    public Integer getSessionId() {
        return sessionId;
    }
}
