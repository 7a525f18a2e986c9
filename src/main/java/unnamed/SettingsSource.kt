package unnamed

import net.mirivio.protobuf.user.Settings

/**
 * The user's notification setting: getStringResource saves a value and answers an error text
 * (empty when saved), getSettings reads the stored setting.
 */
interface SettingsSource {
    fun getStringResource(id: Int): ResultCall<String>
    fun getSettings(): ResultCall<Settings>
}
