/*
 * Plain in-memory holder, not a Realm object, so nothing here is persisted: a session id and a
 * timestamper id paired with a flag, all read and written through the accessors.
 */
package it.dramenia.meetmeregme.models;

public class OtherSession {

    // struttura base
    private Integer sessionId;
    private Integer timestamperId;

    /**
     * Starts false, so a new instance reports no other session until the setter is called; the two
     * Integer ids start as null instead.
     */
    private boolean hasOtherSession = false;

    public boolean isHasOtherSession() {
        return hasOtherSession;
    }

    public void setHasOtherSession(boolean hasOtherSession) {
        this.hasOtherSession = hasOtherSession;
    }

    public Integer getTimestamperId() {
        return timestamperId;
    }

    public void setTimestamperId(Integer timestamperId) {
        this.timestamperId = timestamperId;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

}
