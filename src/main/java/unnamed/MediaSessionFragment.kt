/*
 * Retained headless fragment that registers a media-button receiver and a MediaSessionCompat, then
 * turns play and skip actions into calls on a host that must implement MediaSessionListener.
 * onCreate builds the session and immediately runs the callback's onStop, which publishes STOPPED
 * and activates the session. A play or either skip publishes a new state, then deactivates and
 * releases the session before notifying the host. Nothing here rebuilds the session afterwards,
 * and onDestroy unregisters the receiver and releases the session again.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver
import androidx.fragment.app.Fragment

/**
 *  Headless fragment hosting MediaSession pieces.
 */
class MediaSessionFragment : Fragment() {

    interface MediaSessionListener {
        fun onPlayRequested()
        fun onSkipRequested()
    }

    private val sessionCallback = MediaSessionCallback()
    private var callbacks: MediaSessionListener? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * A single shared builder: its actions are fixed once here, and each update only changes the
     * state.
     */
    private val playbackStateBuilder = PlaybackStateCompat.Builder().setActions(STATE_DEFAULT_ACTIONS)
    private val mediaButtonReceiver = MediaButtonReceiver()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a context that does not implement the listener fails immediately with a
        // RuntimeException.
        if (context is MediaSessionListener) {
            callbacks = context
        } else {
            throw RuntimeException(context.javaClass.simpleName + " must implement " + MediaSessionListener::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // A retained fragment survives configuration changes, so the receiver registration and
        // session setup are not repeated on rotation.
        retainInstance = true

        initMediaSession()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        // Unregisters on the application context, because that is where initMediaSession
        // registered the receiver.
        requireContext().applicationContext.unregisterReceiver(mediaButtonReceiver)
        mediaSession?.release()
        super.onDestroy()
    }

    private fun initMediaSession() {
        AppLogger.info(TAG, "initMediaSession")

        val myActivity = requireContext()
        myActivity.applicationContext.registerReceiver(
            mediaButtonReceiver,
            IntentFilter(android.content.Intent.ACTION_MEDIA_BUTTON)
        )

        mediaSession = MediaSessionCompat(requireContext().applicationContext, "MediaSession").apply {
            // Without these flags the session would not receive media button or transport control
            // callbacks.
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setCallback(sessionCallback, null)
        }

        val mediaButtonIntent = android.content.Intent(android.content.Intent.ACTION_MEDIA_BUTTON, null, activity, MediaButtonReceiver::class.java)
        mediaSession?.setMediaButtonReceiver(PendingIntent.getBroadcast(activity,0, mediaButtonIntent, 0))

        // Calls the callback directly to publish an initial STOPPED state and make the session
        // active.
        sessionCallback.onStop()
    }

    /**
     * Handles media session actions.
     */
    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        /**
         * The last published state, read only by the log line in updateCallState.
         */
        private var state : Int = PlaybackStateCompat.STATE_PAUSED

        /**
         * Called when a skip back event occurs.
         */
        override fun onSkipToPrevious() {
            AppLogger.info(TAG, "onSkipToPrevious")
            handleSkip()
        }

        override fun onSkipToNext() {
            AppLogger.info(TAG, "onSkipToNext")
            handleSkip()
        }

        override fun onPlay() {
            AppLogger.info(TAG, "onPlay")
            updateCallState(PlaybackStateCompat.STATE_PLAYING)
            // Deactivates and releases the session before telling the host, and a null host simply
            // receives no call.
            mediaSession?.isActive = false
            mediaSession?.release()
            callbacks?.onPlayRequested()
        }

        override fun onStop() {
            AppLogger.info(TAG, "onStop")
            updateCallState(PlaybackStateCompat.STATE_STOPPED)
            mediaSession?.isActive = true
        }

        /**
         * Handles skip events.
         */
        private fun handleSkip() {
            updateCallState(PlaybackStateCompat.STATE_PAUSED)
            mediaSession?.isActive = false
            mediaSession?.release()
            callbacks?.onSkipRequested()
        }

        /**
         * Update the mediaSession state based on playback state.
         */
        private fun updateCallState(newState: Int) {
            AppLogger.info(TAG, "updateCallState: currentState = $state, newState = $newState")

            // Publishes the new state with an unknown position, speed 1 and the current
            // elapsed-realtime timestamp.
            mediaSession?.setPlaybackState(
                playbackStateBuilder
                    .setState(newState,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                        1f, SystemClock.elapsedRealtime())
                    .build()
            )

            state = newState
        }
    }

    companion object {
        private const val TAG = "MediaSession"

        /**
         * The actions advertised in every published playback state.
         */
        private const val STATE_DEFAULT_ACTIONS =
            (PlaybackStateCompat.ACTION_PLAY
                    or PlaybackStateCompat.ACTION_PAUSE
                    or PlaybackStateCompat.ACTION_STOP
                    or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    or PlaybackStateCompat.ACTION_PLAY_PAUSE)
    }
}
