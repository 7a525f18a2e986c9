/*
 * Holds one call participant's data as a mutable bean: identity and name strings, image and avatar
 * references, presence values, stream and media details, and a set of yes/no flags. Objects start
 * with every field null, and callers fill them through the setters, which store each value as
 * given without checks. The Boolean flags are kept nullable so "unset" stays distinct inside the
 * object, but their getters collapse null to false. equals, hashCode and toString all walk the
 * same 34 fields in the same order, so a field added to the class must be added to all three to
 * keep them consistent.
 */
package net.mirivio.protobuf.call;

import java.io.Serializable;

import net.mirivio.protobuf.user.PresenceState;
import net.mirivio.protobuf.user.UserPresenceState;
import net.mirivio.protobuf.user.UserType;

import unnamed.TextHelper;

/**
 * No constructor is declared, so the implicit no-arg one leaves all 34 fields null until set.
 * Every field feeds hashCode, so changing any field after the object is placed in a HashSet or
 * used as a HashMap key will leave it under a stale hash and make lookups miss it.
 */
public final class RtcParticipant implements Serializable {
    /**
     * Boolean fields in this class are three-valued: null means never set, and the matching getter
     * reports it as false, while equals and toString still see the null.
     */
    private Boolean activeSpeaker;
    private String avatar;
    private String avatarColor;
    private String avatarLarge;
    private String cmpId;
    private String displayName;
    private String emailAddress;
    private String firstName;
    private Boolean isCMP;
    private Boolean isExtended;
    private Boolean isExternal;
    private Boolean isGuest;
    private Boolean isMeetingGuest;
    private Boolean isMeetingPointInvitee;
    private Boolean isSessionGuest;
    private String largeImageUri;
    private String lastName;
    private String location;
    /**
     * mediaType and pcState are compared in equals through their own equals method, not by
     * reference.
     */
    private MediaType mediaType;
    private String meetingPointInviterUserId;
    private Boolean muted;
    private CallState pcState;
    private String phoneNumber;
    private Boolean screenSharePointerSupported;
    private String screenStreamId;
    private String smallImageUri;
    /**
     * state is compared with == in equals, unlike userPresenceState, which goes through equals;
     * two participants therefore match on state only when both hold the very same object or both
     * are null.
     */
    private PresenceState state;
    private String statusMessage;
    private String streamId;
    private String userId;
    private UserPresenceState userPresenceState;
    /**
     * userType is also compared with == in equals, so the same reference rule as for state
     * applies.
     */
    private UserType userType;
    private String videoPointerTo;
    private String videoUrl;

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself, which also skips the long field walk
        // below.
        if (this == o) {
            return true;
        }
        // The exact class check rejects null and any other type; since the class is final, it
        // accepts the same objects an instanceof test would.
        if (o == null || RtcParticipant.class != o.getClass()) {
            return false;
        }
        RtcParticipant participant = (RtcParticipant) o;
        // Each clause is a null-safe match: two nulls count as equal, a null against a value does
        // not. The && chain stops at the first mismatch, so userId is tested first and most
        // unequal pairs fail early. The Boolean flags are compared raw, so a participant with
        // muted unset and one with muted set to false are not equal, even though getMuted returns
        // false for both.
        return (userId != null ? userId.equals(participant.userId) : participant.userId == null) &&
                (lastName != null ? lastName.equals(participant.lastName) : participant.lastName == null) &&
                (firstName != null ? firstName.equals(participant.firstName) : participant.firstName == null) &&
                (displayName != null ? displayName.equals(participant.displayName) : participant.displayName == null) &&
                state == participant.state &&
                (phoneNumber != null ? phoneNumber.equals(participant.phoneNumber) : participant.phoneNumber == null) &&
                (largeImageUri != null ? largeImageUri.equals(participant.largeImageUri) : participant.largeImageUri == null) &&
                (smallImageUri != null ? smallImageUri.equals(participant.smallImageUri) : participant.smallImageUri == null) &&
                (emailAddress != null ? emailAddress.equals(participant.emailAddress) : participant.emailAddress == null) &&
                (isExtended != null ? isExtended.equals(participant.isExtended) : participant.isExtended == null) &&
                (statusMessage != null ? statusMessage.equals(participant.statusMessage) : participant.statusMessage == null) &&
                (avatar != null ? avatar.equals(participant.avatar) : participant.avatar == null) &&
                (avatarLarge != null ? avatarLarge.equals(participant.avatarLarge) : participant.avatarLarge == null) &&
                (isGuest != null ? isGuest.equals(participant.isGuest) : participant.isGuest == null) &&
                (avatarColor != null ? avatarColor.equals(participant.avatarColor) : participant.avatarColor == null) &&
                (pcState != null ? pcState.equals(participant.pcState) : participant.pcState == null) &&
                (streamId != null ? streamId.equals(participant.streamId) : participant.streamId == null) &&
                (videoUrl != null ? videoUrl.equals(participant.videoUrl) : participant.videoUrl == null) &&
                (mediaType != null ? mediaType.equals(participant.mediaType) : participant.mediaType == null) &&
                (muted != null ? muted.equals(participant.muted) : participant.muted == null) &&
                (activeSpeaker != null ? activeSpeaker.equals(participant.activeSpeaker) : participant.activeSpeaker == null) &&
                (isExternal != null ? isExternal.equals(participant.isExternal) : participant.isExternal == null) &&
                (isSessionGuest != null ? isSessionGuest.equals(participant.isSessionGuest) : participant.isSessionGuest == null) &&
                (meetingPointInviterUserId != null
                        ? meetingPointInviterUserId.equals(participant.meetingPointInviterUserId)
                        : participant.meetingPointInviterUserId == null) &&
                (isCMP != null ? isCMP.equals(participant.isCMP) : participant.isCMP == null) &&
                (isMeetingPointInvitee != null
                        ? isMeetingPointInvitee.equals(participant.isMeetingPointInvitee)
                        : participant.isMeetingPointInvitee == null) &&
                userType == participant.userType &&
                (userPresenceState != null
                        ? userPresenceState.equals(participant.userPresenceState)
                        : participant.userPresenceState == null) &&
                (cmpId != null ? cmpId.equals(participant.cmpId) : participant.cmpId == null) &&
                (location != null ? location.equals(participant.location) : participant.location == null) &&
                (screenSharePointerSupported != null
                        ? screenSharePointerSupported.equals(participant.screenSharePointerSupported)
                        : participant.screenSharePointerSupported == null) &&
                (isMeetingGuest != null ? isMeetingGuest.equals(participant.isMeetingGuest) : participant.isMeetingGuest == null) &&
                (screenStreamId != null ? screenStreamId.equals(participant.screenStreamId) : participant.screenStreamId == null) &&
                (videoPointerTo != null ? videoPointerTo.equals(participant.videoPointerTo) : participant.videoPointerTo == null);
    }

    /**
     * Unboxes the flag with null read as false; the same pattern is used by every boolean getter
     * below, and none of them exposes the raw null, so callers cannot tell an unset flag from an
     * explicit false.
     */
    public boolean getActiveSpeaker() {
        return (activeSpeaker == null) ? false /* default */ : activeSpeaker;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getAvatarLarge() {
        return avatarLarge;
    }

    public String getCmpId() {
        return cmpId;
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
     * Returns the isCMP flag under the same null-as-false rule.
     */
    public boolean getIsCMP() {
        return (isCMP == null) ? false /* default */: isCMP;
    }

    public boolean getIsExtended() {
        return (isExtended == null) ? false /* default */: isExtended;
    }

    public boolean getIsExternal() {
        return (isExternal == null) ? false /* default */: isExternal;
    }

    public boolean getIsGuest() {
        return (isGuest == null) ? false /* default */: isGuest;
    }

    public boolean getIsMeetingGuest() {
        return (isMeetingGuest == null) ? false /* default */: isMeetingGuest;
    }

    public boolean getIsMeetingPointInvitee() {
        return (isMeetingPointInvitee == null) ? false /* default */: isMeetingPointInvitee;
    }

    public boolean getIsSessionGuest() {
        return (isSessionGuest == null) ? false /* default */: isSessionGuest;
    }

    public String getLargeImageUri() {
        return largeImageUri;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocation() {
        return location;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getMeetingPointInviterUserId() {
        return meetingPointInviterUserId;
    }

    /**
     * Muted reads false when never set, so an unset participant is treated as unmuted by callers
     * of this getter.
     */
    public boolean getMuted() {
        return (muted == null) ? false /* default */: muted;
    }

    public CallState getPcState() {
        return pcState;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns false both for an explicit false and for a value that was never set.
     */
    public boolean getScreenSharePointerSupported() {
        return (screenSharePointerSupported == null) ? false /* default */: screenSharePointerSupported;
    }

    public String getScreenStreamId() {
        return screenStreamId;
    }

    public String getSmallImageUri() {
        return smallImageUri;
    }

    /**
     * Returns the raw state, which may be null; unlike the Boolean getters, no default is supplied
     * for object-valued fields.
     */
    public PresenceState getState() {
        return state;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * May return null when no user presence state has been set, independently of getState.
     */
    public UserPresenceState getUserPresenceState() {
        return userPresenceState;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getVideoPointerTo() {
        return videoPointerTo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same fields, in the same order, as equals, so equal objects always
        // produce equal hashes; nulls contribute 0.
        int result;
        // Seeding with 31 plus the first field matches the usual 31 * 1 + h start. Worked example:
        // with only userId set, hashing to h, this line gives 31 + h, and each later line
        // multiplies by 31 and adds 0, giving (31 + h) times 31 to the 33rd power. Products that
        // exceed int range wrap around silently, which is harmless for a hash.
        result = 31 + ((userId != null) ? userId.hashCode() : 0);
        result = 31 * result + ((lastName != null) ? lastName.hashCode() : 0);
        result = 31 * result + ((firstName != null) ? firstName.hashCode() : 0);
        result = 31 * result + ((displayName != null) ? displayName.hashCode() : 0);
        // Uses state's own hashCode; because equals requires the same reference or both null here,
        // equal objects still share this term.
        result = 31 * result + ((state != null) ? state.hashCode() : 0);
        result = 31 * result + ((phoneNumber != null) ? phoneNumber.hashCode() : 0);
        result = 31 * result + ((largeImageUri != null) ? largeImageUri.hashCode() : 0);
        result = 31 * result + ((smallImageUri != null) ? smallImageUri.hashCode() : 0);
        result = 31 * result + ((emailAddress != null) ? emailAddress.hashCode() : 0);
        result = 31 * result + ((isExtended != null) ? isExtended.hashCode() : 0);
        result = 31 * result + ((statusMessage != null) ? statusMessage.hashCode() : 0);
        result = 31 * result + ((avatar != null) ? avatar.hashCode() : 0);
        result = 31 * result + ((avatarLarge != null) ? avatarLarge.hashCode() : 0);
        result = 31 * result + ((isGuest != null) ? isGuest.hashCode() : 0);
        result = 31 * result + ((avatarColor != null) ? avatarColor.hashCode() : 0);
        // pcState contributes its own hashCode, matching the equals comparison used for it.
        result = 31 * result + ((pcState != null) ? pcState.hashCode() : 0);
        result = 31 * result + ((streamId != null) ? streamId.hashCode() : 0);
        result = 31 * result + ((videoUrl != null) ? videoUrl.hashCode() : 0);
        result = 31 * result + ((mediaType != null) ? mediaType.hashCode() : 0);
        // Boolean.hashCode gives distinct values for true and false, and null adds 0, so the three
        // states of a flag generally yield different hashes, as equals requires.
        result = 31 * result + ((muted != null) ? muted.hashCode() : 0);
        result = 31 * result + ((activeSpeaker != null) ? activeSpeaker.hashCode() : 0);
        result = 31 * result + ((isExternal != null) ? isExternal.hashCode() : 0);
        result = 31 * result + ((isSessionGuest != null) ? isSessionGuest.hashCode() : 0);
        result = 31 * result + ((meetingPointInviterUserId != null) ? meetingPointInviterUserId.hashCode() : 0);
        result = 31 * result + ((isCMP != null) ? isCMP.hashCode() : 0);
        result = 31 * result + ((isMeetingPointInvitee != null) ? isMeetingPointInvitee.hashCode() : 0);
        result = 31 * result + ((userType != null) ? userType.hashCode() : 0);
        result = 31 * result + ((userPresenceState != null) ? userPresenceState.hashCode() : 0);
        result = 31 * result + ((cmpId != null) ? cmpId.hashCode() : 0);
        result = 31 * result + ((location != null) ? location.hashCode() : 0);
        result = 31 * result + ((screenSharePointerSupported != null) ? screenSharePointerSupported.hashCode() : 0);
        result = 31 * result + ((isMeetingGuest != null) ? isMeetingGuest.hashCode() : 0);
        result = 31 * result + ((screenStreamId != null) ? screenStreamId.hashCode() : 0);
        // The last of the 34 terms; any field added to equals must be appended here as well, or
        // equal objects could hash apart.
        result = 31 * result + ((videoPointerTo != null) ? videoPointerTo.hashCode() : 0);
        return result;
    }

    /**
     * Passing null returns the flag to its unset state, which getActiveSpeaker reports as false
     * but equals treats as different from an explicit false. The other Boolean setters below
     * behave the same way.
     */
    public void setActiveSpeaker(Boolean activeSpeaker) {
        this.activeSpeaker = activeSpeaker;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setCmpId(String cmpId) {
        this.cmpId = cmpId;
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

    /**
     * Stores the flag as given; null clears it back to unset.
     */
    public void setIsCMP(Boolean isCMP) {
        this.isCMP = isCMP;
    }

    public void setIsExtended(Boolean isExtended) {
        this.isExtended = isExtended;
    }

    public void setIsExternal(Boolean isExternal) {
        this.isExternal = isExternal;
    }

    public void setIsGuest(Boolean isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsMeetingGuest(Boolean isMeetingGuest) {
        this.isMeetingGuest = isMeetingGuest;
    }

    public void setIsMeetingPointInvitee(Boolean isMeetingPointInvitee) {
        this.isMeetingPointInvitee = isMeetingPointInvitee;
    }

    public void setIsSessionGuest(Boolean isSessionGuest) {
        this.isSessionGuest = isSessionGuest;
    }

    public void setLargeImageUri(String largeImageUri) {
        this.largeImageUri = largeImageUri;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setMeetingPointInviterUserId(String meetingPointInviterUserId) {
        this.meetingPointInviterUserId = meetingPointInviterUserId;
    }

    /**
     * Storing null here makes getMuted report false while equals still distinguishes it from an
     * explicit false.
     */
    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setPcState(CallState pcState) {
        this.pcState = pcState;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setScreenSharePointerSupported(Boolean screenSharePointerSupported) {
        this.screenSharePointerSupported = screenSharePointerSupported;
    }

    public void setScreenStreamId(String screenStreamId) {
        this.screenStreamId = screenStreamId;
    }

    public void setSmallImageUri(String smallImageUri) {
        this.smallImageUri = smallImageUri;
    }

    /**
     * No validation is done; null is accepted and later printed as "null" by toString.
     */
    public void setState(PresenceState state) {
        this.state = state;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * userId is stored as given; it is the first field tested by equals and the first term of
     * hashCode, but nothing here requires it to be non-null or unique.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPresenceState(UserPresenceState userPresenceState) {
        this.userPresenceState = userPresenceState;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setVideoPointerTo(String videoPointerTo) {
        this.videoPointerTo = videoPointerTo;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // TextHelper supplies the StringBuilder, seeded from the class-name prefix passed here;
        // the appends below rely on it being writable.
        StringBuilder buffer = TextHelper.newBuilderString("RtcParticipant{");
        // Fields are printed in the same order used by equals and hashCode. StringBuilder.append
        // prints null references as the text "null", so a fresh object gives
        // "RtcParticipant{userId=null, lastName=null, ...}".
        buffer.append("userId=").append(userId);
        buffer.append(", lastName=").append(lastName);
        buffer.append(", firstName=").append(firstName);
        buffer.append(", displayName=").append(displayName);
        buffer.append(", state=").append(state);
        buffer.append(", phoneNumber=").append(phoneNumber);
        buffer.append(", largeImageUri=").append(largeImageUri);
        buffer.append(", smallImageUri=").append(smallImageUri);
        buffer.append(", emailAddress=").append(emailAddress);
        // Boolean fields print their raw value, so an unset flag shows as "null" here even though
        // its getter returns false, which helps tell unset from false when reading logs.
        buffer.append(", isExtended=").append(isExtended);
        buffer.append(", statusMessage=").append(statusMessage);
        buffer.append(", avatar=").append(avatar);
        buffer.append(", avatarLarge=").append(avatarLarge);
        buffer.append(", isGuest=").append(isGuest);
        buffer.append(", avatarColor=").append(avatarColor);
        buffer.append(", pcState=").append(pcState);
        buffer.append(", streamId=").append(streamId);
        buffer.append(", videoUrl=").append(videoUrl);
        buffer.append(", mediaType=").append(mediaType);
        buffer.append(", muted=").append(muted);
        buffer.append(", activeSpeaker=").append(activeSpeaker);
        buffer.append(", isExternal=").append(isExternal);
        buffer.append(", isSessionGuest=").append(isSessionGuest);
        buffer.append(", meetingPointInviterUserId=").append(meetingPointInviterUserId);
        buffer.append(", isCMP=").append(isCMP);
        buffer.append(", isMeetingPointInvitee=").append(isMeetingPointInvitee);
        buffer.append(", userType=").append(userType);
        buffer.append(", userPresenceState=").append(userPresenceState);
        buffer.append(", cmpId=").append(cmpId);
        buffer.append(", location=").append(location);
        buffer.append(", screenSharePointerSupported=").append(screenSharePointerSupported);
        buffer.append(", isMeetingGuest=").append(isMeetingGuest);
        buffer.append(", screenStreamId=").append(screenStreamId);
        buffer.append(", videoPointerTo=").append(videoPointerTo);
        // Closes the brace opened by the prefix before the builder is turned into the returned
        // string.
        buffer.append("}");
        return buffer.toString();
    }
}
