/*
 * Plays one VideoItem full screen, with a toolbar that offers back navigation and a download
 * action. onAttach must run first: it builds the shared component if needed and takes the view
 * model factory and media player from it, and viewModels reads that factory on first access. On a
 * fresh view, onViewCreated loads the item into the view model and sets booleanEvent; its observer
 * then binds the PlayerView. On a recreated view, the stream isn't reloaded and the player view is
 * rebound directly. Closing releases the player, restores the system bars and hands the back press
 * on.
 */
package com.torrovo.circuit.features.videoviewer.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.PlayerView
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.videoviewer.viewmodel.VideoPlayerVM
import java.util.Objects
import kotterknife.Binder
import unnamed.AppLogger
import unnamed.ContentComponentHolder
import unnamed.ContentComponentImpl
import unnamed.MediaPlayer
import unnamed.VideoErrorCallback
import unnamed.VideoPlaybackListener
import unnamed.VideoTitleObserver
import unnamed.arePermissionsGranted
import unnamed.createBinder
import unnamed.getCoreComponent
import unnamed.requestPermissionsIfNeeded

class VideoPlayerFragment : Fragment(R.layout.fragment_video_player) {

    private val binder: Binder = createBinder()
    val toolbar by binder.c<Toolbar>(R.id.video_player_toolbar)
    internal val videoView by binder.c<PlayerView>(R.id.video_player_view)
    private val controllerView by binder.c<LinearLayout>(R.id.video_controller)

    /**
     * Lazy, because the activity exists only once the fragment is attached.
     */
    private val backPressDispatcher: OnBackPressedDispatcher by lazy { requireActivity().onBackPressedDispatcher }
    /**
     * Set in onViewCreated. LiveData observers fire only once the view lifecycle is started, so
     * the isDownloading observer runs after this is assigned.
     */
    private lateinit var downloadItem: MenuItem
    private var backPressCallback: OnBackPressedCallback? = null
    private var realwearFlavor: Boolean = false
    private lateinit var videoPlayerViewModelFactory: VideoPlayerVM.VideoPlayerVMFactory
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * Touching this before onAttach throws, because the lateinit factory isn't set yet.
     */
    val videoPlayerViewModel: VideoPlayerVM by viewModels { videoPlayerViewModelFactory }

