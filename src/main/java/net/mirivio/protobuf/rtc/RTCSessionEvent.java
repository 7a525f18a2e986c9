/*
 * Plain mutable data holders for real-time session events. RTCSessionEvent carries an EventType
 * code, a session id, an instance id and one nullable field for each kind of detail payload; each
 * payload is a nested final class with its own fields, getters and setters. Each class other than
 * the enums compares and hashes by value over all its fields, null-safely, and prints its fields
 * by appending them to a builder from TextHelper. Each enum maps constants to int codes with
 * getValue and back with fromValue, which returns null for codes it does not list. No method
 * checks that the payload matching type is filled in, so a reader should switch on type and then
 * null-check the matching getter.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Envelope for one session event. type says which kind it is, sessionId and instanceId locate it,
 * and the detail is expected in the field that matches the type. Nothing ties the fields together:
 * setters may leave several payloads set, or leave the one matching type null, and equals,
 * hashCode and toString still cover every field. Several EventType constants have no payload field
 * here, so for those kinds only type and the two ids are available.
 */
public final class RTCSessionEvent implements Serializable {
    /**
     * Every payload field below starts null and stays null until its setter runs. Each one takes
     * part in equals, hashCode and toString, but those methods walk the fields in their own order,
     * not in this alphabetical declaration order.
     */
    private CurtainEvent curtainEvent;
    private HandoverScreenControlEvent handoverScreenControl;
    /**
     * Compared, hashed and printed right after sessionId. No setter checks its content, so empty
     * strings and null are both stored as given.
     */
    private String instanceId;
    private InviteToStageCancelEvent inviteToStageCancelEvent;
    private InviteToStageEvent inviteToStageEvent;
    private LiveTranscriptionEvent liveTranscriptionEvent;
    private ParticipantJoinedEvent participantJoined;
    private ParticipantLeftEvent participantLeft;
    private ParticipantUpdatedEvent participantUpdated;
    private PollClosedEvent pollClosedEvent;
    private PollEnabledEvent pollEnabledEvent;
    private PollExportedEvent pollExportedEvent;
    private PollResumedEvent pollResumedEvent;
    private PollStartedEvent pollStartedEvent;
    private PollStoppedEvent pollStoppedEvent;
    private PollUpdatedEvent pollUpdatedEvent;
    private QuestionEvent questionEvent;
    private ScreenControlAcceptedEvent screenControlAccepted;
    private ScreenControlOfferedEvent screenControlOffered;
    private ScreenControlRequestedEvent screenControlRequested;
    private SessionAttributesChangedEvent sessionAttributesChangedEvent;
    /**
     * Part of the value identity: two events that differ only here are unequal and will almost
     * always hash differently.
     */
    private String sessionId;
    private SessionMoved sessionMoved;
    private SessionRecordingFailedEvent sessionRecordingFailed;
    private SessionRecordingInfoEvent sessionRecordingInfo;
    private SessionRecordingLengthLimitEvent sessionRecordingLengthLimit;
    private SessionRecordingStartedEvent sessionRecordingStarted;
    private SessionRecordingStoppedEvent sessionRecordingStopped;
    private SessionStartedEvent sessionStarted;
    private SessionTerminatedEvent sessionTerminated;
    private SessionTerminationTimerCancelledEvent sessionTerminationTimerCancelled;
    private SessionTerminationTimerStartedEvent sessionTerminationTimerStarted;
    private SessionUpdatedEvent sessionUpdated;
    private ActiveSpeakerEvent speaker;
    /**
     * Discriminator for the payload fields. It is null until setType runs, and equals compares it
     * with ==, which is correct for enum constants and also treats two nulls as equal.
     */
    private EventType type;
    private VideoActiveSpeakerEvent videoSpeaker;
    private WhiteboardBackgroundSetEvent whiteboardBackgroundSet;
    private WhiteboardClearedEvent whiteboardCleared;
    private WhiteboardConversionFailedEvent whiteboardConversionFailed;
    private WhiteboardElementAddedEvent whiteboardElementAdded;
    private WhiteboardElementRemovedEvent whiteboardElementRemoved;
    private WhiteboardElementUpdatedEvent whiteboardElementUpdated;
    private WhiteboardEnabledEvent whiteboardEnabled;
    private WhiteboardErrorEvent whiteboardErrorEvent;
    private WhiteboardSyncEvent whiteboardSync;

    /**
     * Value equality over all 45 fields. It checks type first, then sessionId, instanceId and each
     * payload, and stops at the first mismatch. Nested payloads are compared with their own
     * equals, so two separately built events with equal contents are equal. Any new field must be
     * added here, in hashCode and in toString together; otherwise equal events could get different
     * hash codes or print differently.
     */
    public final boolean equals(Object object) {
        // Same instance: answers true at once without walking 45 fields.
        if (this == object) {
            return true;
        }

        // Exact runtime class match rather than instanceof. Null and objects of any other class
        // fall through to false.
        if (object != null && RTCSessionEvent.class == object.getClass()) {
            RTCSessionEvent event = (RTCSessionEvent) object;

            // Each term reads !(a != null ? !a.equals(b) : b != null), which is true when both
            // sides are null or a.equals(b) holds. For example, sessionId null against null
            // passes, null against "s1" fails, and "s1" against "s1" passes. The && chain makes
            // the first differing field decide the result, and type is the cheapest check, so it
            // goes first.
            return type == event.type && !(sessionId != null ? !sessionId.equals(event.sessionId) : event.sessionId != null) && !(instanceId != null ? !instanceId.equals(event.instanceId) : event.instanceId != null) && !(sessionStarted != null ? !sessionStarted.equals(event.sessionStarted) : event.sessionStarted != null) && !(sessionUpdated != null ? !sessionUpdated.equals(event.sessionUpdated) : event.sessionUpdated != null) && !(sessionTerminated != null ? !sessionTerminated.equals(event.sessionTerminated) : event.sessionTerminated != null) && !(sessionMoved != null ? !sessionMoved.equals(event.sessionMoved) : event.sessionMoved != null) && !(participantJoined != null ? !participantJoined.equals(event.participantJoined) : event.participantJoined != null) && !(participantLeft != null ? !participantLeft.equals(event.participantLeft) : event.participantLeft != null) && !(participantUpdated != null ? !participantUpdated.equals(event.participantUpdated) : event.participantUpdated != null) && !(speaker != null ? !speaker.equals(event.speaker) : event.speaker != null) && !(videoSpeaker != null ? !videoSpeaker.equals(event.videoSpeaker) : event.videoSpeaker != null) && !(sessionRecordingStarted != null ? !sessionRecordingStarted.equals(event.sessionRecordingStarted) : event.sessionRecordingStarted != null) && !(sessionRecordingStopped != null ? !sessionRecordingStopped.equals(event.sessionRecordingStopped) : event.sessionRecordingStopped != null) && !(sessionRecordingFailed != null ? !sessionRecordingFailed.equals(event.sessionRecordingFailed) : event.sessionRecordingFailed != null) && !(sessionRecordingLengthLimit != null ? !sessionRecordingLengthLimit.equals(event.sessionRecordingLengthLimit) : event.sessionRecordingLengthLimit != null) && !(sessionTerminationTimerStarted != null ? !sessionTerminationTimerStarted.equals(event.sessionTerminationTimerStarted) : event.sessionTerminationTimerStarted != null) && !(sessionTerminationTimerCancelled != null ? !sessionTerminationTimerCancelled.equals(event.sessionTerminationTimerCancelled) : event.sessionTerminationTimerCancelled != null) && !(sessionAttributesChangedEvent != null ? !sessionAttributesChangedEvent.equals(event.sessionAttributesChangedEvent) : event.sessionAttributesChangedEvent != null) && !(questionEvent != null ? !questionEvent.equals(event.questionEvent) : event.questionEvent != null) && !(inviteToStageEvent != null ? !inviteToStageEvent.equals(event.inviteToStageEvent) : event.inviteToStageEvent != null) && !(inviteToStageCancelEvent != null ? !inviteToStageCancelEvent.equals(event.inviteToStageCancelEvent) : event.inviteToStageCancelEvent != null) && !(curtainEvent != null ? !curtainEvent.equals(event.curtainEvent) : event.curtainEvent != null) && !(sessionRecordingInfo != null ? !sessionRecordingInfo.equals(event.sessionRecordingInfo) : event.sessionRecordingInfo != null) && !(whiteboardEnabled != null ? !whiteboardEnabled.equals(event.whiteboardEnabled) : event.whiteboardEnabled != null) && !(whiteboardElementAdded != null ? !whiteboardElementAdded.equals(event.whiteboardElementAdded) : event.whiteboardElementAdded != null) && !(whiteboardElementRemoved != null ? !whiteboardElementRemoved.equals(event.whiteboardElementRemoved) : event.whiteboardElementRemoved != null) && !(whiteboardElementUpdated != null ? !whiteboardElementUpdated.equals(event.whiteboardElementUpdated) : event.whiteboardElementUpdated != null) && !(whiteboardCleared != null ? !whiteboardCleared.equals(event.whiteboardCleared) : event.whiteboardCleared != null) && !(whiteboardBackgroundSet != null ? !whiteboardBackgroundSet.equals(event.whiteboardBackgroundSet) : event.whiteboardBackgroundSet != null) && !(whiteboardSync != null ? !whiteboardSync.equals(event.whiteboardSync) : event.whiteboardSync != null) && !(screenControlRequested != null ? !screenControlRequested.equals(event.screenControlRequested) : event.screenControlRequested != null) && !(screenControlOffered != null ? !screenControlOffered.equals(event.screenControlOffered) : event.screenControlOffered != null) && !(screenControlAccepted != null ? !screenControlAccepted.equals(event.screenControlAccepted) : event.screenControlAccepted != null) && !(handoverScreenControl != null ? !handoverScreenControl.equals(event.handoverScreenControl) : event.handoverScreenControl != null) && !(whiteboardConversionFailed != null ? !whiteboardConversionFailed.equals(event.whiteboardConversionFailed) : event.whiteboardConversionFailed != null) && !(pollStartedEvent != null ? !pollStartedEvent.equals(event.pollStartedEvent) : event.pollStartedEvent != null) && !(pollUpdatedEvent != null ? !pollUpdatedEvent.equals(event.pollUpdatedEvent) : event.pollUpdatedEvent != null) && !(pollStoppedEvent != null ? !pollStoppedEvent.equals(event.pollStoppedEvent) : event.pollStoppedEvent != null) && !(pollEnabledEvent != null ? !pollEnabledEvent.equals(event.pollEnabledEvent) : event.pollEnabledEvent != null) && !(pollExportedEvent != null ? !pollExportedEvent.equals(event.pollExportedEvent) : event.pollExportedEvent != null) && !(pollClosedEvent != null ? !pollClosedEvent.equals(event.pollClosedEvent) : event.pollClosedEvent != null) && !(pollResumedEvent != null ? !pollResumedEvent.equals(event.pollResumedEvent) : event.pollResumedEvent != null) && !(liveTranscriptionEvent != null ? !liveTranscriptionEvent.equals(event.liveTranscriptionEvent) : event.liveTranscriptionEvent != null) && !(this.whiteboardErrorEvent != null ? !this.whiteboardErrorEvent.equals(event.whiteboardErrorEvent) : event.whiteboardErrorEvent != null);
        }

        // Covers a null argument and objects that are not RTCSessionEvent.
        return false;
    }

    /**
     * The getters return the stored references unchanged. A caller that mutates a returned payload
     * through its setters therefore changes this event as well, including its hashCode if the
     * event is a key in a hash-based collection.
     */
    public final CurtainEvent getCurtainEvent() {
        return this.curtainEvent;
    }

    public final HandoverScreenControlEvent getHandoverScreenControl() {
        return this.handoverScreenControl;
    }

    public final String getInstanceId() {
        return this.instanceId;
    }

    public final InviteToStageCancelEvent getInviteToStageCancelEvent() {
        return this.inviteToStageCancelEvent;
    }

    public final InviteToStageEvent getInviteToStageEvent() {
        return this.inviteToStageEvent;
    }

    public final LiveTranscriptionEvent getLiveTranscriptionEvent() {
        return this.liveTranscriptionEvent;
    }

    public final ParticipantJoinedEvent getParticipantJoined() {
        return this.participantJoined;
    }

    public final ParticipantLeftEvent getParticipantLeft() {
        return this.participantLeft;
    }

    public final ParticipantUpdatedEvent getParticipantUpdated() {
        return this.participantUpdated;
    }

    public final PollClosedEvent getPollClosedEvent() {
        return this.pollClosedEvent;
    }

    public final PollEnabledEvent getPollEnabledEvent() {
        return this.pollEnabledEvent;
    }

    public final PollExportedEvent getPollExportedEvent() {
        return this.pollExportedEvent;
    }

    public final PollResumedEvent getPollResumedEvent() {
        return this.pollResumedEvent;
    }

    public final PollStartedEvent getPollStartedEvent() {
        return this.pollStartedEvent;
    }

    public final PollStoppedEvent getPollStoppedEvent() {
        return this.pollStoppedEvent;
    }

    public final PollUpdatedEvent getPollUpdatedEvent() {
        return this.pollUpdatedEvent;
    }

    public final QuestionEvent getQuestionEvent() {
        return this.questionEvent;
    }

    public final ScreenControlAcceptedEvent getScreenControlAccepted() {
        return this.screenControlAccepted;
    }

    public final ScreenControlOfferedEvent getScreenControlOffered() {
        return this.screenControlOffered;
    }

    public final ScreenControlRequestedEvent getScreenControlRequested() {
        return this.screenControlRequested;
    }

