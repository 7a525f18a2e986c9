/*
 * Holds one real-time call event as a mutable, serializable value made of a type tag, session,
 * instance and participant identifiers, and one slot per payload kind, where each payload is a
 * nested class of its own. Callers fill an instance through setters and read it back through
 * getters, and nothing here ties the type tag to which payload slots are set. The outer equals and
 * hashCode cover every slot and delegate to each payload's own equals and hashCode, so two events
 * match only when all nested fields match. Each enum maps its constants to fixed integer codes and
 * back through a linear fromValue lookup that yields null for an unknown code.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.conversation.Conversation;

/**
 * No constructor is declared, so the implicit no-argument one leaves all fifteen fields null until
 * setters fill them.
 */
public final class RTCCallEvent implements Serializable {

    /**
     * The payload slots are independent of each other and of type: any number may be null or set
     * at once, and equals, hashCode and toString include all of them whatever type holds.
     */
    private ChangeMediaRequestedEvent changeMediaRequested;
    private ChangeMediaTypeForcedEvent changeMediaTypeForcedEvent;
    private IFrameStatisticsEvent iFrameStatisticsEvent;
    private IceCandidates iceCandidates;
    private String instanceId;
    private InviteEvent invite;
    private InviteCancelEvent inviteCancel;
    private InviteFailedEvent inviteFailed;
    private String participantId;
    private ParticipantProgressEvent participantProgress;
    private RTCQualityRatingEvent ratingEvent;
    private SdpAnswer sdpAnswer;
    private SdpFailed sdpFailed;
    private String sessionId;
    /**
     * Compared with == in equals and hashed through the enum's identity-based Object hashCode, so
     * an event's hash value is not stable across separate JVM runs.
     */
    private EventType type;

    @Override
    public final boolean equals(final Object object) {
        // Identity short-cut: the same instance is equal to itself without walking the fifteen
        // fields.
        if (this == object) {
            return true;
        }
        // The exact-class test rejects null and every other type; since the class is final, it
        // gives the same answer as an instanceof check here.
        if (object == null || object.getClass() != RTCCallEvent.class) {
            return false;
        }
        final RTCCallEvent other = ((RTCCallEvent) object);
        // Each reference field is compared null-safely: two nulls are equal, a null against a
        // non-null is not, otherwise the field's own equals decides. The && chain stops at the
        // first mismatch, and nested payloads recurse into their own equals.
        return type == other.type
                && (sessionId != null ? sessionId.equals(other.sessionId) : other.sessionId == null)
                && (instanceId != null ? instanceId.equals(other.instanceId) : other.instanceId == null)
                && (sdpAnswer != null ? sdpAnswer.equals(other.sdpAnswer) : other.sdpAnswer == null)
                && (sdpFailed != null ? sdpFailed.equals(other.sdpFailed) : other.sdpFailed == null)
                && (invite != null ? invite.equals(other.invite) : other.invite == null)
                && (inviteCancel != null ? inviteCancel.equals(other.inviteCancel) : other.inviteCancel == null)
                && (inviteFailed != null ? inviteFailed.equals(other.inviteFailed) : other.inviteFailed == null)
                && (changeMediaRequested != null ? changeMediaRequested.equals(other.changeMediaRequested) : other.changeMediaRequested == null)
                && (participantId != null ? participantId.equals(other.participantId) : other.participantId == null)
                && (participantProgress != null ? participantProgress.equals(other.participantProgress) : other.participantProgress == null)
                && (changeMediaTypeForcedEvent != null ? changeMediaTypeForcedEvent.equals(other.changeMediaTypeForcedEvent) : other.changeMediaTypeForcedEvent == null)
                && (iceCandidates != null ? iceCandidates.equals(other.iceCandidates) : other.iceCandidates == null)
                && (ratingEvent != null ? ratingEvent.equals(other.ratingEvent) : other.ratingEvent == null)
                && (iFrameStatisticsEvent != null ? iFrameStatisticsEvent.equals(other.iFrameStatisticsEvent) : other.iFrameStatisticsEvent == null);
    }

    public ChangeMediaRequestedEvent getChangeMediaRequested() {
        return this.changeMediaRequested;
    }

    public ChangeMediaTypeForcedEvent getChangeMediaTypeForcedEvent() {
        return this.changeMediaTypeForcedEvent;
    }

    public IFrameStatisticsEvent getIFrameStatisticsEvent() {
        return this.iFrameStatisticsEvent;
    }

