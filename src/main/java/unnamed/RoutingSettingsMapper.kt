package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.ncm.settings.routing.presentation.`RoutingSettingsPresenter$initIncomingCallRoutingSettingsView$1$1`
import net.mirivio.protobuf.user.User

/**
 * Builds the routing view-state object, passing this mapper, the list, username, both flags and
 * the User in a different order from call's parameters.
 */
class RoutingSettingsMapper(val presenter: RoutingSettingsHost) : Func6<ForwardingData, Boolean, User, List<*>, String, Boolean, Any> {
    override fun call(forwardingData: ForwardingData, secondaryPhoneType: Boolean, booleanType: User,
                      booleanObj: List<*>, username: String, rerouteOnBusyDnd: Boolean): Any {
        return `RoutingSettingsPresenter$initIncomingCallRoutingSettingsView$1$1`(
            this, booleanObj, username, secondaryPhoneType, rerouteOnBusyDnd, booleanType
        )
    }
}
