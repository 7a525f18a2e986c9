package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.sdk.model.RoutingOption
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.Single

interface SettingsStore {

    /**
     * The only synchronous member. The others return call or stream wrappers.
     */
    fun isSignedIn(): Boolean

    fun getUser(): ResultCall<User>

    fun getDefaultPhoneNumber(): ResultCall<String>

    fun getForwardingNumber(): ResultCall<String>

    fun isVoicemailEnabled(): ResultCall<Boolean>

    fun isCallForwardingEnabled(): ResultCall<Boolean>

    fun observeForwardingData(): Observable<ForwardingData>

    /**
     * Routing is changed per phone number. The result reports success as a BooleanCall.
     */
    fun disableRouting(phoneNumber: String): BooleanCall

    fun enableRouting(phoneNumber: String): BooleanCall

    fun getRoutingOptions(): Single<List<RoutingOption>>
}
