/*
 * Declares reads and writes for a user's call settings: desk assignment, user, routing and
 * busy-handling option names, voicemail flags, forwarding data and the available routing options.
 * Most reads return ResultCall, while forwarding data streams as an Observable.
 */
package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.sdk.model.RoutingOption
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.Single

interface SettingsStore {

    fun isDeskAssigned(): Boolean

    fun observeUser(): ResultCall<User>

    fun observeRoutingOption(): ResultCall<String>

    fun observeBusyHandling(): ResultCall<String>

    fun observeVoicemailEnabled(): ResultCall<Boolean>

    fun observeVoicemailPermission(): ResultCall<Boolean>

    fun observeForwardingData(): Observable<ForwardingData>

    /**
     * Routing and busy handling are saved by option name. The result reports success as a BooleanCall.
     */
    fun setRoutingOption(newSelectedRoutingOption: String): BooleanCall

    fun setBusyHandling(newBusyHandlingOption: String): BooleanCall

    /**
     * As a Single, it delivers one list or an error per subscription.
     */
    fun observeRoutingOptions(): Single<List<RoutingOption>>
}
