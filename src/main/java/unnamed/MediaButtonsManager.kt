/*
 * Connects hardware media buttons to a MediaPlayer through a MediaSessionCompat. initMediaSession
 * registers the button receiver and creates the session with MediaCallback. It then reports a
 * stopped state, which also activates the session. releaseMediaSession undoes this, so the two
 * calls must come in that order. MediaCallback records each state change in the session through
 * the shared stateBuilder before it drives the player.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver

class MediaButtonsManager(private val player: MediaPlayer, private val context: Context) : MediaControls {

    companion object {
        private const val TAG = "MediaButtonsManagerImpl"
    }

    private var mediaSession: MediaSessionCompat? = null
    /**
     * Built once with every supported action; updatePlaybackState reuses it and only changes the
     * state.
     */
    private val stateBuilder = PlaybackStateCompat.Builder().apply {
        val actions = PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_PLAY_PAUSE
        setActions(actions)
    }

    private val receiver = MediaButtonReceiver()

    private val callback = MediaCallback()

    override fun initMediaSession() {
        AppLogger.info(TAG, "initMediaSession")

        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_MEDIA_BUTTON))

        val session = MediaSessionCompat(context, TAG).apply {
            setCallback(callback)
        }

        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON, null, context, MediaButtonReceiver::class.java)
        val mbrIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, 0)
        session.setMediaButtonReceiver(mbrIntent)

        // Must be assigned before callback.onStop(), which reaches the session only through this
        // field; otherwise the stopped state and active flag would not take effect.
        mediaSession = session
        callback.onStop()
    }

    override fun releaseMediaSession() {
        AppLogger.info(TAG, "releaseMediaSession")

        // Unregistering a receiver that was never registered throws, so this needs an earlier
        // initMediaSession.
        context.unregisterReceiver(receiver)

        mediaSession?.apply {
            isActive = false
            release()
        }
    }

    inner class MediaCallback : MediaSessionCompat.Callback() {

        /**
         * The last state passed to updatePlaybackState, shown in its log line.
         */
        var currentState = PlaybackStateCompat.STATE_STOPPED

        override fun onPause() {
            AppLogger.info(TAG, "onPause")
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)

            player.pause()
        }

        override fun onStop() {
            AppLogger.info(TAG, "onStop")
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)

            // An active session is what receives media button events after initMediaSession.
            mediaSession?.isActive = true
        }

        override fun onPlay() {
            AppLogger.info(TAG, "onPlay")
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)

            player.play()
        }

        override fun onSkipToNext() {
            // Skip actions are advertised in stateBuilder but are only logged.
            AppLogger.info(TAG, "onSkipToNext")
        }

        override fun onSkipToPrevious() {
            AppLogger.info(TAG, "onSkipToPrevious")
        }

        fun updatePlaybackState(newState: Int) {
            AppLogger.info(TAG, "update player state: currentState = $currentState, newState = $newState")

            mediaSession?.apply {
                setPlaybackState(stateBuilder.apply {
                    // A position of -1 marks it as unknown, playback speed is 1.0, and the update
                    // time is elapsedRealtime.
                    setState(newState, -1, 1.0f, SystemClock.elapsedRealtime())
                }.build())
            }

            currentState = newState
        }
    }
}
