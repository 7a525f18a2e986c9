/*
 * Describes one participant in a real-time session as a mutable, serializable record: identity
 * strings, call-state and participant-type enums, optional Boolean flags, and three lists. Setters
 * store values as given. Boolean getters turn an unset flag into false, while the other getters
 * return the stored value, null included. equals and hashCode both cover all 21 fields, so equal
 * participants always hash alike, and toString prints the same fields. Every field feeds the hash,
 * so changing any of them after the object goes into a hash-based collection leaves it in the
 * wrong bucket.
 */
package net.mirivio.protobuf.rtc;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class SessionParticipant implements Serializable {

    private RTCParticipantCallState callState;

    /**
     * The seven Boolean fields are boxed so that unset (null) and false stay distinct in equals,
     * hashCode and toString. Only the getters collapse the two.
     */
    private Boolean changeMedia;

    private String clientDisplayName;

    private String clientId;

    private String invitedBy;

    private Boolean isExternal;

    private Boolean isMeetingGuest;

    private Boolean isModerator;

    private Boolean muted;

    private RTCParticipantType participantType;

    private String phoneNumber;

    private Boolean pullCall;

    private Boolean screenSharePointerSupported;

    private String screenStreamId;

    private String userDisplayName;

    private String userId;

    private String videoPointerTo;

    private String videoStreamId;

    /**
     * The three lists start as the shared immutable empty list, so reads on a new instance never
     * return null. Adding to them throws UnsupportedOperationException until a setter supplies a
     * mutable list.
     */
    private List<RealtimeMediaType> mediaTypes = Collections.emptyList();

    private List<?> rtcSupportedFeatures = Collections.emptyList();

    private List<?> flags = Collections.emptyList();

    /**
     * Requires the exact same class, and every one of the 21 fields must match: null only to null,
     * enums by identity, Booleans and Strings by equals, and lists element by element in order. A
     * fresh participant's default empty list therefore equals one set to any empty list.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            SessionParticipant sessionParticipant = (SessionParticipant)object;
            return (((this.userId == null) ? (sessionParticipant.userId == null) : this.userId.equals(sessionParticipant.userId)) && ((this.clientId == null) ? (sessionParticipant.clientId == null) : this.clientId.equals(sessionParticipant.clientId)) && ((this.clientDisplayName == null) ? (sessionParticipant.clientDisplayName == null) : this.clientDisplayName.equals(sessionParticipant.clientDisplayName)) && ((this.mediaTypes == null) ? (sessionParticipant.mediaTypes == null) : this.mediaTypes.equals(sessionParticipant.mediaTypes)) && ((this.videoStreamId == null) ? (sessionParticipant.videoStreamId == null) : this.videoStreamId.equals(sessionParticipant.videoStreamId)) && ((this.muted == null) ? (sessionParticipant.muted == null) : this.muted.equals(sessionParticipant.muted)) && ((this.phoneNumber == null) ? (sessionParticipant.phoneNumber == null) : this.phoneNumber.equals(sessionParticipant.phoneNumber)) && ((this.isExternal == null) ? (sessionParticipant.isExternal == null) : this.isExternal.equals(sessionParticipant.isExternal)) && this.participantType == sessionParticipant.participantType && ((this.userDisplayName == null) ? (sessionParticipant.userDisplayName == null) : this.userDisplayName.equals(sessionParticipant.userDisplayName)) && this.callState == sessionParticipant.callState && ((this.pullCall == null) ? (sessionParticipant.pullCall == null) : this.pullCall.equals(sessionParticipant.pullCall)) && ((this.changeMedia == null) ? (sessionParticipant.changeMedia == null) : this.changeMedia.equals(sessionParticipant.changeMedia)) && ((this.screenStreamId == null) ? (sessionParticipant.screenStreamId == null) : this.screenStreamId.equals(sessionParticipant.screenStreamId)) && ((this.isModerator == null) ? (sessionParticipant.isModerator == null) : this.isModerator.equals(sessionParticipant.isModerator)) && ((this.screenSharePointerSupported == null) ? (sessionParticipant.screenSharePointerSupported == null) : this.screenSharePointerSupported.equals(sessionParticipant.screenSharePointerSupported)) && ((this.invitedBy == null) ? (sessionParticipant.invitedBy == null) : this.invitedBy.equals(sessionParticipant.invitedBy)) && ((this.isMeetingGuest == null) ? (sessionParticipant.isMeetingGuest == null) : this.isMeetingGuest.equals(sessionParticipant.isMeetingGuest)) && ((this.rtcSupportedFeatures == null) ? (sessionParticipant.rtcSupportedFeatures == null) : this.rtcSupportedFeatures.equals(sessionParticipant.rtcSupportedFeatures)) && ((this.flags == null) ? (sessionParticipant.flags == null) : this.flags.equals(sessionParticipant.flags)) && ((this.videoPointerTo == null) ? (sessionParticipant.videoPointerTo == null) : this.videoPointerTo.equals(sessionParticipant.videoPointerTo)));
        }
        return false;
    }

    public RTCParticipantCallState getCallState() {
        return this.callState;
    }

    /**
     * Null becomes false. A participant with changeMedia unset and one with Boolean.FALSE read the
     * same here, yet differ under equals.
     */
    public boolean getChangeMedia() {
        return (this.changeMedia == null) ? false : this.changeMedia.booleanValue();
    }

    public String getClientDisplayName() {
        return this.clientDisplayName;
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * Returns the stored list itself, so a caller that modifies a mutable list set earlier changes
     * this participant's equality and hash.
     */
    public List<?> getFlags() {
        return this.flags;
    }

    public String getInvitedBy() {
        return this.invitedBy;
    }

    public boolean getIsExternal() {
        return (this.isExternal == null) ? false : this.isExternal.booleanValue();
    }

    public boolean getIsMeetingGuest() {
        return (this.isMeetingGuest == null) ? false : this.isMeetingGuest.booleanValue();
    }

    public boolean getIsModerator() {
        return (this.isModerator == null) ? false : this.isModerator.booleanValue();
    }

    public List<RealtimeMediaType> getMediaTypes() {
        return this.mediaTypes;
    }

    public boolean getMuted() {
        return (this.muted == null) ? false : this.muted.booleanValue();
    }

    public RTCParticipantType getParticipantType() {
        return this.participantType;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public boolean getPullCall() {
        return (this.pullCall == null) ? false : this.pullCall.booleanValue();
    }

    public List<?> getRtcSupportedFeatures() {
        return this.rtcSupportedFeatures;
    }

    public boolean getScreenSharePointerSupported() {
        return (this.screenSharePointerSupported == null) ? false : this.screenSharePointerSupported.booleanValue();
    }

    public String getScreenStreamId() {
        return this.screenStreamId;
    }

    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVideoPointerTo() {
        return this.videoPointerTo;
    }

    public String getVideoStreamId() {
        return this.videoStreamId;
    }

    /**
     * Combines the same 21 fields as equals. Each step multiplies by 31 and adds the field's hash,
     * with 0 for null and wrap-around on int overflow. The two enum fields use Object's identity
     * hash, which the JVM does not keep the same from one run to the next. With only userId set,
     * to a string whose hash is h, the first step gives 31 + h. The three default empty lists each
     * add 1 at their own position.
     */
    @Override
    public int hashCode() {
        int result = 31 + ((this.userId == null) ? 0 : this.userId.hashCode());
        result = result * 31 + ((this.clientId == null) ? 0 : this.clientId.hashCode());
        result = result * 31 + ((this.clientDisplayName == null) ? 0 : this.clientDisplayName.hashCode());
        result = result * 31 + ((this.mediaTypes == null) ? 0 : this.mediaTypes.hashCode());
        result = result * 31 + ((this.videoStreamId == null) ? 0 : this.videoStreamId.hashCode());
        result = result * 31 + ((this.muted == null) ? 0 : this.muted.hashCode());
        result = result * 31 + ((this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode());
        result = result * 31 + ((this.isExternal == null) ? 0 : this.isExternal.hashCode());
        result = result * 31 + ((this.participantType == null) ? 0 : this.participantType.hashCode());
        result = result * 31 + ((this.userDisplayName == null) ? 0 : this.userDisplayName.hashCode());
        result = result * 31 + ((this.callState == null) ? 0 : this.callState.hashCode());
        result = result * 31 + ((this.pullCall == null) ? 0 : this.pullCall.hashCode());
        result = result * 31 + ((this.changeMedia == null) ? 0 : this.changeMedia.hashCode());
        result = result * 31 + ((this.screenStreamId == null) ? 0 : this.screenStreamId.hashCode());
        result = result * 31 + ((this.isModerator == null) ? 0 : this.isModerator.hashCode());
        result = result * 31 + ((this.screenSharePointerSupported == null) ? 0 : this.screenSharePointerSupported.hashCode());
        result = result * 31 + ((this.invitedBy == null) ? 0 : this.invitedBy.hashCode());
        result = result * 31 + ((this.isMeetingGuest == null) ? 0 : this.isMeetingGuest.hashCode());
        result = result * 31 + ((this.rtcSupportedFeatures == null) ? 0 : this.rtcSupportedFeatures.hashCode());
        result = result * 31 + ((this.flags == null) ? 0 : this.flags.hashCode());
        result = result * 31 + ((this.videoPointerTo == null) ? 0 : this.videoPointerTo.hashCode());
        return result;
    }

    public void setCallState(RTCParticipantCallState callState) {
        this.callState = callState;
    }

    public void setChangeMedia(Boolean changeMedia) {
        this.changeMedia = changeMedia;
    }

    public void setClientDisplayName(String clientDisplayName) {
        this.clientDisplayName = clientDisplayName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setFlags(List<?> flags) {
        this.flags = flags;
    }

    public void setInvitedBy(String invitedBy) {
        this.invitedBy = invitedBy;
    }

    public void setIsExternal(Boolean isExternal) {
        this.isExternal = isExternal;
    }

    public void setIsMeetingGuest(Boolean isMeetingGuest) {
        this.isMeetingGuest = isMeetingGuest;
    }

    public void setIsModerator(Boolean isModerator) {
        this.isModerator = isModerator;
    }

    /**
     * Keeps the caller's reference, null allowed. A null list makes getMediaTypes return null, and
     * equals then matches only another participant whose list is also null.
     */
    public void setMediaTypes(List<RealtimeMediaType> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setParticipantType(RTCParticipantType participantType) {
        this.participantType = participantType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPullCall(Boolean pullCall) {
        this.pullCall = pullCall;
    }

    public void setRtcSupportedFeatures(List<?> rtcSupportedFeatures) {
        this.rtcSupportedFeatures = rtcSupportedFeatures;
    }

    public void setScreenSharePointerSupported(Boolean screenSharePointerSupported) {
        this.screenSharePointerSupported = screenSharePointerSupported;
    }

    public void setScreenStreamId(String screenStreamId) {
        this.screenStreamId = screenStreamId;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoPointerTo(String videoPointerTo) {
        this.videoPointerTo = videoPointerTo;
    }

    public void setVideoStreamId(String videoStreamId) {
        this.videoStreamId = videoStreamId;
    }

    /**
     * Appends every field through the builder from TextHelper.newBuilderString, in the order
     * equals uses. Boolean flags print their stored value, so an unset flag shows null where its
     * getter reports false.
     */
    @Override
    public String toString() {
        return TextHelper.newBuilderString("SessionParticipant{userId=").append(this.userId).append(", clientId=").append(this.clientId).append(", clientDisplayName=").append(this.clientDisplayName).append(", mediaTypes=").append(this.mediaTypes).append(", videoStreamId=").append(this.videoStreamId).append(", muted=").append(this.muted).append(", phoneNumber=").append(this.phoneNumber).append(", isExternal=").append(this.isExternal).append(", participantType=").append(this.participantType).append(", userDisplayName=").append(this.userDisplayName).append(", callState=").append(this.callState).append(", pullCall=").append(this.pullCall).append(", changeMedia=").append(this.changeMedia).append(", screenStreamId=").append(this.screenStreamId).append(", isModerator=").append(this.isModerator).append(", screenSharePointerSupported=").append(this.screenSharePointerSupported).append(", invitedBy=").append(this.invitedBy).append(", isMeetingGuest=").append(this.isMeetingGuest).append(", rtcSupportedFeatures=").append(this.rtcSupportedFeatures).append(", flags=").append(this.flags).append("videoPointerTo=").append(this.videoPointerTo).toString();
    }
}
