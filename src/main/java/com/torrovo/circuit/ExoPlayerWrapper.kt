package com.torrovo.circuit

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.torrovo.circuit.util.VisibilityStateData
import java.io.File
import java.io.IOException
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AbstractPlayer
import unnamed.AppFiles
import unnamed.ProviderFactory
import unnamed.AudioFocusListener
import com.google.android.exoplayer2.MediaItem
import unnamed.CoroutineDispatchers
import unnamed.AppLogger
import unnamed.TlsHttpDataSource
import unnamed.TlsSocketFactory
import unnamed.UserAgentInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

private const val TAG = "ExoPlayerWrapper"

class ExoPlayerWrapper(
  private val context: Context,
  private val userAgentInfo: UserAgentInfo,
  private val appFiles: AppFiles,
  appForegroundStateLiveData: VisibilityStateData,
  private val coroutineDispatchers: CoroutineDispatchers,
  private val coroutineScope: CoroutineScope,
  private val circuitSslHelper: TlsSocketFactory
) : AbstractPlayer(), Player.EventListener {
  /**
   * The ExoPlayer instance; null until it is initialized and after it is released.
   */
  internal var player: ExoPlayer? = null
  internal var playbackJob: Job? = null

  /**
   * Upstream HTTP source; its request headers are replaced for every stream.
   */
  private var httpDataSource: HttpDataSource? = null

  /**
   * Builds media sources that read through the media cache.
   */
  private var mediaSourceFactory: ProgressiveMediaSource.Factory? = null
  private var simpleCache: SimpleCache? = null
  internal var hasAudioFocus = false
  internal var resumeOnFocusGain = false
  private var pausedForBackground = false
  private var suspendedByCall = false

  /**
   * Audio management
   */
  private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE)?.let {
    // A null service fails on the !! below; any other type fails with this message.
    it as? AudioManager
      ?: throw ClassCastException("Expected value type ${AudioManager::class.java}. Actual is $it")
  }!!
  private val focusChangeListener = AudioFocusListener(this)

  /**
   * Keeps track of incoming calls to prevent resuming playback when a call ends and other audio focus attempts fail
   */
  private val callStack = Stack<Boolean>()

  /**
   * Returns an AudioFocusRequest with some default attributes.
   *
   * Requires Android 8.0 (API 26, Oreo) or later.
   */
  @get:RequiresApi(Build.VERSION_CODES.O)
  private val focusRequest by lazy {
    val mediaAttributes = AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_MEDIA)
      .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
      .build()

    AudioFocusRequest.Builder(
      AudioManager.AUDIOFOCUS_GAIN
    )
      .setOnAudioFocusChangeListener(focusChangeListener)
      .setAcceptsDelayedFocusGain(true)
      .setAudioAttributes(mediaAttributes)
      .build()
  }

  init {
    // The player is still null here, so this creates it.
    setLooping(false)
    //Pause playback when the app goes to the background.
    appForegroundStateLiveData.addListener {
      if (it == VisibilityStateData.State.BACKGROUND) {
        reset()
      }
    }
  }


  private fun resumePlayer() {
    player?.apply {
      // 4: playback has ended, start over from the beginning
      if (playbackState == 4) {
        seekTo(0L)
      }

      playWhenReady = true
    }

    //Reset the state
    pausedForBackground = false
    suspendedByCall = false
  }

  fun playFromFile(filePath: String) {
    setLooping(false)
    prepare()

    //Create the data source because ExoPlayer won't take a file path.
    val uri = Uri.fromFile(File(filePath))
    val dataSpec = DataSpec(uri, 0L, -1L, null, 0)
    val dataSource = FileDataSource()
    try {
      // Opening the file here surfaces a missing or unreadable file as state 6 before the player
      // is given a source.
      dataSource.open(dataSpec)
      dataSource.close()
    } catch (e: IOException) {
      AppLogger.error(TAG, e)
      stop()
      setState(6)
      return
    }

    //Create the source factory which ExoPlayer will use to facilitate playback
    val dataSourceFactory = { dataSource }
    val extractorsFactory = DefaultExtractorsFactory()

    // 1024 * 1024 = 1048576.
    val extractorMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(uri))
    player?.apply {
      prepare(extractorMediaSource)
      playWhenReady = true
    }
  }

  override fun prepare() {
    // Stopping first rewinds and abandons any held focus, so the request below always asks again;
    // call state and any pending delayed resume are dropped.
    stop()
    setState(0)

    //Media player & playing system state
    requestAudioFocus()
    pausedForBackground = false
    suspendedByCall = false
    callStack.clear()

    // cancel a pending resume
    playbackJob?.cancel()
  }

  override fun seekTo(position: Long) {
    player?.seekTo(position)
  }

  override fun getCurrentPosition(): Int {
    return player?.currentPosition?.toInt() ?: 0
  }

  //This should be called when creating a new player or switching between repeat and loop.
  override fun setLooping(value: Boolean) {
    // The first call only creates the player; false with a live player only clears the repeat mode.
    if (player == null) {
      initPlayer()
    } else if (value) {
      // Cannot toggle repeat w/ a live player,
      // we must completely release and re-initialize the player.
      release()
      initPlayer()
    }
    player?.repeatMode = if (value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
  }

  /**
   * Sets up the ExoPlayer with its load control buffer sizes and durations,
   * the HTTP data source and the on-disk media cache.
   */
  private fun initPlayer() {
    val bandwidthMeter = DefaultBandwidthMeter()
    val trackSelectionFactory = AdaptiveTrackSelection.Factory()
    val trackSelector = DefaultTrackSelector(trackSelectionFactory)
    val renderersFactory = DefaultRenderersFactory(context)

    //Buffer sizes and durations of the load control
    val allocator = DefaultAllocator(true, 65536)
    val loadControl = DefaultLoadControl.Builder().setAllocator(allocator)
      .setBufferDurationsMs(300000, 600000, 2500, 500)
      .setTargetBufferBytes(10 * 1024 * 1024).setPrioritizeTimeOverSizeThresholds(true).build()

    val exoPlayer = SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
      .setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build()
    player = exoPlayer
    exoPlayer.addListener(this)
    // The call screens mute and resume it from their event threads (IncomingCallsPresenter's io
    // callbacks); ExoPlayer 2.14 would refuse those calls instead of logging them.
    exoPlayer.setThrowsWhenUsingWrongThread(false)

    //Set up the HTTP data source with a user agent and a TLS socket factory
    val userAgent = userAgentInfo.getUserAgent()
    httpDataSource = TlsHttpDataSource(userAgent, null, circuitSslHelper)

    //Set up the media cache on disk, limited to MEDIA_CACHE_SIZE.
    val cacheDir = File(appFiles.getCacheDir(), "media")
    val evictor = LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_SIZE.toLong())
    val cache = SimpleCache(cacheDir, evictor)
    simpleCache = cache

    httpDataSource?.let {
      // Reads from the cache and writes what is loaded over HTTP into it.
      val cacheDataSource = CacheDataSource(
        cache,
        it,
        FileDataSource(),
        CacheDataSink(
          cache,
          MAX_CACHE_FILE_SIZE.toLong()
        ),
        3,
        null
      )
      mediaSourceFactory = ProgressiveMediaSource.Factory(ProviderFactory { cacheDataSource })
      setState(0)
    }
  }

  override fun setDataSource(uri: Uri,
                             headers: Map<String, String>
  ) {
    // Recreates the player if release() cleared it.
    setLooping(false)
    prepare()

    //Clear the headers
    httpDataSource?.clearAllRequestProperties()

    //Add any necessary headers that are used for auth
    for ((key, value) in headers) {
      httpDataSource?.setRequestProperty(key, value)
    }

    //Create the media source which ExoPlayer will use to facilitate playback
    val mediaSource = mediaSourceFactory?.createMediaSource(MediaItem.fromUri(uri))

    //prepare the player with a source, ENSURE the player is playing.
    player?.apply {
      prepare(mediaSource ?: return)
      playWhenReady = true
    }
  }

  /**
   * Streams set up from now on are kept in the media cache under contentId instead of their URL.
   */
  override fun setContentId(contentId: String) {
    mediaSourceFactory?.setCustomCacheKey(contentId)
  }

  override fun getDuration(): Int {
    return player?.duration?.toInt() ?: 0
  }

  override fun reset() {
    // Set before pausing so a later focus gain does not restart playback while in the background.
    pausedForBackground = true
    pause()
  }

  override fun getBufferedPercent(): Int {
    // The result is milliseconds, not a percentage: a duration of 200000 ms at 25 percent buffered
    // gives 50000.
    var bufferedMillis = 0
    player?.let { player ->
      val bufferedPercent = player.bufferedPercentage
      val durationMillis = player.duration
      bufferedMillis = (durationMillis * bufferedPercent / 100).toInt()
    }
    return bufferedMillis
  }

  override fun loadStream(uri: String, headers: Map<String, String>) {
    val parsedUri = Uri.parse(uri)
    setDataSource(parsedUri, headers)
  }

  /**
   * A stack lets overlapping calls nest: each mute pushes whether to resume, and playback is only
   * reconsidered when the last unmute empties the stack.
   */
  override fun setMuted(value: Boolean) {
    // Unmuting with no call recorded has nothing to restore.
    if (callStack.isEmpty() && !value) return
    // State 2 covers buffering and playing with playWhenReady, so audio that was running when the
    // call began is resumed afterwards.
    if (state == 2) resumeOnFocusGain = true
    var resume = resumeOnFocusGain
    if (value) {
      pause()
      callStack.push(resume).also { suspendedByCall = true }
    } else {
      // The flag pushed by the first call is popped last, so it decides the final resume.
      resume = callStack.pop()
      if (callStack.isEmpty()) {
        resumeOnFocusGain = resume
        suspendedByCall = false
        onAudioFocusGain()
      }
    }
  }

  override val mediaInfo: ExoPlayer? get() {
    return player
  }

  override fun pause() {
    player?.playWhenReady = false
  }

  override fun play() {
    if (requestAudioFocus()) resumePlayer()
  }

  override fun onPlayerError(error: ExoPlaybackException) {
    AppLogger.error(TAG, error)
    setState(6)
  }

  override fun onLoadingChanged(value: Boolean) {}

  override fun onShuffleModeEnabledChanged(value: Boolean) {}

  override fun release() {
    stop()
    player?.let {
      it.stop(true)

      //Release the PLAYER
      it.release()
    }

    player = null

    simpleCache?.let {
      // SimpleCache.release runs at most once per cache; later calls return early.
      it.release()
    }

    // Set after the cache is released, even when the player was already null.
    setState(7)
    callStack.clear()
    playbackJob?.cancel()
  }

  override fun stop() {
    player?.apply {
      stop()
      seekTo(0L)
    }

    if (hasAudioFocus) {
      hasAudioFocus = false
      AppLogger.info(TAG, "abandonAudioFocus")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        audioManager.abandonAudioFocusRequest(focusRequest)
      } else {
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(focusChangeListener)
      }
    }
    callStack.clear()
    playbackJob?.cancel()
  }

  // Maps the ExoPlayer states (1 idle, 2 buffering, 3 ready, 4 ended) to the player states.
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    when (playbackState) {
      1 -> setState(0)
      2 -> setState(2)
      // Ready but paused maps to 4; ready and playing maps to 2, the same as buffering.
      3 -> setState(
          if (playWhenReady) 2 else 4)
      // Ended playback must not restart from a later focus gain.
      4 -> {
        setState(5)
        resumeOnFocusGain = false
      }
    }
  }

  override fun onRepeatModeChanged(value: Int) {}

  override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

  override fun onSeekProcessed() {}

  override fun onPositionDiscontinuity(value: Int) {
  }

  override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
  }

  fun requestAudioFocus(): Boolean {
    if (hasAudioFocus) {
      return true
    } else {
      // Set before the request so stop() abandons focus even when the request was delayed.
      hasAudioFocus = true
      AppLogger.info(TAG, "requestAudioFocus")
      val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        audioManager.requestAudioFocus(focusRequest)
      } else {
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(
          focusChangeListener,
          AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN
        )
      }
      when (result) {
        AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> return true
        // Delayed focus arrives later through the listener; this makes that gain resume playback.
        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> resumeOnFocusGain = true
        AudioManager.AUDIOFOCUS_REQUEST_FAILED -> hasAudioFocus = false
      }
    }
    return false
  }

  @OptIn(InternalCoroutinesApi::class)
  fun onAudioFocusGain() {
    // Focus regained during a call is ignored; setMuted(false) calls this again once the last call
    // ends.
    if (suspendedByCall) return
    if (resumeOnFocusGain && !pausedForBackground) {
      // prepare(), stop() and release() cancel this job, so a new stream or teardown within the
      // 500 ms drops the resume.
      playbackJob = coroutineScope.launch(coroutineDispatchers.mainDispatcher) {
        //Give the player a moment before resuming
        delay(500L)
        resumePlayer()
      }.apply {
        // Clears the reference when the job finishes or is cancelled.
        invokeOnCompletion(false, true) { playbackJob = null }
      }
    }

    //Reset the state
    resumeOnFocusGain = false
    pausedForBackground = false
    suspendedByCall = false
  }

  companion object {
    /**
     * 1024 * 1024 * 50 = 52428800 bytes.
     */
    private const val MEDIA_CACHE_SIZE = 1024 * 1024 * 50 // 50MB
    /**
     * 1024 * 1024 * 20 = 20971520 bytes.
     */
    private const val MAX_CACHE_FILE_SIZE = 1024 * 1024 * 20 //20MB
  }
}
