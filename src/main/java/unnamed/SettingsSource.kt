package unnamed

import net.mirivio.protobuf.user.Settings

/**
 * Both lookups may return null instead of a call.
 */
interface SettingsSource {
    fun getStringResource(id: Int): ResultCall<String?>?
    fun getSettings(): ResultCall<Settings?>?
}