    public final SessionAttributesChangedEvent getSessionAttributesChangedEvent() {
        return this.sessionAttributesChangedEvent;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final SessionMoved getSessionMoved() {
        return this.sessionMoved;
    }

    public final SessionRecordingFailedEvent getSessionRecordingFailed() {
        return this.sessionRecordingFailed;
    }

    public final SessionRecordingInfoEvent getSessionRecordingInfo() {
        return this.sessionRecordingInfo;
    }

    public final SessionRecordingLengthLimitEvent getSessionRecordingLengthLimit() {
        return this.sessionRecordingLengthLimit;
    }

    public final SessionRecordingStartedEvent getSessionRecordingStarted() {
        return this.sessionRecordingStarted;
    }

    public final SessionRecordingStoppedEvent getSessionRecordingStopped() {
        return this.sessionRecordingStopped;
    }

    public final SessionStartedEvent getSessionStarted() {
        return this.sessionStarted;
    }

    public final SessionTerminatedEvent getSessionTerminated() {
        return this.sessionTerminated;
    }

    public final SessionTerminationTimerCancelledEvent getSessionTerminationTimerCancelled() {
        return this.sessionTerminationTimerCancelled;
    }

    public final SessionTerminationTimerStartedEvent getSessionTerminationTimerStarted() {
        return this.sessionTerminationTimerStarted;
    }

    public final SessionUpdatedEvent getSessionUpdated() {
        return this.sessionUpdated;
    }

    public final ActiveSpeakerEvent getSpeaker() {
        return this.speaker;
    }

    /**
     * Null if setType was never called or if the caller stored the result of EventType.fromValue
     * for an unknown code. A switch on a null enum throws NullPointerException, so guard before
     * switching.
     */
    public final EventType getType() {
        return this.type;
    }

    public final VideoActiveSpeakerEvent getVideoSpeaker() {
        return this.videoSpeaker;
    }

    public final WhiteboardBackgroundSetEvent getWhiteboardBackgroundSet() {
        return this.whiteboardBackgroundSet;
    }

    public final WhiteboardClearedEvent getWhiteboardCleared() {
        return this.whiteboardCleared;
    }

    public final WhiteboardConversionFailedEvent getWhiteboardConversionFailed() {
        return this.whiteboardConversionFailed;
    }

    public final WhiteboardElementAddedEvent getWhiteboardElementAdded() {
        return this.whiteboardElementAdded;
    }

    public final WhiteboardElementRemovedEvent getWhiteboardElementRemoved() {
        return this.whiteboardElementRemoved;
    }

    public final WhiteboardElementUpdatedEvent getWhiteboardElementUpdated() {
        return this.whiteboardElementUpdated;
    }

    public final WhiteboardEnabledEvent getWhiteboardEnabled() {
        return this.whiteboardEnabled;
    }

    public final WhiteboardErrorEvent getWhiteboardErrorEvent() {
        return this.whiteboardErrorEvent;
    }

    public final WhiteboardSyncEvent getWhiteboardSync() {
        return this.whiteboardSync;
    }

    /**
     * Folds each field into an int in the same order equals checks them. This is the usual scheme:
     * start from 1, then result = 31 * result + fieldHash for each field, with 0 for null. Written
     * out, result after type is 31 + typeHash, and this first line already multiplies that by 31
     * ready for sessionId. With all 45 fields null the result is 31 to the 45th power, wrapped to
     * int. Overflow wraps silently, which is expected for hashing.
     */
    public final int hashCode() {
        // type contributes an enum identity hash, which can differ from one JVM run to the next.
        // The whole hash is therefore stable only within one process and should not be persisted.
        int hashCode = ((type != null ? type.hashCode() : 0) + 31) * 31;
        // Pattern from here on: one line adds the next field's hash (0 when null), the following
        // line multiplies by 31 to make room for the field after it. Reordering these pairs would
        // not break equals, but it would change every computed hash.
        int hashCode2 = (sessionId == null ? 0 : sessionId.hashCode()) + hashCode;
        int hashCode3 = hashCode2 * 31;
        int hashCode4 = (instanceId == null ? 0 : instanceId.hashCode()) + hashCode3;
        int hashCode5 = hashCode4 * 31;
        int hashCode6 = (sessionStarted == null ? 0 : sessionStarted.hashCode()) + hashCode5;
        int hashCode7 = hashCode6 * 31;
        int hashCode8 = (sessionUpdated == null ? 0 : sessionUpdated.hashCode()) + hashCode7;
        int hashCode9 = hashCode8 * 31;
        int hashCode10 = (sessionTerminated == null ? 0 : sessionTerminated.hashCode()) + hashCode9;
        int hashCode11 = hashCode10 * 31;
        int hashCode12 = (sessionMoved == null ? 0 : sessionMoved.hashCode()) + hashCode11;
        int hashCode13 = hashCode12 * 31;
        int hashCode14 = (participantJoined == null ? 0 : participantJoined.hashCode()) + hashCode13;
        int hashCode15 = hashCode14 * 31;
        int hashCode16 = (participantLeft == null ? 0 : participantLeft.hashCode()) + hashCode15;
        int hashCode17 = hashCode16 * 31;
        int hashCode18 = (participantUpdated == null ? 0 : participantUpdated.hashCode()) + hashCode17;
        int hashCode19 = hashCode18 * 31;
        int hashCode20 = (speaker == null ? 0 : speaker.hashCode()) + hashCode19;
        int hashCode21 = hashCode20 * 31;
        int hashCode22 = (videoSpeaker == null ? 0 : videoSpeaker.hashCode()) + hashCode21;
        int hashCode23 = hashCode22 * 31;
        int hashCode24 = (sessionRecordingStarted == null ? 0 : sessionRecordingStarted.hashCode()) + hashCode23;
        int hashCode25 = hashCode24 * 31;
        int hashCode26 = (sessionRecordingStopped == null ? 0 : sessionRecordingStopped.hashCode()) + hashCode25;
        int hashCode27 = hashCode26 * 31;
        int hashCode28 = (sessionRecordingFailed == null ? 0 : sessionRecordingFailed.hashCode()) + hashCode27;
        int hashCode29 = hashCode28 * 31;
        int hashCode30 = (sessionRecordingLengthLimit == null ? 0 : sessionRecordingLengthLimit.hashCode()) + hashCode29;
        int hashCode31 = hashCode30 * 31;
        int hashCode32 = (sessionTerminationTimerStarted == null ? 0 : sessionTerminationTimerStarted.hashCode()) + hashCode31;
        int hashCode33 = hashCode32 * 31;
        int hashCode34 = (sessionTerminationTimerCancelled == null ? 0 : sessionTerminationTimerCancelled.hashCode()) + hashCode33;
        int hashCode35 = hashCode34 * 31;
        int hashCode36 = (sessionAttributesChangedEvent == null ? 0 : sessionAttributesChangedEvent.hashCode()) + hashCode35;
        int hashCode37 = hashCode36 * 31;
        int hashCode38 = (questionEvent == null ? 0 : questionEvent.hashCode()) + hashCode37;
        int hashCode39 = hashCode38 * 31;
        int hashCode40 = (inviteToStageEvent == null ? 0 : inviteToStageEvent.hashCode()) + hashCode39;
        int hashCode41 = hashCode40 * 31;
        int hashCode42 = (inviteToStageCancelEvent == null ? 0 : inviteToStageCancelEvent.hashCode()) + hashCode41;
        int hashCode43 = hashCode42 * 31;
        int hashCode44 = (curtainEvent == null ? 0 : curtainEvent.hashCode()) + hashCode43;
        int hashCode45 = hashCode44 * 31;
        int hashCode46 = (sessionRecordingInfo == null ? 0 : sessionRecordingInfo.hashCode()) + hashCode45;
        int hashCode47 = hashCode46 * 31;
        int hashCode48 = (whiteboardEnabled == null ? 0 : whiteboardEnabled.hashCode()) + hashCode47;
        int hashCode49 = hashCode48 * 31;
        int hashCode50 = (whiteboardElementAdded == null ? 0 : whiteboardElementAdded.hashCode()) + hashCode49;
        int hashCode51 = hashCode50 * 31;
        int hashCode52 = (whiteboardElementRemoved == null ? 0 : whiteboardElementRemoved.hashCode()) + hashCode51;
        int hashCode53 = hashCode52 * 31;
        int hashCode54 = (whiteboardElementUpdated == null ? 0 : whiteboardElementUpdated.hashCode()) + hashCode53;
        int hashCode55 = hashCode54 * 31;
        int hashCode56 = (whiteboardCleared == null ? 0 : whiteboardCleared.hashCode()) + hashCode55;
        int hashCode57 = hashCode56 * 31;
        int hashCode58 = (whiteboardBackgroundSet == null ? 0 : whiteboardBackgroundSet.hashCode()) + hashCode57;
        int hashCode59 = hashCode58 * 31;
        int hashCode60 = (whiteboardSync == null ? 0 : whiteboardSync.hashCode()) + hashCode59;
        int hashCode61 = hashCode60 * 31;
        int hashCode62 = (screenControlRequested == null ? 0 : screenControlRequested.hashCode()) + hashCode61;
        int hashCode63 = hashCode62 * 31;
        int hashCode64 = (screenControlOffered == null ? 0 : screenControlOffered.hashCode()) + hashCode63;
        int hashCode65 = hashCode64 * 31;
        int hashCode66 = (screenControlAccepted == null ? 0 : screenControlAccepted.hashCode()) + hashCode65;
        int hashCode67 = hashCode66 * 31;
        int hashCode68 = (handoverScreenControl == null ? 0 : handoverScreenControl.hashCode()) + hashCode67;
        int hashCode69 = hashCode68 * 31;
        int hashCode70 = (whiteboardConversionFailed == null ? 0 : whiteboardConversionFailed.hashCode()) + hashCode69;
        int hashCode71 = hashCode70 * 31;
        int hashCode72 = (pollStartedEvent == null ? 0 : pollStartedEvent.hashCode()) + hashCode71;
        int hashCode73 = hashCode72 * 31;
        int hashCode74 = (pollUpdatedEvent == null ? 0 : pollUpdatedEvent.hashCode()) + hashCode73;
        int hashCode75 = hashCode74 * 31;
        int hashCode76 = (pollStoppedEvent == null ? 0 : pollStoppedEvent.hashCode()) + hashCode75;
        int hashCode77 = hashCode76 * 31;
        int hashCode78 = (pollEnabledEvent == null ? 0 : pollEnabledEvent.hashCode()) + hashCode77;
        int hashCode79 = hashCode78 * 31;
        int hashCode80 = (pollExportedEvent == null ? 0 : pollExportedEvent.hashCode()) + hashCode79;
        int hashCode81 = hashCode80 * 31;
        int hashCode82 = (pollClosedEvent == null ? 0 : pollClosedEvent.hashCode()) + hashCode81;
        int hashCode83 = hashCode82 * 31;
        int hashCode84 = (pollResumedEvent == null ? 0 : pollResumedEvent.hashCode()) + hashCode83;
        int hashCode85 = hashCode84 * 31;
        int hashCode86 = (liveTranscriptionEvent == null ? 0 : liveTranscriptionEvent.hashCode()) + hashCode85;
        int hashCode87 = hashCode86 * 31;
        // The last field is added without a trailing multiply, which ends the fold exactly as the
        // standard form does.
        return (whiteboardErrorEvent == null ? 0 : whiteboardErrorEvent.hashCode()) + hashCode87;
    }

    /**
     * Setters store the reference given, null included, without copying or validating it. They do
     * not touch type, so the caller has to keep type and the matching payload in step.
     */
    public final void setCurtainEvent(CurtainEvent curtainEvent) {
        this.curtainEvent = curtainEvent;
    }

    public final void setHandoverScreenControl(HandoverScreenControlEvent handoverScreenControlEvent) {
        this.handoverScreenControl = handoverScreenControlEvent;
    }

    public final void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public final void setInviteToStageCancelEvent(InviteToStageCancelEvent inviteToStageCancelEvent) {
        this.inviteToStageCancelEvent = inviteToStageCancelEvent;
    }

    public final void setInviteToStageEvent(InviteToStageEvent inviteToStageEvent) {
        this.inviteToStageEvent = inviteToStageEvent;
    }

    public final void setLiveTranscriptionEvent(LiveTranscriptionEvent liveTranscriptionEvent) {
        this.liveTranscriptionEvent = liveTranscriptionEvent;
    }

    public final void setParticipantJoined(ParticipantJoinedEvent participantJoinedEvent) {
        this.participantJoined = participantJoinedEvent;
    }

    public final void setParticipantLeft(ParticipantLeftEvent participantLeftEvent) {
        this.participantLeft = participantLeftEvent;
    }

    public final void setParticipantUpdated(ParticipantUpdatedEvent participantUpdatedEvent) {
        this.participantUpdated = participantUpdatedEvent;
    }

    public final void setPollClosedEvent(PollClosedEvent pollClosedEvent) {
        this.pollClosedEvent = pollClosedEvent;
    }

    public final void setPollEnabledEvent(PollEnabledEvent pollEnabledEvent) {
        this.pollEnabledEvent = pollEnabledEvent;
    }

    public final void setPollExportedEvent(PollExportedEvent pollExportedEvent) {
        this.pollExportedEvent = pollExportedEvent;
    }

    public final void setPollResumedEvent(PollResumedEvent pollResumedEvent) {
        this.pollResumedEvent = pollResumedEvent;
    }

    public final void setPollStartedEvent(PollStartedEvent pollStartedEvent) {
        this.pollStartedEvent = pollStartedEvent;
    }

    public final void setPollStoppedEvent(PollStoppedEvent pollStoppedEvent) {
        this.pollStoppedEvent = pollStoppedEvent;
    }

    public final void setPollUpdatedEvent(PollUpdatedEvent pollUpdatedEvent) {
        this.pollUpdatedEvent = pollUpdatedEvent;
    }

    public final void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
    }

    public final void setScreenControlAccepted(ScreenControlAcceptedEvent screenControlAcceptedEvent) {
        this.screenControlAccepted = screenControlAcceptedEvent;
    }

    public final void setScreenControlOffered(ScreenControlOfferedEvent screenControlOfferedEvent) {
        this.screenControlOffered = screenControlOfferedEvent;
    }

    public final void setScreenControlRequested(ScreenControlRequestedEvent screenControlRequestedEvent) {
        this.screenControlRequested = screenControlRequestedEvent;
    }

