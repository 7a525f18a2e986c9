package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Factory for [StatusViewModel]. */
public class StatusViewModelFactory(
    /** User status. */
    private val statusMessage: String,
    /** Coroutine dispatchers. */
    private val coroutineDispatchers: DispatcherProvider,
    /** User profile service. */
    private val userProfileSvc: UserProfileService) :
    ViewModelProvider.NewInstanceFactory() {
    interface Marker

    /**
     * Instantiates [StatusViewModel] instance.
     *
     * @param modelClass must be [StatusViewModel].
     * @return [StatusViewModel].
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact StatusViewModel class is accepted. Subclasses or other view models throw
        // IllegalArgumentException.
        if (modelClass != StatusViewModel::class.java) {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
        // This unchecked cast holds because modelClass was checked against StatusViewModel above.
        return StatusViewModel(
            statusMessage,
            coroutineDispatchers,
            userProfileSvc) as T
    }
}
