package unnamed

import com.torrovo.circuit.common.util.UserAgentProvider

/**
 * What the User-Agent is built from: the app version, whether the device can place phone calls,
 * and the device and OS names; [UserAgentProvider] joins them.
 */
class UserAgentInfoImpl(
    @JvmField val versionManager: VersionManager,
    @JvmField val capabilities: CellularCallStatus,
    @JvmField val deviceInfo: DeviceInfo
) : UserAgentInfo {
    override fun getUserAgent(): String = UserAgentProvider(this).invoke()
}
