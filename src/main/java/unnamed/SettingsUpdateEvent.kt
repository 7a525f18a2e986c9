package unnamed

import net.mirivio.protobuf.user.Settings

/** Posted on /user/settings/update with the settings that changed. */
class SettingsUpdateEvent(settings: Array<Settings>) : UiResult.Data<Array<Settings>>(settings)
