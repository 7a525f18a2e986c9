/*
 * Holds one user's profile data and account flags as a mutable, serializable bean. Callers fill it
 * through setters and read it back through getters, and no method checks one field against another
 * or links two fields together. Flags are stored as Boolean so they can stay unset, yet every flag
 * getter turns null into false, so a reader cannot tell unset from false. List fields start as an
 * immutable empty list and are replaced by whatever list a setter receives. equals, hashCode and
 * toString each walk every field in the same declaration order, so a new field has to be added to
 * all three to be compared, hashed and printed.
 */
package net.mirivio.protobuf.user;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.common.TenantSetting;
import net.mirivio.protobuf.common.UserLocale;

import unnamed.TextHelper;

/**
 * Being final, the class cannot be subclassed, so no subclass can add state that equals and
 * hashCode would miss, and the exact-class test in equals accepts the same objects an instanceof
 * test would.
 */
public final class User implements Serializable
{
	/**
	 * Two users are equal only when every field matches. The checks run in declaration order and
	 * return false at the first mismatch, so users with different userId values fail on the first
	 * comparison.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Comparing a user with itself returns here without reading any field.
		if(this == obj)
		{
			return true;
		}

		// Null, and any object whose runtime class is not exactly User, falls through to the else
		// branch and yields false.
		if(null != obj && User.class == obj.getClass())
		{
			User other = (User) obj;

			// Every reference field uses this null-safe pattern: if this side is null, the other
			// side must also be null; otherwise the field's own equals decides. For example,
			// userId "a" against null returns false here, while null against null moves on to the
			// next field.
			if(userId != null ? !userId.equals(other.userId) : other.userId != null) return false;
			if(emailAddress != null ? !emailAddress.equals(other.emailAddress) : other.emailAddress != null)
				return false;
			if(lastName != null ? !lastName.equals(other.lastName) : other.lastName != null) return false;
			if(firstName != null ? !firstName.equals(other.firstName) : other.firstName != null) return false;
			if(displayName != null ? !displayName.equals(other.displayName) : other.displayName != null)
				return false;
			if(largeImageUri != null ? !largeImageUri.equals(other.largeImageUri) : other.largeImageUri != null)
				return false;
			if(smallImageUri != null ? !smallImageUri.equals(other.smallImageUri) : other.smallImageUri != null)
				return false;
			// userType, userState and locale are compared with != (reference identity) rather than
			// equals. They match only when both users hold the same instance, or when both are
			// null.
			if(userType != other.userType) return false;
			if(userState != other.userState) return false;
			if(locale != other.locale) return false;
			if(jobTitle != null ? !jobTitle.equals(other.jobTitle) : other.jobTitle != null) return false;
			if(company != null ? !company.equals(other.company) : other.company != null) return false;
			// Boolean flags are compared on the stored wrapper, not on the getter result. A user
			// whose isExternallyManaged is null differs from one holding Boolean.FALSE, even
			// though getIsExternallyManaged returns false for both.
			if(isExternallyManaged != null ? !isExternallyManaged.equals(other.isExternallyManaged) : other.isExternallyManaged != null)
				return false;
			// List fields use List.equals, which compares element by element and in order, so [a,
			// b] differs from [b, a]. The default empty list equals any other empty list, but a
			// list that was set to null differs from an empty one.
			if(phoneNumbers != null ? !phoneNumbers.equals(other.phoneNumbers) : other.phoneNumbers != null)
				return false;
			if(emailAddresses != null ? !emailAddresses.equals(
					other.emailAddresses) : other.emailAddresses != null) return false;
			if(tenantId != null ? !tenantId.equals(other.tenantId) : other.tenantId != null) return false;
			if(location != null ? !location.equals(other.location) : other.location != null) return false;
			if(department != null ? !department.equals(other.department) : other.department != null) return false;
			if(externallyManagedFields != null ? !externallyManagedFields.equals(
					other.externallyManagedFields) : other.externallyManagedFields != null) return false;
			if(previousTenantId != null ? !previousTenantId.equals(
					other.previousTenantId) : other.previousTenantId != null) return false;
			if(conferenceDialOutEnabled != null ? !conferenceDialOutEnabled.equals(
					other.conferenceDialOutEnabled) : other.conferenceDialOutEnabled != null) return false;
			if(externalId != null ? !externalId.equals(other.externalId) : other.externalId != null) return false;

			if(isLegalHold != null ? !isLegalHold.equals(
					other.isLegalHold) : other.isLegalHold != null) return false;
			if(federationEmailAddress != null ? !federationEmailAddress.equals(
					other.federationEmailAddress) : other.federationEmailAddress != null) return false;
			if(secondaryEmailAddress != null ? !secondaryEmailAddress.equals(
					other.secondaryEmailAddress) : other.secondaryEmailAddress != null) return false;

			if(askMeAbouts != null ? !askMeAbouts.equals(other.askMeAbouts) : other.askMeAbouts != null)
				return false;
			if(expertises != null ? !expertises.equals(other.expertises) : other.expertises != null) return false;
			if(interests != null ? !interests.equals(other.interests) : other.interests != null) return false;
			if(emailAutoGenerated != null ? !emailAutoGenerated.equals(
					other.emailAutoGenerated) : other.emailAutoGenerated != null) return false;
			if(isExtended != null ? !isExtended.equals(
					other.isExtended) : other.isExtended != null) return false;
			if(statusMessage != null ? !statusMessage.equals(
					other.statusMessage) : other.statusMessage != null) return false;
			if(avatar != null ? !avatar.equals(
					other.avatar) : other.avatar != null) return false;
			if(avatarLarge != null ? !avatarLarge.equals(
					other.avatarLarge) : other.avatarLarge != null) return false;
			if(hasSupportRole != null ? !hasSupportRole.equals(
					other.hasSupportRole) : other.hasSupportRole != null) return false;
			if(phoneNumber != null ? !phoneNumber.equals(
					other.phoneNumber) : other.phoneNumber != null) return false;
			if(isGuest != null ? !isGuest.equals(
					other.isGuest) : other.isGuest != null) return false;
			if(hasBotRole != null ? !hasBotRole.equals(
					other.hasBotRole) : other.hasBotRole != null) return false;
			if(apiVersion != null ? !apiVersion.equals(
					other.apiVersion) : other.apiVersion != null) return false;
			if(hasXMPPRole != null ? !hasXMPPRole.equals(
					other.hasXMPPRole) : other.hasXMPPRole != null) return false;
			if(accountPackageName != null ? !accountPackageName.equals(
					other.accountPackageName) : other.accountPackageName != null) return false;
			if(canViewOpenConversation != null ? !canViewOpenConversation.equals(
					other.canViewOpenConversation) : other.canViewOpenConversation != null) return false;
			if(canCreateOpenConversation != null ? !canCreateOpenConversation.equals(
					other.canCreateOpenConversation) : other.canCreateOpenConversation != null) return false;
			if(domainName != null ? !domainName.equals(
					other.domainName) : other.domainName != null) return false;
			// The element comparison here depends on TenantSetting's own equals, just as
			// phoneNumbers and emailAddresses depend on their element types.
			if(tenantSettings != null ? !tenantSettings.equals(
					other.tenantSettings) : other.tenantSettings != null) return false;
			if(isCMP != null ? !isCMP.equals(
					other.isCMP) : other.isCMP != null) return false;
			if(cmpId != null ? !cmpId.equals(
					other.cmpId) : other.cmpId!= null) return false;
			if(isGTCEnabled != null ? !isGTCEnabled.equals(
					other.isGTCEnabled) : other.isGTCEnabled != null) return false;
			if(callerId != null ? !callerId.equals(
					other.callerId) : other.callerId != null) return false;
			if(loginWithCredentialsEnabled != null ? !loginWithCredentialsEnabled.equals(
					other.loginWithCredentialsEnabled) : other.loginWithCredentialsEnabled != null) return false;
			if(notifyWhenAvailable != null ? !notifyWhenAvailable.equals(
					other.notifyWhenAvailable) : other.notifyWhenAvailable != null) return false;

			if(helpUrl != null ? !helpUrl.equals(
					other.helpUrl) : other.helpUrl != null) return false;
			if(callForwardingEnabled != null ? !callForwardingEnabled.equals(
					other.callForwardingEnabled) : other.callForwardingEnabled != null) return false;
			if(callForwardingNumber != null ? !callForwardingNumber.equals(
					other.callForwardingNumber) : other.callForwardingNumber != null) return false;
			// userPresenceState goes through equals, unlike the identity test applied to userType,
			// userState and locale.
			if(userPresenceState != null ? !userPresenceState.equals(
					other.userPresenceState) : other.userPresenceState != null) return false;
			if(noData != null ? !noData.equals(
					other.noData) : other.noData != null) return false;
			if(previousAlternativeNumbers != null ? !previousAlternativeNumbers.equals(
					other.previousAlternativeNumbers) : other.previousAlternativeNumbers != null) return false;
			if(hideLegalInformation != null ? !hideLegalInformation.equals(
					other.hideLegalInformation) : other.hideLegalInformation != null) return false;
			if(ssoRedirectUrl != null ? !ssoRedirectUrl.equals(
					other.ssoRedirectUrl) : other.ssoRedirectUrl != null) return false;
			if(isDialable != null ? !isDialable.equals(
					other.isDialable) : other.isDialable != null) return false;
			if(isATC != null ? !isATC.equals(
					other.isATC) : other.isATC != null) return false;
			if(callForwardingAvailable != null ? !callForwardingAvailable.equals(
					other.callForwardingAvailable) : other.callForwardingAvailable != null) return false;
			if(dialOutPhoneNumber != null ? !dialOutPhoneNumber.equals(
					other.dialOutPhoneNumber) : other.dialOutPhoneNumber != null) return false;
			if(isOsBizCTIEnabled != null ? !isOsBizCTIEnabled.equals(
					other.isOsBizCTIEnabled) : other.isOsBizCTIEnabled != null) return false;
			if(secId != null ? !secId.equals(
					other.secId) : other.secId != null) return false;
			if(reroutingPhoneNumber != null ? !reroutingPhoneNumber.equals(
					other.reroutingPhoneNumber) : other.reroutingPhoneNumber != null) return false;
			if(avatarColor != null ? !avatarColor.equals(
					other.avatarColor) : other.avatarColor != null) return false;
			if(fileshareDisabled != null ? !fileshareDisabled.equals(
					other.fileshareDisabled) : other.fileshareDisabled != null) return false;
			if(screenshareDisabled != null ? !screenshareDisabled.equals(
					other.screenshareDisabled) : other.screenshareDisabled != null) return false;
			if(isSTC != null ? !isSTC.equals(
					other.isSTC) : other.isSTC != null) return false;
			if(transcriptionEnabled != null ? !transcriptionEnabled.equals(
					other.transcriptionEnabled) : other.transcriptionEnabled != null) return false;
			if(isICMixedUser != null ? !isICMixedUser.equals(
					other.isICMixedUser) : other.isICMixedUser != null) return false;
			if(isICOnlyUser != null ? !isICOnlyUser.equals(
					other.isICOnlyUser) : other.isICOnlyUser != null) return false;
			if(canUseSpaces != null ? !canUseSpaces.equals(
					other.canUseSpaces) : other.canUseSpaces != null) return false;
			if(pbxCallRoutingOptionsSupported != null ? !pbxCallRoutingOptionsSupported.equals(
					other.pbxCallRoutingOptionsSupported) : other.pbxCallRoutingOptionsSupported != null) return false;

			// Reached only after every field has matched.
			return true;
		}
		else
		{
			return false;
		}
	}

	public String getAccountPackageName()
	{
		return accountPackageName;
	}

	public String getApiVersion()
	{
		return apiVersion;
	}

	/**
	 * Returns the stored list itself, not a copy. Until setAskMeAbouts is called, this is the
	 * immutable empty default, and add or remove on it throws UnsupportedOperationException. After
	 * a set, it is the caller's own list, and changing it through this reference also changes
	 * equals and hashCode.
	 */
	public List<String> getAskMeAbouts()
	{
		return askMeAbouts;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public String getAvatarColor()
	{
		return avatarColor;
	}

	public String getAvatarLarge()
	{
		return avatarLarge;
	}

	public boolean getCallForwardingAvailable()
	{
		// Unset (null) and Boolean.FALSE both read as false; only a stored TRUE returns true.
		// Every boolean getter in this class applies the same null-to-false rule.
		return callForwardingAvailable == null ? false : callForwardingAvailable.booleanValue();
	}

	public boolean getCallForwardingEnabled()
	{
		return callForwardingEnabled == null ? false : callForwardingEnabled.booleanValue();
	}

	/**
	 * The phone number call forwarding is set to.
	 */
	public String getCallForwardingNumber()
	{
		// Returns null when never set; String fields get no default value.
		return callForwardingNumber;
	}

	public String getCallerId()
	{
		return callerId;
	}

	public boolean getCanCreateOpenConversation()
	{
		// Reads the stored wrapper through the same null-to-false rule, so a user that was never
		// given this flag is reported as unable to create.
		return canCreateOpenConversation == null ? false : canCreateOpenConversation.booleanValue();
	}

	public boolean getCanUseSpaces()
	{
		return canUseSpaces == null ? false : canUseSpaces.booleanValue();
	}

	public boolean getCanViewOpenConversation()
	{
		return canViewOpenConversation == null ? false : canViewOpenConversation.booleanValue();
	}

	public String getCmpId()
	{
		return cmpId;
	}

	public String getCompany()
	{
		return company;
	}

	public boolean getConferenceDialOutEnabled()
	{
		return conferenceDialOutEnabled == null ? false : conferenceDialOutEnabled.booleanValue();
	}

	public String getDepartment()
	{
		return department;
	}

	public String getDialOutPhoneNumber()
	{
		return dialOutPhoneNumber;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getDomainName()
	{
		return domainName;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 * Returns the stored list reference; its elements are EmailAddress objects, so comparing or
	 * hashing this list defers to that class.
	 */
	public List<EmailAddress> getEmailAddresses()
	{
		return emailAddresses;
	}

	public boolean getEmailAutoGenerated()
	{
		return emailAutoGenerated == null ? false : emailAutoGenerated.booleanValue();
	}

	public List<String> getExpertises()
	{
		return expertises;
	}

	public String getExternalId()
	{
		return externalId;
	}

	/**
	 * Starts as the immutable empty default, like every other list field here, so callers should
	 * replace it through the setter rather than add to it.
	 */
	public List<String> getExternallyManagedFields()
	{
		return externallyManagedFields;
	}

	public String getFederationEmailAddress()
	{
		return federationEmailAddress;
	}

	public boolean getFileshareDisabled()
	{
		// null reads as false here, so an unset fileshareDisabled is reported as not disabled.
		return fileshareDisabled == null ? false : fileshareDisabled.booleanValue();
	}

	public String getFirstName()
	{
		return firstName;
	}

	public boolean getHasBotRole()
	{
		return hasBotRole == null ? false : hasBotRole.booleanValue();
	}

	public boolean getHasSupportRole()
	{
		return hasSupportRole == null ? false : hasSupportRole.booleanValue();
	}

	public boolean getHasXMPPRole()
	{
		return hasXMPPRole == null ? false : hasXMPPRole.booleanValue();
	}

	public String getHelpUrl()
	{
		return helpUrl;
	}

	public boolean getHideLegalInformation()
	{
		return hideLegalInformation == null ? false : hideLegalInformation.booleanValue();
	}

	public List<String> getInterests()
	{
		return interests;
	}

	public boolean getIsATC()
	{
		return isATC == null ? false : isATC.booleanValue();
	}

	public boolean getIsCMP()
	{
		return isCMP == null ? false : isCMP.booleanValue();
	}

	public boolean getIsDialable()
	{
		return isDialable == null ? false : isDialable.booleanValue();
	}

	public boolean getIsExtended()
	{
		return isExtended == null ? false : isExtended.booleanValue();
	}

	public boolean getIsExternallyManaged()
	{
		return isExternallyManaged == null ? false : isExternallyManaged.booleanValue();
	}

	public boolean getIsGTCEnabled()
	{
		return isGTCEnabled == null ? false : isGTCEnabled.booleanValue();
	}

	public boolean getIsGuest()
	{
		return isGuest == null ? false : isGuest.booleanValue();
	}

	/**
	 * Flag indicating whether this user is an IC-Mixed User or not.
	 */
	public boolean getIsICMixedUser()
	{
		return isICMixedUser == null ? false : isICMixedUser.booleanValue();
	}

	/**
	 * Flag indicating whether this user is an IC-Only User or not.
	 */
	public boolean getIsICOnlyUser()
	{
		return isICOnlyUser == null ? false : isICOnlyUser.booleanValue();
	}

	/**
	 * Flag indicating whether this user was placed on legal hold.
	 */
	public boolean getIsLegalHold()
	{
		return isLegalHold == null ? false : isLegalHold.booleanValue();
	}

	public boolean getIsOsBizCTIEnabled()
	{
		return isOsBizCTIEnabled == null ? false : isOsBizCTIEnabled.booleanValue();
	}

	/**
	 * Flag indicating whether this user is an STC User or not.
	 */
	public boolean getIsSTC()
	{
		return isSTC == null ? false : isSTC.booleanValue();
	}

	public String getJobTitle()
	{
		return jobTitle;
	}

	public String getLargeImageUri()
	{
		return largeImageUri;
	}

	public String getLastName()
	{
		return lastName;
	}

	/**
	 * Returns the UserLocale instance itself, which equals compares by identity.
	 */
	public UserLocale getLocale()
	{
		return locale;
	}

	public String getLocation()
	{
		return location;
	}

	public boolean getLoginWithCredentialsEnabled()
	{
		return loginWithCredentialsEnabled == null ? false : loginWithCredentialsEnabled.booleanValue();
	}

	public boolean getNoData()
	{
		// Like the other flags, an unset noData reads as false.
		return noData == null ? false : noData.booleanValue();
	}

	public boolean getNotifyWhenAvailable()
	{
		return notifyWhenAvailable == null ? false : notifyWhenAvailable.booleanValue();
	}

	public boolean getPbxCallRoutingOptionsSupported()
	{
		return pbxCallRoutingOptionsSupported == null ? false : pbxCallRoutingOptionsSupported.booleanValue();
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	/**
	 * Separate from getPhoneNumber, which returns the single String field. The two are stored and
	 * compared independently, and nothing keeps them in step.
	 */
	public List<PhoneNumber> getPhoneNumbers()
	{
		return phoneNumbers;
	}

	public List<String> getPreviousAlternativeNumbers()
	{
		return previousAlternativeNumbers;
	}

	public String getPreviousTenantId()
	{
		return previousTenantId;
	}

	/**
	 * Rerouting phone number
	 */
	public String getReroutingPhoneNumber()
	{
		return reroutingPhoneNumber;
	}

	public boolean getScreenshareDisabled()
	{
		return screenshareDisabled == null ? false : screenshareDisabled.booleanValue();
	}

	public String getSecId()
	{
		return secId;
	}

	public String getSecondaryEmailAddress()
	{
		return secondaryEmailAddress;
	}

	public String getSmallImageUri()
	{
		return smallImageUri;
	}

	public String getSsoRedirectUrl()
	{
		return ssoRedirectUrl;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}

	public String getTenantId()
	{
		return tenantId;
	}

	/**
	 * Returns the stored list, which is the immutable empty default until setTenantSettings
	 * replaces it.
	 */
	public List<TenantSetting> getTenantSettings()
	{
		return tenantSettings;
	}

	public boolean getTranscriptionEnabled()
	{
		return transcriptionEnabled == null ? false : transcriptionEnabled.booleanValue();
	}

	public String getUserId()
	{
		return userId;
	}

	/**
	 * May return null. Object-typed getters apply no default, unlike the flag getters.
	 */
	public UserPresenceState getUserPresenceState()
	{
		return userPresenceState;
	}

	public UserState getUserState()
	{
		return userState;
	}

	public UserType getUserType()
	{
		return userType;
	}

	/**
	 * Folds every field in the same order equals checks them, using 31 * result + fieldHash with 0
	 * for null. Because the same fields feed both methods, objects that are equal under equals get
	 * equal hashes.
	 */
	@Override
	public int hashCode()
	{
		// The seed is 31 + hash(userId), which is the usual start value of 1 already multiplied by
		// 31. For example, with userId, emailAddress and lastName all null, result is 31, then
		// 961, then 29791.
		int result = 31 + (userId != null ? userId.hashCode() : 0);
		result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
		result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
		result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
		result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
		result = 31 * result + (largeImageUri != null ? largeImageUri.hashCode() : 0);
		result = 31 * result + (smallImageUri != null ? smallImageUri.hashCode() : 0);
		// userType, userState and locale are hashed with hashCode even though equals compares them
		// by identity. The same instance always gives the same hash, so the two methods stay
		// consistent.
		result = 31 * result + (userType != null ? userType.hashCode() : 0);
		result = 31 * result + (userState != null ? userState.hashCode() : 0);
		result = 31 * result + (locale != null ? locale.hashCode() : 0);
		result = 31 * result + (jobTitle != null ? jobTitle.hashCode() : 0);
		result = 31 * result + (company != null ? company.hashCode() : 0);
		// Boolean.hashCode gives 1231 for true and 1237 for false, and a null flag adds 0. Unset
		// and false flags therefore produce different hashes, just as they differ in equals.
		result = 31 * result + (isExternallyManaged != null ? isExternallyManaged.hashCode() : 0);
		// The default empty list hashes to 1 (List.hashCode of no elements), while a null list
		// adds 0. This matches the equals rule that null and empty differ.
		result = 31 * result + (phoneNumbers != null ? phoneNumbers.hashCode() : 0);
		result = 31 * result + (emailAddresses != null ? emailAddresses.hashCode() : 0);
		result = 31 * result + (tenantId != null ? tenantId.hashCode() : 0);
		result = 31 * result + (location != null ? location.hashCode() : 0);
		result = 31 * result + (department != null ? department.hashCode() : 0);
		result = 31 * result + (externallyManagedFields != null ? externallyManagedFields.hashCode() : 0);
		result = 31 * result + (previousTenantId != null ? previousTenantId.hashCode() : 0);
		result = 31 * result + (conferenceDialOutEnabled != null ? conferenceDialOutEnabled.hashCode() : 0);
		result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
		result = 31 * result + (isLegalHold != null ? isLegalHold.hashCode() : 0);
		result = 31 * result + (federationEmailAddress != null ? federationEmailAddress.hashCode() : 0);
		result = 31 * result + (secondaryEmailAddress != null ? secondaryEmailAddress.hashCode() : 0);
		result = 31 * result + (askMeAbouts != null ? askMeAbouts.hashCode() : 0);
		result = 31 * result + (expertises != null ? expertises.hashCode() : 0);
		result = 31 * result + (interests != null ? interests.hashCode() : 0);
		result = 31 * result + (emailAutoGenerated != null ? emailAutoGenerated.hashCode() : 0);
		result = 31 * result + (isExtended != null ? isExtended.hashCode() : 0);
		result = 31 * result + (statusMessage != null ? statusMessage.hashCode() : 0);
		result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
		result = 31 * result + (avatarLarge != null ? avatarLarge.hashCode() : 0);
		result = 31 * result + (hasSupportRole != null ? hasSupportRole.hashCode() : 0);
		result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
		result = 31 * result + (isGuest != null ? isGuest.hashCode() : 0);
		result = 31 * result + (hasBotRole != null ? hasBotRole.hashCode() : 0);
		result = 31 * result + (apiVersion != null ? apiVersion.hashCode() : 0);
		result = 31 * result + (hasXMPPRole != null ? hasXMPPRole.hashCode() : 0);
		result = 31 * result + (accountPackageName != null ? accountPackageName.hashCode() : 0);
		result = 31 * result + (canViewOpenConversation != null ? canViewOpenConversation.hashCode() : 0);
		result = 31 * result + (canCreateOpenConversation != null ? canCreateOpenConversation.hashCode() : 0);
		result = 31 * result + (domainName != null ? domainName.hashCode() : 0);
		result = 31 * result + (tenantSettings != null ? tenantSettings.hashCode() : 0);
		result = 31 * result + (isCMP != null ? isCMP.hashCode() : 0);
		result = 31 * result + (cmpId != null ? cmpId.hashCode() : 0);
		result = 31 * result + (isGTCEnabled != null ? isGTCEnabled.hashCode() : 0);
		result = 31 * result + (callerId != null ? callerId.hashCode() : 0);
		result = 31 * result + (loginWithCredentialsEnabled != null ? loginWithCredentialsEnabled.hashCode() : 0);
		result = 31 * result + (notifyWhenAvailable != null ? notifyWhenAvailable.hashCode() : 0);
		result = 31 * result + (helpUrl != null ? helpUrl.hashCode() : 0);
		result = 31 * result + (callForwardingEnabled != null ? callForwardingEnabled.hashCode() : 0);
		result = 31 * result + (callForwardingNumber != null ? callForwardingNumber.hashCode() : 0);
		result = 31 * result + (userPresenceState != null ? userPresenceState.hashCode() : 0);
		result = 31 * result + (noData != null ? noData.hashCode() : 0);
		result = 31 * result + (previousAlternativeNumbers != null ? previousAlternativeNumbers.hashCode() : 0);
		result = 31 * result + (hideLegalInformation != null ? hideLegalInformation.hashCode() : 0);
		result = 31 * result + (ssoRedirectUrl != null ? ssoRedirectUrl.hashCode() : 0);
		result = 31 * result + (isDialable != null ? isDialable.hashCode() : 0);
		result = 31 * result + (isATC != null ? isATC.hashCode() : 0);
		result = 31 * result + (callForwardingAvailable != null ? callForwardingAvailable.hashCode() : 0);
		result = 31 * result + (dialOutPhoneNumber != null ? dialOutPhoneNumber.hashCode() : 0);
		result = 31 * result + (isOsBizCTIEnabled != null ? isOsBizCTIEnabled.hashCode() : 0);
		result = 31 * result + (secId != null ? secId.hashCode() : 0);
		result = 31 * result + (reroutingPhoneNumber != null ? reroutingPhoneNumber.hashCode() : 0);
		result = 31 * result + (avatarColor != null ? avatarColor.hashCode() : 0);
		result = 31 * result + (fileshareDisabled != null ? fileshareDisabled.hashCode() : 0);
		result = 31 * result + (screenshareDisabled != null ? screenshareDisabled.hashCode() : 0);
		result = 31 * result + (isSTC != null ? isSTC.hashCode() : 0);
		result = 31 * result + (transcriptionEnabled != null ? transcriptionEnabled.hashCode() : 0);
		result = 31 * result + (isICMixedUser != null ? isICMixedUser.hashCode() : 0);
		result = 31 * result + (isICOnlyUser != null ? isICOnlyUser.hashCode() : 0);
		result = 31 * result + (canUseSpaces != null ? canUseSpaces.hashCode() : 0);
		result = 31 * result + (pbxCallRoutingOptionsSupported != null ? pbxCallRoutingOptionsSupported.hashCode() : 0);
		// The multiplications overflow and wrap silently, as int arithmetic does. Only consistency
		// with equals matters, not the sign or size of the result.
		return result;
	}

	/**
	 * Setters store the argument as given, with no null check, trimming or validation. Passing
	 * null returns the field to unset.
	 */
	public void setAccountPackageName(final String accountPackageName)
	{
		this.accountPackageName = accountPackageName;
	}

	public void setApiVersion(final String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	/**
	 * Keeps the caller's list reference instead of copying it, so later changes the caller makes
	 * to that list show up in this user and in its equals and hashCode. Passing null replaces the
	 * empty default with null, which then compares unequal to an empty list.
	 */
	public void setAskMeAbouts(final List<String> askMeAbouts)
	{
		this.askMeAbouts = askMeAbouts;
	}

	public void setAvatar(final String avatar)
	{
		this.avatar = avatar;
	}

	public void setAvatarColor(final String avatarColor)
	{
		this.avatarColor = avatarColor;
	}

	public void setAvatarLarge(final String avatarLarge)
	{
		this.avatarLarge = avatarLarge;
	}

	/**
	 * Takes Boolean rather than boolean, so null can be stored. The matching getter still reports
	 * false for null, but equals and hashCode treat null as distinct from FALSE.
	 */
	public void setCallForwardingAvailable(final Boolean callForwardingAvailable)
	{
		this.callForwardingAvailable = callForwardingAvailable;
	}

	public void setCallForwardingEnabled(final Boolean callForwardingEnabled)
	{
		this.callForwardingEnabled = callForwardingEnabled;
	}

	public void setCallForwardingNumber(final String callForwardingNumber)
	{
		this.callForwardingNumber = callForwardingNumber;
	}

	public void setCallerId(final String callerId)
	{
		this.callerId = callerId;
	}

	public void setCanCreateOpenConversation(final Boolean canCreateOpenConversation)
	{
		this.canCreateOpenConversation = canCreateOpenConversation;
	}

	public void setCanUseSpaces(final Boolean canUseSpaces)
	{
		this.canUseSpaces = canUseSpaces;
	}

	public void setCanViewOpenConversation(final Boolean canViewOpenConversation)
	{
		this.canViewOpenConversation = canViewOpenConversation;
	}

	public void setCmpId(final String cmpId)
	{
		this.cmpId = cmpId;
	}

	public void setCompany(final String company)
	{
		this.company = company;
	}

	public void setConferenceDialOutEnabled(final Boolean conferenceDialOutEnabled)
	{
		this.conferenceDialOutEnabled = conferenceDialOutEnabled;
	}

	public void setDepartment(final String department)
	{
		this.department = department;
	}

	public void setDialOutPhoneNumber(final String dialOutPhoneNumber)
	{
		this.dialOutPhoneNumber = dialOutPhoneNumber;
	}

	public void setDisplayName(final String displayName)
	{
		this.displayName = displayName;
	}

	public void setDomainName(final String domainName)
	{
		this.domainName = domainName;
	}

	public void setEmailAddress(final String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	/**
	 * Like every list setter, this stores the given list itself; null is accepted and kept as
	 * null.
	 */
	public void setEmailAddresses(final List<EmailAddress> emailAddresses)
	{
		this.emailAddresses = emailAddresses;
	}

	public void setEmailAutoGenerated(final Boolean emailAutoGenerated)
	{
		this.emailAutoGenerated = emailAutoGenerated;
	}

	public void setExpertises(final List<String> expertises)
	{
		this.expertises = expertises;
	}

	public void setExternalId(final String externalId)
	{
		this.externalId = externalId;
	}

	public void setExternallyManagedFields(final List<String> externallyManagedFields)
	{
		this.externallyManagedFields = externallyManagedFields;
	}

	public void setFederationEmailAddress(final String federationEmailAddress)
	{
		this.federationEmailAddress = federationEmailAddress;
	}

	public void setFileshareDisabled(final Boolean fileshareDisabled)
	{
		this.fileshareDisabled = fileshareDisabled;
	}

	public void setFirstName(final String firstName)
	{
		this.firstName = firstName;
	}

	public void setHasBotRole(final Boolean hasBotRole)
	{
		this.hasBotRole = hasBotRole;
	}

	public void setHasSupportRole(final Boolean hasSupportRole)
	{
		this.hasSupportRole = hasSupportRole;
	}

	public void setHasXMPPRole(final Boolean hasXMPPRole)
	{
		this.hasXMPPRole = hasXMPPRole;
	}

	public void setHelpUrl(final String helpUrl)
	{
		this.helpUrl = helpUrl;
	}

	public void setHideLegalInformation(final Boolean hideLegalInformation)
	{
		this.hideLegalInformation = hideLegalInformation;
	}

	public void setInterests(final List<String> interests)
	{
		this.interests = interests;
	}

	public void setIsATC(final Boolean isATC)
	{
		this.isATC = isATC;
	}

	public void setIsCMP(final Boolean isCMP)
	{
		this.isCMP = isCMP;
	}

	public void setIsDialable(final Boolean isDialable)
	{
		this.isDialable = isDialable;
	}

	public void setIsExtended(final Boolean isExtended)
	{
		this.isExtended = isExtended;
	}

	public void setIsExternallyManaged(final Boolean isExternallyManaged)
	{
		this.isExternallyManaged = isExternallyManaged;
	}

	public void setIsGTCEnabled(final Boolean isGTCEnabled)
	{
		this.isGTCEnabled = isGTCEnabled;
	}

	public void setIsGuest(final Boolean isGuest)
	{
		this.isGuest = isGuest;
	}

	public void setIsICMixedUser(final Boolean isICMixedUser)
	{
		this.isICMixedUser = isICMixedUser;
	}

	public void setIsICOnlyUser(final Boolean isICOnlyUser)
	{
		this.isICOnlyUser = isICOnlyUser;
	}

	public void setIsLegalHold(final Boolean isLegalHold)
	{
		this.isLegalHold = isLegalHold;
	}

	public void setIsOsBizCTIEnabled(final Boolean isOsBizCTIEnabled)
	{
		this.isOsBizCTIEnabled = isOsBizCTIEnabled;
	}

	public void setIsSTC(final Boolean isSTC)
	{
		this.isSTC = isSTC;
	}

	public void setJobTitle(final String jobTitle)
	{
		this.jobTitle = jobTitle;
	}

	public void setLargeImageUri(final String largeImageUri)
	{
		this.largeImageUri = largeImageUri;
	}

	public void setLastName(final String lastName)
	{
		this.lastName = lastName;
	}

	/**
	 * Stores the instance that equals compares by identity, so two users match on locale only if
	 * they were handed the same UserLocale object.
	 */
	public void setLocale(final UserLocale locale)
	{
		this.locale = locale;
	}

	public void setLocation(final String location)
	{
		this.location = location;
	}

	public void setLoginWithCredentialsEnabled(final Boolean loginWithCredentialsEnabled)
	{
		this.loginWithCredentialsEnabled = loginWithCredentialsEnabled;
	}

	public void setNoData(final Boolean noData)
	{
		this.noData = noData;
	}

	public void setNotifyWhenAvailable(final Boolean notifyWhenAvailable)
	{
		this.notifyWhenAvailable = notifyWhenAvailable;
	}

	public void setPbxCallRoutingOptionsSupported(final Boolean pbxCallRoutingOptionsSupported)
	{
		this.pbxCallRoutingOptionsSupported = pbxCallRoutingOptionsSupported;
	}

	public void setPhoneNumber(final String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Replaces the whole list. Nothing updates the single phoneNumber field to match.
	 */
	public void setPhoneNumbers(final List<PhoneNumber> phoneNumbers)
	{
		this.phoneNumbers = phoneNumbers;
	}

	public void setPreviousAlternativeNumbers(final List<String> previousAlternativeNumbers)
	{
		this.previousAlternativeNumbers = previousAlternativeNumbers;
	}

	public void setPreviousTenantId(final String previousTenantId)
	{
		this.previousTenantId = previousTenantId;
	}

	public void setReroutingPhoneNumber(final String reroutingPhoneNumber)
	{
		this.reroutingPhoneNumber = reroutingPhoneNumber;
	}

	public void setScreenshareDisabled(final Boolean screenshareDisabled)
	{
		this.screenshareDisabled = screenshareDisabled;
	}

	public void setSecId(final String secId)
	{
		this.secId = secId;
	}

	public void setSecondaryEmailAddress(final String secondaryEmailAddress)
	{
		this.secondaryEmailAddress = secondaryEmailAddress;
	}

	public void setSmallImageUri(final String smallImageUri)
	{
		this.smallImageUri = smallImageUri;
	}

	public void setSsoRedirectUrl(final String ssoRedirectUrl)
	{
		this.ssoRedirectUrl = ssoRedirectUrl;
	}

	public void setStatusMessage(final String statusMessage)
	{
		this.statusMessage = statusMessage;
	}

	public void setTenantId(final String tenantId)
	{
		this.tenantId = tenantId;
	}

	/**
	 * The list is kept as given. Serializing the user later needs each TenantSetting in it to be
	 * serializable.
	 */
	public void setTenantSettings(final List<TenantSetting> tenantSettings)
	{
		this.tenantSettings = tenantSettings;
	}

	public void setTranscriptionEnabled(final Boolean transcriptionEnabled)
	{
		this.transcriptionEnabled = transcriptionEnabled;
	}

	/**
	 * Any setter changes hashCode. A user kept in a HashSet, or used as a HashMap key, must be
	 * removed before a setter runs and added back afterwards, or lookups will miss it.
	 */
	public void setUserId(final String userId)
	{
		this.userId = userId;
	}

	public void setUserPresenceState(final UserPresenceState userPresenceState)
	{
		this.userPresenceState = userPresenceState;
	}

	/**
	 * Like setUserType and setLocale, the value stored here is compared by identity in equals.
	 */
	public void setUserState(final UserState userState)
	{
		this.userState = userState;
	}

	public void setUserType(final UserType userType)
	{
		this.userType = userType;
	}

	/**
	 * Builds a one-line dump of every field, in the same order as equals and hashCode. It prints
	 * the raw stored values, so an unset flag appears as null rather than the false its getter
	 * would return.
	 */
	@Override
	public String toString()
	{
		// The builder comes from TextHelper.newBuilder, with the opening label as argument. The
		// userId value is appended right after it with no separator of its own, unlike every later
		// field.
		final StringBuilder sb = TextHelper.newBuilder("User{userId=");
		sb.append(userId);
		// StringBuilder.append(Object) writes null as the text "null", so no null checks are
		// needed. Each later field adds its own ", name=" prefix.
		sb.append(", emailAddress=").append(emailAddress);
		sb.append(", lastName=").append(lastName);
		sb.append(", firstName=").append(firstName);
		sb.append(", displayName=").append(displayName);
		sb.append(", largeImageUri=").append(largeImageUri);
		sb.append(", smallImageUri=").append(smallImageUri);
		sb.append(", userType=").append(userType);
		sb.append(", userState=").append(userState);
		// locale, userType and userState print through their own toString.
		sb.append(", locale=").append(locale);
		sb.append(", jobTitle=").append(jobTitle);
		sb.append(", company=").append(company);
		sb.append(", isExternallyManaged=").append(isExternallyManaged);
		// Lists print through their own toString, so the output for each element depends on
		// PhoneNumber and EmailAddress. A list left at its empty default prints as [].
		sb.append(", phoneNumbers=").append(phoneNumbers);
		sb.append(", emailAddresses=").append(emailAddresses);
		sb.append(", tenantId=").append(tenantId);
		sb.append(", location=").append(location);
		sb.append(", department=").append(department);
		sb.append(", externallyManagedFields=").append(externallyManagedFields);
		sb.append(", previousTenantId=").append(previousTenantId);
		sb.append(", conferenceDialOutEnabled=").append(conferenceDialOutEnabled);
		sb.append(", externalId=").append(externalId);
		sb.append(", isLegalHold=").append(isLegalHold);
		sb.append(", federationEmailAddress=").append(federationEmailAddress);
		sb.append(", secondaryEmailAddress=").append(secondaryEmailAddress);
		sb.append(", askMeAbouts=").append(askMeAbouts);
		sb.append(", expertises=").append(expertises);
		sb.append(", interests=").append(interests);
		sb.append(", emailAutoGenerated=").append(emailAutoGenerated);
		sb.append(", isExtended=").append(isExtended);
		sb.append(", statusMessage=").append(statusMessage);
		sb.append(", avatar=").append(avatar);
		sb.append(", avatarLarge=").append(avatarLarge);
		sb.append(", hasSupportRole=").append(hasSupportRole);
		sb.append(", phoneNumber=").append(phoneNumber);
		sb.append(", isGuest=").append(isGuest);
		sb.append(", hasBotRole=").append(hasBotRole);
		sb.append(", apiVersion=").append(apiVersion);
		sb.append(", hasXMPPRole=").append(hasXMPPRole);
		sb.append(", accountPackageName=").append(accountPackageName);
		sb.append(", canViewOpenConversation=").append(canViewOpenConversation);
		sb.append(", canCreateOpenConversation=").append(canCreateOpenConversation);
		sb.append(", domainName=").append(domainName);
		sb.append(", tenantSettings=").append(tenantSettings);
		sb.append(", isCMP=").append(isCMP);
		sb.append(", cmpId=").append(cmpId);
		sb.append(", isGTCEnabled=").append(isGTCEnabled);
		sb.append(", callerId=").append(callerId);
		sb.append(", loginWithCredentialsEnabled=").append(loginWithCredentialsEnabled);
		sb.append(", notifyWhenAvailable=").append(notifyWhenAvailable);
		sb.append(", helpUrl=").append(helpUrl);
		sb.append(", callForwardingEnabled=").append(callForwardingEnabled);
		sb.append(", callForwardingNumber=").append(callForwardingNumber);
		sb.append(", userPresenceState=").append(userPresenceState);
		sb.append(", noData=").append(noData);
		sb.append(", previousAlternativeNumbers=").append(previousAlternativeNumbers);
		sb.append(", hideLegalInformation=").append(hideLegalInformation);
		sb.append(", ssoRedirectUrl=").append(ssoRedirectUrl);
		sb.append(", isDialable=").append(isDialable);
		sb.append(", isATC=").append(isATC);
		sb.append(", callForwardingAvailable=").append(callForwardingAvailable);
		sb.append(", dialOutPhoneNumber=").append(dialOutPhoneNumber);
		sb.append(", isOsBizCTIEnabled=").append(isOsBizCTIEnabled);
		sb.append(", secId=").append(secId);
		sb.append(", reroutingPhoneNumber=").append(reroutingPhoneNumber);
		sb.append(", avatarColor=").append(avatarColor);
		sb.append(", fileshareDisabled=").append(fileshareDisabled);
		sb.append(", screenshareDisabled=").append(screenshareDisabled);
		sb.append(", isSTC=").append(isSTC);
		sb.append(", transcriptionEnabled=").append(transcriptionEnabled);
		sb.append(", isICMixedUser=").append(isICMixedUser);
		sb.append(", isICOnlyUser=").append(isICOnlyUser);
		sb.append(", canUseSpaces=").append(canUseSpaces);
		sb.append(", pbxCallRoutingOptionsSupported=").append(pbxCallRoutingOptionsSupported);
		// This brace pairs with the one in the opening label passed to TextHelper.
		sb.append('}');
		return sb.toString();
	}

	/**
	 * userId is the first field equals compares and the first value hashCode folds in. Nothing
	 * here requires it to be set or unique.
	 */
	private String userId;

	private String emailAddress;

	private String lastName;

	private String firstName;

	private String displayName;

	private String largeImageUri;

	private String smallImageUri;

	/**
	 * userType, userState and locale are the only fields that equals compares by identity.
	 */
	private UserType userType;

	private UserState userState;

	private UserLocale locale;

	private String jobTitle;

	private String company;

	/**
	 * Flags are Boolean wrappers that default to null. equals, hashCode and toString see three
	 * states (null, TRUE, FALSE), while the getters see only two.
	 */
	private Boolean isExternallyManaged;

	/**
	 * Every list field starts as Collections.emptyList(), a shared immutable and serializable
	 * list. Reading it works, but mutating it through the getter throws
	 * UnsupportedOperationException until a setter installs a mutable list.
	 */
	private List<PhoneNumber> phoneNumbers = Collections.emptyList();

	private List<EmailAddress> emailAddresses = Collections.emptyList();

	private String tenantId;

	private String location;

	private String department;

	private List<String> externallyManagedFields = Collections.emptyList();

	private String previousTenantId;

	private Boolean conferenceDialOutEnabled;

	private String externalId;

	private Boolean isLegalHold;

	private String federationEmailAddress;

	private String secondaryEmailAddress;

	/**
	 * Kept as plain strings. Order matters to equals, so the same entries in another order make
	 * two users unequal.
	 */
	private List<String> askMeAbouts = Collections.emptyList();

	private List<String> expertises = Collections.emptyList();

	private List<String> interests = Collections.emptyList();

	private Boolean emailAutoGenerated;

	private Boolean isExtended;

	private String statusMessage;

	private String avatar;

	private String avatarLarge;

	private Boolean hasSupportRole;

	/**
	 * A single String number, separate from the phoneNumbers list; nothing keeps the two
	 * consistent.
	 */
	private String phoneNumber;

	private Boolean isGuest;

	private Boolean hasBotRole;

	private String apiVersion;

	private Boolean hasXMPPRole;

	private String accountPackageName;

	private Boolean canViewOpenConversation;

	private Boolean canCreateOpenConversation;

	private String domainName;

	/**
	 * Serializing a user requires each element of this list to be serializable, as with the other
	 * list fields.
	 */
	private List<TenantSetting> tenantSettings = Collections.emptyList();

	private Boolean isCMP;

	private String cmpId;

	private Boolean isGTCEnabled;

	private String callerId;

	private Boolean loginWithCredentialsEnabled;

	private Boolean notifyWhenAvailable;

	private String helpUrl;

	private Boolean callForwardingEnabled;

	private String callForwardingNumber;

	/**
	 * Compared with equals and hashed with hashCode, unlike the three identity-compared fields
	 * above.
	 */
	private UserPresenceState userPresenceState;

	private Boolean noData;

	/**
	 * Starts as the immutable empty default and becomes whatever list
	 * setPreviousAlternativeNumbers receives, including null.
	 */
	private List<String> previousAlternativeNumbers = Collections.emptyList();

	private Boolean hideLegalInformation;

	private String ssoRedirectUrl;

	private Boolean isDialable;

	private Boolean isATC;

	private Boolean callForwardingAvailable;

	private String dialOutPhoneNumber;

	private Boolean isOsBizCTIEnabled;

	private String secId;

	private String reroutingPhoneNumber;

	private String avatarColor;

	private Boolean fileshareDisabled;

	private Boolean screenshareDisabled;

	private Boolean isSTC;

	private Boolean transcriptionEnabled;

	private Boolean isICMixedUser;

	private Boolean isICOnlyUser;

	private Boolean canUseSpaces;

	/**
	 * Last in declaration order, and last in equals, hashCode and toString. A new field must be
	 * added to all three methods for comparison, hashing and printing to cover it.
	 */
	private Boolean pbxCallRoutingOptionsSupported;
}
