package unnamed

/**
 * Groups the telephony settings service and the user session into one holder.
 */
class TelephonySettingsDeps(
        val telephonySettingsSvc: MobileTelephonySettingsService,
        val myUserProfileRepository: UserSession
        )
