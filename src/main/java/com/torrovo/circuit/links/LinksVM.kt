package com.torrovo.circuit.links

import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.MediaPlayer
import unnamed.NullSafeMutableLiveData
import javax.inject.Provider
import unnamed.ServerTarget
import unnamed.SingleLiveEvent
import unnamed.SpaceIdHolder
import unnamed.SpaceService
import unnamed.TopicKey
import unnamed.UrlParser
import unnamed.awaitResultCall
import unnamed.getRootCauseMessage
import net.mirivio.protobuf.space.Spaces
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.ProviderViewModelFactory

class LinksVM constructor(
    private val spaceSvc: SpaceService,
    private val urlParser: UrlParser,
    private val player: MediaPlayer,
    coroutineDispatchers: DispatcherProvider) : BaseViewModel(coroutineDispatchers) {

    companion object {
        private const val TAG = "LinksViewModel"
    }

    private val mutableOpenSpaceResult = NullSafeMutableLiveData()
    private val mutableSpaceEvent = SingleLiveEvent<SpaceIdHolder>()
    private val mutableReplyEvent = SingleLiveEvent<TopicKey>()

    val topicDeletedEvent = SingleLiveEvent<SpaceIdHolder>()

    val openSpaceResult: LiveData<Any?> = mutableOpenSpaceResult
    val spaceEvent: LiveData<SpaceIdHolder> = mutableSpaceEvent
    val replyEvent: LiveData<TopicKey> = mutableReplyEvent

    /**
     * Attempts to open a URL in the app. Right now it can only open a SpaceTarget.
     */
    fun handleLinkClick(url: String): Boolean {
        AppLogger.userAction(TAG, "onLinkClick: $url")
        var handled = false

        val target = urlParser.parse(url)
        if (target is ServerTarget.SpaceTarget) {
            // This is a space target.  Determine if the space is open and whether the user is a member of the space. If so then open up the space.
            val topicId = target.queries["topic"]
            val replyId = target.queries["reply"]

            // The outcome arrives only through the event streams, never through the return value.
            launch {
                // call space/getSpace to determine if the user is a member of the space and if the space is open.
                try {
                    val space = awaitResultCall(spaceSvc.getSpace(target.spaceId))
                    // Active members can open any space; others can open it only when its type is
                    // OPEN.
                    if (space.userData.state == Spaces.Participant.State.ACTIVE || space.type == Spaces.Space.Type.OPEN) {
                        // Playback is reset only when navigation will follow.
                        player.reset()
                        openSpaceOrTopicWithReply(target.spaceId, topicId, replyId)
                    } else { // not a member of a private space, nothing to do
                        // Null on the result stream means nothing was opened; the catch block
                        // posts the same value.
                        mutableOpenSpaceResult.postValue(null)
                    }
                } catch (e: Exception) {
                    AppLogger.error(TAG, e.getRootCauseMessage())
                    mutableOpenSpaceResult.postValue(null)
                }
            }
            // The click counts as handled as soon as the target is a space, before the lookup
            // result is known.
            handled = true
        }
        return handled
    }

    // Treats the topic as deleted when it can't be retrieved.
    private suspend fun isTopicDeleted(topicId: String): Boolean {
        // Any exception, including a network error, is treated as a deleted topic.
        return try {
            awaitResultCall(spaceSvc.getTopics(topicId, 0, 0L))
            false
        } catch (e: Exception) {
            AppLogger.warning(TAG,"Failed to retrieve topic=[$topicId]")
            true
        }
    }

    private suspend fun openSpaceOrTopicWithReply(spaceId: String, topicId: String?, replyId: String?) {
        // Without a topic query the space itself opens; otherwise the topic must still be
        // retrievable.
        if (topicId.isNullOrEmpty())
            mutableSpaceEvent.postValue(SpaceIdHolder(spaceId))
        else if (isTopicDeleted(topicId)) {
            topicDeletedEvent.postValue(SpaceIdHolder(spaceId))
        } else {
            // replyId stays null when the link has no reply query.
            mutableReplyEvent.postValue(TopicKey(spaceId, topicId, replyId))
        }
    }

    class ViewModelFactory(private val viewModelProvider: Provider<LinksVM>) :
        ViewModelProvider.Factory {
        private val lazyViewModel = ProviderViewModelFactory(viewModelProvider)

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return lazyViewModel.create(modelClass)
        }
    }
}
