/*
 * Combines four nullable values, as an RxJava Func4, into one BusyVoicemailAction, turning null
 * flags into false and a null room number into an empty string.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.presentation.BusyVoicemailAction
import com.torrovo.circuit.ncm.settings.routing.presentation.RoutingSettingsPresenter
import rx.functions.Func4
import net.mirivio.protobuf.user.User

internal class BusySettingsCombiner(val presenter: RoutingSettingsPresenter) : Func4<Boolean?, User?, String?, Boolean?, BusyVoicemailAction> {

    override fun call(ghosted: Boolean?, supportProfile: User?, roomNumber: String?, tvo: Boolean?): BusyVoicemailAction {
        // The argument order differs from call's parameters, with tvo before roomNumber; a null
        // supportProfile makes !! throw NullPointerException.
        return BusyVoicemailAction(this, ghosted == true, tvo == true, roomNumber.orEmpty(), supportProfile!!)
    }
}
