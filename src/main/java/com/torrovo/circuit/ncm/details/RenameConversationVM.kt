/*
 * Sends a new topic for a conversation to the conversation service and reports the outcome through
 * viewState. updateTitle runs on viewModelScope, so clearing the view model cancels the call.
 * States are posted with postValue, which may be called from any thread. The nested factory hands
 * out instances from an injected provider.
 */
package com.torrovo.circuit.ncm.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import javax.inject.Provider
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.ConversationArea
import unnamed.AppLogger
import unnamed.MobileConversationService
import unnamed.awaitResultCall

class RenameConversationVM(
        private val conversationSvc: MobileConversationService) : ViewModel() {

    /**
     * This field is public and mutable. viewState exposes the same object read-only, so both names
     * see every posted state.
     */
    val mutableState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableState

    /**
     * A null convId only logs and posts no state. Otherwise Loading is posted only after
     * awaitResultCall returns, and any Exception thrown while building or sending the update posts
     * Failed instead.
     */
    fun updateTitle(convId: String?, newTopic: String?) {
        viewModelScope.launch {
            try {
                if (convId == null) {
                    AppLogger.error(TAG, "Conversation with id $convId is null.")
                } else {
                    val convUpdated = ConversationArea.Action.Update()
                    convUpdated.topic = newTopic
                    convUpdated.convId = convId

                    conversationSvc.updateConversation(convId, convUpdated).awaitResultCall()
                    mutableState.postValue(ViewState.Loading)
                }
            } catch (t: Exception) {
                AppLogger.errorWithThrowable(TAG, t)
                mutableState.postValue(ViewState.Failed)
            }
        }
    }

    sealed class ViewState {
        object Failed : ViewState()
        object Idle : ViewState()
        object Loading : ViewState()
    }

    /**
     * The factory returns the provider's instance whatever modelClass is requested, through an
     * unchecked cast to T.
     */
    class ViewModelFactory(private val provider: Provider<RenameConversationVM>) : ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return provider.get() as T
        }
    }

    companion object {
        private const val TAG = "RenameConversationViewModel"
    }

}
