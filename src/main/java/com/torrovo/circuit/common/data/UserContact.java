/*
 * Holds one user's profile data (names, avatar, contact details, user type, presence) together
 * with list flags for selected, disabled and valid. Instances are filled by a constructor, by the
 * static createFrom factories from a protobuf User or RtcParticipant, or by copying another
 * contact through setDataFromUser. Identity rests on the user id alone: equals and hashCode read
 * only getUserId, so contacts with the same id collapse into one entry in hash-based collections
 * whatever their other fields hold. A contact can be turned into an AddToCallParticipant or a
 * Participant for call and conversation use.
 */
package com.torrovo.circuit.common.data;

import com.torrovo.circuit.sdk.model.AddToCallParticipant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import net.mirivio.protobuf.call.RtcParticipant;
import net.mirivio.protobuf.conversation.Participant;
import net.mirivio.protobuf.user.PresenceState;
import net.mirivio.protobuf.user.User;
import net.mirivio.protobuf.user.UserPresenceState;
import net.mirivio.protobuf.user.UserType;

import unnamed.TextHelper;

public class UserContact implements Serializable
{
	@Nullable private String            mAvatarColor;
	@Nullable private String            mAvatarURL;
	@Nullable private String            mDepartment;
	@Nullable private String            mDialOutPhoneNumber;
	@Nullable private String            mDisplayName;
	@Nullable private String            mEmail;
	@Nullable private String            mFirstName;
	@Nullable private String            mJobTitle;
	@Nullable private String            mLastName;
	@Nullable private String            mLocation;
	@Nullable private UserPresenceState mUserPresenceState;
	@Nullable private UserType          mUserType;
	private           boolean           mIsCMP;
	private           boolean           mIsSelected;
	private           boolean           mIsDisabled;
	/**
	 * Starts true, so a contact counts as valid until setValid(false) is called; no
	 * setDataFromUser overload touches it.
	 */
	private           boolean           mIsValid = true;
	@Nullable private String            mUserId;

	public UserContact() {
	}

	/**
	 * Creates a contact with empty first, last and display names.
	 *
	 * @param theUserId User identifier.
	 */
	public UserContact(@NotNull String theUserId) {
		// Names are set to empty strings rather than left null, so the name getters return "" for
		// a contact built from an id alone.
		mUserId = theUserId;
		mFirstName = "";
		mLastName = "";
		mDisplayName = "";
	}

	/**
	 * @param theUserId    User identifier.
	 * @param theFirstName User first name.
	 * @param theLastName  User last name.
	 */
	public UserContact(@NotNull String theUserId, @NotNull String theFirstName, @NotNull String theLastName) {
		mUserId = theUserId;
		mFirstName = theFirstName;
		mLastName = theLastName;

		mDisplayName = TextHelper.concatThree(theFirstName, " ", theLastName);
	}

	@NotNull
	public static UserContact createFrom(@NotNull final User theUser) {
		// Fields the User overload does not assign keep their defaults: the dial-out number stays
		// null and selected and disabled stay false.
		final UserContact userContact = new UserContact();
		userContact.setDataFromUser(theUser);
		return userContact;
	}

	@NotNull
	public static UserContact createFrom(@NotNull final RtcParticipant theParticipant) {
		// Besides the dial-out number, job title and department also stay null, because the
		// RtcParticipant overload does not assign them.
		final UserContact userContact = new UserContact();
		userContact.setDataFromUser(theParticipant);
		return userContact;
	}

	public final boolean canGetActualPresence() {
		// Real presence is readable only when a presence state exists and the user has not opted
		// out.
		return mUserPresenceState != null && !mUserPresenceState.getIsOptedOut();
	}

	@Override
	public boolean equals(final Object theObject) {
		if (!(theObject instanceof UserContact)) {
			return false;
		}

		final UserContact userContact = (UserContact)theObject;

		// Only the argument's id is null-checked; a contact whose id is null never compares equal
		// to any contact, and a non-UserContact argument gives false.
		return userContact.getUserId() != null && userContact.getUserId().equals(getUserId());
	}

	@Nullable
	public String getAvatarColor() {
		return mAvatarColor;
	}

	@Nullable
	public String getAvatarURL() {
		return mAvatarURL;
	}

	@Nullable
	public String getDepartment() {
		return mDepartment;
	}

	@Nullable
	public String getDialOutPhoneNumber() {
		return mDialOutPhoneNumber;
	}

	@Nullable
	public String getDisplayName() {
		return mDisplayName;
	}

	@Nullable
	public String getEmail() {
		return mEmail;
	}

	@Nullable
	public String getFirstName() {
		return mFirstName;
	}

	@Nullable
	public String getJobTitle() {
		return mJobTitle;
	}

	@Nullable
	public String getLastName() {
		return mLastName;
	}

	@Nullable
	public String getLocation() {
		return mLocation;
	}

	@NotNull
	public PresenceState getPresenceState() {
		// Falls back to OFFLINE when there is no presence state or the user opted out, so callers
		// never get null.
		return canGetActualPresence() ? mUserPresenceState.getState() : PresenceState.OFFLINE;
	}

	@Nullable
	public String getUserId() {
		return mUserId;
	}

	@Nullable
	public UserPresenceState getUserPresenceState() {
		return mUserPresenceState;
	}