    public IceCandidates getIceCandidates() {
        return this.iceCandidates;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public InviteEvent getInvite() {
        return this.invite;
    }

    public InviteCancelEvent getInviteCancel() {
        return this.inviteCancel;
    }

    public InviteFailedEvent getInviteFailed() {
        return this.inviteFailed;
    }

    public String getParticipantId() {
        return this.participantId;
    }

    public ParticipantProgressEvent getParticipantProgress() {
        return this.participantProgress;
    }

    public RTCQualityRatingEvent getRatingEvent() {
        return this.ratingEvent;
    }

    public SdpAnswer getSdpAnswer() {
        return this.sdpAnswer;
    }

    public SdpFailed getSdpFailed() {
        return this.sdpFailed;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public EventType getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        // Seeds with the 31-based fold of type and sessionId, then folds each further field as 31
        // * result + fieldHash, with 0 for null, over the same fields that equals compares, so
        // equal events hash alike. With every field null, the seed is 31 * 31 = 961, and the
        // thirteen further steps each multiply by 31, giving 31 to the 15th power wrapped in
        // 32-bit int arithmetic.
        int result = (31 * (31 + (type != null ? type.hashCode() : 0))) + (sessionId != null ? sessionId.hashCode() : 0);

        result = 31 * result + (instanceId != null ? instanceId.hashCode() : 0);

        result = 31 * result + (sdpAnswer != null ? sdpAnswer.hashCode() : 0);

        result = 31 * result + (sdpFailed != null ? sdpFailed.hashCode() : 0);

        result = 31 * result + (invite != null ? invite.hashCode() : 0);

        result = 31 * result + (inviteCancel != null ? inviteCancel.hashCode() : 0);

        result = 31 * result + (inviteFailed != null ? inviteFailed.hashCode() : 0);

        result = 31 * result + (changeMediaRequested != null ? changeMediaRequested.hashCode() : 0);

        result = 31 * result + (participantId != null ? participantId.hashCode() : 0);

        result = 31 * result + (participantProgress != null ? participantProgress.hashCode() : 0);

        result = 31 * result + (changeMediaTypeForcedEvent != null ? changeMediaTypeForcedEvent.hashCode() : 0);

        result = 31 * result + (iceCandidates != null ? iceCandidates.hashCode() : 0);

        result = 31 * result + (ratingEvent != null ? ratingEvent.hashCode() : 0);

        // Last fold step; overflow wraps silently, which is harmless because only distribution
        // matters for a hash.
        result = 31 * result + (iFrameStatisticsEvent != null ? iFrameStatisticsEvent.hashCode() : 0);
        return result;
    }

    /**
     * Stores the given payload by reference, so a later change to that object shows through this
     * event and also changes its hash. An event mutated this way while it is a key in a hash-based
     * collection can no longer be found there.
     */
    public void setChangeMediaRequested(
            final ChangeMediaRequestedEvent changeMediaRequested) {
        this.changeMediaRequested = changeMediaRequested;
    }

    public void setChangeMediaTypeForcedEvent(
            final ChangeMediaTypeForcedEvent changeMediaTypeForcedEvent) {
        this.changeMediaTypeForcedEvent = changeMediaTypeForcedEvent;
    }

    public void setIFrameStatisticsEvent(
            final IFrameStatisticsEvent iFrameStatisticsEvent) {
        this.iFrameStatisticsEvent = iFrameStatisticsEvent;
    }

    public void setIceCandidates(final IceCandidates iceCandidates) {
        this.iceCandidates = iceCandidates;
    }

    public void setInstanceId(final String instanceId) {
        this.instanceId = instanceId;
    }

    public void setInvite(final InviteEvent invite) {
        this.invite = invite;
    }

    public void setInviteCancel(final InviteCancelEvent inviteCancel) {
        this.inviteCancel = inviteCancel;
    }

    public void setInviteFailed(final InviteFailedEvent inviteFailed) {
        this.inviteFailed = inviteFailed;
    }

    public void setParticipantId(final String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantProgress(
            final ParticipantProgressEvent participantProgress) {
        this.participantProgress = participantProgress;
    }

    public void setRatingEvent(final RTCQualityRatingEvent ratingEvent) {
        this.ratingEvent = ratingEvent;
    }

    public void setSdpAnswer(final SdpAnswer sdpAnswer) {
        this.sdpAnswer = sdpAnswer;
    }

    public void setSdpFailed(final SdpFailed sdpFailed) {
        this.sdpFailed = sdpFailed;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Only assigns the tag; the matching payload slot is neither set nor cleared by this call.
     */
    public void setType(final EventType type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        // Builds the text by string concatenation, so unset slots print as null and nested
        // payloads print through their own toString.
        return "RTCCallEvent{type=" + type + ", sessionId=" + sessionId
                + ", instanceId=" + instanceId + ", sdpAnswer=" + sdpAnswer
                + ", sdpFailed=" + sdpFailed + ", invite=" + invite
                + ", inviteCancel=" + inviteCancel + ", inviteFailed="
                + inviteFailed + ", changeMediaRequested=" + changeMediaRequested
                + ", participantId=" + participantId + ", participantProgress="
                + participantProgress + ", changeMediaTypeForcedEvent="
                + changeMediaTypeForcedEvent + ", iceCandidates="
                + iceCandidates + ", ratingEvent=" + ratingEvent
                + "iFrameStatisticsEvent=" + iFrameStatisticsEvent;
    }

    /**
     * Four int counters that default to 0. All are primitives, so equality and hashing need no
     * null checks.
     */
    public static final class IFrameStatisticsEvent implements Serializable {

        private int receiveBandwith;
        private int receiveBytes;
        private int receiveDuration;
        private int receivedPackets;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != IFrameStatisticsEvent.class) {
                return false;
            }
            final IFrameStatisticsEvent other = ((IFrameStatisticsEvent) object);
            // Plain int comparison of all four counters. Because unset counters are 0, two
            // instances never touched by a setter are equal.
            return receiveDuration == other.receiveDuration
                    && receiveBytes == other.receiveBytes
                    && receivedPackets == other.receivedPackets
                    && receiveBandwith == other.receiveBandwith;
        }

        public int getReceiveBandwith() {
            return this.receiveBandwith;
        }

        public int getReceiveBytes() {
            return this.receiveBytes;
        }

        public int getReceiveDuration() {
            return this.receiveDuration;
        }

        public int getReceivedPackets() {
            return this.receivedPackets;
        }

        @Override
        public final int hashCode() {
            // Same 31-based fold as the outer event, over raw int values. For duration 2, bytes 3,
            // packets 5 and bandwith 7: 31 + 2 = 33, 33 * 31 + 3 = 1026, 1026 * 31 + 5 = 31811,
            // 31811 * 31 + 7 = 986148.
            int result = 31 + receiveDuration;

            result = 31 * result + receiveBytes;

            result = 31 * result + receivedPackets;

            result = 31 * result + receiveBandwith;
            return result;
        }

        public void setReceiveBandwith(final int receiveBandwith) {
            this.receiveBandwith = receiveBandwith;
        }

        public void setReceiveBytes(final int receiveBytes) {
            this.receiveBytes = receiveBytes;
        }

        public void setReceiveDuration(final int receiveDuration) {
            this.receiveDuration = receiveDuration;
        }

        public void setReceivedPackets(final int receivedPackets) {
            this.receivedPackets = receivedPackets;
        }

        @Override
        public final String toString() {
            // Prints the four counters in the same order that equals and hashCode use.
            return "IFrameStatisticsEvent{"
                    + "receiveDuration=" + receiveDuration
                    + ", receiveBytes=" + receiveBytes
                    + ", receivedPackets=" + receivedPackets
                    + "receiveBandwith=" + receiveBandwith;
        }
    }

    /**
     * Three fields compared and hashed as a unit. Only the media type list has a non-null default.
     */
    public static final class RTCQualityRatingEvent implements Serializable {

        private String associatedClientId;
        private String conversationId;
        /**
         * Starts as the shared immutable list from Collections.emptyList(), so getMediaTypes
         * returns a non-null list until setMediaTypes is given null. Adding to that default list
         * throws UnsupportedOperationException.
         */
        private List<RealtimeMediaType> mediaTypes = Collections.emptyList();

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != RTCQualityRatingEvent.class) {
                return false;
            }
            final RTCQualityRatingEvent other = ((RTCQualityRatingEvent) object);
            // List equality follows the List.equals contract, which compares elements pairwise in
            // order, so the same media types in a different order make two ratings unequal.
            return (conversationId != null ? conversationId.equals(other.conversationId) : other.conversationId == null)
                    && (mediaTypes != null ? mediaTypes.equals(other.mediaTypes) : other.mediaTypes == null)
                    && (associatedClientId != null ? associatedClientId.equals(other.associatedClientId) : other.associatedClientId == null);
        }

