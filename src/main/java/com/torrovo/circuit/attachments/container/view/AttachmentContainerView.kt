/*
 * Shows a thread's attachments in four sections: audio rows built directly into a container, and
 * images, videos and other files each in their own RecyclerView. setThreadData stores the thread
 * and sorts its attachments by MIME type, hiding each empty section. Each RecyclerView adapter is
 * created the first time its section has items, and later lists go to it through submitList.
 * Clicks from the adapters and audio rows return through the listener interfaces this view
 * implements and reach clickListener together with the stored thread. Dependencies are injected in
 * init through a shared store created on first use.
 */
package com.torrovo.circuit.attachments.container.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.attachments.container.audio.AudioContainer
import com.torrovo.circuit.attachments.container.audio.AudioPlayerView
import com.torrovo.circuit.common.MIME
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AppPreferences
import unnamed.AttachedFileAdapter
import unnamed.ThreadAttachmentItem
import unnamed.AttachmentThumbnailLoader
import unnamed.AudioItemListener
import kotlinx.coroutines.CoroutineScope
import unnamed.ItemListener
import unnamed.LayoutIds
import unnamed.SpaceImagePreviewAdapter
import unnamed.SpacesComponentImpl
import unnamed.StoreHolder
import unnamed.ThreadListItem
import unnamed.VideoAttachmentAdapter
import unnamed.ViewIds
import unnamed.bindView
import unnamed.getCoreComponent

