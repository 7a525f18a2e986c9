/*
 * Plays app sounds and ringtones through ExoPlayer while managing audio focus, audio mode,
 * vibration and Bluetooth SCO routing during calls. play chooses a stream type from the kind of
 * tone, the ringer mode, any cellular call, headset state and the in-call flag, then requests
 * focus; startExoPlayer then builds a fresh player on the main-thread handler. setInCall,
 * setSpeakerState2, setCellPhoneCallState and the event-bus subscribers share the volatile inCall
 * and isSpeakerEnabled flags to decide when SCO starts or stops. stop pauses and releases the
 * player through the handler and gives up focus, which abandonFocus refuses to do while inCall is
 * set.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.torrovo.circuit.R
import com.torrovo.circuit.media.player.BluetoothState
import com.torrovo.circuit.util.VisibilityStateData
import org.greenrobot.eventbus.Subscribe
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultAllocator

class SoundManager(
    private val context: Context,
    eventBus: EventBus,
    private val bluetoothService: BluetoothDeviceManager,
    private val visibilityStateData: VisibilityStateData,
    private val platformUtils: DndChecker,
    private val cellularCallManager: CellularCallListener,
    private val appResources: AppResources
) {
    /**
     * A missing audio service fails the !! with a NullPointerException, and a value of the wrong
     * type throws ClassCastException, so construction fails in either case.
     */
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE)?.let {
        it as? AudioManager
            ?: throw ClassCastException("Expected value type ${AudioManager::class.java}. Actual is $it")
    }!!
    /**
     * Unlike the audio service, a missing vibrator is tolerated, and every vibration call then
     * does nothing.
     */
    private val vibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE)?.let {
        it as? Vibrator
            ?: throw ClassCastException("Expected value type ${Vibrator::class.java}. Actual is $it")
    }
    /**
     * Player creation, pausing and ReleaseTask are all posted here, so they run on the main looper
     * in the order they were posted.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    @Volatile
    var player: SimpleExoPlayer? = null
    /**
     * Used with a null receiver to read the sticky SCO state broadcast without registering
     * anything.
     */
    private val scoIntentFilter = IntentFilter(
        AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED
    )

    // Indicates whether the device is in a call
    @Volatile
    private var inCall: Boolean = false
    // Indicates whether the speaker is enabled on the device
    @Volatile
    private var isSpeakerEnabled: Boolean = false
    // Indicates whether the audio focus has been granted to the app
    @Volatile
    private var hasAudioFocus = false
    // The ID of the currently playing resource
    @Volatile
    private var resource = 0

    /** The sound playing or last played. */
    val resourceId: Int get() = resource
    // Indicates whether the playback should loop or not
    @Volatile
    private var loop = false

    /**
     * Only a full AUDIOFOCUS_GAIN sets the flag and a permanent loss clears it. A transient or
     * duckable loss keeps it, as the request stays in the focus stack until stop abandons it.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when(focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> hasAudioFocus = false
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Unit
            AudioManager.AUDIOFOCUS_GAIN -> hasAudioFocus = true
            else -> hasAudioFocus = false
        }
    }

    init {
        eventBus.register(this)
    }

    /**
     * The speaker takes priority over the call: with the speaker on, SCO is stopped even during a
     * call. With the speaker off and a call active, SCO is attempted. Otherwise nothing changes.
     */
    @Synchronized
    private fun updateBluetoothSco() {
        AppLogger.info(TAG, "setBluetoothSco(): isSpeakerEnabled=$isSpeakerEnabled, isInCall=$inCall")
        when {
            isSpeakerEnabled -> stopBluetoothSco()
            inCall -> startBluetoothSco()
        }
    }

    /**
     * The flag is stored before re-evaluation so that updateBluetoothSco sees the new value.
     */
    @Synchronized
    fun setSpeakerState2(isEnabled: Boolean) {
        AppLogger.info(TAG, "setSpeakerState(): isEnabled=$isEnabled")
        isSpeakerEnabled = isEnabled
        updateBluetoothSco()
    }

    /**
     * Entering a call sets communication mode, takes transient voice-call focus, and routes to
     * Bluetooth when possible. Leaving reverses these steps. inCall is cleared first, because
     * abandonFocus does nothing while it is still true.
     */
    @Synchronized
    fun setInCall(inCall: Boolean) {
        AppLogger.info(TAG, "setInCall: $inCall")
        this.inCall = inCall

        if (inCall) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            requestAudioFocus(AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            if (canUseBluetoothSco()) {
                startBluetoothSco()
            }
        } else {
            stopBluetoothSco()
            abandonFocus()
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    @Subscribe
    fun onBluetoothStateChanged(event: BluetoothStateItem) {
        val state = event.data
        AppLogger.info(TAG, "onBluetoothStateChanged: state: $state, incall: $inCall")
        when (state) {
            // After SCO drops during a call, one retry is posted for a second later, and it runs
            // only if Bluetooth is still usable.
            BluetoothState.SCO_DISCONNECTED -> if (inCall) {
                handler.postDelayed({
                    if (canUseBluetoothSco()) {
                        startBluetoothSco()
                    }
                }, 1000)
            }
            BluetoothState.SCO_ERROR -> if (inCall) audioManager.isBluetoothScoOn = true
            // startBluetoothSco itself skips the call when the speaker is on or SCO is already
            // connected.
            BluetoothState.DEVICE_CONNECTED -> if (inCall) startBluetoothSco()
            else -> {}
        }
    }

    /**
     * Only has an effect during an app call. When the cellular call ends, SCO is restarted one
     * second later; a cellular call that starts changes nothing here.
     */
    @Synchronized
    fun setCellPhoneCallState(active: Boolean) {
        AppLogger.info(TAG, "setCellPhoneCallState $active")
        if (!inCall) return
        // Reconnect SCO shortly after the cellular call has ended
        if (!active) {
            handler.postDelayed({
                startBluetoothSco()
            }, 1000)
        }
    }

    /**
     * True for the two app incoming-call sounds and for any resource that ConversationUtils treats
     * as a ringtone.
     */
    private fun isIncomingCallTone(): Boolean {
        return resource in
                listOf(R.raw.sound_calling_incoming_call,
                    R.raw.sound_group_call_incoming_call) ||
                ConversationUtils.isRingtoneResource(resource)
    }

    /**
     * resource and loop must be set before this is called, because the posted build task reads
     * them when it runs rather than when it is posted. ReleaseTask is posted ahead of it on the
     * same looper, so it runs first.
     */
    fun startExoPlayer(streamType: Int) {
        handler.post(ReleaseTask(this))
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) vibrator?.cancel()
        handler.post {
            try {
                AppLogger.info(TAG, "startExoPlayer: init")
                val playerContext = context
                val trackSelector = DefaultTrackSelector(playerContext)
                val renderersFactory = DefaultRenderersFactory(playerContext)
                // Keeps 15 to 50 seconds buffered, starts playback after 2.5 seconds (5 seconds
                // after a rebuffer), and lets time thresholds take priority over size.
                val loadControl = DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, 65536))
                    .setBufferDurationsMs(15000, 50000, 2500, 5000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
                player = SimpleExoPlayer.Builder(playerContext, renderersFactory)
                    .setTrackSelector(trackSelector).setLoadControl(loadControl).build()

                // Addresses the raw resource by its numeric id from position 0; a length of -1
                // reads to the end.
                val dataSpec = DataSpec(Uri.parse("rawresource:///$resource"), 0L, -1L, null, 0)
                // Opened here so that its uri is resolved for MediaItem below. requireNotNull
                // throws if the uri is still null, and the catch then logs the failure.
                val dataSource = RawResourceDataSource(context).apply {
                    open(dataSpec)
                }
                val dataSourceFactory = RawResourceDataSourceFactory(dataSource)

                val extractorsFactory = DefaultExtractorsFactory()
                val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(MediaItem.fromUri(requireNotNull(dataSource.uri)))

                player?.apply {
                    // A looping request repeats the single item until the player is stopped.
                    repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                    // Usage and content type come from the stream chosen in play. Passing false
                    // leaves audio focus handling to this class.
                    setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(Util.getAudioUsageForStreamType(streamType))
                        .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                        .build(), false)

                    AppLogger.info(TAG,"startExoPlayer: play")
                    playWhenReady = true

                    // Passing true resets the playback position for the new source.
                    setMediaSource(audioSource, true)
                    prepare()
                }
            } catch (e: Exception) {
                // Any exception during setup is logged and not rethrown.
                AppLogger.error(TAG, e.toString())
            }
        }
    }

    /**
     * Any status other than FAILED sets hasAudioFocus, but the method returns true only for
     * GRANTED.
     */
    private fun requestAudioFocus(streamType: Int, durationHint: Int): Boolean {
        AppLogger.info(TAG, "requestAudioFocus")
        val status = audioManager.requestAudioFocus(focusChangeListener, streamType, durationHint)

        if (status == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            AppLogger.info(TAG, "requestAudioFocus: failed")
        } else {
            hasAudioFocus = true
        }
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * resource and loop are stored before any early return, so resourceId reports the last
     * requested sound even when nothing plays, for example when id is 0.
     */
    @Synchronized
    @Suppress("DEPRECATION")
    fun play(resId: Int, loop: Boolean, vibrate: Boolean) {
        resource = resId
        this@SoundManager.loop = loop

        if (resId == 0) {
            AppLogger.warning(TAG, "play: resource file not found")
            return
        }

        // During a cellular call, no sound plays. An incoming-call tone at most vibrates, and only
        // when the app is out of focus and vibrate is requested.
        if (cellularCallManager.isCellularCallActive()) {
            if (isIncomingCallTone()
                && !visibilityStateData.isAppInFocus
                && vibrate) {
                vibrator?.vibrateWaveformCompat(VIBRATION_PATTERN)
            }
            return
        }
        // A ringing tone with vibrate starts vibration with repeat index 0, unless the ringer is
        // silent, DND is on, or a headset (wired or usable Bluetooth) is present. In vibrate
        // ringer mode the method stops there, so no sound plays.
        if (isIncomingCallTone()
            && !(audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT)
            && !platformUtils.isDndActive()
            && !isWiredHeadsetConnected()
            && vibrate) {
            vibrator?.vibrateWaveformCompat(VIBRATION_PATTERN, 0)
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                return
            }
        }

        // Stream choice, by example: an incoming tone with vibrate, a headset and vibrate ringer
        // mode vibrates and plays on STREAM_MUSIC. Other incoming tones with vibrate use
        // STREAM_RING. Other sounds outside a call use STREAM_NOTIFICATION. The ringback tone, or
        // any sound during a call, uses STREAM_VOICE_CALL.
        val streamType = if (isIncomingCallTone() && vibrate) {
            if (isWiredHeadsetConnected() && audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                vibrator?.vibrateWaveformCompat(VIBRATION_PATTERN, 0)
                AudioManager.STREAM_MUSIC
            } else {
                AudioManager.STREAM_RING
            }
        } else if (resId != R.raw.sound_calling_ringback_tone && !inCall) {
            AudioManager.STREAM_NOTIFICATION
        } else {
            AudioManager.STREAM_VOICE_CALL
        }
        // Looping sounds request plain transient focus, while one-shot sounds allow others to
        // duck. If focus is not granted, nothing plays.
        val durationHint = if (loop) AudioManager.AUDIOFOCUS_GAIN_TRANSIENT else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        if (!requestAudioFocus(streamType, durationHint)) {
            AppLogger.info(TAG, "failed request audio focus. InCall: $inCall")
            return
        }
        startExoPlayer(streamType)
    }

    private fun isBluetoothScoConnected(): Boolean {
        // With no sticky intent the result is null, which is not equal to CONNECTED, so the method
        // returns false.
        return context.registerReceiver(null, scoIntentFilter)?.run {
            getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)
        } == AudioManager.SCO_AUDIO_STATE_CONNECTED
    }

    private fun canUseBluetoothSco(): Boolean {
        return bluetoothService.isConnected
                && audioManager.isBluetoothScoAvailableOffCall
                && bluetoothService.isSupported
    }

    /**
     * Also true when Bluetooth SCO is usable. The wired check reads the sticky headset-plug
     * broadcast, where a state of 1 means plugged in.
     */
    private fun isWiredHeadsetConnected(): Boolean {
        return canUseBluetoothSco() || context.registerReceiver(null, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))?.run {
            getIntExtra("state", 0)
        } == 1
    }

    @Synchronized
    private fun startBluetoothSco() {
        AppLogger.info(TAG, "startBluetoothScoIfPossible()")
        // Starts SCO only when the speaker is off, Bluetooth is usable and SCO is not already
        // connected, so repeated calls do not restart a live connection.
        if (!isSpeakerEnabled && canUseBluetoothSco() && !isBluetoothScoConnected()) {
            audioManager.startBluetoothSco()
            AppLogger.info(TAG, "startBluetoothScoIfPossible(): success")
        } else {
            AppLogger.info(TAG, "startBluetoothScoIfPossible(): connecting SCO is not started. ".plus(
                "Reason: ${when {
                    isSpeakerEnabled -> "Speaker is enabled"
                    canUseBluetoothSco().not() -> "Bluetooth headset isn't connected"
                    isBluetoothScoConnected() -> "Bluetooth SCO was already connected"
                    else -> "Unknown reason"
                }
                }"
            )
            )
        }
    }

    @Synchronized
    private fun stopBluetoothSco() {
        AppLogger.info(TAG, "stopBluetoothSco")
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
    }

    /**
     * Pausing and release are posted, so they run after any build task that startExoPlayer has
     * already queued. Cancelling vibration and giving up focus happen at once on the caller's
     * thread.
     */
    @Synchronized
    fun stop() {
        AppLogger.info(TAG, "stop")
        handler.post { player?.playWhenReady = false }
        vibrator?.cancel()

        handler.post(ReleaseTask(this))

        // During a call, focus stays held, because abandonFocus declines to release it then.
        if (hasAudioFocus) {
            abandonFocus()
        }
    }

    /**
     * Ending a sound during a call therefore keeps the voice-call focus that setInCall took.
     */
    private fun abandonFocus() {
        if (!inCall) {
            audioManager.abandonAudioFocus(focusChangeListener)
            hasAudioFocus = false
            AppLogger.info(TAG, "abandonAudioFocus: success")
        } else {
            AppLogger.info(TAG, "abandonAudioFocus: call is in progress")
        }
    }

    @Subscribe
    fun onCallMoved(event: PairItem) {
        AppLogger.info(TAG, "onCallMoved")
        if (canUseBluetoothSco()) {
            startBluetoothSco()
        }
    }

    companion object {
        private const val TAG = "SoundManager"

        @Deprecated("")
        private val VIBRATION_PATTERN = longArrayOf(0L, 500L, 1000L)
    }
}
