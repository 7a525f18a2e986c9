package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Wraps a single sessionInstanceId, which may be null.
 */
public final class ActivityStreamData$SessionInstanceReference implements Serializable {
    private String sessionInstanceId;

    /**
     * Equality depends on sessionInstanceId alone. Null matches only null, and subclasses or other
     * types never match.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$SessionInstanceReference.class == otherClass) {
                ActivityStreamData$SessionInstanceReference other = (ActivityStreamData$SessionInstanceReference) o;
                String sessionInstanceId = this.sessionInstanceId;
                String otherSessionInstanceId = other.sessionInstanceId;
                if (sessionInstanceId != null ? !sessionInstanceId.equals(otherSessionInstanceId) : otherSessionInstanceId != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getSessionInstanceId() {
        return this.sessionInstanceId;
    }

    /**
     * A null id gives 31. Otherwise the result is 31 plus the string's hash, wrapping on overflow.
     */
    public int hashCode() {
        String sessionInstanceId = this.sessionInstanceId;
        return 31 + (sessionInstanceId != null ? sessionInstanceId.hashCode() : 0);
    }

    public void setSessionInstanceId(String sessionInstanceId) {
        this.sessionInstanceId = sessionInstanceId;
    }

    public String toString() {
        return TextHelper.newBuilderString("SessionInstanceReference{sessionInstanceId=").append(this.sessionInstanceId).toString();
    }
}
