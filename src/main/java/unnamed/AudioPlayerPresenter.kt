/*
 * Keeps one MediaPlayer and the playback views of the current audio item in step. The presenter
 * registers itself as the player's state listener. On each state change it maps the integer state
 * to a PlaybackState and passes it, with each view's ViewProgressUpdater, to every bound view.
 * onItemChanged binds views, and onItemPinned calls it before loading a new data source. Binding a
 * view whose file differs from the current one first sets all bound views to idle, then empties
 * the map and makes the new view's item current. onTextEntered calls player.prepare() and clears
 * both currentAudioItem and the views; onConversationItem also triggers it.
 */
package unnamed

import android.net.Uri
import com.torrovo.circuit.attachments.AudioItem
import java.util.Collections
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Presenter that drives audio attachment playback and keeps the
 * bound [AudioPlaybackView]s in sync with the player state.
 */
class AudioPlayerPresenter(
        private val player: MediaPlayer,
        private val sessionStore: TenantSettings
) : ComposerActions, MediaPlayer.PlayerStateListener {

    private val views: MutableMap<AudioPlaybackView, ViewProgressUpdater> = Collections.synchronizedMap(mutableMapOf())

    /**
     * The item whose file the player was given; null before the first pin and after onTextEntered.
     * isCurrentItemView compares views against its fileId.
     */
    private var currentAudioItem: AudioItem? = null

    /**
     * The player must be an AbstractPlayer, or construction throws here.
     */
    init {
        (player as AbstractPlayer).setStateListener(this)
    }

    /**
     * Pauses only when the view shows the current item; for any other view the call does nothing.
     */
    override fun onItemAdded(view: AudioPlaybackView) {
        AppLogger.info(TAG, "onPauseClicked()")
        if (isCurrentItemView(view)) {
            player.pause()
        }
    }

    /**
     * Player callback; runs under the presenter lock so the map is not rebound while the views are
     * being updated.
     */
    @Synchronized
    override fun onStateChanged(newState: Int) {
        updateViewState(views, newState)
    }

    /**
     * A view for the current file is added or refreshed and gets the current state. Otherwise the
     * old item's views are reset and dropped, and the view's item becomes current. When the player
     * has no mediaInfo, even a view for the same file takes the reset branch, because
     * isCurrentItemView is false.
     */
    @Synchronized
    override fun onItemChanged(view: AudioPlaybackView) {
        if (isCurrentItemView(view)) {
            // Any earlier updater for this view is replaced by a fresh one.
            views[view] = ViewProgressUpdater(view)
            updateViewState(views, player.state)
        } else {
            // This must run before clear(): updateAllViews walks the map's keys, so clearing first
            // would leave the old views showing their last state.
            updateAllViews(views, PlaybackState.IdleState)
            views.clear()
            currentAudioItem = view.attachedAudioItem

            views[view] = ViewProgressUpdater(view)
            updateViewState(views, player.state)
        }
    }

    /**
     * Treats the argument as a playback position: it seeks there and then resumes playback.
     */
    override fun onItemRemovedById(position: Long) {
        AppLogger.info(TAG, "onStopTrackingTouch()")
        player.apply {
            seekTo(position)
            play()
        }
    }

    /**
     * Releases the current item when an update to its conversation item no longer carries the
     * playing file.
     */
    override fun onConversationItem(item: ConversationItem) {
        AppLogger.info(TAG, "onConversationItemUpdated()")

        // The check runs only when something is loaded and the update is for the same conversation
        // item; a null attachment list counts as the file being gone.
        currentAudioItem?.let { thisAudioItem ->
            if (item.itemId == thisAudioItem.convItemId) {
                // check if the updated item still contains the attachment
                if (item.attachments.orEmpty().none {
                            it.fileId == thisAudioItem.fileId
                        }) {
                    onTextEntered(item.itemId)
                }
            }
        }
    }

    /**
     * For the current item this resumes; for any other it binds the view first, so
     * currentAudioItem already holds the new item when the data source is set.
     */
    override fun onItemPinned(view: AudioPlaybackView) {
        AppLogger.info(TAG, "onPlayClicked()")
        if (isCurrentItemView(view)) {
            player.play()
        } else {
            // set data source for player
            onItemChanged(view)
            // Loads the new item's uri into the player along with the session headers from
            // sessionStore.
            currentAudioItem?.let {
                player.setDataSource(Uri.parse(it.uri), sessionStore.sessionHeaders)
            }
        }
    }

    /**
     * The argument is compared with the current item's convItemId; a mismatch, or no current item,
     * leaves everything unchanged.
     */
    override fun onTextEntered(item: String) {
        val audioItem = currentAudioItem
        if (audioItem != null && audioItem.convItemId == item) {
            AppLogger.info(TAG, "onAudioItemUpdated()")
            player.prepare()
            currentAudioItem = null
            views.clear()
        }
    }

    /**
     * Pauses whatever is loaded, whichever view is bound.
     */
    override fun onClear() {
        AppLogger.info(TAG, "onPlayerSessionFinished()")
        player.pause()
    }

    /**
     * Pauses playback but keeps the item and the views bound.
     */
    override fun onSend() {
        AppLogger.info(TAG, "onStartTrackingTouch()")
        player.pause()
    }

    override fun getAudioItem(): AudioItem? = currentAudioItem

    /**
     * Sets a current-item view to idle, passing its updater one last time, before removing it;
     * other views are left alone.
     */
    @Synchronized
    override fun onItemRemoved(view: AudioPlaybackView) {
        if (isCurrentItemView(view)) {
            view!!.startTransition(PlaybackState.IdleState, views[view])
            views.remove(view)
        }
    }

    /**
     * Requires a non-null view, loaded mediaInfo, both items non-null and equal fileIds. For
     * example, views for fileId "f1" while "f1" is current but nothing is loaded give false.
     */
    private fun isCurrentItemView(view: AudioPlaybackView?): Boolean {
        return view != null && player.mediaInfo != null && view.attachedAudioItem != null
                && currentAudioItem != null && view.attachedAudioItem?.fileId == currentAudioItem?.fileId
    }

    /**
     * Iterates the given map but looks each updater up in this.views; every caller passes
     * this.views, so the two agree.
     */
    private fun updateAllViews(views: Map<AudioPlaybackView, ViewProgressUpdater?>, newState: PlaybackState) {
        for (view in views.keys) {
            view.startTransition(newState, this.views[view])
        }
    }

    /**
     * Maps player states: 0, 3 and 5 become idle, 1 becomes stopped, and 2 and 4 become a play or
     * seek range built from the current position, duration and buffered percent. State 6 releases
     * the first bound view and then sets idle. State 7 returns without touching the views, and any
     * other value is logged as a warning and ignored.
     */
    private fun updateViewState(views: Map<AudioPlaybackView, ViewProgressUpdater?>, newState: Int) {
        if (this.views != null) {
            val suitableState: PlaybackState = when (newState) {
                0, 3, 5 -> PlaybackState.IdleState
                1 -> PlaybackState.StoppedState
                2 -> PlaybackState.PlayRange(player.getCurrentPosition().toLong(), player.getDuration().toLong(), player.getBufferedPercent().toLong())
                4 -> PlaybackState.SeekRange(player.getCurrentPosition().toLong(), player.getDuration().toLong(), player.getBufferedPercent().toLong())
                6 -> {
                    // Calls release() on the earliest bound view, if there is one, before all
                    // views go idle.
                    CollectionUtils.firstOrNull(this.views.keys)?.release()
                    PlaybackState.IdleState
                }
                7 -> {
                    AppLogger.info(TAG, "updateViewStateIfNeeded: player was released")
                    return
                }
                else -> {
                    AppLogger.warning(TAG, TextHelper.concatStringInt("updateViewStateIfNeeded: illegal state: ", newState))
                    return
                }
            }

            updateAllViews(views, suitableState)
        }
    }

    /**
     * Runnable that copies the player's position and buffered percent onto one view. It reposts
     * itself through postOnAnimation each time it runs, so it repeats once per animation frame
     * until something stops the posting.
     */
    internal inner class ViewProgressUpdater(private val view: AudioPlaybackView) : Runnable {

        override fun run() {
            val currentPosition = player.getCurrentPosition().toLong()
            val bufferedPercent = player.getBufferedPercent().toLong()
            view.seekTo(currentPosition)
            view.setDurationMillis(bufferedPercent)
            view.postOnAnimation(this)
        }
    }

    companion object {
        private const val TAG = "AudioPlayerPresenter"
    }
}
