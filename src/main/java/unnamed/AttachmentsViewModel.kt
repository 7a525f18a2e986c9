package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.attachments.fileuploading.viewmodel.SpaceAttachmentsVM

/**
 * Builds the attachments view model of one space topic (or of a new topic when [topicId] is
 * empty), for a message being edited when [forEdit], through the graph's [viewModelFactory].
 */
class AttachmentsViewModel(
    private val spaceId: String,
    private val topicId: String,
    private val forEdit: Boolean,
    private val viewModelFactory: SpaceAttachmentsVM.Factory
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == SpaceAttachmentsVM::class.java) {
            return viewModelFactory.create(spaceId, topicId, forEdit) as T
        }
        return super.create(modelClass)
    }

    /** What the graph injects into the attachments screen (see AttachmentsViewModelFactoryImpl). */
    interface Factory
}