    public final void setSessionAttributesChangedEvent(SessionAttributesChangedEvent sessionAttributesChangedEvent) {
        this.sessionAttributesChangedEvent = sessionAttributesChangedEvent;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setSessionMoved(SessionMoved sessionMoved) {
        this.sessionMoved = sessionMoved;
    }

    public final void setSessionRecordingFailed(SessionRecordingFailedEvent sessionRecordingFailedEvent) {
        this.sessionRecordingFailed = sessionRecordingFailedEvent;
    }

    public final void setSessionRecordingInfo(SessionRecordingInfoEvent sessionRecordingInfoEvent) {
        this.sessionRecordingInfo = sessionRecordingInfoEvent;
    }

    public final void setSessionRecordingLengthLimit(SessionRecordingLengthLimitEvent sessionRecordingLengthLimitEvent) {
        this.sessionRecordingLengthLimit = sessionRecordingLengthLimitEvent;
    }

    public final void setSessionRecordingStarted(SessionRecordingStartedEvent sessionRecordingStartedEvent) {
        this.sessionRecordingStarted = sessionRecordingStartedEvent;
    }

    public final void setSessionRecordingStopped(SessionRecordingStoppedEvent sessionRecordingStoppedEvent) {
        this.sessionRecordingStopped = sessionRecordingStoppedEvent;
    }

    public final void setSessionStarted(SessionStartedEvent sessionStartedEvent) {
        this.sessionStarted = sessionStartedEvent;
    }

    public final void setSessionTerminated(SessionTerminatedEvent sessionTerminatedEvent) {
        this.sessionTerminated = sessionTerminatedEvent;
    }

    public final void setSessionTerminationTimerCancelled(SessionTerminationTimerCancelledEvent sessionTerminationTimerCancelledEvent) {
        this.sessionTerminationTimerCancelled = sessionTerminationTimerCancelledEvent;
    }

    public final void setSessionTerminationTimerStarted(SessionTerminationTimerStartedEvent sessionTerminationTimerStartedEvent) {
        this.sessionTerminationTimerStarted = sessionTerminationTimerStartedEvent;
    }

    public final void setSessionUpdated(SessionUpdatedEvent sessionUpdatedEvent) {
        this.sessionUpdated = sessionUpdatedEvent;
    }

    public final void setSpeaker(ActiveSpeakerEvent activeSpeakerEvent) {
        this.speaker = activeSpeakerEvent;
    }

    /**
     * Nothing here checks that the payload matching the new type is present, or clears payloads
     * left from an earlier type.
     */
    public final void setType(EventType eventType) {
        this.type = eventType;
    }

    public final void setVideoSpeaker(VideoActiveSpeakerEvent videoActiveSpeakerEvent) {
        this.videoSpeaker = videoActiveSpeakerEvent;
    }

    public final void setWhiteboardBackgroundSet(WhiteboardBackgroundSetEvent whiteboardBackgroundSetEvent) {
        this.whiteboardBackgroundSet = whiteboardBackgroundSetEvent;
    }

    public final void setWhiteboardCleared(WhiteboardClearedEvent whiteboardClearedEvent) {
        this.whiteboardCleared = whiteboardClearedEvent;
    }

    public final void setWhiteboardConversionFailed(WhiteboardConversionFailedEvent whiteboardConversionFailedEvent) {
        this.whiteboardConversionFailed = whiteboardConversionFailedEvent;
    }

    public final void setWhiteboardElementAdded(WhiteboardElementAddedEvent whiteboardElementAddedEvent) {
        this.whiteboardElementAdded = whiteboardElementAddedEvent;
    }

    public final void setWhiteboardElementRemoved(WhiteboardElementRemovedEvent whiteboardElementRemovedEvent) {
        this.whiteboardElementRemoved = whiteboardElementRemovedEvent;
    }

    public final void setWhiteboardElementUpdated(WhiteboardElementUpdatedEvent whiteboardElementUpdatedEvent) {
        this.whiteboardElementUpdated = whiteboardElementUpdatedEvent;
    }

    public final void setWhiteboardEnabled(WhiteboardEnabledEvent whiteboardEnabledEvent) {
        this.whiteboardEnabled = whiteboardEnabledEvent;
    }

    public final void setWhiteboardErrorEvent(WhiteboardErrorEvent whiteboardErrorEvent) {
        this.whiteboardErrorEvent = whiteboardErrorEvent;
    }

    public final void setWhiteboardSync(WhiteboardSyncEvent whiteboardSyncEvent) {
        this.whiteboardSync = whiteboardSyncEvent;
    }

    /**
     * Lists type, the two ids and then every payload in the order equals uses. Each payload is
     * printed through its own toString, so unset ones show as null and nested sessions, polls and
     * whiteboards are printed in full, which can make the text long.
     */
    public final String toString() {
        // Starts from the StringBuilder that TextHelper.newBuilderString returns for the opening
        // label; the following statements add the other 44 fields to it with chained appends.
        StringBuilder builder = TextHelper.newBuilderString("RTCSessionEvent{type=");
        builder.append(this.type).append(", sessionId=").append(this.sessionId).append(", instanceId=").append(this.instanceId).append(", sessionStarted=").append(this.sessionStarted).append(", sessionUpdated=").append(this.sessionUpdated).append(", sessionTerminated=").append(this.sessionTerminated).append(", sessionMoved=").append(this.sessionMoved);
        builder.append(", participantJoined=").append(this.participantJoined).append(", participantLeft=").append(this.participantLeft).append(", participantUpdated=").append(this.participantUpdated).append(", speaker=").append(this.speaker).append(", videoSpeaker=").append(this.videoSpeaker).append(", sessionRecordingStarted=").append(this.sessionRecordingStarted).append(", sessionRecordingStopped=").append(this.sessionRecordingStopped);
        builder.append(", sessionRecordingFailed=").append(this.sessionRecordingFailed).append(", sessionRecordingLengthLimit=").append(this.sessionRecordingLengthLimit).append(", sessionTerminationTimerStarted=").append(this.sessionTerminationTimerStarted).append(", sessionTerminationTimerCancelled=").append(this.sessionTerminationTimerCancelled).append(", sessionAttributesChangedEvent=").append(this.sessionAttributesChangedEvent).append(", questionEvent=").append(this.questionEvent);
        builder.append(", inviteToStageEvent=").append(this.inviteToStageEvent).append(", inviteToStageCancelEvent=").append(this.inviteToStageCancelEvent).append(", curtainEvent=").append(this.curtainEvent).append(", sessionRecordingInfo=").append(this.sessionRecordingInfo).append(", whiteboardEnabled=").append(this.whiteboardEnabled).append(", whiteboardElementAdded=").append(this.whiteboardElementAdded);
        builder.append(", whiteboardElementRemoved=").append(this.whiteboardElementRemoved).append(", whiteboardElementUpdated=").append(this.whiteboardElementUpdated).append(", whiteboardCleared=").append(this.whiteboardCleared).append(", whiteboardBackgroundSet=").append(this.whiteboardBackgroundSet).append(", whiteboardSync=").append(this.whiteboardSync).append(", screenControlRequested=").append(this.screenControlRequested);
        builder.append(", screenControlOffered=").append(this.screenControlOffered).append(", screenControlAccepted=").append(this.screenControlAccepted).append(", handoverScreenControl=").append(this.handoverScreenControl).append(", whiteboardConversionFailed=").append(this.whiteboardConversionFailed).append(", pollStartedEvent=").append(this.pollStartedEvent).append(", pollUpdatedEvent=").append(this.pollUpdatedEvent);
        // The last group ends with the whiteboard error payload, the same field that equals and
        // hashCode handle last.
        builder.append(", pollStoppedEvent=").append(this.pollStoppedEvent).append(", pollEnabledEvent=").append(this.pollEnabledEvent).append(", pollExportedEvent=").append(this.pollExportedEvent).append(", pollClosedEvent=").append(this.pollClosedEvent).append(", pollResumedEvent=").append(this.pollResumedEvent).append(", liveTranscriptionEvent=").append(this.liveTranscriptionEvent).append("whiteboardErrorEvent=").append(this.whiteboardErrorEvent);
        return builder.toString();
    }

    /**
     * Numeric kinds of session event. Each constant stores an explicit code, numbered 1 to 51 in
     * declaration order without gaps, so here the code always equals ordinal() + 1. fromValue
     * turns a code back into a constant.
     */
    public enum EventType {
        SESSION_STARTED(1),
        SESSION_TERMINATED(2),
        SESSION_UPDATED(3),
        SESSION_MOVED(4),
        PARTICIPANT_JOINED(5),
        PARTICIPANT_LEFT(6),
        PARTICIPANT_UPDATED(7),
        ACTIVE_SPEAKER(8),
        VIDEO_ACTIVE_SPEAKER(9),
        SESSION_RECORDING_STARTED(10),
        SESSION_RECORDING_STOPPED(11),
        SESSION_RECORDING_FAILED(12),
        /**
         * Unlike most constants, this name does not match any payload field name in
         * RTCSessionEvent.
         */
        SESSION_RECORDING_MAX_DURATION_WARN(13),
        SESSION_TERMINATION_TIMER_STARTED(14),
        SESSION_TERMINATION_TIMER_CANCELLED(15),
        SESSION_ATTRIBUTES_CHANGED_EVENT(16),
        QUESTION_EVENT(17),
        INVITE_TO_STAGE_EVENT(18),
        INVITE_TO_STAGE_CANCEL_EVENT(19),
        /**
         * Like WHITEBOARD_DISABLED, WHITEBOARD_BACKGROUND_CLEARED, WHITEBOARD_OVERLAY_TOGGLED,
         * POLL_DISABLED and the screen control rejection, termination and failure codes, this kind
         * has no dedicated payload field in RTCSessionEvent.
         */
        REMOVED_FROM_STAGE_EVENT(20),
        CURTAIN_EVENT(21),
        SESSION_RECORDING_INFO(22),
        WHITEBOARD_ENABLED(23),
        WHITEBOARD_DISABLED(24),
        WHITEBOARD_ELEMENT_ADDED(25),
        WHITEBOARD_ELEMENT_REMOVED(26),
        WHITEBOARD_ELEMENT_UPDATED(27),
        WHITEBOARD_CLEARED(28),
        WHITEBOARD_BACKGROUND_SET(29),
        WHITEBOARD_BACKGROUND_CLEARED(30),
        WHITEBOARD_OVERLAY_TOGGLED(31),
        WHITEBOARD_SYNC(32),
        SCREEN_CONTROL_REQUESTED(33),
        SCREEN_CONTROL_REQUEST_REJECTED(34),
        SCREEN_CONTROL_OFFERED(35),
        SCREEN_CONTROL_ACCEPTED(36),
        SCREEN_CONTROL_REJECTED(37),
        HANDOVER_SCREEN_CONTROL(38),
        SCREEN_CONTROL_TERMINATED(39),
        SCREEN_CONTROL_FAILED(40),
        WHITEBOARD_CONVERSION_FAILED(41),
        POLL_STARTED(42),
        POLL_UPDATED(43),
        POLL_CLOSED(44),
        POLL_RESUMED(45),
        POLL_STOPPED(46),
        POLL_ENABLED(47),
        POLL_DISABLED(48),
        POLL_EXPORTED(49),
        LIVE_TRANSCRIPTION(50),
        WHITEBOARD_ERROR(51);

        /**
         * Code set once by the constructor and read back through getValue. It is declared
         * explicitly rather than derived from ordinal(), so reordering the constants would not
         * change any code.
         */
        private int value;

        EventType(int value) {
            this.value = value;
        }

        /**
         * Reverse lookup by an explicit switch: 8 gives ACTIVE_SPEAKER, 51 gives WHITEBOARD_ERROR,
         * and 0, negative numbers or 52 and above give null rather than throwing. A new constant
         * needs both its constructor code and a case here; without the case its code decodes to
         * null.
         */
        public static EventType fromValue(int value) {
            switch (value) {
                case 1:
                    return SESSION_STARTED;
                case 2:
                    return SESSION_TERMINATED;
                case 3:
                    return SESSION_UPDATED;
                case 4:
                    return SESSION_MOVED;
                case 5:
                    return PARTICIPANT_JOINED;
                case 6:
                    return PARTICIPANT_LEFT;
                case 7:
                    return PARTICIPANT_UPDATED;
                case 8:
                    return ACTIVE_SPEAKER;
                case 9:
                    return VIDEO_ACTIVE_SPEAKER;
                case 10:
                    return SESSION_RECORDING_STARTED;
                case 11:
                    return SESSION_RECORDING_STOPPED;
                case 12:
                    return SESSION_RECORDING_FAILED;
                case 13:
                    return SESSION_RECORDING_MAX_DURATION_WARN;
                case 14:
                    return SESSION_TERMINATION_TIMER_STARTED;
                case 15:
                    return SESSION_TERMINATION_TIMER_CANCELLED;
                case 16:
                    return SESSION_ATTRIBUTES_CHANGED_EVENT;
                case 17:
                    return QUESTION_EVENT;
                case 18:
                    return INVITE_TO_STAGE_EVENT;
                case 19:
                    return INVITE_TO_STAGE_CANCEL_EVENT;
                case 20:
                    return REMOVED_FROM_STAGE_EVENT;
                case 21:
                    return CURTAIN_EVENT;
                case 22:
                    return SESSION_RECORDING_INFO;
                case 23:
                    return WHITEBOARD_ENABLED;
                case 24:
                    return WHITEBOARD_DISABLED;
                case 25:
                    return WHITEBOARD_ELEMENT_ADDED;
                case 26:
                    return WHITEBOARD_ELEMENT_REMOVED;
                case 27:
                    return WHITEBOARD_ELEMENT_UPDATED;
                case 28:
                    return WHITEBOARD_CLEARED;
                case 29:
                    return WHITEBOARD_BACKGROUND_SET;
                case 30:
                    return WHITEBOARD_BACKGROUND_CLEARED;
                case 31:
                    return WHITEBOARD_OVERLAY_TOGGLED;
                case 32:
                    return WHITEBOARD_SYNC;
                case 33:
                    return SCREEN_CONTROL_REQUESTED;
                case 34:
                    return SCREEN_CONTROL_REQUEST_REJECTED;
                case 35:
                    return SCREEN_CONTROL_OFFERED;
                case 36:
                    return SCREEN_CONTROL_ACCEPTED;
                case 37:
                    return SCREEN_CONTROL_REJECTED;
                case 38:
                    return HANDOVER_SCREEN_CONTROL;
                case 39:
                    return SCREEN_CONTROL_TERMINATED;
                case 40:
                    return SCREEN_CONTROL_FAILED;
                case 41:
                    return WHITEBOARD_CONVERSION_FAILED;
                case 42:
                    return POLL_STARTED;
                case 43:
                    return POLL_UPDATED;
                case 44:
                    return POLL_CLOSED;
                case 45:
                    return POLL_RESUMED;
                case 46:
                    return POLL_STOPPED;
                case 47:
                    return POLL_ENABLED;
                case 48:
                    return POLL_DISABLED;
                case 49:
                    return POLL_EXPORTED;
                case 50:
                    return LIVE_TRANSCRIPTION;
                case 51:
                    return WHITEBOARD_ERROR;
                // Unknown codes become null, so a caller must null-check before switching on the
                // result or storing it with setType.
                default:
                    return null;
            }
        }

        /**
         * Inverse of fromValue: for each of the 51 constants, fromValue(c.getValue()) returns c.
         */
        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Payload for a started session: the session object, a conversation id and two optional flags.
     * The getters turn a missing flag into false, while equals, hashCode and toString see the raw
     * boxed values.
     */
    public static final class SessionStartedEvent implements Serializable {
        /**
         * Kept boxed so that "not sent" (null) stays distinct from false in equals, hashCode and
         * toString, even though getCallOut hides the difference.
         */
        private Boolean callOut;
        private String convId;
        private Boolean isTelephony;
        private RTCSession session;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionStartedEvent.class == object.getClass()) {
                SessionStartedEvent event = (SessionStartedEvent) object;

                // Null-safe comparison of session, convId, callOut and isTelephony in that order.
                // A null flag is not equal to Boolean.FALSE here, although both read as false
                // through the getters.
                return !(session != null ? !session.equals(event.session) : event.session != null) && !(convId != null ? !convId.equals(event.convId) : event.convId != null) && !(callOut != null ? !callOut.equals(event.callOut) : event.callOut != null) && !(isTelephony != null ? !isTelephony.equals(event.isTelephony) : event.isTelephony != null);
            }

            return false;
        }

        /**
         * Maps null to false, so callers never meet a NullPointerException from auto-unboxing.
         */
        public final boolean getCallOut() {
            return this.callOut == null ? false : this.callOut.booleanValue();
        }

        public final String getConvId() {
            return this.convId;
        }

        /**
         * Same null-to-false rule as getCallOut. Use equals or toString to tell an absent flag
         * from an explicit false.
         */
        public final boolean getIsTelephony() {
            return this.isTelephony == null ? false : this.isTelephony.booleanValue();
        }

        public final RTCSession getSession() {
            return this.session;
        }

        /**
         * 31-based fold over session, convId, callOut and isTelephony. Boolean.TRUE contributes
         * 1231, Boolean.FALSE 1237 and null 0; for example, only isTelephony = TRUE set gives 31 *
         * 31 * 31 * 31 + 1231 = 924752.
         */
        public final int hashCode() {
            int hashCode = ((session != null ? session.hashCode() : 0) + 31) * 31;
            int hashCode2 = (convId == null ? 0 : convId.hashCode()) + hashCode;
            int hashCode3 = hashCode2 * 31;
            int hashCode4 = (callOut == null ? 0 : callOut.hashCode()) + hashCode3;
            int hashCode5 = hashCode4 * 31;
            return (isTelephony == null ? 0 : isTelephony.hashCode()) + hashCode5;
        }

        public final void setCallOut(Boolean callOut) {
            this.callOut = callOut;
        }

        public final void setConvId(String convId) {
            this.convId = convId;
        }

        public final void setIsTelephony(Boolean isTelephony) {
            this.isTelephony = isTelephony;
        }

        public final void setSession(RTCSession session) {
            this.session = session;
        }

        /**
         * Prints the boxed flags directly, so an absent flag appears as null rather than false.
         */
        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionStartedEvent{session=");
            builder.append(session).append(", convId=").append(convId).append(", callOut=").append(callOut).append("isTelephony=").append(isTelephony);

            return builder.toString();
        }
    }

