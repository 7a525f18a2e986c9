/*
 * Groups the user profile, session, CSTA, telephony settings and voicemail services in one holder.
 */
package unnamed

class UserServices(
    val userProfileSvc: UserProfileService,
    val myUserProfileRepository: UserSession,
    val cstaSvc: MobileCstaService,
    val telephonySettingsSvc: MobileTelephonySettingsService,
    val voicemailSvc: VoicemailService
)