    companion object {
        private const val TAG = "VideoPlayerFragment"
        private const val argVideoItem = "argVideoItem"
        private const val argRealwearFlavor = "argRealwearFlavor"
        /**
         * The same code is checked in onRequestPermissionsResult to tell this request apart.
         */
        private const val EXTERNAL_STORAGE_REQUEST_CODE = 42

        /**
         * Both values go into the arguments bundle, so they survive recreation; onViewCreated
         * reads the item and bindPlayerView reads the flag.
         */
        fun newInstance(videoItem: VideoItem, isRealwearVideoFlavor: Boolean) =
            VideoPlayerFragment().apply {
                arguments = bundleOf(
                    argVideoItem to videoItem,
                    argRealwearFlavor to isRealwearVideoFlavor
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the shared component on first use, then injects the factory and the player
        if (ContentComponentHolder.component == null) {
            val services = Objects.requireNonNull(context.getCoreComponent())
            ContentComponentHolder.component = ContentComponentImpl(services)
        }
        val contentComponent = ContentComponentHolder.component
        if (contentComponent != null) {
            // The cast assumes the holder holds a ContentComponentImpl; any other ContentComponent
            // throws ClassCastException here.
            val componentImpl = contentComponent as ContentComponentImpl
            videoPlayerViewModelFactory = VideoPlayerVM.VideoPlayerVMFactory(componentImpl.videoPlayerVMProvider)
            mediaPlayer = Objects.requireNonNull(
                componentImpl.appAndroidServices.getMediaPlayer(),
                "Cannot return null from a non-@Nullable component method"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so back presses reach closePlayer only while the
        // fragment is at least started.
        backPressCallback = backPressDispatcher.addCallback(this) { closePlayer() }
    }

    override fun onResume() {
        // Reapplied on each resume because the flags can be lost while the fragment is in the
        // background; closePlayer resets them to SYSTEM_UI_FLAG_VISIBLE.
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        super.onResume()
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info(TAG, "hideKeyboard")
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = if (systemService != null) {
            systemService as? InputMethodManager ?: throw ClassCastException(
                "Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}"
            )
        } else null
        // A null system service leaves inputMethodManager null, and the !! then throws a
        // NullPointerException.
        inputMethodManager!!.hideSoftInputFromWindow(
            this.view?.applicationWindowToken,
            InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS
        )
        videoPlayerViewModel.titleData.observe(viewLifecycleOwner, VideoTitleObserver(this))
        videoPlayerViewModel.booleanEvent.observe(viewLifecycleOwner, booleanEventObserver())
        videoPlayerViewModel.errorEvent.observe(viewLifecycleOwner, VideoErrorCallback(this))
        videoPlayerViewModel.isDownloading.observe(viewLifecycleOwner, isDownloadingObserver())
        downloadItem = toolbar.menu.findItem(R.id.action_download)
        toolbar.setNavigationOnClickListener {
            AppLogger.userAction(TAG, "Navigation back click")
            closePlayer()
        }
        // Returns true for every item, so every menu click counts as handled, even ones that
        // aren't the download action.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_download) {
                AppLogger.userAction(TAG, "Download video click")
                requestDownload()
            }
            true
        }
        if (savedInstanceState == null) {
            // Without arguments the method returns here, and nothing is loaded or bound.
            val args = this.arguments ?: return
            val vm = videoPlayerViewModel
            val serializable = args.getSerializable(argVideoItem)
            val videoItem = serializable as? VideoItem
                ?: throw ClassCastException(
                    "Expected value type ${VideoItem::class.java.canonicalName}. Actual is ${serializable?.javaClass?.canonicalName}"
                )
            vm.currentVideo = videoItem
            // Shows as downloading only when internal download is enabled and the downloader
            // already runs a download for this fileId.
            vm.isDownloading.value = vm.isInternalDownloadEnabled() && vm.internalDownloader.isDownloadRunning(videoItem.fileId)
            vm.titleData.value = videoItem.fileName
            vm.player.mediaInfo?.playWhenReady = true
            vm.player.setStateListener(VideoPlaybackListener(vm))
            // An empty uri posts a null error and false, so the player view stays unbound.
            // Otherwise the stream loads with the session headers, and true triggers
            // bindPlayerView through booleanEventObserver.
            if (videoItem.uri.isEmpty()) {
                vm.errorEvent.value = null
                vm.booleanEvent.value = false
            } else {
                vm.player.loadStream(videoItem.uri, vm.sessionStore.sessionHeaders)
                vm.booleanEvent.value = true
            }
        } else bindPlayerView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        results: IntArray
    ) {
        when {
            // The download starts only for this request code and when arePermissionsGranted
            // accepts the results; anything else goes to the default handling.
            requestCode == EXTERNAL_STORAGE_REQUEST_CODE && arePermissionsGranted(permissions, results) ->
                videoPlayerViewModel.downloadCurrentVideo()
            else -> super.onRequestPermissionsResult(requestCode, permissions, results)
        }
    }

    /**
     * The callback is disabled before onBackPressed. If it stayed enabled, the dispatcher would
     * call closePlayer again instead of passing the back press on to the activity.
     */
    private fun closePlayer() {
        mediaPlayer.release()
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        backPressCallback?.isEnabled = false
        backPressDispatcher.onBackPressed()
    }

    private fun bindPlayerView() {
        // If the media player has no mediaInfo, the method returns and nothing is bound.
        videoView.player = mediaPlayer.mediaInfo ?: return
        with(videoView) {
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            showController()
            // Without arguments, the flavor and toolbar setup below is skipped.
            arguments?.let {
                realwearFlavor = it.getBoolean(argRealwearFlavor, false)
                if (realwearFlavor) {
                    controllerShowTimeoutMs = 0          // Stay visible while playing
                    controllerHideOnTouch = false        // Touch events SHOULD NOT hide the Control bar
                }
                toolbar.visibility = View.VISIBLE
                // The toolbar shows and hides with the controller. The view check skips updates
                // that arrive after the fragment's view is destroyed.
                setControllerVisibilityListener { _ ->
                    if (view != null) {
                        toolbar.visibility =
                            if (controllerView.isShown) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Only true binds the view; false leaves the player unbound.
     */
    private fun booleanEventObserver() = Observer<Boolean> { play ->
        if (play) bindPlayerView()
    }

    private fun isDownloadingObserver() = Observer<Boolean> { downloading ->
        downloadItem.isVisible = downloading
    }

    private fun requestDownload() {
        when {
            // When requestPermissionsIfNeeded returns false, the download starts at once.
            // Otherwise it waits for onRequestPermissionsResult.
            !requestPermissionsIfNeeded(this, EXTERNAL_STORAGE_REQUEST_CODE) -> videoPlayerViewModel.downloadCurrentVideo()
        }
    }
}
