/*
 * Holds the state of one call as a mutable, serializable value object: identifiers, conversation
 * data, media types, URLs, timestamps, user and participant lists, nested descriptors and a long
 * set of optional flags. Flags are stored as nullable Boolean so that "never set" stays distinct
 * from false. Their getters fold null into false, but equals, hashCode and toString read the raw
 * field, so an unset flag and an explicit false look the same through the getter yet make two
 * otherwise identical objects unequal. equals and hashCode walk the same fields in the same order,
 * so equal objects always hash alike. Setters store whatever they receive without checks or
 * copies.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.rtc.RTCWhiteboardData;
import net.mirivio.protobuf.rtc.RecordingInfo;
import net.mirivio.protobuf.rtc.RtcPollData;
import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Serializing an instance writes every non-transient field, so the referenced objects (users,
 * participants, poll, whiteboard, recording and the rest) must themselves be serializable at
 * runtime, otherwise writeObject throws NotSerializableException; the nested classes here
 * implement Serializable for that reason.
 */
public final class Call implements Serializable {
    /**
     * One of three MediaType fields, together with localMediaType and mediaType; each is set,
     * compared and hashed on its own, and nothing in this class derives one from another.
     */
    private MediaType activeMediaType;
    private AtcCallInfo atcCallInfo;
    private String callId;
    /**
     * First of the nullable Boolean flags; null means never set, and the matching getter reports
     * it as false while equals and hashCode still tell null apart from Boolean.FALSE.
     */
    private Boolean conferenceCall;
    private String convId;
    private String convTitle;
    /**
     * Stays null until setConvType is called; equals compares it by reference, which is exact for
     * enum constants.
     */
    private Call.ConversationType convType;
    private String direction;
    /**
     * Primitive long, so an instance that never received a value holds 0, and that 0 is compared,
     * hashed and printed like any other number.
     */
    private long establishedTime;
    private Boolean forwarded;
    private Boolean hasActiveRemoteVideo;
    private String instanceId;
    private Boolean isAtcRemote;
    private Boolean isDirect;
    private Boolean isDtmfAllowed;
    private Boolean isGroupCallActive;
    private Boolean isGroupCallDelivered;
    private Boolean isGroupCallInitiated;
    private Boolean isGroupCallStarted;
    private Boolean isGuestInvite;
    private Boolean isHandoverAllowed;
    private Boolean isHandoverInProgress;
    private Boolean isLarge;
    private Boolean isMocked;
    private Boolean isPullAllowed;
    private Boolean isRemote;
    private Boolean isTelephonyCall;
    private MediaType localMediaType;
    private String localVideoUrl;
    private MediaType mediaType;
    private Boolean muted;
    private String ownerId;
    private User peerUser;
    private RtcPollData.Poll poll;
    private Boolean pollEnabled;
    private RecordingInfo recording;
    private Call.RedirectingUser redirectingUser;
    private String remoteAudioUrl;
    private Boolean remoteVideoDisabled;
    /**
     * Starts as the shared immutable empty list, so calling add on what getPeerUsers returns
     * before any setter has run throws UnsupportedOperationException; the same holds for
     * participants and remoteVideoUrlStreams below.
     */
    private List<User> peerUsers = Collections.emptyList();
    private List<RtcParticipant> participants = Collections.emptyList();
    /**
     * The element type is left open, so equality and hashing of this list rely on whatever equals
     * and hashCode its elements provide.
     */
    private List<?> remoteVideoUrlStreams = Collections.emptyList();
    private Boolean secureCall;
    private CallState state;
    private String terminateReason;
    private String transactionId;
    private Call.TransferCallFailedCause transferCallFailedCause;
    /**
     * Primitive like establishedTime: 0 when never set, and included in equals and hashCode by
     * plain value.
     */
    private long videoStartTime;
    private RTCWhiteboardData.Whiteboard whiteboard;
    private Boolean whiteboardEnabled;

    public MediaType getActiveMediaType() {
        return activeMediaType;
    }

    public void setActiveMediaType(MediaType activeMediaType) {
        this.activeMediaType = activeMediaType;
    }

    public AtcCallInfo getAtcCallInfo() {
        return atcCallInfo;
    }

