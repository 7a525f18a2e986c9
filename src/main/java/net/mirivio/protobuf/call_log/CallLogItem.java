/*
 * Holds one call-log entry as a mutable bean with two nested enums, CallLogItemType and RtcState,
 * each mapping its constants to and from fixed integer codes. Callers fill an item through setters
 * and read it through getters. The yes/no flags are kept as nullable Boolean objects, and their
 * getters turn null into false. equals and hashCode compare the raw fields instead, so an unset
 * flag and an explicit false read the same through the getters but make two items unequal.
 * toString dumps every raw field in declaration order.
 */
package net.mirivio.protobuf.call_log;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem.Attachment;
import net.mirivio.protobuf.conversation.ConversationItem.ConversationItemType;
import net.mirivio.protobuf.conversation.ConversationItem.RTCItem.RecordingUploadState;
import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Java serialization of an instance succeeds only if every non-null field value, including the
 * User and Attachment objects it holds, is itself serializable.
 */
public final class CallLogItem implements Serializable {

    /**
     * The call-log kind of the entry, separate from the conversation-level type field below; the
     * two are set and compared independently.
     */
    private CallLogItemType callLogType;

    private ConversationItemType type;

    private String itemId;

    private RtcState rtcState;

    /**
     * Starts as the immutable shared empty list, so getAttachments is non-null until
     * setAttachments(null) is called, and adding to this default list throws
     * UnsupportedOperationException.
     */
    private List<Attachment> attachments = Collections.emptyList();

    private RecordingUploadState recordingUploadState;

    /**
     * Nullable, giving three states (null, TRUE, FALSE), while getSentByMe reports only two; the
     * other Boolean fields below work the same way.
     */
    private Boolean sentByMe;

    private String i18nCallLogTypeRes;

    private long duration;

    private Boolean hasVoicemail;

    private Boolean isVoicemailUnheard;

    private User peerUser;

    private User redirectedToUser;

    private User redirectingUser;

    /**
     * Like duration and modificationTime, this primitive defaults to 0 when never set, so 0 cannot
     * be told apart from a value that was never set.
     */
    private long creationTime;

    private long modificationTime;

    private Boolean includeInUnreadCount;

    private Boolean isRedirected;

    /**
     * Codes run 1 to 9 in declaration order; getValue gives the code and fromValue turns it back
     * into a constant.
     */
    public enum CallLogItemType {

        BUSY(1),

        DECLINED(2),

        FAILED(3),

        INCOMING(4),

        MISSED(5),

        NOT_ANSWERED(6),

        OUTGOING(7),

        REDIRECTED(8),

        UNKNOWN(9);

        private int value;

        private CallLogItemType(int value) {
            this.value = value;
        }

