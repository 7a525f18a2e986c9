/*
 * Turns each view state from the add-participant view model into changes on the fragment. Contact
 * lists go to the search or grid views, conversation results go to the host or contact listener,
 * and errors raise a toast and are logged. The observer keeps no state of its own and works only
 * through the fragment's binding, listeners and view model. For an ignored direct conversation it
 * starts an update whose result is posted back into the same view model state, so this observer
 * later receives a ConversationLoaded or ErrorState for it.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.addparticipant.AddParticipantViewModel
import com.torrovo.circuit.addparticipant.ConversationAddParticipantBaseFragment
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import rx.Observable
import unnamed.ConversationUtils.toObservable

/**
 * Updates the fragment's views and state for each view state emitted by the view model.
 */
class AddParticipantEventObserver(
    private val fragment: ConversationAddParticipantBaseFragment
) : Observer<AddParticipantViewModel.ViewState?> {

    override fun onChanged(viewState: AddParticipantViewModel.ViewState?) {
        // A null state carries nothing to render, so it is dropped before the when.
        if (viewState == null) return
        with(fragment) {
            when (viewState) {
                is AddParticipantViewModel.ViewState.ContactList -> binding.searchUsersView.setContacts(viewState.contacts)
                is AddParticipantViewModel.ViewState.ContactsLoaded -> {
                    // With no contacts the grid is never given a list; its empty view is cleared
                    // and the progress indicator is hidden instead.
                    if (viewState.contacts.isNullOrEmpty()) {
                        binding.userGridView.emptyView = null
                        binding.progressIndicator.visibility = View.GONE
                    } else {
                        binding.userGridView.setContacts(viewState.contacts)
                        refreshOptionsMenu()
                    }
                }
                is AddParticipantViewModel.ViewState.EmptyState -> navigateBack()
                is AddParticipantViewModel.ViewState.ConversationChanged -> viewState.newConversation.let {
                    hostListener?.onConversationChanged(it)
                }
                is AddParticipantViewModel.ViewState.ContactUpdated -> {
                    binding.searchUsersView.updateContact(viewState.contact)
                }
                is AddParticipantViewModel.ViewState.ContactRefreshed -> {
                    binding.userGridView.updateContact(viewState.contact)
                }
                is AddParticipantViewModel.ViewState.ConversationMoved -> {
                    contactListener?.onConversation(viewState.conversation)
                }
                is AddParticipantViewModel.ViewState.ErrorState -> {
                    Toast.makeText(context, R.string.res_UnexpectedError, Toast.LENGTH_SHORT).show()
                    // The toast shows only a generic message, and the actual throwable goes to the
                    // log under the fragment's class name.
                    AppLogger.exception("ConversationAddParticipantBaseFragment", viewState.error)
                }
                is AddParticipantViewModel.ViewState.ConversationLoaded -> {
                    updateMenuVisibility()
                    enableInput()
                    contactListener?.onConversation(viewState.conversation)
                }
                is AddParticipantViewModel.ViewState.ConversationIgnored -> {
                    updateMenuVisibility()
                    enableInput()
                    // Only direct conversations continue here; any other ignored conversation just
                    // navigates back.
                    if (viewModel.isDirectConversation) {
                        val model = viewModel
                        val title = binding.title.text.toString()
                        val convId = model.conversation?.convId
                        // Without a conversation id nothing is subscribed, so no follow-up state
                        // is posted.
                        if (convId != null) {
                            // A typed title becomes the conversation topic first
                            val observable = if (title.isNotEmpty()) {
                                val update = ConversationArea.Action.Update()
                                update.setConvId(convId)
                                update.setTopic(title)
                                toObservable(model.conversationSvc.updateConversation(convId, update))
                            } else {
                                // An empty title emits the current conversation unchanged, so both
                                // branches end in the same ConversationLoaded path.
                                Observable.just<Conversation>(model.conversation)
                            }
                            // The subscription is owned by the view model's subscriptions, and
                            // results use postValue because they are observed on the io scheduler.
                            model.subscriptions.add(
                                observable.doOnNext { model.conversation = it }
                                    .subscribeOn(model.schedulers.computationScheduler)
                                    .observeOn(model.schedulers.ioScheduler)
                                    .subscribe({ model.state.postValue(AddParticipantViewModel.ViewState.ConversationLoaded(it)) },
                                        { model.state.postValue(AddParticipantViewModel.ViewState.ErrorState(it)) })
                            )
                        }
                    } else {
                        navigateBack()
                    }
                }
            }
        }
    }
}