    public void setAtcCallInfo(AtcCallInfo atcCallInfo) {
        this.atcCallInfo = atcCallInfo;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Reads the field once into a local and maps null to false, so a call whose flag was never set
     * reads false: null gives false, Boolean.FALSE gives false, Boolean.TRUE gives true.
     */
    public boolean getConferenceCall() {
        Boolean conferenceCall = this.conferenceCall;
        return conferenceCall == null ? false : conferenceCall.booleanValue();
    }

    /**
     * Takes a boxed Boolean, so passing null returns the flag to the unset state; a round trip of
     * null through this setter and the getter yields false, not null.
     */
    public void setConferenceCall(Boolean conferenceCall) {
        this.conferenceCall = conferenceCall;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getConvTitle() {
        return convTitle;
    }

    public void setConvTitle(String convTitle) {
        this.convTitle = convTitle;
    }

    public Call.ConversationType getConvType() {
        return convType;
    }

    public void setConvType(Call.ConversationType convType) {
        this.convType = convType;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long getEstablishedTime() {
        return establishedTime;
    }

    public void setEstablishedTime(long establishedTime) {
        this.establishedTime = establishedTime;
    }

    /**
     * Same null-to-false folding as every other boolean getter in this class; callers that need to
     * know whether the flag was ever set cannot learn it from here and must compare the objects or
     * read toString.
     */
    public boolean getForwarded() {
        Boolean forwarded = this.forwarded;
        return forwarded == null ? false : forwarded.booleanValue();
    }

    public void setForwarded(Boolean forwarded) {
        this.forwarded = forwarded;
    }

    public boolean getHasActiveRemoteVideo() {
        Boolean hasActiveRemoteVideo = this.hasActiveRemoteVideo;
        return hasActiveRemoteVideo == null ? false : hasActiveRemoteVideo.booleanValue();
    }

    public void setHasActiveRemoteVideo(Boolean hasActiveRemoteVideo) {
        this.hasActiveRemoteVideo = hasActiveRemoteVideo;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * All getIs getters return a primitive, so they cannot throw on an unset field even though the
     * field itself may be null.
     */
    public boolean getIsAtcRemote() {
        Boolean isAtcRemote = this.isAtcRemote;
        return isAtcRemote == null ? false : isAtcRemote.booleanValue();
    }

    public void setIsAtcRemote(Boolean isAtcRemote) {
        this.isAtcRemote = isAtcRemote;
    }

    public boolean getIsDirect() {
        Boolean isDirect = this.isDirect;
        return isDirect == null ? false : isDirect.booleanValue();
    }

    public void setIsDirect(Boolean isDirect) {
        this.isDirect = isDirect;
    }

    public boolean getIsDtmfAllowed() {
        Boolean isDtmfAllowed = this.isDtmfAllowed;
        return isDtmfAllowed == null ? false : isDtmfAllowed.booleanValue();
    }

    public void setIsDtmfAllowed(Boolean isDtmfAllowed) {
        this.isDtmfAllowed = isDtmfAllowed;
    }

    public boolean getIsGroupCallActive() {
        Boolean isGroupCallActive = this.isGroupCallActive;
        return isGroupCallActive == null ? false : isGroupCallActive.booleanValue();
    }

    public void setIsGroupCallActive(Boolean isGroupCallActive) {
        this.isGroupCallActive = isGroupCallActive;
    }

    public boolean getIsGroupCallDelivered() {
        Boolean isGroupCallDelivered = this.isGroupCallDelivered;
        return isGroupCallDelivered == null ? false : isGroupCallDelivered.booleanValue();
    }

    public void setIsGroupCallDelivered(Boolean isGroupCallDelivered) {
        this.isGroupCallDelivered = isGroupCallDelivered;
    }

    public boolean getIsGroupCallInitiated() {
        Boolean isGroupCallInitiated = this.isGroupCallInitiated;
        return isGroupCallInitiated == null ? false : isGroupCallInitiated.booleanValue();
    }

    public void setIsGroupCallInitiated(Boolean isGroupCallInitiated) {
        this.isGroupCallInitiated = isGroupCallInitiated;
    }

    public boolean getIsGroupCallStarted() {
        Boolean isGroupCallStarted = this.isGroupCallStarted;
        return isGroupCallStarted == null ? false : isGroupCallStarted.booleanValue();
    }

    public void setIsGroupCallStarted(Boolean isGroupCallStarted) {
        this.isGroupCallStarted = isGroupCallStarted;
    }

    public boolean getIsGuestInvite() {
        Boolean isGuestInvite = this.isGuestInvite;
        return isGuestInvite == null ? false : isGuestInvite.booleanValue();
    }

    public void setIsGuestInvite(Boolean isGuestInvite) {
        this.isGuestInvite = isGuestInvite;
    }

    public boolean getIsHandoverAllowed() {
        Boolean isHandoverAllowed = this.isHandoverAllowed;
        return isHandoverAllowed == null ? false : isHandoverAllowed.booleanValue();
    }

    public void setIsHandoverAllowed(Boolean isHandoverAllowed) {
        this.isHandoverAllowed = isHandoverAllowed;
    }

    public boolean getIsHandoverInProgress() {
        Boolean isHandoverInProgress = this.isHandoverInProgress;
        return isHandoverInProgress == null ? false : isHandoverInProgress.booleanValue();
    }

    public void setIsHandoverInProgress(Boolean isHandoverInProgress) {
        this.isHandoverInProgress = isHandoverInProgress;
    }

    public boolean getIsLarge() {
        Boolean isLarge = this.isLarge;
        return isLarge == null ? false : isLarge.booleanValue();
    }

    public void setIsLarge(Boolean isLarge) {
        this.isLarge = isLarge;
    }

    public boolean getIsMocked() {
        Boolean isMocked = this.isMocked;
        return isMocked == null ? false : isMocked.booleanValue();
    }

    public void setIsMocked(Boolean isMocked) {
        this.isMocked = isMocked;
    }

    public boolean getIsPullAllowed() {
        Boolean isPullAllowed = this.isPullAllowed;
        return isPullAllowed == null ? false : isPullAllowed.booleanValue();
    }

    public void setIsPullAllowed(Boolean isPullAllowed) {
        this.isPullAllowed = isPullAllowed;
    }

    public boolean getIsRemote() {
        Boolean isRemote = this.isRemote;
        return isRemote == null ? false : isRemote.booleanValue();
    }

    public void setIsRemote(Boolean isRemote) {
        this.isRemote = isRemote;
    }

    public boolean getIsTelephonyCall() {
        Boolean isTelephonyCall = this.isTelephonyCall;
        return isTelephonyCall == null ? false : isTelephonyCall.booleanValue();
    }

    public void setIsTelephonyCall(Boolean isTelephonyCall) {
        this.isTelephonyCall = isTelephonyCall;
    }

    public MediaType getLocalMediaType() {
        return localMediaType;
    }

    public void setLocalMediaType(MediaType localMediaType) {
        this.localMediaType = localMediaType;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public boolean getMuted() {
        Boolean muted = this.muted;
        return muted == null ? false : muted.booleanValue();
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this Call
     * and alter its equals and hashCode results; an instance used as a HashMap key or set element
     * must not have its lists changed while stored there.
     */
    public List<RtcParticipant> getParticipants() {
        return participants;
    }

    /**
     * Keeps the caller's reference, so later changes by the caller to that list are visible here;
     * passing null is accepted, after which the getter returns null instead of the initial empty
     * list.
     */
    public void setParticipants(List<RtcParticipant> participants) {
        this.participants = participants;
    }

    public User getPeerUser() {
        return peerUser;
    }

    public void setPeerUser(User peerUser) {
        this.peerUser = peerUser;
    }

    /**
     * Returns the live list like getParticipants; its default is the immutable empty list from
     * Collections, which rejects modification.
     */
    public List<User> getPeerUsers() {
        return peerUsers;
    }

    public void setPeerUsers(List<User> peerUsers) {
        this.peerUsers = peerUsers;
    }

    public RtcPollData.Poll getPoll() {
        return poll;
    }

    public void setPoll(RtcPollData.Poll poll) {
        this.poll = poll;
    }

    public boolean getPollEnabled() {
        Boolean pollEnabled = this.pollEnabled;
        return pollEnabled == null ? false : pollEnabled.booleanValue();
    }

    public void setPollEnabled(Boolean pollEnabled) {
        this.pollEnabled = pollEnabled;
    }

    public RecordingInfo getRecording() {
        return recording;
    }

    public void setRecording(RecordingInfo recording) {
        this.recording = recording;
    }

    public RedirectingUser getRedirectingUser() {
        return redirectingUser;
    }

    public void setRedirectingUser(RedirectingUser redirectingUser) {
        this.redirectingUser = redirectingUser;
    }

    public String getRemoteAudioUrl() {
        return remoteAudioUrl;
    }

    public void setRemoteAudioUrl(String remoteAudioUrl) {
        this.remoteAudioUrl = remoteAudioUrl;
    }

    public boolean getRemoteVideoDisabled() {
        Boolean remoteVideoDisabled = this.remoteVideoDisabled;
        return remoteVideoDisabled == null ? false : remoteVideoDisabled.booleanValue();
    }

    public void setRemoteVideoDisabled(Boolean remoteVideoDisabled) {
        this.remoteVideoDisabled = remoteVideoDisabled;
    }

    /**
     * Hands back the raw List of unknown element type; callers must cast elements themselves.
     */
    public List<?> getRemoteVideoUrlStreams() {
        return remoteVideoUrlStreams;
    }

    public void setRemoteVideoUrlStreams(List<?> remoteVideoUrlStreams) {
        this.remoteVideoUrlStreams = remoteVideoUrlStreams;
    }

    /**
     * As with every flag getter, null and false are indistinguishable here although toString
     * prints null for an unset field.
     */
    public boolean getSecureCall() {
        Boolean secureCall = this.secureCall;
        return secureCall == null ? false : secureCall.booleanValue();
    }

    public void setSecureCall(Boolean secureCall) {
        this.secureCall = secureCall;
    }

    public CallState getState() {
        return state;
    }

    public void setState(CallState state) {
        this.state = state;
    }

    public String getTerminateReason() {
        return terminateReason;
    }

    public void setTerminateReason(String terminateReason) {
        this.terminateReason = terminateReason;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public TransferCallFailedCause getTransferCallFailedCause() {
        return transferCallFailedCause;
    }

    public void setTransferCallFailedCause(TransferCallFailedCause transferCallFailedCause) {
        this.transferCallFailedCause = transferCallFailedCause;
    }

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public RTCWhiteboardData.Whiteboard getWhiteboard() {
        return whiteboard;
    }

    public void setWhiteboard(RTCWhiteboardData.Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
    }

    public boolean getWhiteboardEnabled() {
        Boolean whiteboardEnabled = this.whiteboardEnabled;
        return whiteboardEnabled == null ? false : whiteboardEnabled.booleanValue();
    }

    public void setWhiteboardEnabled(Boolean whiteboardEnabled) {
        this.whiteboardEnabled = whiteboardEnabled;
    }

    /**
     * Two calls are equal only when both are exactly Call (getClass, not instanceof) and every
     * field listed below matches; the chain stops at the first mismatch and returns false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Call.class == o.getClass()) {
            Call other = (Call) o;
            // Each object field uses the same null-safe pattern: both null counts as equal, one
            // null counts as different, otherwise the field's own equals decides; for example
            // isRemote null against Boolean.FALSE gives false even though both getters return
            // false.
            if (isRemote != null ? !isRemote.equals(other.isRemote) : other.isRemote != null) {
                return false;
            } else if (state != null ? !state.equals(other.state) : other.state != null) {
                return false;
            } else if (callId != null ? !callId.equals(other.callId) : other.callId != null) {
                return false;
            } else if (localMediaType != null ? !localMediaType.equals(other.localMediaType)
                    : other.localMediaType != null) {
                return false;
            } else if (mediaType != null ? !mediaType.equals(other.mediaType) : other.mediaType != null) {
                return false;
            } else if (direction != null ? !direction.equals(other.direction) : other.direction != null) {
                return false;
            } else if (secureCall != null ? !secureCall.equals(other.secureCall) : other.secureCall != null) {
                return false;
            } else if (localVideoUrl != null ? !localVideoUrl.equals(other.localVideoUrl)
                    : other.localVideoUrl != null) {
                return false;
            } else if (remoteAudioUrl != null ? !remoteAudioUrl.equals(other.remoteAudioUrl)
                    : other.remoteAudioUrl != null) {
                return false;
            } else if (remoteVideoUrlStreams != null ? !remoteVideoUrlStreams.equals(other.remoteVideoUrlStreams)
                    : other.remoteVideoUrlStreams != null) {
                return false;
            } else if (establishedTime != other.establishedTime) {
                return false;
            } else if (videoStartTime != other.videoStartTime) {
                return false;
            } else if (peerUser != null ? !peerUser.equals(other.peerUser) : other.peerUser != null) {
                return false;
            } else if (peerUsers != null ? !peerUsers.equals(other.peerUsers) : other.peerUsers != null) {
                return false;
            } else if (participants != null ? !participants.equals(other.participants) : other.participants != null) {
                return false;
            } else if (convTitle != null ? !convTitle.equals(other.convTitle) : other.convTitle != null) {
                return false;
            } else if (convId != null ? !convId.equals(other.convId) : other.convId != null) {
                return false;
            } else if (convType != other.convType) {
                return false;
            } else if (ownerId != null ? !ownerId.equals(other.ownerId) : other.ownerId != null) {
                return false;
            } else if (isDirect != null ? !isDirect.equals(other.isDirect) : other.isDirect != null) {
                return false;
            } else if (isGroupCallStarted != null ? !isGroupCallStarted.equals(other.isGroupCallStarted)
                    : other.isGroupCallStarted != null) {
                return false;
            } else if (isGroupCallInitiated != null ? !isGroupCallInitiated.equals(other.isGroupCallInitiated)
                    : other.isGroupCallInitiated != null) {
                return false;
            } else if (isGroupCallDelivered != null ? !isGroupCallDelivered.equals(other.isGroupCallDelivered)
                    : other.isGroupCallDelivered != null) {
                return false;
            } else if (isGroupCallActive != null ? !isGroupCallActive.equals(other.isGroupCallActive)
                    : other.isGroupCallActive != null) {
                return false;
            } else if (activeMediaType != null ? !activeMediaType.equals(other.activeMediaType)
                    : other.activeMediaType != null) {
                return false;
            } else if (isMocked != null ? !isMocked.equals(other.isMocked) : other.isMocked != null) {
                return false;
            } else if (conferenceCall != null ? !conferenceCall.equals(other.conferenceCall)
                    : other.conferenceCall != null) {
                return false;
            } else if (hasActiveRemoteVideo != null ? !hasActiveRemoteVideo.equals(other.hasActiveRemoteVideo)
                    : other.hasActiveRemoteVideo != null) {
                return false;
            } else if (remoteVideoDisabled != null ? !remoteVideoDisabled.equals(other.remoteVideoDisabled)
                    : other.remoteVideoDisabled != null) {
                return false;
            } else if (isAtcRemote != null ? !isAtcRemote.equals(other.isAtcRemote) : other.isAtcRemote != null) {
                return false;
            } else if (atcCallInfo != null ? !atcCallInfo.equals(other.atcCallInfo) : other.atcCallInfo != null) {
                return false;
            } else if (isLarge != null ? !isLarge.equals(other.isLarge) : other.isLarge != null) {
                return false;
            } else if (isPullAllowed != null ? !isPullAllowed.equals(other.isPullAllowed)
                    : other.isPullAllowed != null) {
                return false;
            } else if (transactionId != null ? !transactionId.equals(other.transactionId)
                    : other.transactionId != null) {
                return false;
            } else if (isHandoverAllowed != null ? !isHandoverAllowed.equals(other.isHandoverAllowed)
                    : other.isHandoverAllowed != null) {
                return false;
            } else if (isHandoverInProgress != null ? !isHandoverInProgress.equals(other.isHandoverInProgress)
                    : other.isHandoverInProgress != null) {
                return false;
            } else if (terminateReason != null ? !terminateReason.equals(other.terminateReason)
                    : other.terminateReason != null) {
                return false;
            } else if (recording != null ? !recording.equals(other.recording) : other.recording != null) {
                return false;
            } else if (isGuestInvite != null ? !isGuestInvite.equals(other.isGuestInvite)
                    : other.isGuestInvite != null) {
                return false;
            } else if (forwarded != null ? !forwarded.equals(other.forwarded) : other.forwarded != null) {
                return false;
            } else if (redirectingUser != null ? !redirectingUser.equals(other.redirectingUser)
                    : other.redirectingUser != null) {
                return false;
            } else if (transferCallFailedCause != null ? !transferCallFailedCause.equals(other.transferCallFailedCause)
                    : other.transferCallFailedCause != null) {
                return false;
            } else if (isDtmfAllowed != null ? !isDtmfAllowed.equals(other.isDtmfAllowed)
                    : other.isDtmfAllowed != null) {
                return false;
            } else if (whiteboardEnabled != null ? !whiteboardEnabled.equals(other.whiteboardEnabled)
                    : other.whiteboardEnabled != null) {
                return false;
            } else if (whiteboard != null ? !whiteboard.equals(other.whiteboard) : other.whiteboard != null) {
                return false;
            } else if (isTelephonyCall != null ? !isTelephonyCall.equals(other.isTelephonyCall)
                    : other.isTelephonyCall != null) {
                return false;
            } else if (pollEnabled != null ? !pollEnabled.equals(other.pollEnabled) : other.pollEnabled != null) {
                return false;
            } else if (poll != null ? !poll.equals(other.poll) : other.poll != null) {
                return false;
            } else if (instanceId != null ? !instanceId.equals(other.instanceId) : other.instanceId != null) {
                return false;
            } else {
                // Last field in the chain, so its comparison result is returned directly instead
                // of branching once more.
                return muted != null ? muted.equals(other.muted) : other.muted == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Folds the fields in the same order equals checks them and lets int overflow wrap silently;
     * any field added to equals must also be added here, or equal objects could hash differently.
     */
    public int hashCode() {
        Boolean flag = isRemote;
        // Null fields contribute 0; a set Boolean contributes 1231 for TRUE and 1237 for FALSE, so
        // null and false hash differently, matching equals.
        int result = flag != null ? flag.hashCode() : 0;
        CallState callState = state;
        // The first step adds 31 before multiplying. With isRemote TRUE and state null: ((1231 +
        // 31) * 31 + 0) * 31 = 1262 * 961 = 1212782, which the next field then builds on.
        result = ((result + 31) * 31 + (callState != null ? callState.hashCode() : 0)) * 31;
        String text = callId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        MediaType media = localMediaType;
        result = (result + (media != null ? media.hashCode() : 0)) * 31;
        media = mediaType;
        result = (result + (media != null ? media.hashCode() : 0)) * 31;
        text = direction;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = secureCall;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = localVideoUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = remoteAudioUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<?> list = remoteVideoUrlStreams;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        long established = establishedTime;
        long videoStart = videoStartTime;
        // Since >>> binds tighter than ^, each term is x ^ (x >>> 32) cast to int, folding the
        // high half of the long into the low half. For 0x100000002 the high half 1 and low half 2
        // give 3. This is the same value Long.hashCode would produce.
        result = ((result + (int) (established ^ established >>> 32)) * 31
                + (int) (videoStart ^ videoStart >>> 32)) * 31;
        User user = peerUser;
        result = (result + (user != null ? user.hashCode() : 0)) * 31;
        list = peerUsers;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = participants;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        text = convTitle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = convId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Call.ConversationType conversationType = convType;
        result = (result + (conversationType != null ? conversationType.hashCode() : 0)) * 31;
        text = ownerId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = isDirect;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isGroupCallStarted;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isGroupCallInitiated;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isGroupCallDelivered;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isGroupCallActive;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        media = activeMediaType;
        result = (result + (media != null ? media.hashCode() : 0)) * 31;
        flag = isMocked;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = conferenceCall;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = hasActiveRemoteVideo;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = remoteVideoDisabled;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isAtcRemote;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        AtcCallInfo callInfo = atcCallInfo;
        result = (result + (callInfo != null ? callInfo.hashCode() : 0)) * 31;
        flag = isLarge;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isPullAllowed;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = transactionId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = isHandoverAllowed;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = isHandoverInProgress;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = terminateReason;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        RecordingInfo recordingInfo = recording;
        result = (result + (recordingInfo != null ? recordingInfo.hashCode() : 0)) * 31;
        flag = isGuestInvite;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = forwarded;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        RedirectingUser redirecting = redirectingUser;
        result = (result + (redirecting != null ? redirecting.hashCode() : 0)) * 31;
        TransferCallFailedCause failedCause = transferCallFailedCause;
        result = (result + (failedCause != null ? failedCause.hashCode() : 0)) * 31;
        flag = isDtmfAllowed;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = whiteboardEnabled;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        RTCWhiteboardData.Whiteboard board = whiteboard;
        result = (result + (board != null ? board.hashCode() : 0)) * 31;
        flag = isTelephonyCall;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = pollEnabled;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        RtcPollData.Poll rtcPoll = poll;
        result = (result + (rtcPoll != null ? rtcPoll.hashCode() : 0)) * 31;
        text = instanceId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = muted;
        // The final field is added without a trailing multiply, which ends the fold.
        return result + (flag != null ? flag.hashCode() : 0);
    }

    /**
     * Lists fields in the same order as equals; boxed flags print as true, false or null, so
     * unlike the getters this output shows whether a flag was ever set.
     */
    public String toString() {
        // Every later append extends the builder that TextHelper returns for the opening label.
        StringBuilder builder = TextHelper.newBuilderString("Call{isRemote=");
        builder.append(isRemote);
        builder.append(", state=");
        builder.append(state);
        builder.append(", callId=");
        builder.append(callId);
        builder.append(", localMediaType=");
        builder.append(localMediaType);
        builder.append(", mediaType=");
        builder.append(mediaType);
        builder.append(", direction=");
        builder.append(direction);
        builder.append(", secureCall=");
        builder.append(secureCall);
        builder.append(", localVideoUrl=");
        builder.append(localVideoUrl);
        builder.append(", remoteAudioUrl=");
        builder.append(remoteAudioUrl);
        builder.append(", remoteVideoUrlStreams=");
        builder.append(remoteVideoUrlStreams);
        builder.append(", establishedTime=");
        // Appends the raw long in decimal, and 0 when the field was never set.
        builder.append(establishedTime);
        builder.append(", videoStartTime=");
        builder.append(videoStartTime);
        builder.append(", peerUser=");
        builder.append(peerUser);
        builder.append(", peerUsers=");
        builder.append(peerUsers);
        builder.append(", participants=");
        builder.append(participants);
        builder.append(", convTitle=");
        builder.append(convTitle);
        builder.append(", convId=");
        builder.append(convId);
        builder.append(", convType=");
        builder.append(convType);
        builder.append(", ownerId=");
        builder.append(ownerId);
        builder.append(", isDirect=");
        builder.append(isDirect);
        builder.append(", isGroupCallStarted=");
        builder.append(isGroupCallStarted);
        builder.append(", isGroupCallInitiated=");
        builder.append(isGroupCallInitiated);
        builder.append(", isGroupCallDelivered=");
        builder.append(isGroupCallDelivered);
        builder.append(", isGroupCallActive=");
        builder.append(isGroupCallActive);
        builder.append(", activeMediaType=");
        builder.append(activeMediaType);
        builder.append(", isMocked=");
        builder.append(isMocked);
        builder.append(", conferenceCall=");
        builder.append(conferenceCall);
        builder.append(", hasActiveRemoteVideo=");
        builder.append(hasActiveRemoteVideo);
        builder.append(", remoteVideoDisabled=");
        builder.append(remoteVideoDisabled);
        builder.append(", isAtcRemote=");
        builder.append(isAtcRemote);
        builder.append(", atcCallInfo=");
        builder.append(atcCallInfo);
        builder.append(", isLarge=");
        builder.append(isLarge);
        builder.append(", isPullAllowed=");
        builder.append(isPullAllowed);
        builder.append(", transactionId=");
        builder.append(transactionId);
        builder.append(", isHandoverAllowed=");
        builder.append(isHandoverAllowed);
        builder.append(", isHandoverInProgress=");
        builder.append(isHandoverInProgress);
        builder.append(", terminateReason=");
        builder.append(terminateReason);
        builder.append(", recording=");
        builder.append(recording);
        builder.append(", isGuestInvite=");
        builder.append(isGuestInvite);
        builder.append(", forwarded=");
        builder.append(forwarded);
        builder.append(", redirectingUser=");
        builder.append(redirectingUser);
        builder.append(", transferCallFailedCause=");
        builder.append(transferCallFailedCause);
        builder.append(", isDtmfAllowed=");
        builder.append(isDtmfAllowed);
        builder.append(", whiteboardEnabled=");
        builder.append(whiteboardEnabled);
        builder.append(", whiteboard=");
        builder.append(whiteboard);
        builder.append(", isTelephonyCall=");
        builder.append(isTelephonyCall);
        builder.append(", pollEnabled=");
        builder.append(pollEnabled);
        builder.append(", poll=");
        builder.append(poll);
        builder.append(", instanceId=");
        builder.append(instanceId);
        builder.append("muted=");
        builder.append(muted);
        return builder.toString();
    }

    /**
     * Each constant carries a fixed numeric code, 1 through 4 in declaration order, which getValue
     * returns and fromValue maps back.
     */
    public static enum ConversationType {
        DIRECT(1),
        GROUP(2),
        OPEN(3),
        LARGE(4);

        /**
         * Set only by the constructor and never changed afterwards, so the code for each constant
         * is stable.
         */
        private int value;

        private ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Tests the codes 1, 2, 3 and 4 in turn through nested branches; fromValue(3) returns
         * OPEN, fromValue(4) returns LARGE, and any other input such as 0, 5 or a negative number
         * returns null, which callers must handle.
         */
        public static Call.ConversationType fromValue(int value) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        return value != 4 ? null : LARGE;
                    } else {
                        return OPEN;
                    }
                } else {
                    return GROUP;
                }
            } else {
                return DIRECT;
            }
        }
    }

    /**
     * Plain mutable holder for the party a call was redirected through; it has no constructor
     * arguments, so every field starts null until a setter runs.
     */
    public static final class RedirectingUser implements Serializable {

        private String displayName;
        private String fqNumber;

        private String phoneNumber;

        /**
         * Nested descriptor with its own equals, so two RedirectingUser objects match on this
         * field only when name and ui both match.
         */
        private Call.RedirectingUser.RedirectionType redirectionType;

        private String userId;

        /**
         * Same exact-class, null-safe field comparison as Call.equals, checking userId,
         * displayName, phoneNumber, fqNumber and then redirectionType.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && Call.RedirectingUser.class == o.getClass()) {
                Call.RedirectingUser other = (Call.RedirectingUser) o;
                if (userId != null ? !userId.equals(other.userId) : other.userId != null) {
                    return false;
                } else if (displayName != null ? !displayName.equals(other.displayName) : other.displayName != null) {
                    return false;
                } else if (phoneNumber != null ? !phoneNumber.equals(other.phoneNumber) : other.phoneNumber != null) {
                    return false;
                } else if (fqNumber != null ? !fqNumber.equals(other.fqNumber) : other.fqNumber != null) {
                    return false;
                } else {
                    return redirectionType != null ? redirectionType.equals(other.redirectionType)
                            : other.redirectionType == null;
                }
            } else {
                return false;
            }
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getFqNumber() {
            return fqNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Call.RedirectingUser.RedirectionType getRedirectionType() {
            return redirectionType;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Mirrors equals field for field. With every field null: ((0 + 31) * 31 + 0) * 31 = 29791,
         * then 923521 after phoneNumber, then 28629151 after fqNumber, and adding 0 for
         * redirectionType returns 28629151.
         */
        public int hashCode() {
            String text = userId;
            int result = text != null ? text.hashCode() : 0;
            text = displayName;
            result = ((result + 31) * 31 + (text != null ? text.hashCode() : 0)) * 31;
            text = phoneNumber;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = fqNumber;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            Call.RedirectingUser.RedirectionType type = redirectionType;
            return result + (type != null ? type.hashCode() : 0);
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setFqNumber(String fqNumber) {
            this.fqNumber = fqNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRedirectionType(Call.RedirectingUser.RedirectionType redirectionType) {
            this.redirectionType = redirectionType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Appends the fields in equals order; null fields print as the text null, and
         * redirectionType prints through its own toString.
         */
        public String toString() {
            StringBuilder builder = TextHelper.newBuilderString("RedirectingUser{userId=");
            builder.append(userId);
            builder.append(", displayName=");
            builder.append(displayName);
            builder.append(", phoneNumber=");
            builder.append(phoneNumber);
            builder.append(", fqNumber=");
            builder.append(fqNumber);
            builder.append("redirectionType=");
            builder.append(redirectionType);
            return builder.toString();
        }

        /**
         * Pairs a name with a ui string; both take part in equals and hashCode, so two types with
         * the same name but different ui are unequal.
         */
        public static final class RedirectionType implements Serializable {
            private String name;
            private String ui;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                } else if (o != null && Call.RedirectingUser.RedirectionType.class == o.getClass()) {
                    Call.RedirectingUser.RedirectionType other = (Call.RedirectingUser.RedirectionType) o;
                    if (name != null ? !name.equals(other.name) : other.name != null) {
                        return false;
                    } else {
                        return ui != null ? ui.equals(other.ui) : other.ui == null;
                    }
                } else {
                    return false;
                }
            }

            public String getName() {
                return name;
            }

            public String getUi() {
                return ui;
            }

            /**
             * Same fold as the other hash methods here. Both fields null gives (0 + 31) * 31 + 0 =
             * 961; name "a" (hash 97) with ui null gives (97 + 31) * 31 = 3968.
             */
            public int hashCode() {
                String text = name;
                int result = text != null ? text.hashCode() : 0;
                text = ui;
                return (result + 31) * 31 + (text != null ? text.hashCode() : 0);
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUi(String ui) {
                this.ui = ui;
            }

            /**
             * Output comes from TextHelper's builder for the label, followed by name and ui; an
             * unset field prints as null.
             */
            public String toString() {
                StringBuilder builder = TextHelper.newBuilderString("RedirectionType{name=");
                builder.append(name);
                builder.append("ui=");
                builder.append(ui);
                return builder.toString();
            }
        }
    }

    /**
     * Same name and ui shape as RedirectionType but a separate class, so because equals tests the
     * exact class, an instance of one never equals an instance of the other even when both strings
     * match.
     */
    public static final class TransferCallFailedCause implements Serializable {

        private String name;
        private String ui;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && Call.TransferCallFailedCause.class == o.getClass()) {
                Call.TransferCallFailedCause other = (Call.TransferCallFailedCause) o;
                if (name != null ? !name.equals(other.name) : other.name != null) {
                    return false;
                } else {
                    return ui != null ? ui.equals(other.ui) : other.ui == null;
                }
            } else {
                return false;
            }
        }

        public String getName() {
            return name;
        }

        public String getUi() {
            return ui;
        }

        /**
         * Uses the same formula as RedirectionType.hashCode, so a RedirectionType and a
         * TransferCallFailedCause with equal strings hash alike while staying unequal, which the
         * hashCode contract allows.
         */
        public int hashCode() {
            String text = name;
            int result = text != null ? text.hashCode() : 0;
            text = ui;
            return (result + 31) * 31 + (text != null ? text.hashCode() : 0);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUi(String ui) {
            this.ui = ui;
        }

        /**
         * Output comes from TextHelper's builder for the label, then name and ui; null fields
         * print as null rather than being skipped.
         */
        public String toString() {
            StringBuilder builder = TextHelper.newBuilderString("TransferCallFailedCause{name=");
            builder.append(name);
            builder.append("ui=");
            builder.append(ui);
            return builder.toString();
        }
    }
}
