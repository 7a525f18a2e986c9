/*
 * Combines six routing-settings inputs into an IncomingCallRoutingAction, returned as Any.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.ncm.settings.routing.presentation.IncomingCallRoutingAction
import com.torrovo.circuit.ncm.settings.routing.presentation.RoutingSettingsPresenter
import com.torrovo.circuit.sdk.model.RoutingOption
import rx.functions.Func6
import net.mirivio.protobuf.user.User

internal class RoutingSettingsMapper(val presenter: RoutingSettingsPresenter) : Func6<ForwardingData, Boolean, User, List<RoutingOption>, String, Boolean, Any> {
    override fun call(forwardingData: ForwardingData, secondaryPhoneType: Boolean, booleanType: User,
                      booleanObj: List<RoutingOption>, username: String, rerouteOnBusyDnd: Boolean): Any {
        // Arguments go in a different order from the parameters: this mapper first, giving access
        // to its presenter, then the option list, the string, the first boolean, the last boolean
        // and the User.
        return IncomingCallRoutingAction(
            this, booleanObj, username, secondaryPhoneType, rerouteOnBusyDnd, booleanType
        )
    }
}
