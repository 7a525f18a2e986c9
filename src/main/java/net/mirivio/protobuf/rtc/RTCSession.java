/*
 * Holds the state of one real-time session as mutable fields, each read and written through its
 * own getter and setter, with value-based toString, equals and hashCode built over every field in
 * declaration order. The Boolean fields have three states: null means unset, and their getters
 * turn null into false. The list fields start as a shared immutable empty list, and their setters
 * store whatever reference they are given. The four methods at the end must agree on the same
 * field set, so a new field needs a line in toString, a check in equals and a term in hashCode.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Declared final, so no subclass can add fields that equals and hashCode would miss. Because it
 * implements Serializable, every value stored here must itself be serializable when the object is
 * written out, including whatever list implementation a setter was handed.
 */
public final class RTCSession implements Serializable {

    /**
     * Identifier strings start as null; equals treats two nulls as equal, and hashCode counts a
     * null as 0.
     */
    private String rtcSessionId;
    private String instanceId;
    private String convId;
    /**
     * A primitive long that defaults to 0, so an unset value and an explicit 0 look the same,
     * unlike the Boolean fields. No setter checks its unit or range.
     */
    private long startTime;
    /**
     * Collections.emptyList() is immutable and shared, and the getter returns this reference as
     * is, so calling add on getParticipants() of a fresh object throws
     * UnsupportedOperationException. Use setParticipants to replace the whole list instead.
     */
    private List<SessionParticipant> participants = Collections.emptyList();
    private List<RealtimeMediaType> mediaTypes = Collections.emptyList();
    /**
     * Boxed so that "never set" (null) can be told apart from FALSE. Only the getter turns null
     * into false; equals, hashCode and toString all see the raw value.
     */
    private Boolean locked;
    private Boolean muted;
    private String collaborationResourceUri;
    private Boolean callOut;
    /**
     * Follows the same rules as participants: it starts as the immutable empty list, and a null
     * passed to its setter is stored and later returned as null.
     */
    private List<String> turnServers = Collections.emptyList();
    private Boolean isRecordingActive;
    private String recordingStarterId;
    /**
     * A primitive long, compared by value in equals and folded to an int in hashCode like
     * startTime.
     */
    private long recordingDuration;
    private Boolean hosted;
    private String macNode;
    private String appNode;
    /**
     * These counts are kept apart from the participants list. No setter compares participantCount
     * with participants.size() or with maxParticipantCount, so they can disagree.
     */
    private int participantCount;
    private int maxParticipantCount;
    /**
     * Compared and hashed through RtcCurtain's own equals and hashCode, so this object's equality
     * depends on how that type defines them.
     */
    private RtcCurtain curtain;
    /**
     * terminationTime and terminationDelay are plain longs that default to 0. No code here derives
     * one from the other or from startTime.
     */
    private long terminationTime;
    private long terminationDelay;
    private RecordingTriggerReason recordingTriggeredBy;
    private int attendeeCount;
    private int maxAttendeeCount;
    /**
     * A single recordingInfo and the recordings list are separate fields that are set on their
     * own; nothing here keeps them in step.
     */
    private RecordingInfo recordingInfo;
    private List<String> invitedGuests = Collections.emptyList();
    private Boolean whiteBoardEnabled;
    private String screenOwnerId;
    private String screenControllerId;
    private Boolean testMode;
    private Boolean pollEnabled;
    private List<RecordingInfo> recordings = Collections.emptyList();
    /**
     * This is the last field in declaration order. toString, equals and hashCode all handle it
     * last, and hashCode adds it without the final multiply.
     */
    private List<String> recentActiveSpeakers = Collections.emptyList();

    public String getAppNode() {
        return this.appNode;
    }

    public int getAttendeeCount() {
        return this.attendeeCount;
    }

    /**
     * Turns the three-state field into a primitive: null (never set, or reset by setCallOut(null))
     * gives false, otherwise the boxed value. As a result, null and FALSE read the same here but
     * are unequal in equals.
     */
    public boolean getCallOut() {
        Boolean callOut = this.callOut;
        if (callOut == null) {
            return false;
        }
        return callOut.booleanValue();
    }