    /**
     * Session update payload holding the session, a participant id and a StageAction. Any of the
     * three may be null, and the value identity covers all three.
     */
    public static final class SessionUpdatedEvent implements Serializable {
        private String participantId;
        private RTCSession session;
        private StageAction stageAction;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionUpdatedEvent.class == object.getClass()) {
                SessionUpdatedEvent event = (SessionUpdatedEvent) object;

                // stageAction is compared with ==, which is correct for an enum and treats two
                // nulls as equal.
                return !(session != null ? !session.equals(event.session) : event.session != null) && !(participantId != null ? !participantId.equals(event.participantId) : event.participantId != null) && stageAction == event.stageAction;
            }

            return false;
        }

        public final String getParticipantId() {
            return this.participantId;
        }

        public final RTCSession getSession() {
            return this.session;
        }

        public final StageAction getStageAction() {
            return this.stageAction;
        }

        /**
         * Folds session, participantId and stageAction in equals order. The enum part uses its
         * identity hash, so the result varies between JVM runs.
         */
        public final int hashCode() {
            int hashCode = ((session != null ? session.hashCode() : 0) + 31) * 31;
            int hashCode2 = (participantId == null ? 0 : participantId.hashCode()) + hashCode;
            int hashCode3 = hashCode2 * 31;

            return (stageAction != null ? stageAction.hashCode() : 0) + hashCode3;
        }

        public final void setParticipantId(String participantId) {
            this.participantId = participantId;
        }

        public final void setSession(RTCSession session) {
            this.session = session;
        }

        public final void setStageAction(StageAction stageAction) {
            this.stageAction = stageAction;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionUpdatedEvent{session=");
            builder.append(session).append(", participantId=").append(participantId).append("stageAction=").append(stageAction);

            return builder.toString();
        }

        /**
         * Two-value code carried by SessionUpdatedEvent: fromValue(1) is USER_ENTERED_STAGE,
         * fromValue(2) is USER_LEFT_STAGE, and any other number gives null.
         */
        public enum StageAction {
            USER_ENTERED_STAGE(1),
            USER_LEFT_STAGE(2);

            private int value;

            StageAction(int value) {
                this.value = value;
            }

            public static StageAction fromValue(int value) {
                switch (value) {
                    case 1:
                        return USER_ENTERED_STAGE;
                    case 2:
                        return USER_LEFT_STAGE;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Termination payload: an optional Cause code and the id recorded in terminatedBy. Both are
     * stored as given and both take part in equality.
     */
    public static final class SessionTerminatedEvent implements Serializable {
        private Cause cause;
        private String terminatedBy;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionTerminatedEvent.class == object.getClass()) {
                SessionTerminatedEvent event = (SessionTerminatedEvent) object;

                // cause is compared by identity, then terminatedBy null-safely. A null cause
                // equals only another null cause.
                return cause == event.cause && !(terminatedBy != null ? !terminatedBy.equals(event.terminatedBy) : event.terminatedBy != null);
            }

            return false;
        }

        public final Cause getCause() {
            return this.cause;
        }

        public final String getTerminatedBy() {
            return this.terminatedBy;
        }

        /**
         * Worked example: cause null and terminatedBy "a" give (0 + 31) * 31 + 97 = 1058, since
         * "a".hashCode() is 97. A non-null cause adds its identity hash before the multiply.
         */
        public final int hashCode() {
            int hashCode = ((cause != null ? cause.hashCode() : 0) + 31) * 31;

            return (terminatedBy == null ? 0 : terminatedBy.hashCode()) + hashCode;
        }

        public final void setCause(Cause cause) {
            this.cause = cause;
        }

        public final void setTerminatedBy(String terminatedBy) {
            this.terminatedBy = terminatedBy;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionTerminatedEvent{cause=");
            // No separator precedes the second label, so the two values print next to each other
            // exactly as appended.
            builder.append(cause).append("terminatedBy=").append(terminatedBy);

            return builder.toString();
        }

        /**
         * Termination causes with codes 1 to 5. This Cause is a different type from
         * ParticipantLeftEvent.Cause, and their codes mean different things: 1 is FORCED here but
         * LEFT there.
         */
        public enum Cause {
            FORCED(1),
            NO_USERS_LEFT(2),
            INTERNAL_ERROR(3),
            CONDITIONAL(4),
            COMPLETED_ELSEWHERE(5);

            private int value;

            Cause(int value) {
                this.value = value;
            }

            /**
             * Codes 1 to 5 map in declaration order; anything else, such as 0 or 6, gives null.
             */
            public static Cause fromValue(int value) {
                switch (value) {
                    case 1:
                        return FORCED;
                    case 2:
                        return NO_USERS_LEFT;
                    case 3:
                        return INTERNAL_ERROR;
                    case 4:
                        return CONDITIONAL;
                    case 5:
                        return COMPLETED_ELSEWHERE;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Four plain string ids: the old and new conversation ids and the old and new RTC session ids.
     * All four take part in equality and hashing.
     */
    public static final class SessionMoved implements Serializable {
        private String newConversationId;
        private String newRtcSessionId;
        private String oldConversationId;
        private String oldRtcSessionId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionMoved.class == object.getClass()) {
                SessionMoved sessionMoved = (SessionMoved) object;

                // Compares oldRtcSessionId, oldConversationId, newConversationId and
                // newRtcSessionId in that order. Swapping old and new values yields an unequal
                // object.
                return !(oldRtcSessionId != null ? !oldRtcSessionId.equals(sessionMoved.oldRtcSessionId) : sessionMoved.oldRtcSessionId != null) && !(oldConversationId != null ? !oldConversationId.equals(sessionMoved.oldConversationId) : sessionMoved.oldConversationId != null) && !(newConversationId != null ? !newConversationId.equals(sessionMoved.newConversationId) : sessionMoved.newConversationId != null) && !(newRtcSessionId != null ? !newRtcSessionId.equals(sessionMoved.newRtcSessionId) : sessionMoved.newRtcSessionId != null);
            }

            return false;
        }

        final public String getNewConversationId() {
            return this.newConversationId;
        }

        final public String getNewRtcSessionId() {
            return this.newRtcSessionId;
        }

        final public String getOldConversationId() {
            return this.oldConversationId;
        }

        final public String getOldRtcSessionId() {
            return this.oldRtcSessionId;
        }

        /**
         * Same fold as elsewhere, written as result = 31 * result + h and starting from 31 + h for
         * the first field. All four ids null give 31 * 31 * 31 * 31 = 923521.
         */
        final public int hashCode() {
            int result = 31 + (oldRtcSessionId != null ? oldRtcSessionId.hashCode() : 0);
            result = 31 * result + (oldConversationId != null ? oldConversationId.hashCode() : 0);
            result = 31 * result + (newConversationId != null ? newConversationId.hashCode() : 0);
            result = 31 * result + (newRtcSessionId != null ? newRtcSessionId.hashCode() : 0);
            return result;
        }

        final public void setNewConversationId(String newConversationId) {
            this.newConversationId = newConversationId;
        }

        final public void setNewRtcSessionId(String newRtcSessionId) {
            this.newRtcSessionId = newRtcSessionId;
        }

        final public void setOldConversationId(String oldConversationId) {
            this.oldConversationId = oldConversationId;
        }

        final public void setOldRtcSessionId(String oldRtcSessionId) {
            this.oldRtcSessionId = oldRtcSessionId;
        }

        /**
         * Builds and returns the text in one chain; the fields appear in the same order as in
         * equals and hashCode.
         */
        final public String toString() {
            return TextHelper.newBuilderString("SessionMoved{oldRtcSessionId=").append(oldRtcSessionId).append(", oldConversationId=").append(oldConversationId).append(", newConversationId=").append(newConversationId).append("newRtcSessionId=").append(newRtcSessionId).toString();
        }
    }

    /**
     * Join payload: the participant who joined and an optional stage flag. getUserEnteredStage
     * maps a missing flag to false.
     */
    public static final class ParticipantJoinedEvent implements Serializable {
        private SessionParticipant participant;
        private Boolean userEnteredStage;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ParticipantJoinedEvent.class == object.getClass()) {
                ParticipantJoinedEvent event = (ParticipantJoinedEvent) object;

                // Compares participant with its own equals, then the boxed flag, so null and
                // Boolean.FALSE differ.
                return !(participant != null ? !participant.equals(event.participant) : event.participant != null) && !(userEnteredStage != null ? !userEnteredStage.equals(event.userEnteredStage) : event.userEnteredStage != null);
            }

            return false;
        }

        public final SessionParticipant getParticipant() {
            return this.participant;
        }

        /**
         * Returns false when the flag was never set, so callers cannot tell "not sent" from false
         * through this getter.
         */
        public final boolean getUserEnteredStage() {
            return this.userEnteredStage == null ? false : this.userEnteredStage.booleanValue();
        }

        /**
         * With participant null and userEnteredStage TRUE the result is 31 * 31 + 1231 = 2192.
         */
        public final int hashCode() {
            int hashCode = ((participant != null ? participant.hashCode() : 0) + 31) * 31;

            return (userEnteredStage == null ? 0 : userEnteredStage.hashCode()) + hashCode;
        }

        public final void setParticipant(SessionParticipant sessionParticipant) {
            participant = sessionParticipant;
        }

        public final void setUserEnteredStage(Boolean userEnteredStage) {
            this.userEnteredStage = userEnteredStage;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("ParticipantJoinedEvent{participant=");
            builder.append(participant).append("userEnteredStage=").append(userEnteredStage);

            return builder.toString();
        }
    }

    /**
     * Leave payload: the user id, an optional Cause code, the requester id and a free-text reason.
     * Every field takes part in equality.
     */
    public static final class ParticipantLeftEvent implements Serializable {
        private Cause cause;
        private String reason;
        private String requesterId;
        private String userId;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ParticipantLeftEvent.class == object.getClass()) {
                ParticipantLeftEvent event = (ParticipantLeftEvent) object;

                // Checks userId first, then cause by identity, then requesterId and reason
                // null-safely.
                return !(userId != null ? !userId.equals(event.userId) : event.userId != null) && cause == event.cause && !(requesterId != null ? !requesterId.equals(event.requesterId) : event.requesterId != null) && !(reason != null ? !reason.equals(event.reason) : event.reason != null);
            }

            return false;
        }

        public final Cause getCause() {
            return this.cause;
        }

        public final String getReason() {
            return this.reason;
        }

        public final String getRequesterId() {
            return this.requesterId;
        }

        public final String getUserId() {
            return this.userId;
        }

        /**
         * Folds userId, cause, requesterId and reason in equals order. The enum contributes its
         * identity hash, so the value changes between JVM runs whenever cause is set.
         */
        public final int hashCode() {
            int hashCode = ((userId != null ? userId.hashCode() : 0) + 31) * 31;
            int hashCode2 = (cause != null ? cause.hashCode() : 0) + hashCode;
            int hashCode3 = hashCode2 * 31;
            int hashCode4 = (requesterId == null ? 0 : requesterId.hashCode()) + hashCode3;
            int hashCode5 = hashCode4 * 31;

            return (reason == null ? 0 : reason.hashCode()) + hashCode5;
        }

        public final void setCause(Cause cause) {
            this.cause = cause;
        }

        public final void setReason(String reason) {
            this.reason = reason;
        }

        public final void setRequesterId(String requesterId) {
            this.requesterId = requesterId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("ParticipantLeftEvent{userId=");
            builder.append(userId).append(", cause=").append(cause).append(", requesterId=").append(requesterId).append("reason=").append(reason);
            return builder.toString();
        }

        /**
         * Fifteen leave causes with codes 1 to 15 in declaration order. This is not
         * SessionTerminatedEvent.Cause; for instance code 4 is CONDITIONAL_TERMINATE here and
         * CONDITIONAL there.
         */
        public enum Cause {
            LEFT(1),
            CONNECTION_LOST(2),
            REMOVED(3),
            CONDITIONAL_TERMINATE(4),
            FORCED_TERMINATE(5),
            MAX_PARTICIPANTS_REACHED(6),
            USER_LEFT_STAGE(7),
            NEGOTIATION_FAILED(8),
            OFFER_NOT_ACCEPTED(9),
            STREAM_LOST(10),
            TRANSPORT_NEGOTIATION_FAILED(11),
            SECURITY_NEGOTIATION_FAILED(12),
            CALL_SETUP_FAILED(13),
            REMOTE_SDP_FAILED(14),
            MASTER_SLAVE_MS_CONNECTION_FAILED(15);

            private int value;

            Cause(int value) {
                this.value = value;
            }

            /**
             * For example, 10 gives STREAM_LOST and 15 gives MASTER_SLAVE_MS_CONNECTION_FAILED,
             * while 0 or 16 give null.
             */
            public static Cause fromValue(int value) {
                switch (value) {
                    case 1:
                        return LEFT;
                    case 2:
                        return CONNECTION_LOST;
                    case 3:
                        return REMOVED;
                    case 4:
                        return CONDITIONAL_TERMINATE;
                    case 5:
                        return FORCED_TERMINATE;
                    case 6:
                        return MAX_PARTICIPANTS_REACHED;
                    case 7:
                        return USER_LEFT_STAGE;
                    case 8:
                        return NEGOTIATION_FAILED;
                    case 9:
                        return OFFER_NOT_ACCEPTED;
                    case 10:
                        return STREAM_LOST;
                    case 11:
                        return TRANSPORT_NEGOTIATION_FAILED;
                    case 12:
                        return SECURITY_NEGOTIATION_FAILED;
                    case 13:
                        return CALL_SETUP_FAILED;
                    case 14:
                        return REMOTE_SDP_FAILED;
                    case 15:
                        return MASTER_SLAVE_MS_CONNECTION_FAILED;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Participant update payload: the updated participant plus the string in mutedBy, which may be
     * null.
     */
    public static final class ParticipantUpdatedEvent implements Serializable {
        private String mutedBy;
        private SessionParticipant participant;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ParticipantUpdatedEvent.class == object.getClass()) {
                ParticipantUpdatedEvent event = (ParticipantUpdatedEvent) object;

                // participant is compared with its own equals, then mutedBy null-safely.
                return !(participant != null ? !participant.equals(event.participant) : event.participant != null) && !(mutedBy != null ? !mutedBy.equals(event.mutedBy) : event.mutedBy != null);
            }

            return false;
        }

        public final String getMutedBy() {
            return this.mutedBy;
        }

        public final SessionParticipant getParticipant() {
            return this.participant;
        }

        /**
         * With participant null and mutedBy "a" the result is 31 * 31 + 97 = 1058.
         */
        public final int hashCode() {
            int hashCode = ((participant != null ? participant.hashCode() : 0) + 31) * 31;

            return (mutedBy == null ? 0 : mutedBy.hashCode()) + hashCode;
        }

        public final void setMutedBy(String mutedBy) {
            this.mutedBy = mutedBy;
        }

        public final void setParticipant(SessionParticipant sessionParticipant) {
            this.participant = sessionParticipant;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("ParticipantUpdatedEvent{participant=");
            builder.append(participant).append("mutedBy=").append(mutedBy);

            return builder.toString();
        }
    }

    /**
     * Three independent string slots named first, second and third, each of which may be null.
     * Equality and hashing depend on which slot holds which value, so swapping first and second
     * gives an unequal event.
     */
    public static final class ActiveSpeakerEvent implements Serializable {
        private String first;
        private String second;
        private String third;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ActiveSpeakerEvent.class == object.getClass()) {
                ActiveSpeakerEvent event = (ActiveSpeakerEvent) object;

                // Slot-by-slot null-safe comparison in the order first, second, third.
                return !(first != null ? !first.equals(event.first) : event.first != null) && !(second != null ? !second.equals(event.second) : event.second != null) && !(third != null ? !third.equals(event.third) : event.third != null);
            }

            return false;
        }

        final public String getFirst() {
            return first;
        }

        final public String getSecond() {
            return second;
        }

        final public String getThird() {
            return third;
        }

        /**
         * With only first = "a" set: 31 + 97 = 128, then 128 * 31 = 3968, then 3968 * 31 = 123008.
         */
        final public int hashCode() {
            int result = 31 + (first != null ? first.hashCode() : 0);
            result = 31 * result + (second != null ? second.hashCode() : 0);
            result = 31 * result + (third != null ? third.hashCode() : 0);

            return result;
        }

        final public void setFirst(String first) {
            this.first = first;
        }

        final public void setSecond(String second) {
            this.second = second;
        }

        final public void setThird(String third) {
            this.third = third;
        }

        final public String toString() {
            return TextHelper.newBuilderString("ActiveSpeakerEvent{first=").append(first).append(", second=").append(second).append("third=").append(third).toString();
        }
    }

    /**
     * Pairs a user id with a video stream id. Both are plain strings and both take part in
     * equality.
     */
    public static final class VideoActiveSpeakerEvent implements Serializable {
        private String userId;
        private String videoStreamId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && VideoActiveSpeakerEvent.class == object.getClass()) {
                VideoActiveSpeakerEvent videoActiveSpeakerEvent = (VideoActiveSpeakerEvent) object;

                // userId is compared first, then videoStreamId; both null on both sides counts as
                // equal.
                return !(userId != null ? !userId.equals(videoActiveSpeakerEvent.userId) : videoActiveSpeakerEvent.userId != null) && !(videoStreamId != null ? !videoStreamId.equals(videoActiveSpeakerEvent.videoStreamId) : videoActiveSpeakerEvent.videoStreamId != null);
            }

            return false;
        }

        final public String getUserId() {
            return this.userId;
        }

        final public String getVideoStreamId() {
            return this.videoStreamId;
        }

        /**
         * With userId "a" and videoStreamId null: (31 + 97) * 31 = 3968.
         */
        final public int hashCode() {
            int result = 31 + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (videoStreamId != null ? videoStreamId.hashCode() : 0);

            return result;
        }

        final public void setUserId(String userId) {
            this.userId = userId;
        }

        final public void setVideoStreamId(String videoStreamId) {
            this.videoStreamId = videoStreamId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("VideoActiveSpeakerEvent{userId=").append(userId).append("videoStreamId=").append(videoStreamId).toString();
        }
    }

    /**
     * Recording start payload. The object fields are nullable, while startTime and duration are
     * primitive longs that read 0 when never set. triggeredBy holds a RecordingTriggerReason
     * compared by identity.
     */
    public static final class SessionRecordingStartedEvent implements Serializable {
        private String convId;
        /**
         * Primitive, so an unset value and a real 0 cannot be told apart. No unit is fixed by this
         * class.
         */
        private long duration;
        private RTCSession session;
        private long startTime;
        private RecordingTriggerReason triggeredBy;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionRecordingStartedEvent.class == object.getClass()) {
                SessionRecordingStartedEvent event = (SessionRecordingStartedEvent) object;

                // Compares session, convId, startTime, duration and triggeredBy in that order; the
                // longs with ==.
                return !(session != null ? !session.equals(event.session) : event.session != null) && !(convId != null ? !convId.equals(event.convId) : event.convId != null) && startTime == event.startTime && duration == event.duration && triggeredBy == event.triggeredBy;
            }

            return false;
        }

        public final String getConvId() {
            return this.convId;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final RTCSession getSession() {
            return this.session;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final RecordingTriggerReason getTriggeredBy() {
            return this.triggeredBy;
        }

        public final int hashCode() {
            int hashCode = ((session != null ? session.hashCode() : 0) + 31) * 31;
            int hashCode2 = (convId == null ? 0 : convId.hashCode()) + hashCode;
            int hashCode3 = hashCode2 * 31;
            // Folds a long into an int by XORing its high word into its low word, the same result
            // Long.hashCode gives. For example, startTime 5 contributes 5, and 4294967296 (1 <<
            // 32) contributes 1.
            int hashCode4 = (int) (startTime ^ (startTime >>> 32)) + hashCode3;
            int hashCode5 = hashCode4 * 31;
            int hashCode6 = (int) (duration ^ (duration >>> 32)) + hashCode5;
            int hashCode7 = hashCode6 * 31;

            return (triggeredBy != null ? triggeredBy.hashCode() : 0) + hashCode7;
        }

        public final void setConvId(String convId) {
            this.convId = convId;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }

        public final void setSession(RTCSession session) {
            this.session = session;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setTriggeredBy(RecordingTriggerReason recordingTriggerReason) {
            triggeredBy = recordingTriggerReason;
        }

        /**
         * Numbers are appended as decimal digits through StringBuilder.append(long).
         */
        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionRecordingStartedEvent{session=");
            builder.append(session).append(", convId=").append(convId).append(", startTime=").append(startTime).append(", duration=").append(duration).append("triggeredBy=").append(triggeredBy);

            return builder.toString();
        }
    }

    /**
     * Recording stop payload: session, conversation id, an optional Reason, two primitive longs
     * and the trigger. Every field takes part in equality.
     */
    public static final class SessionRecordingStoppedEvent implements Serializable {
        private String convId;
        private long duration;
        private long endTime;
        private Reason reason;
        private RTCSession session;
        private RecordingTriggerReason triggeredBy;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionRecordingStoppedEvent.class == object.getClass()) {
                SessionRecordingStoppedEvent event = (SessionRecordingStoppedEvent) object;

                // Order of checks: session, convId, reason, endTime, duration, triggeredBy. Enums
                // are compared by identity and longs by value.
                return !(session != null ? !session.equals(event.session) : event.session != null) && !(convId != null ? !convId.equals(event.convId) : event.convId != null) && reason == event.reason && endTime == event.endTime && duration == event.duration && triggeredBy == event.triggeredBy;
            }

            return false;
        }

        public final String getConvId() {
            return this.convId;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final Reason getReason() {
            return this.reason;
        }

        public final RTCSession getSession() {
            return this.session;
        }

        public final RecordingTriggerReason getTriggeredBy() {
            return this.triggeredBy;
        }

        /**
         * Same fold as the start event, with reason inserted after convId. The two long fields are
         * folded by XORing their high and low words.
         */
        public final int hashCode() {
            int hashCode = ((session != null ? session.hashCode() : 0) + 31) * 31;
            int hashCode2 = (convId == null ? 0 : convId.hashCode()) + hashCode;
            int hashCode3 = hashCode2 * 31;
            int hashCode4 = (reason != null ? reason.hashCode() : 0) + hashCode3;
            int hashCode5 = hashCode4 * 31;
            int hashCode6 = (int) (endTime ^ (endTime >>> 32)) + hashCode5;
            int hashCode7 = hashCode6 * 31;
            int hashCode8 = (int) (duration ^ (duration >>> 32)) + hashCode7;
            int hashCode9 = hashCode8 * 31;

            return (triggeredBy != null ? triggeredBy.hashCode() : 0) + hashCode9;
        }

        public final void setConvId(String convId) {
            this.convId = convId;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final void setReason(Reason reason) {
            this.reason = reason;
        }

        public final void setSession(RTCSession session) {
            this.session = session;
        }

        public final void setTriggeredBy(RecordingTriggerReason recordingTriggerReason) {
            triggeredBy = recordingTriggerReason;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionRecordingStoppedEvent{session=");
            builder.append(session).append(", convId=").append(convId).append(", reason=").append(reason).append(", endTime=").append(endTime).append(", duration=").append(duration).append("triggeredBy=").append(triggeredBy);
            return builder.toString();
        }

        /**
         * Stop reasons with codes 1 and 2; fromValue returns null for any other number.
         */
        public enum Reason {
            LENGTH_LIMIT_REACHED(1),
            NO_INPUT(2);

            private int value;

            Reason(int value) {
                this.value = value;
            }

            public static Reason fromValue(int value) {
                switch (value) {
                    case 1:
                        return LENGTH_LIMIT_REACHED;
                    case 2:
                        return NO_INPUT;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Recording failure payload holding session, conversation id, a timestamp, an optional failure
     * reason and a duration. The longs read 0 until set.
     */
    public static final class SessionRecordingFailedEvent implements Serializable {
        private String convId;
        private long duration;
        private ClientApiFailureReason failureReason;
        private RTCSession session;
        private long timestamp;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionRecordingFailedEvent.class == object.getClass()) {
                SessionRecordingFailedEvent event = (SessionRecordingFailedEvent) object;

                // timestamp and duration are compared with ==, failureReason by identity, and the
                // rest null-safely.
                return !(session != null ? !session.equals(event.session) : event.session != null) && !(convId != null ? !convId.equals(event.convId) : event.convId != null) && timestamp == event.timestamp && failureReason == event.failureReason && duration == event.duration;
            }

            return false;
        }

        public final String getConvId() {
            return this.convId;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final ClientApiFailureReason getFailureReason() {
            return this.failureReason;
        }

        public final RTCSession getSession() {
            return this.session;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Unlike the start and stop events, duration is the last term here and is added without a
         * trailing multiply.
         */
        public final int hashCode() {
            int hashCode = ((session != null ? session.hashCode() : 0) + 31) * 31;
            int hashCode2 = (convId == null ? 0 : convId.hashCode()) + hashCode;
            int hashCode3 = hashCode2 * 31;
            int hashCode4 = (int) (timestamp ^ (timestamp >>> 32)) + hashCode3;
            int hashCode5 = hashCode4 * 31;
            int hashCode6 = (failureReason != null ? failureReason.hashCode() : 0) + hashCode5;
            int hashCode7 = hashCode6 * 31;

            return (int) (duration ^ (duration >>> 32)) + hashCode7;
        }

        public final void setConvId(String convId) {
            this.convId = convId;
        }

        public final void setDuration(long duration) {
            this.duration = duration;
        }

        public final void setFailureReason(ClientApiFailureReason clientApiFailureReason) {
            failureReason = clientApiFailureReason;
        }

        public final void setSession(RTCSession session) {
            this.session = session;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionRecordingFailedEvent{session=");
            builder.append(session).append(", convId=").append(convId).append(", timestamp=").append(timestamp).append(", failureReason=").append(failureReason).append("duration=").append(duration);

            return builder.toString();
        }

        /**
         * Two failure codes: 1 is NO_MORE_DISK_SPACE_LEFT, 2 is UNKNOWN_ERROR, and anything else
         * gives null.
         */
        public enum ClientApiFailureReason {
            NO_MORE_DISK_SPACE_LEFT(1),
            UNKNOWN_ERROR(2);

            private int value;

            ClientApiFailureReason(int value) {
                this.value = value;
            }

            public static ClientApiFailureReason fromValue(int value) {
                switch (value) {
                    case 1:
                        return NO_MORE_DISK_SPACE_LEFT;
                    case 2:
                        return UNKNOWN_ERROR;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Length-limit payload: session, conversation id, a timestamp and remainingTime. Both longs
     * default to 0.
     */
    public static final class SessionRecordingLengthLimitEvent implements Serializable {
        private String convId;
        private long remainingTime;
        private RTCSession session;
        private long timestamp;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionRecordingLengthLimitEvent.class == object.getClass()) {
                SessionRecordingLengthLimitEvent recordingLengthLimitEvent = (SessionRecordingLengthLimitEvent) object;

                // All four fields must match: the references null-safely, the longs with ==.
                return !(session != null ? !session.equals(recordingLengthLimitEvent.session) : recordingLengthLimitEvent.session != null) && !(convId != null ? !convId.equals(recordingLengthLimitEvent.convId) : recordingLengthLimitEvent.convId != null) && timestamp == recordingLengthLimitEvent.timestamp && remainingTime == recordingLengthLimitEvent.remainingTime;
            }

            return false;
        }

        final public String getConvId() {
            return this.convId;
        }

        final public long getRemainingTime() {
            return this.remainingTime;
        }

        final public RTCSession getSession() {
            return this.session;
        }

        final public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * With every field 0 or null the result is 31 * 31 * 31 * 31 = 923521. A non-zero
         * remainingTime such as 7 adds 7 to that.
         */
        final public int hashCode() {
            int result = 31 + (session != null ? session.hashCode() : 0);
            result = 31 * result + (convId != null ? convId.hashCode() : 0);
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            result = 31 * result + (int) (remainingTime ^ (remainingTime >>> 32));

            return result;
        }

        final public void setConvId(String convId) {
            this.convId = convId;
        }

        final public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        final public void setSession(RTCSession session) {
            this.session = session;
        }

        final public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        final public String toString() {
            return TextHelper.newBuilderString("SessionRecordingLengthLimitEvent{session=").append(session).append(", convId=").append(convId).append(", timestamp=").append(timestamp).append("remainingTime=").append(remainingTime).toString();
        }
    }

    /**
     * Termination timer payload: conversation id, endTime and terminationDelay, the last two as
     * primitive longs.
     */
    public static final class SessionTerminationTimerStartedEvent implements Serializable {
        private String convId;
        private long endTime;
        private long terminationDelay;

        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionTerminationTimerStartedEvent.class == object.getClass()) {
                SessionTerminationTimerStartedEvent event = (SessionTerminationTimerStartedEvent) object;

                // Checks endTime first, then convId null-safely, then terminationDelay.
                return endTime == event.endTime && !(convId != null ? !convId.equals(event.convId) : event.convId != null) && terminationDelay == event.terminationDelay;
            }

            return false;
        }

        public final String getConvId() {
            return this.convId;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final long getTerminationDelay() {
            return this.terminationDelay;
        }

        public final int hashCode() {
            // endTime opens the fold here instead of an object field. endTime 0 gives 31 before
            // the next step.
            int hashCode = (int) (endTime ^ (endTime >>> 32)) + 31;
            // Operator precedence evaluates hashCode * 31 before the addition, so this matches
            // result = 31 * result + convIdHash.
            int hashCode2 = (convId == null ? 0 : convId.hashCode()) + hashCode * 31;
            int hashCode3 = hashCode2 * 31;

            return (int) (terminationDelay ^ (terminationDelay >>> 32)) + hashCode3;
        }

        public final void setConvId(String convId) {
            this.convId = convId;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final void setTerminationDelay(long terminationDelay) {
            this.terminationDelay = terminationDelay;
        }

        public final String toString() {
            StringBuilder builder = TextHelper.newBuilderString("SessionTerminationTimerStartedEvent{endTime=");
            builder.append(endTime).append(", convId=").append(convId).append("terminationDelay=").append(terminationDelay);

            return builder.toString();
        }
    }

    /**
     * Single-field payload holding only a conversation id.
     */
    public static final class SessionTerminationTimerCancelledEvent implements Serializable {
        private String convId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionTerminationTimerCancelledEvent.class == object.getClass()) {
                // The argument is cast twice in one expression; both casts are safe because the
                // class check above has passed.
                return !(convId != null ? !convId.equals(((SessionTerminationTimerCancelledEvent) object).convId) : ((SessionTerminationTimerCancelledEvent) object).convId != null);
            }

            return false;
        }

        final public String getConvId() {
            return this.convId;
        }

        /**
         * A null convId gives 31 and "a" gives 128.
         */
        final public int hashCode() {
            return 31 + (convId != null ? convId.hashCode() : 0);
        }

        final public void setConvId(String convId) {
            this.convId = convId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("SessionTerminationTimerCancelledEvent{convId=").append(convId).toString();
        }
    }

    /**
     * Attribute change payload: two int counts, an optional Type code and an optional screen
     * control attribute.
     */
    public static final class SessionAttributesChangedEvent implements Serializable {
        private int attendeeCount;
        private int participantCount;
        private RtcAttributeScreenControl screenControl;
        private Type type;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionAttributesChangedEvent.class == object.getClass()) {
                SessionAttributesChangedEvent changedEvent = (SessionAttributesChangedEvent) object;

                // The counts and type are compared first because they are cheap, then
                // screenControl with its own equals.
                return participantCount == changedEvent.participantCount && attendeeCount == changedEvent.attendeeCount && type == changedEvent.type && !(screenControl != null ? !screenControl.equals(changedEvent.screenControl) : changedEvent.screenControl != null);
            }

            return false;
        }

        final public int getAttendeeCount() {
            return this.attendeeCount;
        }

        final public int getParticipantCount() {
            return this.participantCount;
        }

        final public RtcAttributeScreenControl getScreenControl() {
            return this.screenControl;
        }

        final public Type getType() {
            return this.type;
        }

        /**
         * The int counts go into the fold directly. For example, participantCount 2 and
         * attendeeCount 5 with both references null give ((31 + 2) * 31 + 5) * 31 * 31 = 987998.
         */
        final public int hashCode() {
            int result = 31 + participantCount;
            result = 31 * result + attendeeCount;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (screenControl != null ? screenControl.hashCode() : 0);

            return result;
        }

        final public void setAttendeeCount(int attendeeCount) {
            this.attendeeCount = attendeeCount;
        }

        final public void setParticipantCount(int participantCount) {
            this.participantCount = participantCount;
        }

        final public void setScreenControl(RtcAttributeScreenControl rtcAttributeScreenControl) {
            screenControl = rtcAttributeScreenControl;
        }

        final public void setType(Type type) {
            this.type = type;
        }

        final public String toString() {
            return TextHelper.newBuilderString("SessionAttributesChangedEvent{participantCount=").append(participantCount).append(", attendeeCount=").append(attendeeCount).append(", type=").append(type).append("screenControl=").append(screenControl).toString();
        }

        /**
         * Attribute change kinds with codes 1 to 5. SCREEN_CONTROL_REQUESTED here is a different
         * constant from EventType.SCREEN_CONTROL_REQUESTED and has code 2, not 33.
         */
        public enum Type {
            EVENT_ATTENDEE_COUNT_CHANGED(1),
            SCREEN_CONTROL_REQUESTED(2),
            SCREEN_CONTROL_REQUEST_CLEARED(3),
            SCREEN_CONTROL_ESTABLISHED(4),
            SCREEN_CONTROL_ENDED(5);

            private int value;

            Type(int value) {
                this.value = value;
            }

            /**
             * 1 gives EVENT_ATTENDEE_COUNT_CHANGED through to 5 for SCREEN_CONTROL_ENDED; other
             * codes give null.
             */
            public static Type fromValue(int value) {
                switch (value) {
                    case 1:
                        return EVENT_ATTENDEE_COUNT_CHANGED;
                    case 2:
                        return SCREEN_CONTROL_REQUESTED;
                    case 3:
                        return SCREEN_CONTROL_REQUEST_CLEARED;
                    case 4:
                        return SCREEN_CONTROL_ESTABLISHED;
                    case 5:
                        return SCREEN_CONTROL_ENDED;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Question payload: a sub-type code and the question object, either of which may be null.
     */
    public static final class QuestionEvent implements Serializable {
        private QuestionEventSubType subType;
        private RtcQuestion question;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && QuestionEvent.class == object.getClass()) {
                QuestionEvent questionEvent = (QuestionEvent) object;

                // subType is compared by identity before the possibly deeper question comparison.
                return subType == questionEvent.subType && !(question != null ? !question.equals(questionEvent.question) : questionEvent.question != null);
            }

            return false;
        }

        final public RtcQuestion getQuestion() {
            return this.question;
        }

        final public QuestionEventSubType getSubType() {
            return this.subType;
        }

        /**
         * subType comes first in the fold, matching equals. Its identity hash makes the value
         * process-specific.
         */
        final public int hashCode() {
            int result = 31 + (subType != null ? subType.hashCode() : 0);
            result = 31 * result + (question != null ? question.hashCode() : 0);

            return result;
        }

        final public void setQuestion(RtcQuestion rtcQuestion) {
            question = rtcQuestion;
        }

        final public void setSubType(QuestionEventSubType questionEventSubType) {
            subType = questionEventSubType;
        }

        final public String toString() {
            return TextHelper.newBuilderString("QuestionEvent{subType=").append(subType).append("question=").append(question).toString();
        }

        /**
         * Question sub-types with codes 1 to 3; fromValue gives null outside that range.
         */
        public enum QuestionEventSubType {
            CREATED(1),
            UPDATED(2),
            REVOKED(3);

            private int value;

            QuestionEventSubType(int value) {
                this.value = value;
            }

            public static QuestionEventSubType fromValue(int value) {
                switch (value) {
                    case 1:
                        return CREATED;
                    case 2:
                        return UPDATED;
                    case 3:
                        return REVOKED;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Stage invitation payload: inviter id, question number, allowed media types and two expiry
     * longs.
     */
    public static final class InviteToStageEvent implements Serializable {
        /**
         * Starts as the shared immutable empty list, so calling add on the list from
         * getAllowedMediaTypes before a setter replaces it throws UnsupportedOperationException.
         * The setter may also store null, which equals and hashCode both handle.
         */
        private List<RealtimeMediaType> allowedMediaTypes = Collections.emptyList();
        private long expirationDelay;
        private long expirationTime;
        private String invitedByUserId;
        private int questionNumber;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && InviteToStageEvent.class == object.getClass()) {
                InviteToStageEvent stageEvent = (InviteToStageEvent) object;

                // Lists compare element by element in order, so the same media types in a
                // different order are unequal.
                return !(invitedByUserId != null ? !invitedByUserId.equals(stageEvent.invitedByUserId) : stageEvent.invitedByUserId != null) && questionNumber == stageEvent.questionNumber && !(allowedMediaTypes != null ? !allowedMediaTypes.equals(stageEvent.allowedMediaTypes) : stageEvent.allowedMediaTypes != null) && expirationTime == stageEvent.expirationTime && expirationDelay == stageEvent.expirationDelay;
            }

            return false;
        }

        final public List<RealtimeMediaType> getAllowedMediaTypes() {
            return this.allowedMediaTypes;
        }

        final public long getExpirationDelay() {
            return this.expirationDelay;
        }

        final public long getExpirationTime() {
            return this.expirationTime;
        }

        final public String getInvitedByUserId() {
            return this.invitedByUserId;
        }

        final public int getQuestionNumber() {
            return this.questionNumber;
        }

        /**
         * An empty list hashes to 1 under the List contract, while a null list contributes 0. The
         * two cases therefore hash differently even though both hold no types.
         */
        final public int hashCode() {
            int result = 31 + (invitedByUserId != null ? invitedByUserId.hashCode() : 0);
            result = 31 * result + questionNumber;
            result = 31 * result + (allowedMediaTypes != null ? allowedMediaTypes.hashCode() : 0);
            result = 31 * result + (int) (expirationTime ^ (expirationTime >>> 32));
            result = 31 * result + (int) (expirationDelay ^ (expirationDelay >>> 32));

            return result;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show up
         * here and in this event's hashCode.
         */
        final public void setAllowedMediaTypes(List<RealtimeMediaType> allowedMediaTypes) {
            this.allowedMediaTypes = allowedMediaTypes;
        }

        final public void setExpirationDelay(long expirationDelay) {
            this.expirationDelay = expirationDelay;
        }

        final public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        final public void setInvitedByUserId(String invitedByUserId) {
            this.invitedByUserId = invitedByUserId;
        }

        final public void setQuestionNumber(int questionNumber) {
            this.questionNumber = questionNumber;
        }

        final public String toString() {
            return TextHelper.newBuilderString("InviteToStageEvent{invitedByUserId=").append(invitedByUserId).append(", questionNumber=").append(questionNumber).append(", allowedMediaTypes=").append(allowedMediaTypes).append(", expirationTime=").append(expirationTime).append("expirationDelay=").append(expirationDelay).toString();
        }
    }

    /**
     * Invitation cancel payload: the question number and an optional CancelCause.
     */
    public static final class InviteToStageCancelEvent implements Serializable {
        private CancelCause cause;
        private int questionNumber;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && InviteToStageCancelEvent.class == object.getClass()) {
                InviteToStageCancelEvent cancelEvent = (InviteToStageCancelEvent) object;

                // Both fields are compared by value or identity with ==; no null handling is
                // needed for an enum.
                return questionNumber == cancelEvent.questionNumber && cause == cancelEvent.cause;
            }

            return false;
        }

        final public CancelCause getCause() {
            return this.cause;
        }

        final public int getQuestionNumber() {
            return this.questionNumber;
        }

        /**
         * questionNumber 4 with cause null gives (31 + 4) * 31 = 1085.
         */
        final public int hashCode() {
            int result = 31 + questionNumber;
            result = 31 * result + (cause != null ? cause.hashCode() : 0);

            return result;
        }

        final public void setCause(CancelCause cancelCause) {
            cause = cancelCause;
        }

        final public void setQuestionNumber(int questionNumber) {
            this.questionNumber = questionNumber;
        }

        final public String toString() {
            return TextHelper.newBuilderString("InviteToStageCancelEvent{questionNumber=").append(questionNumber).append("cause=").append(cause).toString();
        }

        /**
         * Cancel causes with codes 1 to 3: TIMEOUT, REJECTED and CANCELLED.
         */
        public enum CancelCause {
            TIMEOUT(1),
            REJECTED(2),
            CANCELLED(3);

            private int value;

            CancelCause(int value) {
                this.value = value;
            }

            public static CancelCause fromValue(int value) {
                switch (value) {
                    case 1:
                        return TIMEOUT;
                    case 2:
                        return REJECTED;
                    case 3:
                        return CANCELLED;
                    default:
                        return null;
                }
            }

            public final int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Wraps one curtain object; equality and hashing delegate to it.
     */
    public static final class CurtainEvent implements Serializable {
        private RtcCurtain curtain;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && CurtainEvent.class == object.getClass()) {
                return !(curtain != null ? !curtain.equals(((CurtainEvent) object).curtain) : ((CurtainEvent) object).curtain != null);
            }

            return false;
        }

        final public RtcCurtain getCurtain() {
            return this.curtain;
        }

        final public int hashCode() {
            // Null curtain gives 31, otherwise 31 plus the curtain's own hash.
            return 31 + (curtain != null ? curtain.hashCode() : 0);
        }

        final public void setCurtain(RtcCurtain rtcCurtain) {
            curtain = rtcCurtain;
        }

        final public String toString() {
            return TextHelper.newBuilderString("CurtainEvent{curtain=").append(curtain).toString();
        }
    }

    /**
     * Wraps one recording-info object; the event's identity is entirely that object's equals and
     * hashCode.
     */
    public static final class SessionRecordingInfoEvent implements Serializable {
        private RecordingInfo recordingInfo;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && SessionRecordingInfoEvent.class == object.getClass()) {
                return !(recordingInfo != null ? !recordingInfo.equals(((SessionRecordingInfoEvent) object).recordingInfo) : ((SessionRecordingInfoEvent) object).recordingInfo != null);
            }

            return false;
        }

        final public RecordingInfo getRecordingInfo() {
            return this.recordingInfo;
        }

        final public int hashCode() {
            return 31 + (recordingInfo != null ? recordingInfo.hashCode() : 0);
        }

        final public void setRecordingInfo(RecordingInfo recordingInfo) {
            this.recordingInfo = recordingInfo;
        }

        final public String toString() {
            return TextHelper.newBuilderString("SessionRecordingInfoEvent{recordingInfo=").append(recordingInfo).toString();
        }
    }

    /**
     * Carries a whole whiteboard, which is compared and hashed through the whiteboard's own
     * methods.
     */
    public static final class WhiteboardEnabledEvent implements Serializable {
        private RTCWhiteboardData.Whiteboard whiteboard;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardEnabledEvent.class == object.getClass()) {
                return !(whiteboard != null ? !whiteboard.equals(((WhiteboardEnabledEvent) object).whiteboard) : ((WhiteboardEnabledEvent) object).whiteboard != null);
            }

            return false;
        }

        final public RTCWhiteboardData.Whiteboard getWhiteboard() {
            return this.whiteboard;
        }

        final public int hashCode() {
            return 31 + (whiteboard != null ? whiteboard.hashCode() : 0);
        }

        final public void setWhiteboard(RTCWhiteboardData.Whiteboard whiteboard) {
            this.whiteboard = whiteboard;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardEnabledEvent{whiteboard=").append(whiteboard).toString();
        }
    }

    /**
     * Element added to a whiteboard together with a possibleUndoOperations count, which is a plain
     * int and reads 0 when unset.
     */
    public static final class WhiteboardElementAddedEvent implements Serializable {
        private RTCWhiteboardData.Element element;
        private int possibleUndoOperations;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardElementAddedEvent.class == object.getClass()) {
                WhiteboardElementAddedEvent elementAddedEvent = (WhiteboardElementAddedEvent) object;

                // The element is compared with its own equals, then the int count with ==.
                return !(element != null ? !element.equals(elementAddedEvent.element) : elementAddedEvent.element != null) && possibleUndoOperations == elementAddedEvent.possibleUndoOperations;
            }

            return false;
        }

        final public RTCWhiteboardData.Element getElement() {
            return this.element;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        /**
         * One-line form of the same fold. element null and possibleUndoOperations 3 give 31 * 31 +
         * 3 = 964.
         */
        final public int hashCode() {
            return 31 * (31 + (element != null ? element.hashCode() : 0)) + possibleUndoOperations;
        }

        final public void setElement(RTCWhiteboardData.Element element) {
            this.element = element;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardElementAddedEvent{element=").append(element).append("possibleUndoOperations=").append(possibleUndoOperations).toString();
        }
    }

    /**
     * Removal payload: the removed element's id, an optional error cause and the undo count.
     */
    public static final class WhiteboardElementRemovedEvent implements Serializable {
        private RTCWhiteboardData.ElementId elementId;
        private RTCWhiteboardData.ErrorCause errorCause;
        private int possibleUndoOperations;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardElementRemovedEvent.class == object.getClass()) {
                WhiteboardElementRemovedEvent elementRemovedEvent = (WhiteboardElementRemovedEvent) object;

                // errorCause is an enum compared by identity; it is checked after the cheaper int
                // comparison.
                return !(elementId != null ? !elementId.equals(elementRemovedEvent.elementId) : elementRemovedEvent.elementId != null) && possibleUndoOperations == elementRemovedEvent.possibleUndoOperations && errorCause == elementRemovedEvent.errorCause;
            }

            return false;
        }

        final public RTCWhiteboardData.ElementId getElementId() {
            return this.elementId;
        }

        final public RTCWhiteboardData.ErrorCause getErrorCause() {
            return this.errorCause;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        /**
         * elementId null, count 2 and errorCause null give ((31 + 0) * 31 + 2) * 31 = 29853.
         */
        final public int hashCode() {
            int result = 31 + (elementId != null ? elementId.hashCode() : 0);
            result = 31 * result + possibleUndoOperations;
            result = 31 * result + (errorCause != null ? errorCause.hashCode() : 0);

            return result;
        }

        final public void setElementId(RTCWhiteboardData.ElementId elementId) {
            this.elementId = elementId;
        }

        final public void setErrorCause(RTCWhiteboardData.ErrorCause errorCause) {
            this.errorCause = errorCause;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardElementRemovedEvent{elementId=").append(elementId).append(", possibleUndoOperations=").append(possibleUndoOperations).append("errorCause=").append(errorCause).toString();
        }
    }

    /**
     * Same shape as the added event, but a distinct class: an added and an updated event with
     * equal contents are unequal because equals checks the exact class.
     */
    public static final class WhiteboardElementUpdatedEvent implements Serializable {
        private RTCWhiteboardData.Element element;
        private int possibleUndoOperations;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardElementUpdatedEvent.class == object.getClass()) {
                WhiteboardElementUpdatedEvent elementUpdatedEvent = (WhiteboardElementUpdatedEvent) object;

                return !(element != null ? !element.equals(elementUpdatedEvent.element) : elementUpdatedEvent.element != null) && possibleUndoOperations == elementUpdatedEvent.possibleUndoOperations;
            }

            return false;
        }

        final public RTCWhiteboardData.Element getElement() {
            return this.element;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        final public int hashCode() {
            // Identical formula to the added event, so equal-content added and updated events hash
            // the same while still not being equal.
            return 31 * (31 + (element != null ? element.hashCode() : 0)) + possibleUndoOperations;
        }

        final public void setElement(RTCWhiteboardData.Element element) {
            this.element = element;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardElementUpdatedEvent{element=").append(element).append("possibleUndoOperations=").append(possibleUndoOperations).toString();
        }
    }

    /**
     * Clear payload: the user id, an optional preserveBackground flag and the undo count.
     */
    public static final class WhiteboardClearedEvent implements Serializable {
        private int possibleUndoOperations;
        private Boolean preserveBackground;
        private String userId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardClearedEvent.class == object.getClass()) {
                WhiteboardClearedEvent whiteboardClearedEvent = (WhiteboardClearedEvent) object;

                // preserveBackground is compared boxed, so null and Boolean.FALSE differ here even
                // though the getter returns false for both.
                return !(userId != null ? !userId.equals(whiteboardClearedEvent.userId) : whiteboardClearedEvent.userId != null) && !(preserveBackground != null ? !preserveBackground.equals(whiteboardClearedEvent.preserveBackground) : whiteboardClearedEvent.preserveBackground != null) && possibleUndoOperations == whiteboardClearedEvent.possibleUndoOperations;
            }

            return false;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        /**
         * Maps a missing flag to false to avoid auto-unboxing a null.
         */
        final public boolean getPreserveBackground() {
            return this.preserveBackground == null ? false : this.preserveBackground.booleanValue();
        }

        final public String getUserId() {
            return this.userId;
        }

        /**
         * With userId null, preserveBackground TRUE and count 0: (31 * 31 + 1231) * 31 = 67952.
         */
        final public int hashCode() {
            int result = 31 + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (preserveBackground != null ? preserveBackground.hashCode() : 0);

            return 31 * result + possibleUndoOperations;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public void setPreserveBackground(Boolean preserveBackground) {
            this.preserveBackground = preserveBackground;
        }

        final public void setUserId(String userId) {
            this.userId = userId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardClearedEvent{userId=").append(userId).append(", preserveBackground=").append(preserveBackground).append("possibleUndoOperations=").append(possibleUndoOperations).toString();
        }
    }

    /**
     * Background element plus undo count; compared and hashed the same way as the element-added
     * payload but never equal to it.
     */
    public static final class WhiteboardBackgroundSetEvent implements Serializable {
        private RTCWhiteboardData.Element element;
        private int possibleUndoOperations;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardBackgroundSetEvent.class == object.getClass()) {
                WhiteboardBackgroundSetEvent backgroundSetEvent = (WhiteboardBackgroundSetEvent) object;

                return !(element != null ? !element.equals(backgroundSetEvent.element) : backgroundSetEvent.element != null) && possibleUndoOperations == backgroundSetEvent.possibleUndoOperations;
            }

            return false;
        }

        final public RTCWhiteboardData.Element getElement() {
            return this.element;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        final public int hashCode() {
            return 31 * (31 + (element != null ? element.hashCode() : 0)) + possibleUndoOperations;
        }

        final public void setElement(RTCWhiteboardData.Element element) {
            this.element = element;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardBackgroundSetEvent{element=").append(element).append("possibleUndoOperations=").append(possibleUndoOperations).toString();
        }
    }

    /**
     * Full whiteboard state plus undo count. The whiteboard comes first in hashing even though the
     * count is declared first.
     */
    public static final class WhiteboardSyncEvent implements Serializable {
        private int possibleUndoOperations;
        private RTCWhiteboardData.Whiteboard whiteboard;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardSyncEvent.class == object.getClass()) {
                WhiteboardSyncEvent whiteboardSyncEvent = (WhiteboardSyncEvent) object;

                return !(whiteboard != null ? !whiteboard.equals(whiteboardSyncEvent.whiteboard) : whiteboardSyncEvent.whiteboard != null) && possibleUndoOperations == whiteboardSyncEvent.possibleUndoOperations;
            }

            return false;
        }

        final public int getPossibleUndoOperations() {
            return this.possibleUndoOperations;
        }

        final public RTCWhiteboardData.Whiteboard getWhiteboard() {
            return this.whiteboard;
        }

        final public int hashCode() {
            // whiteboard null and count 1 give 31 * 31 + 1 = 962.
            return 31 * (31 + (whiteboard != null ? whiteboard.hashCode() : 0)) + possibleUndoOperations;
        }

        final public void setPossibleUndoOperations(int possibleUndoOperations) {
            this.possibleUndoOperations = possibleUndoOperations;
        }

        final public void setWhiteboard(RTCWhiteboardData.Whiteboard whiteboard) {
            this.whiteboard = whiteboard;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardSyncEvent{whiteboard=").append(whiteboard).append("possibleUndoOperations=").append(possibleUndoOperations).toString();
        }
    }

    /**
     * Single string id in controllerId; null gives hash 31.
     */
    public static final class ScreenControlRequestedEvent implements Serializable {
        private String controllerId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ScreenControlRequestedEvent.class == object.getClass()) {
                return !(controllerId != null ? !controllerId.equals(((ScreenControlRequestedEvent) object).controllerId) : ((ScreenControlRequestedEvent) object).controllerId != null);
            }

            return false;
        }

        final public String getControllerId() {
            return this.controllerId;
        }

        final public int hashCode() {
            return 31 + (controllerId != null ? controllerId.hashCode() : 0);
        }

        final public void setControllerId(String controllerId) {
            this.controllerId = controllerId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("ScreenControlRequestedEvent{controllerId=").append(controllerId).toString();
        }
    }

    /**
     * Offer payload: an sdp object and an owner id. sdp is checked first in equals and hashing.
     */
    public static final class ScreenControlOfferedEvent implements Serializable {
        private String ownerId;
        private SDP sdp;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ScreenControlOfferedEvent.class == object.getClass()) {
                ScreenControlOfferedEvent offeredEvent = (ScreenControlOfferedEvent) object;

                // sdp is compared with its own equals before the cheaper string check.
                return !(sdp != null ? !sdp.equals(offeredEvent.sdp) : offeredEvent.sdp != null) && !(ownerId != null ? !ownerId.equals(offeredEvent.ownerId) : offeredEvent.ownerId != null);
            }

            return false;
        }

        final public String getOwnerId() {
            return this.ownerId;
        }

        final public SDP getSdp() {
            return this.sdp;
        }

        final public int hashCode() {
            int result = 31 + (sdp != null ? sdp.hashCode() : 0);
            result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);

            return result;
        }

        final public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        final public void setSdp(SDP sdp) {
            this.sdp = sdp;
        }

        final public String toString() {
            return TextHelper.newBuilderString("ScreenControlOfferedEvent{sdp=").append(sdp).append("ownerId=").append(ownerId).toString();
        }
    }

    /**
     * Single sdp object; equality and hashing delegate to it entirely.
     */
    public static final class ScreenControlAcceptedEvent implements Serializable {
        private SDP sdp;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && ScreenControlAcceptedEvent.class == object.getClass()) {
                return !(sdp != null ? !sdp.equals(((ScreenControlAcceptedEvent) object).sdp) : ((ScreenControlAcceptedEvent) object).sdp != null);
            }

            return false;
        }

        final public SDP getSdp() {
            return this.sdp;
        }

        final public int hashCode() {
            return 31 + (sdp != null ? sdp.hashCode() : 0);
        }

        final public void setSdp(SDP sdp) {
            this.sdp = sdp;
        }

        final public String toString() {
            return TextHelper.newBuilderString("ScreenControlAcceptedEvent{sdp=").append(sdp).toString();
        }
    }

    /**
     * Pairs an owner id and a controller id; swapping the two values gives an unequal event.
     */
    public static final class HandoverScreenControlEvent implements Serializable {
        private String controllerId;
        private String ownerId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && HandoverScreenControlEvent.class == object.getClass()) {
                HandoverScreenControlEvent controlEvent = (HandoverScreenControlEvent) object;

                // ownerId is compared first, then controllerId, both null-safely.
                return !(ownerId != null ? !ownerId.equals(controlEvent.ownerId) : controlEvent.ownerId != null) && !(controllerId != null ? !controllerId.equals(controlEvent.controllerId) : controlEvent.controllerId != null);
            }

            return false;
        }

        final public String getControllerId() {
            return this.controllerId;
        }

        final public String getOwnerId() {
            return this.ownerId;
        }

        final public int hashCode() {
            int result = 31 + (ownerId != null ? ownerId.hashCode() : 0);
            result = 31 * result + (controllerId != null ? controllerId.hashCode() : 0);

            return result;
        }

        final public void setControllerId(String controllerId) {
            this.controllerId = controllerId;
        }

        final public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("HandoverScreenControlEvent{ownerId=").append(ownerId).append("controllerId=").append(controllerId).toString();
        }
    }

    /**
     * Conversion failure payload: error text plus the list of elements in lastElements, which
     * starts as the immutable empty list.
     */
    public static final class WhiteboardConversionFailedEvent implements Serializable {
        private String errorText;
        /**
         * Shared immutable empty list until the setter replaces it, so it can never be appended to
         * in place. An empty list hashes to 1, a null one to 0.
         */
        private List<RTCWhiteboardData.Element> lastElements = Collections.emptyList();

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardConversionFailedEvent.class == object.getClass()) {
                WhiteboardConversionFailedEvent conversionFailedEvent = (WhiteboardConversionFailedEvent) object;

                // The element lists are compared in order and element by element before errorText.
                return !(lastElements != null ? !lastElements.equals(conversionFailedEvent.lastElements) : conversionFailedEvent.lastElements != null) && !(errorText != null ? !errorText.equals(conversionFailedEvent.errorText) : conversionFailedEvent.errorText != null);
            }

            return false;
        }

        final public String getErrorText() {
            return this.errorText;
        }

        final public List<RTCWhiteboardData.Element> getLastElements() {
            return this.lastElements;
        }

        final public int hashCode() {
            int result = 31 + (lastElements != null ? lastElements.hashCode() : 0);
            result = 31 * result + (errorText != null ? errorText.hashCode() : 0);

            return result;
        }

        final public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        final public void setLastElements(List<RTCWhiteboardData.Element> lastElements) {
            // Keeps the caller's list instance, so outside changes to it alter this event's
            // equality and hash.
            this.lastElements = lastElements;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardConversionFailedEvent{lastElements=").append(lastElements).append("errorText=").append(errorText).toString();
        }
    }

    /**
     * Wraps one poll. PollStarted, PollUpdated, PollStopped, PollClosed, PollResumed and
     * PollEnabled share this shape, but the exact-class check in equals keeps them unequal to one
     * another even with the same poll.
     */
    public static final class PollStartedEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollStartedEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollStartedEvent) object).poll) : ((PollStartedEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            // Null poll gives 31, otherwise 31 plus the poll's own hash; the sibling poll event
            // classes use the same formula.
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollStartedEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Same single-poll shape as PollStartedEvent; it compares only against other PollUpdatedEvent
     * instances.
     */
    public static final class PollUpdatedEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollUpdatedEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollUpdatedEvent) object).poll) : ((PollUpdatedEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollUpdatedEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Single poll; equal to another PollStoppedEvent only when both polls are equal or both are
     * null.
     */
    public static final class PollStoppedEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollStoppedEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollStoppedEvent) object).poll) : ((PollStoppedEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollStoppedEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Single poll; an event of this class never equals a PollStoppedEvent carrying the same poll.
     */
    public static final class PollClosedEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollClosedEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollClosedEvent) object).poll) : ((PollClosedEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollClosedEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Single poll, with equality and hash fully delegated to it.
     */
    public static final class PollResumedEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollResumedEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollResumedEvent) object).poll) : ((PollResumedEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollResumedEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Single poll; like its siblings, the printed label is the only text that tells the classes
     * apart in logs.
     */
    public static final class PollEnabledEvent implements Serializable {
        private RtcPollData.Poll poll;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollEnabledEvent.class == object.getClass()) {
                return !(poll != null ? !poll.equals(((PollEnabledEvent) object).poll) : ((PollEnabledEvent) object).poll != null);
            }

            return false;
        }

        final public RtcPollData.Poll getPoll() {
            return this.poll;
        }

        final public int hashCode() {
            return 31 + (poll != null ? poll.hashCode() : 0);
        }

        final public void setPoll(RtcPollData.Poll poll) {
            this.poll = poll;
        }

        final public String toString() {
            return TextHelper.newBuilderString("PollEnabledEvent{poll=").append(poll).toString();
        }
    }

    /**
     * Export result held as two strings: the content of pngData and an error text. The class does
     * not convert or check either one.
     */
    public static final class PollExportedEvent implements Serializable {
        private String errorText;
        private String pngData;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && PollExportedEvent.class == object.getClass()) {
                PollExportedEvent pollExportedEvent = (PollExportedEvent) object;

                // pngData is compared first, and String.equals runs through the full string, so
                // large payloads make this comparison proportionally slower.
                return !(pngData != null ? !pngData.equals(pollExportedEvent.pngData) : pollExportedEvent.pngData != null) && !(errorText != null ? !errorText.equals(pollExportedEvent.errorText) : pollExportedEvent.errorText != null);
            }

            return false;
        }

        final public String getErrorText() {
            return this.errorText;
        }

        final public String getPngData() {
            return this.pngData;
        }

        final public int hashCode() {
            int result = 31 + (pngData != null ? pngData.hashCode() : 0);
            result = 31 * result + (errorText != null ? errorText.hashCode() : 0);

            return result;
        }

        final public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        final public void setPngData(String pngData) {
            this.pngData = pngData;
        }

        final public String toString() {
            // Appends pngData in full, so the printed text grows with that string's length.
            return TextHelper.newBuilderString("PollExportedEvent{pngData=").append(pngData).append("errorText=").append(errorText).toString();
        }
    }

    /**
     * Transcription payload: user id, text, an optional intermediate flag and a primitive
     * duration.
     */
    public static final class LiveTranscriptionEvent implements Serializable {
        private long duration;
        private Boolean intermediate;
        private String text;
        private String userId;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && LiveTranscriptionEvent.class == object.getClass()) {
                LiveTranscriptionEvent transcriptionEvent = (LiveTranscriptionEvent) object;

                // Compares userId, text, then the boxed flag (null differs from FALSE), then
                // duration with ==.
                return !(userId != null ? !userId.equals(transcriptionEvent.userId) : transcriptionEvent.userId != null) && !(text != null ? !text.equals(transcriptionEvent.text) : transcriptionEvent.text != null) && !(intermediate != null ? !intermediate.equals(transcriptionEvent.intermediate) : transcriptionEvent.intermediate != null) && duration == transcriptionEvent.duration;
            }

            return false;
        }

        final public long getDuration() {
            return this.duration;
        }

        /**
         * Missing flag reads as false; use equals or toString to see whether it was sent.
         */
        final public boolean getIntermediate() {
            return this.intermediate == null ? false : this.intermediate.booleanValue();
        }

        final public String getText() {
            return this.text;
        }

        final public String getUserId() {
            return this.userId;
        }

        final public int hashCode() {
            int result = 31 + (userId != null ? userId.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            result = 31 * result + (intermediate != null ? intermediate.hashCode() : 0);

            // The final term folds the long duration by XORing its high and low words; duration 1
            // with every other field null gives 31 * 31 * 31 * 31 + 1 = 923522.
            return 31 * result + ((int) (duration ^ (duration >>> 32)));
        }

        final public void setDuration(long duration) {
            this.duration = duration;
        }

        final public void setIntermediate(Boolean intermediate) {
            this.intermediate = intermediate;
        }

        final public void setText(String text) {
            this.text = text;
        }

        final public void setUserId(String userId) {
            this.userId = userId;
        }

        final public String toString() {
            return TextHelper.newBuilderString("LiveTranscriptionEvent{userId=").append(userId).append(", text=").append(text).append(", intermediate=").append(intermediate).append("duration=").append(duration).toString();
        }
    }

    /**
     * Whiteboard error payload: an optional error cause and the list of affected elements, which
     * starts as the immutable empty list.
     */
    public static final class WhiteboardErrorEvent implements Serializable {
        /**
         * Same default as the other list fields: it cannot be appended to in place until replaced,
         * and a null stored through setElements is handled in equals and hashCode.
         */
        private List<RTCWhiteboardData.Element> elements = Collections.emptyList();
        private RTCWhiteboardData.ErrorCause errorCause;

        final public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && WhiteboardErrorEvent.class == object.getClass()) {
                WhiteboardErrorEvent whiteboardErrorEvent = (WhiteboardErrorEvent) object;

                // errorCause is compared by identity before the list, whose comparison is ordered
                // and element-wise.
                return errorCause == whiteboardErrorEvent.errorCause && !(elements != null ? !elements.equals(whiteboardErrorEvent.elements) : whiteboardErrorEvent.elements != null);
            }

            return false;
        }

        final public List<RTCWhiteboardData.Element> getElements() {
            return this.elements;
        }

        final public RTCWhiteboardData.ErrorCause getErrorCause() {
            return this.errorCause;
        }

        final public int hashCode() {
            // errorCause null with the default empty list gives 31 * 31 + 1 = 962, since an empty
            // list hashes to 1.
            int result = 31 + (errorCause != null ? errorCause.hashCode() : 0);
            result = 31 * result + (elements != null ? elements.hashCode() : 0);

            return result;
        }

        final public void setElements(List<RTCWhiteboardData.Element> elements) {
            this.elements = elements;
        }

        final public void setErrorCause(RTCWhiteboardData.ErrorCause errorCause) {
            this.errorCause = errorCause;
        }

        final public String toString() {
            return TextHelper.newBuilderString("WhiteboardErrorEvent{errorCause=").append(errorCause).append("elements=").append(elements).toString();
        }
    }
}
