/*
 * Groups the user profile and mobile telephony settings services together.
 */
package unnamed

class UserSettingsBundle(
  val userProfileSvc: UserProfileService,
  val telephonySettingsSvc: MobileTelephonySettingsService
)
