package unnamed

import com.torrovo.circuit.common.states.ApplicationManagerState

/**
 * [ApplicationManagerStateHolder] class is a [UiResult.Data] wrapper around
 * [ApplicationManagerState].
 */
class ApplicationManagerStateHolder(state: ApplicationManagerState) :
    UiResult.Data<ApplicationManagerState>(state) {
    /**
     * Refers to the same object handed to the Data superclass.
     */
    @JvmField
    val state: ApplicationManagerState = state
}
