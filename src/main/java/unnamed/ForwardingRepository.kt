package unnamed

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import rx.Completable
import rx.Single

/** Forwarding settings repository. */
interface ForwardingRepository {

    /**
     * Returns unit when data update is completed.
     */
    fun setForwardingOption(enabled: Boolean, selectedId: String): Completable

    /**
     * Return observable forwarding settings data.
     */
    fun getForwardingData(): Single<ForwardingData>
}
