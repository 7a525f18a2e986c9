/*
 * Identifies a participant by user id alone, so two instances are equal exactly when their userId
 * values are equal or both null.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class Participant implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (Participant.class != obj.getClass()) {
            return false;
        } else {
            Participant participant = (Participant)obj;
            // A ConversationParticipant with the same userId is never equal to this, since the
            // class check above rejects it.
            return !(userId != null ? !userId.equals(participant.userId) : participant.userId != null);
        }
    }

    @Override
    public int hashCode() {
        // A null userId hashes to 31; otherwise the string's hash is offset by 31.
        int result = 31 + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return TextHelper.newStringBuilder("Participant{userId=")
                .append(userId)
                .toString();
    }
}