	@Nullable
	public UserType getUserType() {
		return mUserType;
	}

	@Override
	public int hashCode() {
		// Matches equals: equal ids give equal hashes, and a null id hashes to 0.
		return getUserId() != null ? getUserId().hashCode() : 0;
	}

	public boolean isCMP() {
		return mIsCMP;
	}

	public boolean isDisabled() {
		return mIsDisabled;
	}

	public boolean isSelected() {
		return mIsSelected;
	}

	public boolean isValid() {
		return mIsValid;
	}

	public void setAvatarColor(@Nullable final String theAvatarColor) {
		mAvatarColor = theAvatarColor;
	}

	public final void setDataFromUser(@NotNull final User theUser) {
		mUserId = theUser.getUserId();
		mFirstName = theUser.getFirstName();
		mLastName = theUser.getLastName();
		// Plain concatenation, e.g. "Ann" and "Lee" give "Ann Lee"; unlike the three-argument
		// constructor it does not go through TextHelper.
		mDisplayName = mFirstName + " " + mLastName;
		mAvatarURL = theUser.getAvatarLarge();
		mUserPresenceState = theUser.getUserPresenceState();
		mUserType = theUser.getUserType();
		mIsCMP = theUser.getIsCMP();
		mEmail = theUser.getEmailAddress();
		mLocation = theUser.getLocation();
		mAvatarColor = theUser.getAvatarColor();
		mJobTitle = theUser.getJobTitle();
		mDepartment = theUser.getDepartment();
	}

	/**
	 * Same mapping as the User overload except that job title and department are not assigned, so
	 * values from an earlier fill survive.
	 */
	public final void setDataFromUser(@NotNull final RtcParticipant theRtcParticipant) {
		mUserId = theRtcParticipant.getUserId();
		mFirstName = theRtcParticipant.getFirstName();
		mLastName = theRtcParticipant.getLastName();
		mDisplayName = mFirstName + " " + mLastName;
		mAvatarURL = theRtcParticipant.getAvatarLarge();
		mUserPresenceState = theRtcParticipant.getUserPresenceState();
		mUserType = theRtcParticipant.getUserType();
		mIsCMP = theRtcParticipant.getIsCMP();
		mEmail = theRtcParticipant.getEmailAddress();
		mLocation = theRtcParticipant.getLocation();
		mAvatarColor = theRtcParticipant.getAvatarColor();
	}

	/**
	 * Copies the selected and disabled flags too, but not the valid flag or the dial-out number;
	 * the display name is copied as stored, not rebuilt from the names.
	 */
	public void setDataFromUser(@NotNull final UserContact theUser) {
		mIsDisabled = theUser.isDisabled();
		mIsSelected = theUser.isSelected();
		mUserId = theUser.getUserId();
		mFirstName = theUser.getFirstName();
		mLastName = theUser.getLastName();
		mDisplayName = theUser.getDisplayName();
		mAvatarURL = theUser.getAvatarURL();
		mUserPresenceState = theUser.getUserPresenceState();
		mUserType = theUser.getUserType();
		mIsCMP = theUser.isCMP();
		mEmail = theUser.getEmail();
		mLocation = theUser.getLocation();
		mAvatarColor = theUser.getAvatarColor();
		mJobTitle = theUser.getJobTitle();
		mDepartment = theUser.getDepartment();
	}

	public void setDialOutPhoneNumber(@Nullable final String theDialOutPhoneNumber) {
		mDialOutPhoneNumber = theDialOutPhoneNumber;
	}

	public void setDisabled(final boolean theIsDisabled) {
		mIsDisabled = theIsDisabled;
	}

	public void setSelected(final boolean theSelected) {
		mIsSelected = theSelected;
	}

	/**
	 * One value drives both flags, so true makes isSelected and isDisabled both return true.
	 */
	public void setSelectedAndDisabled(final boolean theSelectedAndDisabled) {
		mIsDisabled = theSelectedAndDisabled;
		mIsSelected = theSelectedAndDisabled;
	}

	public void setUserPresenceState(@Nullable final UserPresenceState theUserPresenceState) {
		mUserPresenceState = theUserPresenceState;
	}

	public void setValid(final boolean theIsValid) {
		mIsValid = theIsValid;
	}

	@NotNull
	public AddToCallParticipant toAddToCallParticipant() {
		return new AddToCallParticipant(mUserId, mDisplayName, mDialOutPhoneNumber);
	}

	@Nullable
	public Participant toParticipant() {
		// Only the user id is carried over; names and other profile data are not set on the
		// Participant.
		final Participant participant = new Participant();
		participant.setUserId(mUserId);
		return participant;
	}

	@NotNull
	@Override
	public String toString() {
		// Omits first and last names, presence, job title, department, dial-out number and the
		// valid flag.
		return "UserContact{" +
				"mUserId=" + mUserId +
				", mDisplayName=" + mDisplayName +
				", mAvatarURL=" + mAvatarURL +
				", mIsSelected=" + mIsSelected +
				", mIsDisabled=" + mIsDisabled +
				", mUserType=" + mUserType +
				", mIsCMP=" + mIsCMP +
				", mEmail=" + mEmail +
				", mLocation=" + mLocation +
				'}';
	}
}
