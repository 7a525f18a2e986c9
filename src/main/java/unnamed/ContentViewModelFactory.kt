/*
 * Builds ContentViewModel instances for one space and content type by unpacking the fields of a
 * Dependencies bundle into the constructor. Any other requested class falls back to the default
 * factory behaviour.
 */
package unnamed

import com.torrovo.circuit.features.content.model.ContentType
import com.torrovo.circuit.features.content.viewmodel.ContentViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContentViewModelFactory(
        private val spaceId: String,
        private val contentType: ContentType,
        private val dependencies: ContentViewModel.Dependencies
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match is handled here; a subclass of ContentViewModel goes to the
        // superclass.
        if (modelClass == ContentViewModel::class.java) {
            return ContentViewModel(
                spaceId,
                contentType,
                dependencies.fileDownloader,
                dependencies.internalDownloader,
                dependencies.featureChecker,
                dependencies.eventBus,
                dependencies.dispatchers,
                dependencies.regularRegistrationSvc,
                dependencies.contentRepositoryWrapper
            ) as T
        }
        return super.create(modelClass)
    }

    /**
     * Only wraps a Dependencies bundle in a property named viewModelFactory.
     */
    class ViewModelFactoryHolder(
        val viewModelFactory: ContentViewModel.Dependencies
    )
}
