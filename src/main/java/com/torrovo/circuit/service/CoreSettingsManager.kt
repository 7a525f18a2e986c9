package com.torrovo.circuit.service

import java.util.concurrent.atomic.AtomicBoolean
import net.mirivio.protobuf.user.Settings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.SettingsUpdateEvent
import unnamed.StuffResultData

/**
 * The signed-in user's own settings that the screens read at once: whether presence is shown
 * (not opted out) and whether the location is shared. Filled from the settings of the sign-in
 * (GetStuff) and kept current by the server's settings updates while started.
 */
class CoreSettingsManager(@JvmField val eventBus: EventBus) {

    /** True while this listens to the bus (between start and the guest-mode switch). */
    @JvmField
    val started = AtomicBoolean(false)

    @Volatile
    var isShowPresenceState: Boolean = true
        private set

    @Volatile
    var isLocationShared: Boolean = false
        private set

    fun start() {
        if (started.compareAndSet(false, true)) {
            eventBus.register(this)
        }
    }

    /** Whether search lists show each user's presence. */
    fun defaultSearchAdapter(): Boolean = isShowPresenceState

    @Subscribe
    fun onUserSettingsUpdated(event: SettingsUpdateEvent) = apply(event.data.asList())

    @Subscribe
    fun onNewInitialSettings(event: StuffResultData) = apply(event.data.settings.orEmpty())

    private fun apply(settings: List<Settings?>) {
        for (setting in settings) {
            when (setting?.key) {
                Settings.SettingKeys.OPT_OUT_PRESENCE -> isShowPresenceState = !setting.booleanValue
                Settings.SettingKeys.SHARE_LOCATION -> isLocationShared = setting.booleanValue
                else -> {}
            }
        }
    }
}
