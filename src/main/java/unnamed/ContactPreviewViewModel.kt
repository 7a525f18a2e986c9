package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

/**
 * The contact preview (ContactPreviewActivity and its fragment): the previewed user, loaded from
 * the cache; the direct conversation made with them; the id of a user whose full profile is asked
 * for ([titleLiveData], read as [title]); and [signal], fired when the preview can't go on.
 */
class ContactPreviewViewModel(
    val conversationCreationRepository: ConversationCreationRepository,
    val userService: UserSearchService,
    val dispatchers: DispatcherProvider,
) : BaseViewModel(dispatchers) {

    /** Hands out the view model that the provider builds. */
    class Factory(private val viewModelProvider: Provider<ContactPreviewViewModel>) :
        ViewModelProvider.Factory by ViewModelFactory2(viewModelProvider)

    val userLiveData = MutableLiveData<User>()

    val conversationLiveData = MutableLiveData<Conversation>()

    val titleLiveData = MutableLiveData<String>()

    val title: LiveData<String> get() = titleLiveData

    val signal = SingleLiveEvent<Any?>()
}