class AttachmentContainerView (context: Context,
                               attrs: AttributeSet): LinearLayout(context, attrs),
    SpaceImagePreviewAdapter.OnItemClickListener,
    AttachedFileAdapter.OnItemClickListener,
    AudioItemListener,
    VideoAttachmentAdapter.Listener {

    /**
     * Each stays null until its section first has items and is then reused for later threads.
     */
    private var imagePreviewAdapter: SpaceImagePreviewAdapter? = null
    private var filesAdapter: AttachedFileAdapter? = null
    private var videosAdapter: VideoAttachmentAdapter? = null

    @Inject
    lateinit var applicationCoroutineScope: AppPreferences
    /**
     * Must be set before the first video section is built, because the lazy thumbnail loader
     * captures the scope only once.
     */
    private var coroutineScopeOverride: CoroutineScope? = null
    private val coroutineScope: CoroutineScope get() = coroutineScopeOverride ?: applicationCoroutineScope

    var clickListener: ItemListener? = null
    private var threadData: ThreadListItem? = null

    /**
     * Created on first access, which happens when the video adapter is first set up.
     */
    private val attachmentThumbnailLoader by lazy {
        attachmentThumbnailLoaderFactory.create(coroutineScope)
    }

    @Inject
    lateinit var attachmentThumbnailLoaderFactory: AttachmentThumbnailLoader.PresenterFactoryListener

    private val imagePreviewRecyclerView: RecyclerView by bindView(ViewIds.container_images_preview_recycler)
    private val videosRecyclerView: RecyclerView by bindView(ViewIds.container_videos_recycler)
    private val filesRecyclerView: RecyclerView by bindView(ViewIds.container_files_recycler)
    private val audiosContainer: AudioContainer by bindView(ViewIds.container_audios)

    init {
        // Inflated first, so the bound child views exist before anything reads them.
        inflate(context, LayoutIds.attachment_container, this)

        // The store is created by the first instance and shared by later ones. Injection fills the
        // lateinit fields, which must happen before either of them is read.
        if(StoreHolder.store == null)
            StoreHolder.store = SpacesComponentImpl(context.getCoreComponent())

        StoreHolder.store?.injectAttachmentContainer(this)
    }

    fun setCoroutineScope(scope: CoroutineScope) {
        coroutineScopeOverride = scope
    }

    private fun addContainerItems(threadItem: ThreadListItem) {
        AppLogger.info("AttachmentContainerView", "addContainerItems")
        val images = mutableListOf<ThreadAttachmentItem>()
        val videos = mutableListOf<ThreadAttachmentItem>()
        val otherFiles = mutableListOf<ThreadAttachmentItem>()
        val audios = mutableListOf<ThreadAttachmentItem>()

        // Checks run in order, so a type that passes more than one goes to the first match. For
        // example, "audio/mpeg" goes to audios, and anything that is not audio, image or video
        // goes to otherFiles.
        threadItem.attachments.forEach {
            when {
                MIME.isAudio(it.mimeType) -> { audios.add(it) }
                MIME.isImage(it.mimeType) -> { images.add(it) }
                MIME.isVideo(it.mimeType) -> { videos.add(it) }
                else -> otherFiles.add(it)
            }
        }

        // The thread's item id becomes each AudioItem's parent id.
        val itemId = threadItem.itemId
        if(audios.isEmpty()) {
            audiosContainer.visibility = View.GONE
        } else {
            audiosContainer.visibility = View.VISIBLE
            // The container keeps this view as its listener, and each row copies it below.
            audiosContainer.downloadBtnClickListener = this
            val audioItems = audios.map {
                AudioItem(
                    it.fileId,
                    it.fileUri,
                    it.fileName,
                    it.mimeType,
                    itemId,
                    it.isDownloading
                )
            }
            // Rows are rebuilt from scratch on every call. Clearing first keeps a reused container
            // from piling up rows from earlier threads.
            audiosContainer.removeAllViews()
            audioItems.forEach { item ->
                val view = LayoutInflater.from(audiosContainer.context)
                    .inflate(LayoutIds.audio_media_player_view, audiosContainer, false)

                // If the layout's root is not an AudioPlayerView, this fails with a
                // ClassCastException naming both types.
                val audioPlayerView = view as? AudioPlayerView
                    ?: throw ClassCastException(
                        "Expected value type ${AudioPlayerView::class.java.canonicalName}. " +
                            "Actual is ${view?.javaClass?.canonicalName}"
                    )
                audioPlayerView.apply {
                    attachedAudioItem = item
                    audioItemClickListener = audiosContainer.downloadBtnClickListener
                }

                audiosContainer.addView(audioPlayerView)
            }
        }

        // Images are passed as they are, while videos and other files are copied before
        // submission.
        setImages(images)
        setVideos(videos)
        setOtherFiles(otherFiles)

    }

    private fun setVideos(videos: MutableList<ThreadAttachmentItem>) {
        if(videos.isEmpty()) {
            videosRecyclerView.visibility = View.GONE
        } else {
            videosRecyclerView.visibility = View.VISIBLE
            // copyItems gives the adapter item instances separate from the thread's own.
            val videosList = copyItems(videos)

            // submitList returns Unit, never null, so setup runs only when no adapter exists yet.
            videosAdapter?.submitList(videosList) ?: setUpVideoPreviewRecyclerView(videosList)
        }
    }


    private fun setImages(images: MutableList<ThreadAttachmentItem>) {
        if(images.isEmpty()) {
            imagePreviewRecyclerView.visibility = View.GONE
        } else {
            imagePreviewRecyclerView.visibility = View.VISIBLE
            // Unlike videos and files, the list is submitted without copying, so the adapter
            // receives the thread's own items.
            imagePreviewAdapter?.submitList(images) ?: setUpImagePreviewRecyclerView(images)
        }
    }

    private fun setOtherFiles(otherFiles: MutableList<ThreadAttachmentItem>) {
        if(otherFiles.isEmpty()) {
            filesRecyclerView.visibility = View.GONE
        } else {
            filesRecyclerView.visibility = View.VISIBLE
            val filesList = copyItems(otherFiles)

            filesAdapter?.submitList(filesList) ?: setUpFilesRecyclerView(filesList)
        }
    }

    private fun setUpFilesRecyclerView(list: MutableList<ThreadAttachmentItem>) {

        // This view is the adapter's click listener. The list is submitted before the adapter is
        // attached to the RecyclerView.
        val adapter = AttachedFileAdapter(this)
        adapter.submitList(list)
        filesAdapter = adapter

        filesRecyclerView.apply {
            visibility = View.VISIBLE
            this.adapter = filesAdapter
        }
    }

    private fun setUpImagePreviewRecyclerView(list: MutableList<ThreadAttachmentItem>) {

        val adapter = SpaceImagePreviewAdapter(this)
        adapter.submitList(list)
        imagePreviewAdapter = adapter

        imagePreviewRecyclerView.apply {
            visibility = View.VISIBLE
            this.adapter = imagePreviewAdapter
        }
    }

    private fun setUpVideoPreviewRecyclerView(list: MutableList<ThreadAttachmentItem>) {

        // Passing the thumbnail loader here triggers its lazy creation with whichever scope is
        // current at this moment.
        val adapter = VideoAttachmentAdapter(this, attachmentThumbnailLoader)
        adapter.submitList(list)
        videosAdapter = adapter

        videosRecyclerView.apply {
            visibility = View.VISIBLE
            this.adapter = videosAdapter
        }
    }

    override fun onItemClick(item: ThreadAttachmentItem) {
        // Does nothing until setThreadData has run, because a download needs the thread.
        threadData?.let { clickListener?.selectAndDownload(item, it) }
    }


    /**
     * The audio item becomes an ThreadAttachmentItem marked downloading, with empty size fields.
     * requireNotNull throws IllegalArgumentException when fileId is null. Nothing is reported when
     * clickListener or threadData is null.
     */
    override fun onAudioItem(item: AudioItem?) {
        item?.let {
            val listener = clickListener ?: return
            val attachment = ThreadAttachmentItem(
                fileId = requireNotNull(it.fileId),
                fileName = it.fileName,
                mimeType = it.mimeType,
                sizeString = "",
                size = 0L,
                fileUri = it.uri,
                isDownloading = true
            )
            val thread = threadData ?: return
            listener.selectAndDownload(attachment, thread)
        }
    }

    /**
     * A preview click opens the video player and needs no thread data.
     */
    override fun openVideoPlayer(item: ThreadAttachmentItem) {
        clickListener?.showVideoPlayer(item)
    }

    override fun onPlayClick(item: ThreadAttachmentItem) {
        // Same path as onItemClick: a play click starts a download for the item within the stored
        // thread.
        threadData?.let { clickListener?.selectAndDownload(item, it) }
    }

    override fun openImageAttachments(item: ThreadAttachmentItem) {
        // The image viewer gets both the clicked item and the thread, and nothing happens before
        // setThreadData.
        threadData?.let { clickListener?.showImageViewer(item, it) }
    }

    /**
     * Each entry becomes a new ThreadAttachmentItem with the same seven fields, so the result shares no
     * item instances with deepList.
     */
    fun copyItems(deepList: MutableList<ThreadAttachmentItem>): MutableList<ThreadAttachmentItem> = deepList.map {
        ThreadAttachmentItem(
            fileId = it.fileId,
            fileName = it.fileName,
            mimeType = it.mimeType,
            sizeString = it.sizeString,
            size = it.size,
            fileUri = it.fileUri,
            isDownloading = it.isDownloading
        )
    }.toMutableList()


    fun setThreadData(threadData: ThreadListItem) {
        // Stored before the rows are built, so clicks from rows created during this call already
        // find the thread.
        this.threadData = threadData
        addContainerItems(threadData)
    }

}
