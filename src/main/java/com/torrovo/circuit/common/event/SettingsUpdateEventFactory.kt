/*
 * Singleton ParamFunction that turns an Array of Settings into a SettingsUpdateEvent; this code
 * checks neither the array's length nor its contents.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.Settings
import unnamed.ParamFunction
import unnamed.SettingsUpdateEvent

object SettingsUpdateEventFactory : ParamFunction<Array<Settings>, SettingsUpdateEvent> {
    override operator fun invoke(p1: Array<Settings>): SettingsUpdateEvent {
        return SettingsUpdateEvent(p1)
    }
}
