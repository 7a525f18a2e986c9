package unnamed

import com.torrovo.circuit.attachments.fileuploading.viewmodel.SpaceAttachmentsVM
import javax.inject.Provider

/**
 * The attachments screen's injected factory: the [provider] of the attachments view model's
 * factory, which AttachmentsViewModel asks for the view model of one topic.
 */
class AttachmentsViewModelFactoryImpl(
    @JvmField val provider: Provider<SpaceAttachmentsVM.Factory>
) : AttachmentsViewModel.Factory
