package unnamed

import com.torrovo.circuit.ncm.settings.routing.presentation.`RoutingSettingsPresenter$initBusySettingsView$1$1`
import net.mirivio.protobuf.user.User

internal class BusySettingsCombiner(val presenter: BusySettingsPresenter) : Combiner<Boolean?, User?, String?, Boolean?, `RoutingSettingsPresenter$initBusySettingsView$1$1`> {

    /**
     * The constructor takes tvo before roomNumber and supportProfile, unlike the order of the
     * combine parameters.
     */
    override fun combine(ghosted: Boolean?, supportProfile: User?, roomNumber: String?, tvo: Boolean?): `RoutingSettingsPresenter$initBusySettingsView$1$1` {
        return `RoutingSettingsPresenter$initBusySettingsView$1$1`(this, ghosted, tvo, roomNumber, supportProfile)
    }
}