        public String getAssociatedClientId() {
            return this.associatedClientId;
        }

        public String getConversationId() {
            return this.conversationId;
        }

        public List<RealtimeMediaType> getMediaTypes() {
            return this.mediaTypes;
        }

        @Override
        public final int hashCode() {
            // With both strings null and the default empty list, whose hashCode is 1 by the List
            // contract: 31 + 0 = 31, 31 * 31 + 1 = 962, 962 * 31 + 0 = 29822.
            int result = 31 + (conversationId != null ? conversationId.hashCode() : 0);

            result = 31 * result + (mediaTypes != null ? mediaTypes.hashCode() : 0);

            result = 31 * result + (associatedClientId != null ? associatedClientId.hashCode() : 0);
            return result;
        }

        public void setAssociatedClientId(final String associatedClientId) {
            this.associatedClientId = associatedClientId;
        }

        public void setConversationId(final String conversationId) {
            this.conversationId = conversationId;
        }

        /**
         * Keeps the caller's list reference without copying it, so changes the caller makes to
         * that list afterwards alter this event's equality and hash.
         */
        public void setMediaTypes(final List<RealtimeMediaType> mediaTypes) {
            this.mediaTypes = mediaTypes;
        }

        @Override
        public final String toString() {
            return "RTCQualityRatingEvent{"
                    + "conversationId=" + conversationId
                    + ", mediaTypes=" + mediaTypes
                    + "associatedClientId=" + associatedClientId;
        }
    }

    /**
     * Groups a list of candidate strings with a client id and an origin string; equality covers
     * all three.
     */
    public static final class IceCandidates implements Serializable {

        /**
         * Defaults to the immutable empty list, so a fresh instance reports no candidates rather
         * than null.
         */
        private List<String> candidates = Collections.emptyList();
        private String clientId;
        private String origin;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != IceCandidates.class) {
                return false;
            }
            final IceCandidates other = ((IceCandidates) object);
            // Candidate lists must hold equal strings in the same order to match, because
            // List.equals is order-sensitive.
            return (origin != null ? origin.equals(other.origin) : other.origin == null)
                    && (candidates != null ? candidates.equals(other.candidates) : other.candidates == null)
                    && (clientId != null ? clientId.equals(other.clientId) : other.clientId == null);
        }

        public List<String> getCandidates() {
            return this.candidates;
        }

        public String getClientId() {
            return this.clientId;
        }

        public String getOrigin() {
            return this.origin;
        }

        @Override
        public final int hashCode() {
            // Folds origin, candidates and clientId in the same order that equals compares them,
            // using 0 for any null.
            int result = 31 + (origin != null ? origin.hashCode() : 0);

            result = 31 * result + (candidates != null ? candidates.hashCode() : 0);

            result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
            return result;
        }

        /**
         * Stores the list as given; passing null is accepted, and equals and hashCode then treat
         * the field as null.
         */
        public void setCandidates(final List<String> candidates) {
            this.candidates = candidates;
        }

        public void setClientId(final String clientId) {
            this.clientId = clientId;
        }

        public void setOrigin(final String origin) {
            this.origin = origin;
        }

        @Override
        public final String toString() {
            return "IceCandidates{"
                    + "origin=" + origin
                    + ", candidates=" + candidates
                    + "clientId=" + clientId;
        }

    }

    /**
     * Carries a conversation id, a user id and a list of media types, compared and hashed as one
     * value.
     */
    public static final class ChangeMediaTypeForcedEvent implements Serializable {

        private String convId;
        /**
         * Immutable empty default, so getRemoveMediaTypes is non-null unless a caller sets null
         * explicitly.
         */
        private List<RealtimeMediaType> removeMediaTypes = Collections.emptyList();
        private String userId;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != ChangeMediaTypeForcedEvent.class) {
                return false;
            }
            final ChangeMediaTypeForcedEvent other = ((ChangeMediaTypeForcedEvent) object);
            // Compares the list first, then both ids, all null-safely; order within the list
            // matters.
            return (removeMediaTypes != null ? removeMediaTypes.equals(other.removeMediaTypes) : other.removeMediaTypes == null)
                    && (convId != null ? convId.equals(other.convId) : other.convId == null)
                    && (userId != null ? userId.equals(other.userId) : other.userId == null);
        }

        public String getConvId() {
            return this.convId;
        }

        public List<RealtimeMediaType> getRemoveMediaTypes() {
            return this.removeMediaTypes;
        }

        public String getUserId() {
            return this.userId;
        }

        @Override
        public final int hashCode() {
            // Starts from the list's hash, which is 1 for the default empty list, so a fresh
            // instance hashes to ((31 + 1) * 31 + 0) * 31 + 0 = 30752.
            int result = 31 + (removeMediaTypes != null ? removeMediaTypes.hashCode() : 0);

            result = 31 * result + (convId != null ? convId.hashCode() : 0);

            result = 31 * result + (userId != null ? userId.hashCode() : 0);
            return result;
        }

        public void setConvId(final String convId) {
            this.convId = convId;
        }

        /**
         * Reference is stored without a copy; mutating the passed list later changes this object's
         * equality and hash.
         */
        public void setRemoveMediaTypes(final List<RealtimeMediaType> removeMediaTypes) {
            this.removeMediaTypes = removeMediaTypes;
        }

        public void setUserId(final String userId) {
            this.userId = userId;
        }

        @Override
        public final String toString() {
            return "ChangeMediaTypeForcedEvent{"
                    + "removeMediaTypes=" + removeMediaTypes
                    + ", convId=" + convId
                    + "userId=" + userId;
        }

    }

    /**
     * Seven fields with no defaults: every reference starts null and progressType starts unset.
     */
    public static final class ParticipantProgressEvent implements Serializable {

        private String clientDisplayName;
        private String clientId;
        private String convId;
        private String participantId;
        /**
         * Compared with == in equals, so it matches only the identical enum constant or null on
         * both sides.
         */
        private RTCProgressType progressType;
        private SDP sdp;
        private PhoneNumberUser to;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != ParticipantProgressEvent.class) {
                return false;
            }
            final ParticipantProgressEvent other = ((ParticipantProgressEvent) object);
            // Six reference fields are compared null-safely, and progressType by reference. The
            // nested sdp and to objects decide their own equality.
            return (convId != null ? convId.equals(other.convId) : other.convId == null)
                    && (participantId != null ? participantId.equals(other.participantId) : other.participantId == null)
                    && progressType == other.progressType
                    && (clientId != null ? clientId.equals(other.clientId) : other.clientId == null)
                    && (clientDisplayName != null ? clientDisplayName.equals(other.clientDisplayName) : other.clientDisplayName == null)
                    && (sdp != null ? sdp.equals(other.sdp) : other.sdp == null)
                    && (to != null ? to.equals(other.to) : other.to == null);
        }

        public String getClientDisplayName() {
            return this.clientDisplayName;
        }

        public String getClientId() {
            return this.clientId;
        }

        public String getConvId() {
            return this.convId;
        }

        public String getParticipantId() {
            return this.participantId;
        }

        public RTCProgressType getProgressType() {
            return this.progressType;
        }

        public SDP getSdp() {
            return this.sdp;
        }

        public PhoneNumberUser getTo() {
            return this.to;
        }

        @Override
        public final int hashCode() {
            // Folds seven fields in the same order as equals, with 0 for each null, so an instance
            // with all fields null hashes to 31 to the 7th power, wrapped to int.
            int result = 31 + (convId != null ? convId.hashCode() : 0);

            result = 31 * result + (participantId != null ? participantId.hashCode() : 0);

            result = 31 * result + (progressType != null ? progressType.hashCode() : 0);

            result = 31 * result + (clientId != null ? clientId.hashCode() : 0);

            result = 31 * result + (clientDisplayName != null ? clientDisplayName.hashCode() : 0);

            result = 31 * result + (sdp != null ? sdp.hashCode() : 0);

            result = 31 * result + (to != null ? to.hashCode() : 0);
            return result;
        }

        public void setClientDisplayName(final String clientDisplayName) {
            this.clientDisplayName = clientDisplayName;
        }

        public void setClientId(final String clientId) {
            this.clientId = clientId;
        }

        public void setConvId(final String convId) {
            this.convId = convId;
        }

        public void setParticipantId(final String participantId) {
            this.participantId = participantId;
        }

        public void setProgressType(final RTCProgressType progressType) {
            this.progressType = progressType;
        }

        public void setSdp(final SDP sdp) {
            this.sdp = sdp;
        }

        public void setTo(final PhoneNumberUser to) {
            this.to = to;
        }

        @Override
        public final String toString() {
            // Prints fields in the equality order; a null sdp or to prints as null.
            return "ParticipantProgressEvent{"
                    + "convId=" + convId
                    + ", participantId=" + participantId
                    + ", progressType=" + progressType
                    + ", clientId=" + clientId
                    + ", clientDisplayName=" + clientDisplayName
                    + ", sdp=" + sdp
                    + "to=" + to;
        }

    }

    /**
     * Five fields, one of them a three-state Boolean; equality distinguishes all three states of
     * that Boolean.
     */
    public static final class ChangeMediaRequestedEvent implements Serializable {

        private String clientID;
        /**
         * Boxed Boolean, so it can be null, TRUE or FALSE; getHosted folds null into false, but
         * equals and hashCode keep null distinct from FALSE.
         */
        private Boolean hosted;
        private String replaces;
        private SDP sdp;
        private String transactionId;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != ChangeMediaRequestedEvent.class) {
                return false;
            }
            final ChangeMediaRequestedEvent other = ((ChangeMediaRequestedEvent) object);
            // hosted is compared as a Boolean object, so an instance with hosted null does not
            // equal one with hosted FALSE, even though getHosted returns false for both.
            return (clientID != null ? clientID.equals(other.clientID) : other.clientID == null)
                    && (sdp != null ? sdp.equals(other.sdp) : other.sdp == null)
                    && (transactionId != null ? transactionId.equals(other.transactionId) : other.transactionId == null)
                    && (hosted != null ? hosted.equals(other.hosted) : other.hosted == null)
                    && (replaces != null ? replaces.equals(other.replaces) : other.replaces == null);
        }

        public String getClientID() {
            return this.clientID;
        }

        /**
         * Unboxes with a null guard: an unset hosted reads as false instead of throwing a
         * NullPointerException on auto-unboxing.
         */
        public boolean getHosted() {
            return this.hosted == null ? false : this.hosted;
        }

        public String getReplaces() {
            return this.replaces;
        }

        public SDP getSdp() {
            return this.sdp;
        }

        public String getTransactionId() {
            return this.transactionId;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, and a null hosted adds 0,
            // so all three states hash differently at that step.
            int result = 31 + (clientID != null ? clientID.hashCode() : 0);

            result = 31 * result + (sdp != null ? sdp.hashCode() : 0);

            result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);

            result = 31 * result + (hosted != null ? hosted.hashCode() : 0);

            result = 31 * result + (replaces != null ? replaces.hashCode() : 0);
            return result;
        }

        public void setClientID(final String clientID) {
            this.clientID = clientID;
        }

        /**
         * Accepts null, which restores the unset state that getHosted reports as false.
         */
        public void setHosted(final Boolean hosted) {
            this.hosted = hosted;
        }

        public void setReplaces(final String replaces) {
            this.replaces = replaces;
        }

        public void setSdp(final SDP sdp) {
            this.sdp = sdp;
        }

        public void setTransactionId(final String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public final String toString() {
            return "ChangeMediaRequestedEvent{"
                    + "clientID=" + clientID
                    + ", sdp=" + sdp
                    + ", transactionId=" + transactionId
                    + ", hosted=" + hosted
                    + "replaces=" + replaces;
        }
    }

    /**
     * Failure record for an invitation: a cause code, a client id, a user id and the target.
     */
    public static final class InviteFailedEvent implements Serializable {

        /**
         * Compared with == and hashed by the enum's identity hash; null means no cause was set.
         */
        private Cause cause;
        private String clientID;
        private PhoneNumberUser to;
        private String userId;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != InviteFailedEvent.class) {
                return false;
            }
            final InviteFailedEvent other = ((InviteFailedEvent) object);
            // Null-safe comparison of the ids and target, plus a reference check on cause; all
            // four must match.
            return (clientID != null ? clientID.equals(other.clientID) : other.clientID == null)
                    && (userId != null ? userId.equals(other.userId) : other.userId == null)
                    && cause == other.cause
                    && (to != null ? to.equals(other.to) : other.to == null);
        }

        public Cause getCause() {
            return this.cause;
        }

        public String getClientID() {
            return this.clientID;
        }

        public PhoneNumberUser getTo() {
            return this.to;
        }

        public String getUserId() {
            return this.userId;
        }

        @Override
        public final int hashCode() {
            // Folds clientID, userId, cause and to in that order, using 0 for nulls.
            int result = 31 + (clientID != null ? clientID.hashCode() : 0);

            result = 31 * result + (userId != null ? userId.hashCode() : 0);

            result = 31 * result + (cause != null ? cause.hashCode() : 0);

            result = 31 * result + (to != null ? to.hashCode() : 0);
            return result;
        }

        public void setCause(final Cause cause) {
            this.cause = cause;
        }

        public void setClientID(final String clientID) {
            this.clientID = clientID;
        }

        public void setTo(final PhoneNumberUser to) {
            this.to = to;
        }

        public void setUserId(final String userId) {
            this.userId = userId;
        }

        @Override
        public final String toString() {
            return "InviteFailedEvent{"
                    + "clientID=" + clientID
                    + ", userId=" + userId
                    + ", cause=" + cause
                    + "to=" + to;
        }

        /**
         * Failure causes with integer codes 2 through 8. No constant has code 1, and these codes
         * are separate from the other Cause enums, even where names repeat.
         */
        public enum Cause {

            BUSY(2),
            DECLINE(3),
            TIMEOUT(4),
            NOT_REACHABLE(5),
            INVALID_NUMBER(6),
            TEMPORARILY_UNAVAILABLE(7),
            REVOKED(8);
            /**
             * Fixed per constant by its constructor argument and never reassigned.
             */
            private int value;

            Cause(int value) {
                this.value = value;
            }

            public int getValue() {
                return this.value;
            }

            /**
             * Scans values() in declaration order and returns the first constant whose code equals
             * v. A code with no match, such as 1 or 9, returns null, so callers must handle null.
             * Each call walks at most seven constants.
             */
            public static Cause fromValue(int v) {
                for (Cause c : Cause.values()) {
                    if (c.value == v) {
                        return c;
                    }
                }
                return null;
            }

        }
    }

    /**
     * Cancellation record holding a client id and a cause; equality and hash use just these two
     * fields.
     */
    public static final class InviteCancelEvent implements Serializable {

        private Cause cause;
        private String clientID;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != InviteCancelEvent.class) {
                return false;
            }
            final InviteCancelEvent other = ((InviteCancelEvent) object);
            // Both fields must match: clientID null-safely and cause by reference.
            return (clientID != null ? clientID.equals(other.clientID) : other.clientID == null) && cause == other.cause;
        }

        public Cause getCause() {
            return this.cause;
        }

        public String getClientID() {
            return clientID;
        }

        @Override
        public final int hashCode() {
            // With clientID null and cause null, the result is (31 + 0) * 31 + 0 = 961.
            int result = 31 + (clientID != null ? clientID.hashCode() : 0);

            result = 31 * result + (cause != null ? cause.hashCode() : 0);
            return result;
        }

        public void setCause(final Cause cause) {
            this.cause = cause;
        }

        public void setClientID(final String clientID) {
            this.clientID = clientID;
        }

        @Override
        public final String toString() {
            return "InviteCancelEvent{"
                    + "clientID=" + clientID
                    + "cause=" + cause;
        }

        /**
         * Cancel causes with codes 1 through 4. BUSY is 2 here as in InviteFailedEvent, but
         * REVOKED is 4 here and 8 there, so a code can only be decoded by the enum it came from.
         */
        public enum Cause {

            ACCEPT(1),
            BUSY(2),
            DECLINE(3),
            REVOKED(4);
            private int value;

            Cause(int value) {
                this.value = value;
            }

            public int getValue() {
                return this.value;
            }

            /**
             * Linear scan over the four constants; any code outside 1 to 4, including 0, yields
             * null.
             */
            public static Cause fromValue(int v) {
                for (Cause c : Cause.values()) {
                    if (c.value == v) {
                        return c;
                    }
                }
                return null;
            }

        }
    }

    /**
     * The largest payload: nineteen fields describing an invitation, all taking part in equality,
     * hashing and toString.
     */
    public static final class InviteEvent implements Serializable {

        private String billingNumber;
        private String convId;
        private Conversation.ConversationType conversationType;
        private String displayName;
        private PhoneNumberUser from;
        /**
         * These four boxed Booleans are three-state. Their getters return false for null, while
         * equals and hashCode keep null distinct from FALSE.
         */
        private Boolean hosted;
        private Boolean includeSipLocationHeader;
        private Boolean isGuestInvite;
        /**
         * Defaults to the immutable empty list, so getMediaType is non-null for a fresh instance,
         * and adding to that default list throws UnsupportedOperationException.
         */
        private List<RealtimeMediaType> mediaType = Collections.emptyList();
        private String participantId;
        private String pickUpSession;
        private String replaces;
        /**
         * Primitive long that defaults to 0, compared with == in equals rather than null-checked.
         */
        private long ringingTimeout;
        private SDP sdp;
        private TelephonyInfo telephonyInfo;
        private PhoneNumberUser to;
        private String transactionId;
        private String userId;
        private Boolean userOwnGtc;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != InviteEvent.class) {
                return false;
            }
            final InviteEvent other = ((InviteEvent) object);
            // Compares all nineteen fields; strings, lists, Booleans and nested objects are
            // compared null-safely, while ringingTimeout and conversationType are compared with
            // ==. The first mismatch ends the chain.
            return (convId != null ? convId.equals(other.convId) : other.convId == null)
                    && (userId != null ? userId.equals(other.userId) : other.userId == null)
                    && (mediaType != null ? mediaType.equals(other.mediaType) : other.mediaType == null)
                    && ringingTimeout == other.ringingTimeout
                    && (sdp != null ? sdp.equals(other.sdp) : other.sdp == null)
                    && (replaces != null ? replaces.equals(other.replaces) : other.replaces == null)
                    && (from != null ? from.equals(other.from) : other.from == null)
                    && (to != null ? to.equals(other.to) : other.to == null)
                    && (transactionId != null ? transactionId.equals(other.transactionId) : other.transactionId == null)
                    && (hosted != null ? hosted.equals(other.hosted) : other.hosted == null)
                    && (participantId != null ? participantId.equals(other.participantId) : other.participantId == null)
                    && (isGuestInvite != null ? isGuestInvite.equals(other.isGuestInvite) : other.isGuestInvite == null)
                    && (billingNumber != null ? billingNumber.equals(other.billingNumber) : other.billingNumber == null)
                    && (telephonyInfo != null ? telephonyInfo.equals(other.telephonyInfo) : other.telephonyInfo == null)
                    && (includeSipLocationHeader != null ? includeSipLocationHeader.equals(other.includeSipLocationHeader) : other.includeSipLocationHeader == null)
                    && (userOwnGtc != null ? userOwnGtc.equals(other.userOwnGtc) : other.userOwnGtc == null)
                    && (pickUpSession != null ? pickUpSession.equals(other.pickUpSession) : other.pickUpSession == null)
                    && conversationType == other.conversationType
                    && (displayName != null ? displayName.equals(other.displayName) : other.displayName == null);
        }

        public String getBillingNumber() {
            return this.billingNumber;
        }

        public String getConvId() {
            return this.convId;
        }

        public Conversation.ConversationType getConversationType() {
            return this.conversationType;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public PhoneNumberUser getFrom() {
            return this.from;
        }

        /**
         * Null guard before unboxing: an unset hosted reads as false rather than throwing a
         * NullPointerException.
         */
        public boolean getHosted() {
            return this.hosted == null ? false : this.hosted;
        }

        /**
         * Same null-to-false rule as getHosted, so callers cannot tell unset from FALSE through
         * this getter.
         */
        public boolean getIncludeSipLocationHeader() {
            return this.includeSipLocationHeader == null ? false : this.includeSipLocationHeader;
        }

        /**
         * Returns false both when isGuestInvite was never set and when it was set to FALSE.
         */
        public boolean getIsGuestInvite() {
            return this.isGuestInvite == null ? false : this.isGuestInvite;
        }

        public List<RealtimeMediaType> getMediaType() {
            return this.mediaType;
        }

        public String getParticipantId() {
            return this.participantId;
        }

        public String getPickUpSession() {
            return this.pickUpSession;
        }

        public String getReplaces() {
            return this.replaces;
        }

        public long getRingingTimeout() {
            return this.ringingTimeout;
        }

        public SDP getSdp() {
            return this.sdp;
        }

        public TelephonyInfo getTelephonyInfo() {
            return this.telephonyInfo;
        }

        public PhoneNumberUser getTo() {
            return this.to;
        }

        public String getTransactionId() {
            return this.transactionId;
        }

        public String getUserId() {
            return this.userId;
        }

        /**
         * Unset userOwnGtc reads as false through this getter.
         */
        public boolean getUserOwnGtc() {
            return this.userOwnGtc == null ? false : this.userOwnGtc;
        }

        @Override
        public final int hashCode() {
            // Folds the nineteen fields in the same order as equals, each as 31 * result +
            // fieldHash, with 0 for null references.
            int result = 31 + (convId != null ? convId.hashCode() : 0);

            result = 31 * result + (userId != null ? userId.hashCode() : 0);

            result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);

            // Folds the 64-bit timeout into 32 bits by XOR-ing its high half into its low half, as
            // Long.hashCode does. For 30000 the high half is 0, so the step adds 30000. For
            // 4294967296 (2 to the 32nd), x >>> 32 is 1, x ^ 1 is 4294967297, and the int cast
            // keeps 1.
            result = 31 * result + (int) (ringingTimeout ^ (ringingTimeout >>> 32));

            result = 31 * result + (sdp != null ? sdp.hashCode() : 0);

            result = 31 * result + (replaces != null ? replaces.hashCode() : 0);

            result = 31 * result + (from != null ? from.hashCode() : 0);

            result = 31 * result + (to != null ? to.hashCode() : 0);

            result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);

            result = 31 * result + (hosted != null ? hosted.hashCode() : 0);

            result = 31 * result + (participantId != null ? participantId.hashCode() : 0);

            result = 31 * result + (isGuestInvite != null ? isGuestInvite.hashCode() : 0);

            result = 31 * result + (billingNumber != null ? billingNumber.hashCode() : 0);

            result = 31 * result + (telephonyInfo != null ? telephonyInfo.hashCode() : 0);

            result = 31 * result + (includeSipLocationHeader != null ? includeSipLocationHeader.hashCode() : 0);

            result = 31 * result + (userOwnGtc != null ? userOwnGtc.hashCode() : 0);

            result = 31 * result + (pickUpSession != null ? pickUpSession.hashCode() : 0);

            result = 31 * result + (conversationType != null ? conversationType.hashCode() : 0);

            result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
            return result;
        }

        public void setBillingNumber(final String billingNumber) {
            this.billingNumber = billingNumber;
        }

        public void setConvId(final String convId) {
            this.convId = convId;
        }

        public void setConversationType(final Conversation.ConversationType conversationType) {
            this.conversationType = conversationType;
        }

        public void setDisplayName(final String displayName) {
            this.displayName = displayName;
        }

        public void setFrom(final PhoneNumberUser from) {
            this.from = from;
        }

        public void setHosted(final Boolean hosted) {
            this.hosted = hosted;
        }

        public void setIncludeSipLocationHeader(final Boolean includeSipLocationHeader) {
            this.includeSipLocationHeader = includeSipLocationHeader;
        }

        public void setIsGuestInvite(final Boolean isGuestInvite) {
            this.isGuestInvite = isGuestInvite;
        }

        /**
         * The list is stored as passed with no copy; a null argument is allowed and is handled
         * null-safely by equals and hashCode.
         */
        public void setMediaType(final List<RealtimeMediaType> mediaType) {
            this.mediaType = mediaType;
        }

        public void setParticipantId(final String participantId) {
            this.participantId = participantId;
        }

        public void setPickUpSession(final String pickUpSession) {
            this.pickUpSession = pickUpSession;
        }

        public void setReplaces(final String replaces) {
            this.replaces = replaces;
        }

        /**
         * Any long is accepted, including 0 and negatives; no range is enforced here.
         */
        public void setRingingTimeout(final long ringingTimeout) {
            this.ringingTimeout = ringingTimeout;
        }

        public void setSdp(final SDP sdp) {
            this.sdp = sdp;
        }

        public void setTelephonyInfo(final TelephonyInfo telephonyInfo) {
            this.telephonyInfo = telephonyInfo;
        }

        public void setTo(final PhoneNumberUser to) {
            this.to = to;
        }

        public void setTransactionId(final String transactionId) {
            this.transactionId = transactionId;
        }

        public void setUserId(final String userId) {
            this.userId = userId;
        }

        public void setUserOwnGtc(final Boolean userOwnGtc) {
            this.userOwnGtc = userOwnGtc;
        }

        @Override
        public final String toString() {
            // Lists all nineteen fields in equality order, printing the raw boxed Booleans, so an
            // unset flag shows as null rather than false.
            return "InviteEvent{"
                    + "convId=" + convId
                    + ", userId=" + userId
                    + ", mediaType=" + mediaType
                    + ", ringingTimeout=" + ringingTimeout
                    + ", sdp=" + sdp
                    + ", replaces=" + replaces
                    + ", from=" + from
                    + ", to=" + to
                    + ", transactionId=" + transactionId
                    + ", hosted=" + hosted
                    + ", participantId=" + participantId
                    + ", isGuestInvite=" + isGuestInvite
                    + ", billingNumber=" + billingNumber
                    + ", telephonyInfo=" + telephonyInfo
                    + ", includeSipLocationHeader=" + includeSipLocationHeader
                    + ", userOwnGtc=" + userOwnGtc
                    + ", pickUpSession=" + pickUpSession
                    + ", conversationType=" + conversationType
                    + "displayName=" + displayName;
        }

    }

    /**
     * Failure record holding a cause code, two client ids and a transaction id; all four decide
     * equality.
     */
    public static final class SdpFailed implements Serializable {

        private Cause cause;
        private String clientID;
        private String connectedClientId;
        private String transactionId;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != SdpFailed.class) {
                return false;
            }
            final SdpFailed other = ((SdpFailed) object);
            // clientID, transactionId and connectedClientId are compared null-safely, and cause by
            // reference.
            return (clientID != null ? clientID.equals(other.clientID) : other.clientID == null)
                    && cause == other.cause
                    && (transactionId != null ? transactionId.equals(other.transactionId) : other.transactionId == null)
                    && (connectedClientId != null ? connectedClientId.equals(other.connectedClientId) : other.connectedClientId == null);
        }

        public Cause getCause() {
            return this.cause;
        }

        public String getClientID() {
            return this.clientID;
        }

        public String getConnectedClientId() {
            return this.connectedClientId;
        }

        public String getTransactionId() {
            return this.transactionId;
        }

        @Override
        public final int hashCode() {
            // Folds clientID, cause, transactionId and connectedClientId in the same order as
            // equals, using 0 for nulls.
            int result = 31 + (clientID != null ? clientID.hashCode() : 0);

            result = 31 * result + (cause != null ? cause.hashCode() : 0);

            result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);

            result = 31 * result + (connectedClientId != null ? connectedClientId.hashCode() : 0);
            return result;
        }

        public void setCause(final Cause cause) {
            this.cause = cause;
        }

        public void setClientID(final String clientID) {
            this.clientID = clientID;
        }

        public void setConnectedClientId(final String connectedClientId) {
            this.connectedClientId = connectedClientId;
        }

        public void setTransactionId(final String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public final String toString() {
            return "SdpFailed{"
                    + "clientID=" + clientID
                    + ", cause=" + cause
                    + ", transactionId=" + transactionId
                    + "connectedClientId=" + connectedClientId;
        }

        /**
         * Sixteen failure causes with contiguous codes 1 through 16. These codes are independent
         * of the InviteFailedEvent.Cause codes, even where the names share words such as BUSY or
         * TIMEOUT.
         */
        public enum Cause {

            SESSION_STARTED_FAILED(1),
            CONNECTION_LOST(2),
            SERVICE_ERROR(3),
            CHANGE_MEDIA_REJECT(4),
            JOIN_FORBIDDEN(5),
            SESSION_START_REJECTED(6),
            INVITE_FAILED_DECLINE(7),
            INVITE_FAILED_TIMEOUT(8),
            INVITE_FAILED_BUSY(9),
            INVITE_FAILED_NOT_REACHABLE(10),
            SESSION_TERMINATED(11),
            CHANGE_MEDIA_REJECTED_NO_CALL(12),
            COMPLETED_ELSEWHERE(13),
            MAX_PARTICIPANTS_REACHED(14),
            JOIN_FAILED_MEETING_GUEST_NOT_AUTHORIZED(15),
            SCREENSHARE_DISABLED(16);
            private int value;

            Cause(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }

            /**
             * Returns the constant whose code equals v, checking at most sixteen constants. Codes
             * outside 1 to 16, such as 0 or 17, give null.
             */
            public static Cause fromValue(int v) {
                for (Cause c : Cause.values()) {
                    if (c.value == v) {
                        return c;
                    }
                }
                return null;
            }

        }
    }

    /**
     * Answer record holding a client id, a three-state mute flag, a nested sdp and a transaction
     * id.
     */
    public static final class SdpAnswer implements Serializable {

        private String clientID;
        /**
         * Boxed Boolean: null, TRUE or FALSE, where getLocalMute reports null as false.
         */
        private Boolean localMute;
        private SDP sdp;
        private String transactionId;

        @Override
        public final boolean equals(final Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || object.getClass() != SdpAnswer.class) {
                return false;
            }
            final SdpAnswer other = ((SdpAnswer) object);
            // localMute is compared as a Boolean object, so null and FALSE make two answers
            // unequal, though both read as false through getLocalMute.
            return (clientID != null ? clientID.equals(other.clientID) : other.clientID == null)
                    && (sdp != null ? sdp.equals(other.sdp) : other.sdp == null)
                    && (transactionId != null ? transactionId.equals(other.transactionId) : other.transactionId == null)
                    && (localMute != null ? localMute.equals(other.localMute) : other.localMute == null);
        }

        public String getClientID() {
            return this.clientID;
        }

        /**
         * Guards against unboxing null, which would otherwise throw a NullPointerException; an
         * unset flag reads as false.
         */
        public boolean getLocalMute() {
            return this.localMute == null ? false : this.localMute;
        }

        public SDP getSdp() {
            return this.sdp;
        }

        public String getTransactionId() {
            return this.transactionId;
        }

        @Override
        public final int hashCode() {
            int result = 31 + (clientID != null ? clientID.hashCode() : 0);

            result = 31 * result + (sdp != null ? sdp.hashCode() : 0);

            result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);

            // Adds 1231 for TRUE, 1237 for FALSE and 0 for null, keeping the three states apart in
            // the hash.
            result = 31 * result + (localMute != null ? localMute.hashCode() : 0);
            return result;
        }

        public void setClientID(final String clientID) {
            this.clientID = clientID;
        }

        public void setLocalMute(final Boolean localMute) {
            this.localMute = localMute;
        }

        public void setSdp(final SDP sdp) {
            this.sdp = sdp;
        }

        public void setTransactionId(final String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public final String toString() {
            return "SdpAnswer{"
                    + "clientID=" + clientID
                    + ", sdp=" + sdp
                    + ", transactionId=" + transactionId
                    + "localMute=" + localMute;
        }

    }

    /**
     * Event kinds with contiguous codes 1 through 11, one constant per payload slot of the outer
     * event by name. Nothing in this class requires the tag and the filled slot to agree.
     */
    public enum EventType {

        SDP_ANSWER(1),
        SDP_FAILED(2),
        INVITE(3),
        INVITE_CANCEL(4),
        INVITE_FAILED(5),
        CHANGE_MEDIA_TYPE_REQUESTED(6),
        PROGRESS(7),
        CHANGE_MEDIA_TYPE_FORCED(8),
        ICE_CANDIDATES(9),
        RTC_QUALITY_RATING_EVENT(10),
        IFRAME_STATISTICS(11);
        /**
         * Set once per constant by the constructor; these integers are what getValue and fromValue
         * exchange.
         */
        private int value;

        EventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Walks values() in declaration order and returns the matching constant. For example, 7
         * gives PROGRESS, while 0 or 12 give null, which getType callers then see as an event with
         * no type.
         */
        public static EventType fromValue(int v) {
            for (EventType c : EventType.values()) {
                if (c.value == v) {
                    return c;
                }
            }
            return null;
        }

    }

}
