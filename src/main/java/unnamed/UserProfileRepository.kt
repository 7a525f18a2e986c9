package unnamed

import net.mirivio.protobuf.user.Settings

/**
 * The notification settings screen's [SettingsSource]: the user's mobile message notification
 * setting (a NotificationSettingsState's flags), saved and read through the user profile service.
 */
class UserProfileRepository(private val userProfileSvc: UserProfileService) : SettingsSource {

    override fun getStringResource(id: Int): ResultCall<String> =
        userProfileSvc.saveSetting(Settings.SettingKeys.MOBILE_MESSAGE_NOTIFICATIONS_SETTING, id)

    override fun getSettings(): ResultCall<Settings> =
        userProfileSvc.getSetting(Settings.SettingKeys.MOBILE_MESSAGE_NOTIFICATIONS_SETTING)
}
