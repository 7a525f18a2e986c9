package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import net.mirivio.protobuf.user.User
import rx.Completable
import rx.Observable

/**
 * Contract for call forwarding settings: the user, forwarding numbers and forwarding data arrive
 * as observables, and turning forwarding on or off with a custom number finishes as a Completable.
 */
interface ForwardingSettingsApi {

    fun reset()

    fun getUser(): Observable<User>

    fun getForwardingNumber(): Observable<String>

    fun getForwardingFor(name: String): Observable<String>

    fun setForwardingNumber(name: String)

    fun getForwardingData(): Observable<ForwardingData>

    fun setForwardingEnabled(forwardingEnabled: Boolean, customForwardingNumber: String): Completable
}