    public String getCollaborationResourceUri() {
        return this.collaborationResourceUri;
    }

    public String getConvId() {
        return this.convId;
    }

    public RtcCurtain getCurtain() {
        return this.curtain;
    }

    /**
     * Null gives false, like the other Boolean getters.
     */
    public boolean getHosted() {
        Boolean hosted = this.hosted;
        if (hosted == null) {
            return false;
        }
        return hosted.booleanValue();
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    /**
     * Returns the stored reference, not a copy: the immutable empty list by default, or the exact
     * list last given to the setter, which may be null.
     */
    public List<String> getInvitedGuests() {
        return this.invitedGuests;
    }

    /**
     * Null gives false. The "is" prefix belongs to the field name, so this getter is named
     * getIsRecordingActive.
     */
    public boolean getIsRecordingActive() {
        Boolean isRecordingActive = this.isRecordingActive;
        if (isRecordingActive == null) {
            return false;
        }
        return isRecordingActive.booleanValue();
    }

    /**
     * Null gives false.
     */
    public boolean getLocked() {
        Boolean locked = this.locked;
        if (locked == null) {
            return false;
        }
        return locked.booleanValue();
    }

    public String getMacNode() {
        return this.macNode;
    }

    public int getMaxAttendeeCount() {
        return this.maxAttendeeCount;
    }

    public int getMaxParticipantCount() {
        return this.maxParticipantCount;
    }

    /**
     * Returns the live reference; changes made through it also change equals and hashCode.
     */
    public List<RealtimeMediaType> getMediaTypes() {
        return this.mediaTypes;
    }

    /**
     * Null gives false.
     */
    public boolean getMuted() {
        Boolean muted = this.muted;
        if (muted == null) {
            return false;
        }
        return muted.booleanValue();
    }

    public int getParticipantCount() {
        return this.participantCount;
    }

    /**
     * Returns the stored list directly. On a default object it is immutable, so mutate it only
     * after setting a mutable list.
     */
    public List<SessionParticipant> getParticipants() {
        return this.participants;
    }

    /**
     * Null gives false.
     */
    public boolean getPollEnabled() {
        Boolean pollEnabled = this.pollEnabled;
        if (pollEnabled == null) {
            return false;
        }
        return pollEnabled.booleanValue();
    }

    /**
     * Returns the live reference. Its element order matters to equals, because List.equals
     * compares position by position.
     */
    public List<String> getRecentActiveSpeakers() {
        return this.recentActiveSpeakers;
    }

    public long getRecordingDuration() {
        return this.recordingDuration;
    }

    public RecordingInfo getRecordingInfo() {
        return this.recordingInfo;
    }

    public String getRecordingStarterId() {
        return this.recordingStarterId;
    }

    public RecordingTriggerReason getRecordingTriggeredBy() {
        return this.recordingTriggeredBy;
    }

    /**
     * Returns the live list of recordings, separate from getRecordingInfo.
     */
    public List<RecordingInfo> getRecordings() {
        return this.recordings;
    }

    public String getRtcSessionId() {
        return this.rtcSessionId;
    }

    public String getScreenControllerId() {
        return this.screenControllerId;
    }

    public String getScreenOwnerId() {
        return this.screenOwnerId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getTerminationDelay() {
        return this.terminationDelay;
    }

    public long getTerminationTime() {
        return this.terminationTime;
    }

    /**
     * Null gives false.
     */
    public boolean getTestMode() {
        Boolean testMode = this.testMode;
        if (testMode == null) {
            return false;
        }
        return testMode.booleanValue();
    }

    /**
     * Returns the stored reference as is; after setTurnServers(null) it returns null.
     */
    public List<String> getTurnServers() {
        return this.turnServers;
    }

    /**
     * Null gives false, like the getters before it.
     */
    public boolean getWhiteBoardEnabled() {
        Boolean whiteBoardEnabled = this.whiteBoardEnabled;
        if (whiteBoardEnabled == null) {
            return false;
        }
        return whiteBoardEnabled.booleanValue();
    }

    public void setAppNode(String appNode) {
        this.appNode = appNode;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    /**
     * Accepts null, which puts the field back to unset. Passing FALSE instead gives the same
     * getter result but a different equals and hashCode outcome.
     */
    public void setCallOut(Boolean callOut) {
        this.callOut = callOut;
    }

    public void setCollaborationResourceUri(String collaborationResourceUri) {
        this.collaborationResourceUri = collaborationResourceUri;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setCurtain(RtcCurtain curtain) {
        this.curtain = curtain;
    }

    public void setHosted(Boolean hosted) {
        this.hosted = hosted;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Stores the caller's reference without copying. Later changes the caller makes to that list
     * show up here and change this object's hashCode.
     */
    public void setInvitedGuests(List<String> invitedGuests) {
        this.invitedGuests = invitedGuests;
    }

    public void setIsRecordingActive(Boolean isRecordingActive) {
        this.isRecordingActive = isRecordingActive;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setMacNode(String macNode) {
        this.macNode = macNode;
    }

    public void setMaxAttendeeCount(int maxAttendeeCount) {
        this.maxAttendeeCount = maxAttendeeCount;
    }

    public void setMaxParticipantCount(int maxParticipantCount) {
        this.maxParticipantCount = maxParticipantCount;
    }

    public void setMediaTypes(List<RealtimeMediaType> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    /**
     * No check against the participants list or maxParticipantCount; any int, including a negative
     * one, is stored.
     */
    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    /**
     * The given list is kept by reference. If this object sits in a hash-based collection,
     * changing the list afterwards changes its hash and can make it unreachable there.
     */
    public void setParticipants(List<SessionParticipant> participants) {
        this.participants = participants;
    }

    public void setPollEnabled(Boolean pollEnabled) {
        this.pollEnabled = pollEnabled;
    }

    public void setRecentActiveSpeakers(List<String> recentActiveSpeakers) {
        this.recentActiveSpeakers = recentActiveSpeakers;
    }

    public void setRecordingDuration(long recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public void setRecordingInfo(RecordingInfo recordingInfo) {
        this.recordingInfo = recordingInfo;
    }

    public void setRecordingStarterId(String recordingStarterId) {
        this.recordingStarterId = recordingStarterId;
    }

    public void setRecordingTriggeredBy(RecordingTriggerReason recordingTriggeredBy) {
        this.recordingTriggeredBy = recordingTriggeredBy;
    }

    public void setRecordings(List<RecordingInfo> recordings) {
        this.recordings = recordings;
    }

    public void setRtcSessionId(String rtcSessionId) {
        this.rtcSessionId = rtcSessionId;
    }

    public void setScreenControllerId(String screenControllerId) {
        this.screenControllerId = screenControllerId;
    }

    public void setScreenOwnerId(String screenOwnerId) {
        this.screenOwnerId = screenOwnerId;
    }

    /**
     * Stored as given; no unit conversion or check is applied.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTerminationDelay(long terminationDelay) {
        this.terminationDelay = terminationDelay;
    }

    public void setTerminationTime(long terminationTime) {
        this.terminationTime = terminationTime;
    }

    public void setTestMode(Boolean testMode) {
        this.testMode = testMode;
    }

    public void setTurnServers(List<String> turnServers) {
        this.turnServers = turnServers;
    }

    public void setWhiteBoardEnabled(Boolean whiteBoardEnabled) {
        this.whiteBoardEnabled = whiteBoardEnabled;
    }

    /**
     * Prints every field in declaration order as name=value, separated by ", ". The output is
     * built for reading, not for parsing back.
     */
    public String toString() {
        // The builder starts from the class name and the first field label, so each later append
        // adds only ", name=" and the value.
        StringBuilder sb = TextHelper.newStringBuilder("RTCSession{rtcSessionId=");
        sb.append(this.rtcSessionId);
        sb.append(", instanceId=");
        sb.append(this.instanceId);
        sb.append(", convId=");
        sb.append(this.convId);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", participants=");
        // Lists print through their own toString, for example "[]" for the default empty list, and
        // a null list prints as "null".
        sb.append(this.participants);
        sb.append(", mediaTypes=");
        sb.append(this.mediaTypes);
        sb.append(", locked=");
        // Prints the raw Boolean, so an unset flag shows as "null" rather than the false that
        // getLocked returns.
        sb.append(this.locked);
        sb.append(", muted=");
        sb.append(this.muted);
        sb.append(", collaborationResourceUri=");
        sb.append(this.collaborationResourceUri);
        sb.append(", callOut=");
        sb.append(this.callOut);
        sb.append(", turnServers=");
        sb.append(this.turnServers);
        sb.append(", isRecordingActive=");
        sb.append(this.isRecordingActive);
        sb.append(", recordingStarterId=");
        sb.append(this.recordingStarterId);
        sb.append(", recordingDuration=");
        sb.append(this.recordingDuration);
        sb.append(", hosted=");
        sb.append(this.hosted);
        sb.append(", macNode=");
        sb.append(this.macNode);
        sb.append(", appNode=");
        sb.append(this.appNode);
        sb.append(", participantCount=");
        sb.append(this.participantCount);
        sb.append(", maxParticipantCount=");
        sb.append(this.maxParticipantCount);
        sb.append(", curtain=");
        sb.append(this.curtain);
        sb.append(", terminationTime=");
        sb.append(this.terminationTime);
        sb.append(", terminationDelay=");
        sb.append(this.terminationDelay);
        sb.append(", recordingTriggeredBy=");
        sb.append(this.recordingTriggeredBy);
        sb.append(", attendeeCount=");
        sb.append(this.attendeeCount);
        sb.append(", maxAttendeeCount=");
        sb.append(this.maxAttendeeCount);
        sb.append(", recordingInfo=");
        sb.append(this.recordingInfo);
        sb.append(", invitedGuests=");
        sb.append(this.invitedGuests);
        sb.append(", whiteBoardEnabled=");
        sb.append(this.whiteBoardEnabled);
        sb.append(", screenOwnerId=");
        sb.append(this.screenOwnerId);
        sb.append(", screenControllerId=");
        sb.append(this.screenControllerId);
        sb.append(", testMode=");
        sb.append(this.testMode);
        sb.append(", pollEnabled=");
        sb.append(this.pollEnabled);
        sb.append(", recordings=");
        sb.append(this.recordings);
        sb.append(", recentActiveSpeakers=");
        sb.append(this.recentActiveSpeakers);
        // Closes the brace opened in the starting text.
        sb.append('}');
        return sb.toString();
    }

    /**
     * Two sessions are equal only when all fields match. References are compared with null-safe
     * equals and primitives with !=, and the method returns false at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact runtime class. Since the class is final, this is the same as an
        // instanceof check, minus the null case that is handled here explicitly.
        if (obj == null || RTCSession.class != obj.getClass()) {
            return false;
        }
        RTCSession session = (RTCSession) obj;
        String rtcSessionId = this.rtcSessionId;
        String otherRtcSessionId = session.rtcSessionId;
        // Null-safe pattern used for every reference field: when this side is null, equality holds
        // only if the other side is also null; otherwise the objects' own equals decides.
        if (rtcSessionId != null ? !rtcSessionId.equals(otherRtcSessionId) : otherRtcSessionId != null) {
            return false;
        }
        String instanceId = this.instanceId;
        String otherInstanceId = session.instanceId;
        if (instanceId != null ? !instanceId.equals(otherInstanceId) : otherInstanceId != null) {
            return false;
        }
        String convId = this.convId;
        String otherConvId = session.convId;
        if (convId != null ? !convId.equals(otherConvId) : otherConvId != null) {
            return false;
        }
        // Primitive fields are compared directly; 0 on both sides counts as equal even if one was
        // never set.
        if (this.startTime != session.startTime) {
            return false;
        }
        List<SessionParticipant> participants = this.participants;
        List<SessionParticipant> otherParticipants = session.participants;
        // Order-sensitive: [a, b] and [b, a] are unequal. A null list equals only another null
        // list, not the empty default.
        if (participants != null ? !participants.equals(otherParticipants) : otherParticipants != null) {
            return false;
        }
        List<RealtimeMediaType> mediaTypes = this.mediaTypes;
        List<RealtimeMediaType> otherMediaTypes = session.mediaTypes;
        if (mediaTypes != null ? !mediaTypes.equals(otherMediaTypes) : otherMediaTypes != null) {
            return false;
        }
        Boolean locked = this.locked;
        Boolean otherLocked = session.locked;
        // Raw Boolean comparison: null versus FALSE is a mismatch, so two sessions whose getLocked
        // both return false can still be unequal.
        if (locked != null ? !locked.equals(otherLocked) : otherLocked != null) {
            return false;
        }
        Boolean muted = this.muted;
        Boolean otherMuted = session.muted;
        if (muted != null ? !muted.equals(otherMuted) : otherMuted != null) {
            return false;
        }
        String collaborationResourceUri = this.collaborationResourceUri;
        String otherCollaborationResourceUri = session.collaborationResourceUri;
        if (collaborationResourceUri != null ? !collaborationResourceUri.equals(otherCollaborationResourceUri) : otherCollaborationResourceUri != null) {
            return false;
        }
        Boolean callOut = this.callOut;
        Boolean otherCallOut = session.callOut;
        if (callOut != null ? !callOut.equals(otherCallOut) : otherCallOut != null) {
            return false;
        }
        List<String> turnServers = this.turnServers;
        List<String> otherTurnServers = session.turnServers;
        if (turnServers != null ? !turnServers.equals(otherTurnServers) : otherTurnServers != null) {
            return false;
        }
        Boolean isRecordingActive = this.isRecordingActive;
        Boolean otherIsRecordingActive = session.isRecordingActive;
        if (isRecordingActive != null ? !isRecordingActive.equals(otherIsRecordingActive) : otherIsRecordingActive != null) {
            return false;
        }
        String recordingStarterId = this.recordingStarterId;
        String otherRecordingStarterId = session.recordingStarterId;
        if (recordingStarterId != null ? !recordingStarterId.equals(otherRecordingStarterId) : otherRecordingStarterId != null) {
            return false;
        }
        if (this.recordingDuration != session.recordingDuration) {
            return false;
        }
        Boolean hosted = this.hosted;
        Boolean otherHosted = session.hosted;
        if (hosted != null ? !hosted.equals(otherHosted) : otherHosted != null) {
            return false;
        }
        String macNode = this.macNode;
        String otherMacNode = session.macNode;
        if (macNode != null ? !macNode.equals(otherMacNode) : otherMacNode != null) {
            return false;
        }
        String appNode = this.appNode;
        String otherAppNode = session.appNode;
        if (appNode != null ? !appNode.equals(otherAppNode) : otherAppNode != null) {
            return false;
        }
        // The four int counts are compared by value, grouped as they are in hashCode.
        if (this.participantCount != session.participantCount) {
            return false;
        }
        if (this.maxParticipantCount != session.maxParticipantCount) {
            return false;
        }
        RtcCurtain curtain = this.curtain;
        RtcCurtain otherCurtain = session.curtain;
        if (curtain != null ? !curtain.equals(otherCurtain) : otherCurtain != null) {
            return false;
        }
        if (this.terminationTime != session.terminationTime) {
            return false;
        }
        if (this.terminationDelay != session.terminationDelay) {
            return false;
        }
        RecordingTriggerReason recordingTriggeredBy = this.recordingTriggeredBy;
        RecordingTriggerReason otherRecordingTriggeredBy = session.recordingTriggeredBy;
        if (recordingTriggeredBy != null ? !recordingTriggeredBy.equals(otherRecordingTriggeredBy) : otherRecordingTriggeredBy != null) {
            return false;
        }
        if (this.attendeeCount != session.attendeeCount) {
            return false;
        }
        if (this.maxAttendeeCount != session.maxAttendeeCount) {
            return false;
        }
        RecordingInfo recordingInfo = this.recordingInfo;
        RecordingInfo otherRecordingInfo = session.recordingInfo;
        if (recordingInfo != null ? !recordingInfo.equals(otherRecordingInfo) : otherRecordingInfo != null) {
            return false;
        }
        List<String> invitedGuests = this.invitedGuests;
        List<String> otherInvitedGuests = session.invitedGuests;
        if (invitedGuests != null ? !invitedGuests.equals(otherInvitedGuests) : otherInvitedGuests != null) {
            return false;
        }
        Boolean whiteBoardEnabled = this.whiteBoardEnabled;
        Boolean otherWhiteBoardEnabled = session.whiteBoardEnabled;
        if (whiteBoardEnabled != null ? !whiteBoardEnabled.equals(otherWhiteBoardEnabled) : otherWhiteBoardEnabled != null) {
            return false;
        }
        String screenOwnerId = this.screenOwnerId;
        String otherScreenOwnerId = session.screenOwnerId;
        if (screenOwnerId != null ? !screenOwnerId.equals(otherScreenOwnerId) : otherScreenOwnerId != null) {
            return false;
        }
        String screenControllerId = this.screenControllerId;
        String otherScreenControllerId = session.screenControllerId;
        if (screenControllerId != null ? !screenControllerId.equals(otherScreenControllerId) : otherScreenControllerId != null) {
            return false;
        }
        Boolean testMode = this.testMode;
        Boolean otherTestMode = session.testMode;
        if (testMode != null ? !testMode.equals(otherTestMode) : otherTestMode != null) {
            return false;
        }
        Boolean pollEnabled = this.pollEnabled;
        Boolean otherPollEnabled = session.pollEnabled;
        if (pollEnabled != null ? !pollEnabled.equals(otherPollEnabled) : otherPollEnabled != null) {
            return false;
        }
        List<RecordingInfo> recordings = this.recordings;
        List<RecordingInfo> otherRecordings = session.recordings;
        if (recordings != null ? !recordings.equals(otherRecordings) : otherRecordings != null) {
            return false;
        }
        List<String> recentActiveSpeakers = this.recentActiveSpeakers;
        List<String> otherRecentActiveSpeakers = session.recentActiveSpeakers;
        // The last field's result is returned directly instead of ending with another early
        // return.
        return recentActiveSpeakers != null ? recentActiveSpeakers.equals(otherRecentActiveSpeakers) : otherRecentActiveSpeakers == null;
    }

    /**
     * Uses the usual 31-multiplier scheme over the same fields and order as equals, so equal
     * objects always hash equally. A null reference adds 0 and a long is folded to an int first.
     */
    public int hashCode() {
        String rtcSessionId = this.rtcSessionId;
        // Holds the last field's contribution, which is added after the loop-like chain without
        // being multiplied by 31.
        int last = 0;
        // (h + 31) * 31 equals (31 * 1 + h) * 31, so the running value starts from a seed of 1.
        // Example: a null rtcSessionId gives (0 + 31) * 31 = 961.
        int hash1 = ((rtcSessionId != null ? rtcSessionId.hashCode() : 0) + 31) * 31;
        String instanceId = this.instanceId;
        int hash2 = (hash1 + (instanceId != null ? instanceId.hashCode() : 0)) * 31;
        String convId = this.convId;
        int hash3 = (hash2 + (convId != null ? convId.hashCode() : 0)) * 31;
        long startTime = this.startTime;
        // Folds the long's high half into its low half. Example: startTime = 4294967301 (2^32 + 5)
        // gives 4294967301 ^ 1 = 4294967300, and the int cast keeps 4.
        int hash4 = (hash3 + ((int) (startTime ^ (startTime >>> 32)))) * 31;
        List<SessionParticipant> participants = this.participants;
        int hash5 = (hash4 + (participants != null ? participants.hashCode() : 0)) * 31;
        List<RealtimeMediaType> mediaTypes = this.mediaTypes;
        int hash6 = (hash5 + (mediaTypes != null ? mediaTypes.hashCode() : 0)) * 31;
        Boolean locked = this.locked;
        // Boolean.TRUE hashes to 1231 and FALSE to 1237, while null adds 0. This matches equals,
        // which also tells null apart from FALSE.
        int hash7 = (hash6 + (locked != null ? locked.hashCode() : 0)) * 31;
        Boolean muted = this.muted;
        int hash8 = (hash7 + (muted != null ? muted.hashCode() : 0)) * 31;
        String collaborationResourceUri = this.collaborationResourceUri;
        int hash9 = (hash8 + (collaborationResourceUri != null ? collaborationResourceUri.hashCode() : 0)) * 31;
        Boolean callOut = this.callOut;
        int hash10 = (hash9 + (callOut != null ? callOut.hashCode() : 0)) * 31;
        List<String> turnServers = this.turnServers;
        int hash11 = (hash10 + (turnServers != null ? turnServers.hashCode() : 0)) * 31;
        Boolean isRecordingActive = this.isRecordingActive;
        int hash12 = (hash11 + (isRecordingActive != null ? isRecordingActive.hashCode() : 0)) * 31;
        String recordingStarterId = this.recordingStarterId;
        int hash13 = (hash12 + (recordingStarterId != null ? recordingStarterId.hashCode() : 0)) * 31;
        long recordingDuration = this.recordingDuration;
        int hash14 = (hash13 + ((int) (recordingDuration ^ (recordingDuration >>> 32)))) * 31;
        Boolean hosted = this.hosted;
        int hash15 = (hash14 + (hosted != null ? hosted.hashCode() : 0)) * 31;
        String macNode = this.macNode;
        int hash16 = (hash15 + (macNode != null ? macNode.hashCode() : 0)) * 31;
        String appNode = this.appNode;
        // Folds appNode, participantCount and maxParticipantCount in one expression; the ints are
        // added raw, with a multiply by 31 between each.
        int hash17 = (((((hash16 + (appNode != null ? appNode.hashCode() : 0)) * 31) + this.participantCount) * 31) + this.maxParticipantCount) * 31;
        RtcCurtain curtain = this.curtain;
        int hash18 = (hash17 + (curtain != null ? curtain.hashCode() : 0)) * 31;
        long terminationTime = this.terminationTime;
        long terminationDelay = this.terminationDelay;
        // Both termination longs are folded the same way as startTime, one after the other with a
        // multiply by 31 between.
        int hash19 = (((hash18 + ((int) (terminationTime ^ (terminationTime >>> 32)))) * 31) + ((int) (terminationDelay ^ (terminationDelay >>> 32)))) * 31;
        RecordingTriggerReason recordingTriggeredBy = this.recordingTriggeredBy;
        // Folds recordingTriggeredBy, attendeeCount and maxAttendeeCount, in the same order as
        // equals checks them.
        int hash20 = (((((hash19 + (recordingTriggeredBy != null ? recordingTriggeredBy.hashCode() : 0)) * 31) + this.attendeeCount) * 31) + this.maxAttendeeCount) * 31;
        RecordingInfo recordingInfo = this.recordingInfo;
        int hash21 = (hash20 + (recordingInfo != null ? recordingInfo.hashCode() : 0)) * 31;
        List<String> invitedGuests = this.invitedGuests;
        int hash22 = (hash21 + (invitedGuests != null ? invitedGuests.hashCode() : 0)) * 31;
        Boolean whiteBoardEnabled = this.whiteBoardEnabled;
        int hash23 = (hash22 + (whiteBoardEnabled != null ? whiteBoardEnabled.hashCode() : 0)) * 31;
        String screenOwnerId = this.screenOwnerId;
        int hash24 = (hash23 + (screenOwnerId != null ? screenOwnerId.hashCode() : 0)) * 31;
        String screenControllerId = this.screenControllerId;
        int hash25 = (hash24 + (screenControllerId != null ? screenControllerId.hashCode() : 0)) * 31;
        Boolean testMode = this.testMode;
        int hash26 = (hash25 + (testMode != null ? testMode.hashCode() : 0)) * 31;
        Boolean pollEnabled = this.pollEnabled;
        int hash27 = (hash26 + (pollEnabled != null ? pollEnabled.hashCode() : 0)) * 31;
        List<RecordingInfo> recordings = this.recordings;
        int hash28 = (hash27 + (recordings != null ? recordings.hashCode() : 0)) * 31;
        List<String> recentActiveSpeakers = this.recentActiveSpeakers;
        // A null recentActiveSpeakers leaves last at 0; otherwise the list's order-sensitive
        // hashCode is used.
        if (recentActiveSpeakers != null) {
            last = recentActiveSpeakers.hashCode();
        }
        // The final term is added without the trailing multiply by 31 that every earlier field
        // gets.
        return hash28 + last;
    }
}
