/*
 * Holds one participant of a conversation as a mutable, serializable bean. The nested
 * ParticipantType enum converts the participant kind to and from a numeric code, setters fill the
 * fields, and equals, hashCode and toString cover every field. Nothing checks input, so any field
 * may be null except the primitive leaveTime, which stays 0 until it is set. Because equals and
 * hashCode read mutable fields, an instance must not be changed while it is held in a hash-based
 * set or used as a map key.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import net.mirivio.protobuf.user.UserPresenceState;

import unnamed.TextHelper;

public final class ConversationParticipant implements Serializable {
    /**
     * Each constant carries a fixed code from 1 to 7, and fromValue maps each of those codes back
     * to the same constant, so fromValue(c.getValue()) returns c for every constant c.
     */
    public static enum ParticipantType {
        REGULAR(1),
        FORMER(2),
        MODERATOR(3),
        GUEST(4),
        BOT(5),
        DELETED(6),
        SKYPE(7);

        /**
         * Wire code, set once by the constructor and returned by getValue.
         */
        private int value;

        private ParticipantType(int argValue) {
            this.value = argValue;
        }

        /**
         * Maps a wire code back to a constant. Any code outside 1..7, including 0, returns null
         * rather than throwing, so callers must handle a null type.
         */
        public static ParticipantType fromValue(int value) {
            switch (value) {
                // The default label comes first, but Java matches case labels regardless of their
                // order, so codes 1 to 7 still reach their own case.
                default:
                    return null;

                case 1:
                    return REGULAR;

                case 2:
                    return FORMER;

                case 3:
                    return MODERATOR;

                case 4:
                    return GUEST;

                case 5:
                    return BOT;

                case 6:
                    return DELETED;

                case 7:
                    return SKYPE;
            }
        }

        public int getValue() {
            return value;
        }
    }

    private String avatarColor;
    private String displayName;
    private String emailAddress;
    private String firstName;
    /**
     * Boxed so it can also be unset; getIsDeleted reports null as false, but equals and hashCode
     * still tell null apart from Boolean.FALSE.
     */
    private Boolean isDeleted;
    private String largeImageUri;
    private String lastName;
    /**
     * Primitive, so a participant whose leave time was never set reads 0 here.
     */
    private long leaveTime;
    private UserPresenceState presenceState;
    private String secondaryEMailAddress;
    private String smallImageUri;
    private ParticipantType type;
    private String userId;

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Example: after setIsDeleted(null) this returns false, the same as after setIsDeleted(false),
     * yet those two objects are not equal to each other.
     */
    public boolean getIsDeleted() {
        return isDeleted == null ? false : isDeleted.booleanValue();
    }

    public String getLargeImageUri() {
        return largeImageUri;
    }

    public String getLastName() {
        return lastName;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public UserPresenceState getPresenceState() {
        return presenceState;
    }

    public String getSecondaryEMailAddress() {
        return secondaryEMailAddress;
    }

    public String getSmallImageUri() {
        return smallImageUri;
    }

    public ParticipantType getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLargeImageUri(String largeImageUri) {
        this.largeImageUri = largeImageUri;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setPresenceState(UserPresenceState presenceState) {
        this.presenceState = presenceState;
    }

    public void setSecondaryEMailAddress(String secondaryEMailAddress) {
        this.secondaryEMailAddress = secondaryEMailAddress;
    }

    public void setSmallImageUri(String smallImageUri) {
        this.smallImageUri = smallImageUri;
    }

    public void setType(ParticipantType type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class rather than instanceof; since the class is final, this only
        // rejects other types, such as a Participant with the same userId.
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (ConversationParticipant.class != obj.getClass()) {
            return false;
        } else {
            ConversationParticipant participant = (ConversationParticipant)obj;
            // Enum constants are singletons, so comparing references is enough, and two null types
            // count as a match.
            if (type != participant.type) {
                return false;
            } else if (userId != null ? !userId.equals(participant.userId) : participant.userId != null) {
                return false;
            } else if (leaveTime != participant.leaveTime) {
                return false;
            } else if (displayName != null ? !displayName.equals(participant.displayName) : participant.displayName != null) {
                return false;
            } else if (largeImageUri != null ? !largeImageUri.equals(participant.largeImageUri) : participant.largeImageUri != null) {
                return false;
            } else if (smallImageUri != null ? !smallImageUri.equals(participant.smallImageUri) : participant.smallImageUri != null) {
                return false;
            } else if (isDeleted != null ? !isDeleted.equals(participant.isDeleted) : participant.isDeleted != null) {
                return false;
            } else if (presenceState != null ? !presenceState.equals(participant.presenceState) : participant.presenceState != null) {
                return false;
            } else if (firstName != null ? !firstName.equals(participant.firstName) : participant.firstName != null) {
                return false;
            } else if (lastName != null ? !lastName.equals(participant.lastName) : participant.lastName != null) {
                return false;
            } else if (emailAddress != null ? !emailAddress.equals(participant.emailAddress) : participant.emailAddress != null) {
                return false;
            } else if (secondaryEMailAddress != null ? !secondaryEMailAddress.equals(participant.secondaryEMailAddress) : participant.secondaryEMailAddress != null) {
                return false;
            } else {
                // The double negation returns true only when avatarColor also matches, after all
                // twelve earlier fields have matched.
                return !(avatarColor != null ? !avatarColor.equals(participant.avatarColor) : participant.avatarColor != null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same thirteen fields in the same order as equals, using the usual
        // multiply-by-31 step, and a null field adds 0. ParticipantType hashes by enum identity,
        // so the result can differ between JVM runs and should not be stored.
        int result = 31 + (type != null ? type.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XOR-ing its high half into its low half; the shift
        // binds tighter than the XOR. Example: 0x1_0000_0002 gives 0x1_0000_0003, and the int cast
        // keeps 3.
        result = 31 * result + (int)(leaveTime ^ leaveTime >>> 32);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (largeImageUri != null ? largeImageUri.hashCode() : 0);
        result = 31 * result + (smallImageUri != null ? smallImageUri.hashCode() : 0);
        result = 31 * result + (isDeleted != null ? isDeleted.hashCode() : 0);
        result = 31 * result + (presenceState != null ? presenceState.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (secondaryEMailAddress != null ? secondaryEMailAddress.hashCode() : 0);
        return 31 * result + (avatarColor != null ? avatarColor.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists the fields in the same order in which equals compares them.
        return TextHelper.newStringBuilder("ConversationParticipant{type=")
                .append(type)
                .append(", userId=")
                .append(userId)
                .append(", leaveTime=")
                .append(leaveTime)
                .append(", displayName=")
                .append(displayName)
                .append(", largeImageUri=")
                .append(largeImageUri)
                .append(", smallImageUri=")
                .append(smallImageUri)
                .append(", isDeleted=")
                .append(isDeleted)
                .append(", presenceState=")
                .append(presenceState)
                .append(", firstName=")
                .append(firstName)
                .append(", lastName=")
                .append(lastName)
                .append(", emailAddress=")
                .append(emailAddress)
                .append(", secondaryEMailAddress=")
                .append(secondaryEMailAddress)
                .append(", avatarColor=")
                .append(avatarColor)
                .toString();
    }
}