        /**
         * Any code outside 1..9, such as 0 or 10, yields null rather than UNKNOWN, so callers
         * decoding stored codes must null-check the result.
         */
        public static CallLogItemType fromValue(int value) {
            switch (value) {
                case 1:
                    return BUSY;
                case 2:
                    return DECLINED;
                case 3:
                    return FAILED;
                case 4:
                    return INCOMING;
                case 5:
                    return MISSED;
                case 6:
                    return NOT_ANSWERED;
                case 7:
                    return OUTGOING;
                case 8:
                    return REDIRECTED;
                case 9:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Several names also appear in CallLogItemType but carry different codes, for example MISSED
     * is 5 there and 2 here, so a code must be decoded with the fromValue of the enum it came
     * from.
     */
    public enum RtcState {

        NOT_ANSWERED(1),

        MISSED(2),

        DECLINED(3),

        ENDED(4),

        FAILED(5),

        MOVED(6),

        BUSY(7),

        INVALID_NUMBER(8),

        TEMPORARILY_UNAVAILABLE(9),

        UNKNOWN(10);

        private int value;

        private RtcState(int value) {
            this.value = value;
        }

        /**
         * Returns null for any code outside 1..10; UNKNOWN comes back only for an explicit 10.
         */
        public static RtcState fromValue(int value) {
            switch (value) {
                case 1:
                    return NOT_ANSWERED;
                case 2:
                    return MISSED;
                case 3:
                    return DECLINED;
                case 4:
                    return ENDED;
                case 5:
                    return FAILED;
                case 6:
                    return MOVED;
                case 7:
                    return BUSY;
                case 8:
                    return INVALID_NUMBER;
                case 9:
                    return TEMPORARILY_UNAVAILABLE;
                case 10:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Hands out the stored list itself, not a copy, so changes made through it alter this item's
     * equals and hashCode.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public CallLogItemType getCallLogType() {
        return callLogType;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * A null flag reads as false, the same as an explicit FALSE; the other Boolean getters below
     * follow this rule.
     */
    public boolean getHasVoicemail() {
        return hasVoicemail == null ? false : hasVoicemail.booleanValue();
    }

    public String getI18nCallLogTypeRes() {
        return i18nCallLogTypeRes;
    }

    public boolean getIncludeInUnreadCount() {
        return includeInUnreadCount == null ? false : includeInUnreadCount.booleanValue();
    }

    public boolean getIsRedirected() {
        return isRedirected == null ? false : isRedirected.booleanValue();
    }

    public boolean getIsVoicemailUnheard() {
        return isVoicemailUnheard == null ? false : isVoicemailUnheard.booleanValue();
    }

    public String getItemId() {
        return itemId;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public User getPeerUser() {
        return peerUser;
    }

    public RecordingUploadState getRecordingUploadState() {
        return recordingUploadState;
    }

    public User getRedirectedToUser() {
        return redirectedToUser;
    }

    public User getRedirectingUser() {
        return redirectingUser;
    }

    public RtcState getRtcState() {
        return rtcState;
    }

    public boolean getSentByMe() {
        return sentByMe == null ? false : sentByMe.booleanValue();
    }

    public ConversationItemType getType() {
        return type;
    }
    
    /**
     * Folds all 18 fields in declaration order with multiplier 31, and each null adds 0. Enum
     * fields hash by identity, so the result can differ between JVM runs and must not be
     * persisted. Because setters change hashed fields, an item must not be mutated while it is a
     * key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((callLogType == null) ? 0 : callLogType.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((itemId == null) ? 0 : itemId.hashCode());
        result = prime * result + ((rtcState == null) ? 0 : rtcState.hashCode());
        result = prime * result + ((attachments == null) ? 0 : attachments.hashCode());
        result = prime * result + ((recordingUploadState == null) ? 0 : recordingUploadState.hashCode());
        result = prime * result + ((sentByMe == null) ? 0 : sentByMe.hashCode());
        result = prime * result + ((i18nCallLogTypeRes == null) ? 0 : i18nCallLogTypeRes.hashCode());
        // Folds the long into an int by XOR-ing its high and low 32 bits, so a duration of 5
        // contributes 5 and a duration of 1L<<32 contributes 1.
        result = prime * result + ((int) (duration ^ (duration >>> 32)));
        result = prime * result + ((hasVoicemail == null) ? 0 : hasVoicemail.hashCode());
        result = prime * result + ((isVoicemailUnheard == null) ? 0 : isVoicemailUnheard.hashCode());
        result = prime * result + ((peerUser == null) ? 0 : peerUser.hashCode());
        result = prime * result + ((redirectedToUser == null) ? 0 : redirectedToUser.hashCode());
        result = prime * result + ((redirectingUser == null) ? 0 : redirectingUser.hashCode());
        result = prime * result + ((int) (creationTime ^ (creationTime >>> 32)));
        result = prime * result + ((int) (modificationTime ^ (modificationTime >>> 32)));
        result = prime * result + ((includeInUnreadCount == null) ? 0 : includeInUnreadCount.hashCode());
        result = prime * result + ((isRedirected == null) ? 0 : isRedirected.hashCode());
        return result;
    }

    /**
     * Checks exactly the fields hashCode uses, so equal items always hash alike. The class is
     * final, so the getClass test behaves like instanceof here.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CallLogItem other = (CallLogItem) obj;
        // Enum constants are singletons, so a reference comparison is enough and also treats two
        // nulls as equal.
        if (callLogType != other.callLogType)
            return false;
        if (type != other.type)
            return false;
        if (itemId == null) {
            if (other.itemId != null)
                return false;
        } else if (!itemId.equals(other.itemId))
            return false;
        if (rtcState != other.rtcState)
            return false;
        // Uses List.equals, which compares elements in order, so the default empty list equals any
        // other empty list, such as a new ArrayList.
        if (attachments == null) {
            if (other.attachments != null)
                return false;
        } else if (!attachments.equals(other.attachments))
            return false;
        if (recordingUploadState == null) {
            if (other.recordingUploadState != null)
                return false;
        } else if (!recordingUploadState.equals(other.recordingUploadState))
            return false;
        // A null flag and FALSE count as different here, even though getSentByMe returns false for
        // both.
        if (sentByMe == null) {
            if (other.sentByMe != null)
                return false;
        } else if (!sentByMe.equals(other.sentByMe))
            return false;
        if (i18nCallLogTypeRes == null) {
            if (other.i18nCallLogTypeRes != null)
                return false;
        } else if (!i18nCallLogTypeRes.equals(other.i18nCallLogTypeRes))
            return false;
        // Primitive fields are compared directly, with no null handling needed.
        if (duration != other.duration)
            return false;
        if (hasVoicemail == null) {
            if (other.hasVoicemail != null)
                return false;
        } else if (!hasVoicemail.equals(other.hasVoicemail))
            return false;
        if (isVoicemailUnheard == null) {
            if (other.isVoicemailUnheard != null)
                return false;
        } else if (!isVoicemailUnheard.equals(other.isVoicemailUnheard))
            return false;
        if (peerUser == null) {
            if (other.peerUser != null)
                return false;
        } else if (!peerUser.equals(other.peerUser))
            return false;
        if (redirectedToUser == null) {
            if (other.redirectedToUser != null)
                return false;
        } else if (!redirectedToUser.equals(other.redirectedToUser))
            return false;
        if (redirectingUser == null) {
            if (other.redirectingUser != null)
                return false;
        } else if (!redirectingUser.equals(other.redirectingUser))
            return false;
        if (creationTime != other.creationTime)
            return false;
        if (modificationTime != other.modificationTime)
            return false;
        if (includeInUnreadCount == null) {
            if (other.includeInUnreadCount != null)
                return false;
        } else if (!includeInUnreadCount.equals(other.includeInUnreadCount))
            return false;
        if (isRedirected == null) {
            if (other.isRedirected != null)
                return false;
        } else if (!isRedirected.equals(other.isRedirected))
            return false;
        return true;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this item. Passing null makes getAttachments return null, while equals, hashCode and
     * toString still handle null.
     */
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setCallLogType(CallLogItemType callLogType) {
        this.callLogType = callLogType;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Accepts null, which returns the flag to its unset state; getHasVoicemail then reports false,
     * but equals sees a difference from FALSE.
     */
    public void setHasVoicemail(Boolean hasVoicemail) {
        this.hasVoicemail = hasVoicemail;
    }

    public void setI18nCallLogTypeRes(String i18nCallLogTypeRes) {
        this.i18nCallLogTypeRes = i18nCallLogTypeRes;
    }

    public void setIncludeInUnreadCount(Boolean includeInUnreadCount) {
        this.includeInUnreadCount = includeInUnreadCount;
    }

    public void setIsRedirected(Boolean isRedirected) {
        this.isRedirected = isRedirected;
    }

    public void setIsVoicemailUnheard(Boolean isVoicemailUnheard) {
        this.isVoicemailUnheard = isVoicemailUnheard;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setPeerUser(User peerUser) {
        this.peerUser = peerUser;
    }

    /**
     * Stores the given reference as-is; null clears it, and equals and hashCode treat two nulls as
     * equal.
     */
    public void setRecordingUploadState(RecordingUploadState recordingUploadState) {
        this.recordingUploadState = recordingUploadState;
    }

    public void setRedirectedToUser(User redirectedToUser) {
        this.redirectedToUser = redirectedToUser;
    }

    public void setRedirectingUser(User redirectingUser) {
        this.redirectingUser = redirectingUser;
    }

    public void setRtcState(RtcState rtcState) {
        this.rtcState = rtcState;
    }

    public void setSentByMe(Boolean sentByMe) {
        this.sentByMe = sentByMe;
    }

    public void setType(ConversationItemType type) {
        this.type = type;
    }

    /**
     * Appends raw field values, not getter results, so an unset Boolean flag is printed as stored
     * rather than as the false its getter returns.
     */
    @Override
    public String toString() {
        String message = TextHelper.newBuilderString("CallLogItem{")
                .append("callLogType=").append(callLogType)
                .append(", type=").append(type)
                .append(", itemId=").append(itemId)
                .append(", rtcState=").append(rtcState)
                .append(", attachments=").append(attachments)
                .append(", recordingUploadState=").append(recordingUploadState)
                .append(", sentByMe=").append(sentByMe)
                .append(", i18nCallLogTypeRes=").append(i18nCallLogTypeRes)
                .append(", duration=").append(duration)
                .append(", hasVoicemail=").append(hasVoicemail)
                .append(", isVoicemailUnheard=").append(isVoicemailUnheard)
                .append(", peerUser=").append(peerUser)
                .append(", redirectedToUser=").append(redirectedToUser)
                .append(", redirectingUser=").append(redirectingUser)
                .append(", creationTime=").append(creationTime)
                .append(", modificationTime=").append(modificationTime)
                .append(", includeInUnreadCount=").append(includeInUnreadCount)
                .append(", isRedirected=").append(isRedirected)
                .toString();
        return message;
    }
}
