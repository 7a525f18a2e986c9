/*
 * Builds the attachment list of a feed item: playable videos come first, each with a preview
 * frame, and every other attachment follows as a file row. Clicking a row either posts an
 * AttachmentItemViewModel on the event bus to ask for a download and switches the row to its
 * progress state, or opens the attachment's URI with ACTION_VIEW when it cannot be downloaded. The
 * internal download area feature flag decides which downloader is asked about each item's state.
 * Video frames are extracted on the default dispatcher, and the views are then updated on the main
 * dispatcher through the container's own coroutine scope.
 */
package com.torrovo.circuit.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.attachments.FileItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.util.feature.Feature
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.FileDownloadManager
import unnamed.AttachmentDownloader
import unnamed.AttachmentItemViewModel
import unnamed.BitmapUtils
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.FeatureChecker
import unnamed.FileIconMapper
import unnamed.TenantSettings
import unnamed.startVideoPlayer
import unnamed.hasWriteStoragePermission
import org.greenrobot.eventbus.EventBus
import unnamed.setVisible
import dagger.Lazy
import java.io.File

/**
 * The constructor takes injected dependencies instead of the standard (Context, AttributeSet)
 * signature, so lint's warning about a view that XML inflation cannot build is suppressed.
 */
@SuppressLint("ViewConstructor")
class FeedFileContainer(
        context: Context,
        attrs: AttributeSet?,
        private val eventBus: EventBus,
        private val sessionStore: TenantSettings,
        private val fileDownloader: Lazy<AttachmentDownloader>,
        private val internalDownloader: Lazy<FileDownloadManager>,
        private val featureChecker: Lazy<FeatureChecker>,
        private val dispatchers: DispatcherProvider)
    : LinearLayout(context, attrs) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This scope runs on the main dispatcher, so frame-loading coroutines can touch views directly
     * once their withContext block returns. All video rows of this container share it.
     */
    private val scope = CoroutineUtils.createScope(CoroutineUtils.createJob() + dispatchers.mainDispatcher)

    //region Display attachments
    private fun isDownloadable(item: FileItem): Boolean {
        val type = item.externalStorage

        return item.size > 0 &&
                type != ConversationItem.ExternalAttachment.Type.BOX &&
                type != ConversationItem.ExternalAttachment.Type.ONE_DRIVE &&
                type != ConversationItem.ExternalAttachment.Type.SYNCPLICITY
    }

    private fun addFileView(item: FileItem, highlight: Boolean) {
        // The row is inflated with attachToRoot false so that its content and click handling can
        // be set up before addView.
        val layout = inflater.inflate(R.layout.ncm_feed_attached_file, this, false)
        val holder = FileViewHolder(layout)

        if (highlight) {
            layout.setBackgroundResource(R.drawable.bg_feed_item_highlighted)
        }

        holder.fileNameView.text = item.fileName
        holder.fileSizeView.text = item.sizeStr
        holder.fileIconView.setImageResource(item.imageResource)

        if (item.isExternal) {
            holder.extensionMarker?.setImageResource(FileIconMapper.iconForStorageType(item.externalStorage))
        } else {
            // For items that are not external, the holder drops its marker reference, so
            // setDownloading never changes that marker view's visibility.
            holder.extensionMarker = null
        }

        layout.setOnClickListener {
            if (isDownloadable(item)) {
                val isInternalAreaFeatureEnabled = featureChecker.get().isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)
                // When the flag is off, a PDF with the same file name already in the public
                // Downloads directory opens in place and no download event is posted. This needs
                // write storage permission and a readable file.
                if (!isInternalAreaFeatureEnabled && MIME.APPLICATION_PDF.type == item.mimeType) {
                    // Open the PDF directly if it is already in the Download directory
                    if (hasWriteStoragePermission(context)) {
                        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val file = File(downloadDir, item.fileName)
                        if (file.exists() && file.canRead()) {
                            ConversationUtils.openPdfFile(context, file, isInternalStorage = false)
                            return@setOnClickListener
                        }
                    }
                }

                val event = AttachmentItemViewModel(item)
                eventBus.post(event)

                // With the internal area, progress shows at once. Otherwise it shows only when
                // write permission is granted, and without permission the row stays idle.
                if (isInternalAreaFeatureEnabled) {
                    holder.setDownloading(true)
                } else {
                    holder.setDownloading(hasWriteStoragePermission(context))
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.uri))
                context.startActivity(intent)
            }
        }

        addView(layout)
        // The initial state is set after the row is added. With the flag on, a running internal
        // download shows progress. With it off, an item the downloader reports as already
        // downloaded is also put in the progress state.
        holder.setDownloading(isDownloaded(item))
    }

    private fun isDownloaded(item: FileItem): Boolean = if (featureChecker.get().isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)) {
        internalDownloader.get().isDownloadRunning(item.fileId)
    } else {
        fileDownloader.get().isAlreadyDownloaded(item)
    }

    private class FileViewHolder(rootView: View) {
        val fileNameView: TextView = rootView.findViewById(R.id.attachment_file_name)
        val fileSizeView: TextView = rootView.findViewById(R.id.attachment_file_size)
        val fileIconView: ImageView = rootView.findViewById(R.id.attachment_file_icon)

        val downloadProgress: ProgressBar = rootView.findViewById(R.id.download_progress)
        /**
         * This is a var and nullable because addFileView clears it for non-external items.
         */
        var extensionMarker: ImageView? = rootView.findViewById(R.id.ext_marker)

        /**
         * When true, the icon becomes INVISIBLE, so the row keeps its width, and the progress bar
         * appears. When false, the progress bar is GONE.
         */
        fun setDownloading(value: Boolean) {
            fileIconView.visibility = if (value) View.INVISIBLE else View.VISIBLE
            extensionMarker?.setVisible(!value)
            downloadProgress.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Matches ignoring case, so "AbC" matches ["abc"]. Returns false for a null or empty list and
     * for a null or empty fileId.
     */
    private fun containsFileId(fileId: String?, attachmentIds: List<String>?): Boolean {
        if (attachmentIds == null || attachmentIds.isEmpty()) return false
        return fileId?.isNotEmpty() == true && attachmentIds.any { id -> id.equals(fileId, true) }
    }

    fun displayAttachments(files: List<FileItem>,
                           videos: List<VideoItem>,
                           attachmentIds: List<String>? = null) {
        visibility = View.VISIBLE
        // The old rows are cleared first, so each call replaces the list rather than appending to
        // it.
        removeAllViews()

        // Video in first place
        for (video in videos) {
            val isVideo = video.mimeType?.let { mimeType -> MIME.isVideo(mimeType) } ?: false
            if (isVideo) {
                val layout = inflater.inflate(R.layout.ncm_feed_attached_video, this, false)
                val highlight = containsFileId(video.fileId, attachmentIds)
                val holder = VideoViewHolder(layout)

                if (highlight) {
                    layout.setBackgroundResource(R.drawable.bg_feed_item_highlighted)
                }

                holder.videoName.text = video.fileName
                val videoUri = Uri.parse(video.uri)

                // While the frame loads, the spinner and placeholder show, the play icon is hidden
                // and the image is grey.
                holder.frameProgress.visibility = View.VISIBLE
                holder.playIcon.visibility = View.GONE
                holder.placeholderImage.visibility = View.VISIBLE
                holder.frameImage.setImageResource(R.color.light_grey)

                // getVideoFrame runs on the default dispatcher and the rest resumes on main. A
                // null frame leaves a black image, but the play icon still appears.
                scope.launch {
                    val frame = withContext(dispatchers.defaultDispatcher) {
                        BitmapUtils.getVideoFrame(holder.frameImage.context, videoUri, sessionStore)
                    }

                    holder.frameProgress.visibility = View.GONE
                    holder.playIcon.visibility = View.VISIBLE
                    holder.placeholderImage.visibility = View.GONE
                    if (frame == null) {
                        holder.frameImage.setImageResource(R.color.black)
                    } else {
                        holder.frameImage.setImageBitmap(frame)
                    }
                }

                holder.videoDownloadButton.setOnClickListener {
                    if (isDownloadable(video)) {
                        val event = AttachmentItemViewModel(video)
                        eventBus.post(event)
                        // Unlike file rows, the progress state is always shown after posting,
                        // whatever the permission or feature flag.
                        holder.setDownloading(true)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(video.uri))
                        it.context.startActivity(intent)
                    }
                }

                holder.playIcon.setOnClickListener {
                    it.context.startVideoPlayer(video, false)
                }

                addView(layout)

                holder.setDownloading(isDownloaded(video))
            } else {
                addFileView(video, highlight = containsFileId(video.fileId, attachmentIds))
            }
        }

        // Plain files are added after all videos, so videos always come first.
        for (file in files) {
            addFileView(file, highlight = containsFileId(file.fileId, attachmentIds))
        }
    }

    inner class VideoViewHolder(rootView: View) {
        val frameImage: ImageView = rootView.findViewById(R.id.video_frame_image)
        val placeholderImage: ImageView = rootView.findViewById(R.id.video_placeholder)
        val playIcon: ImageView = rootView.findViewById(R.id.play_video_icon)
        val frameProgress: ProgressBar = rootView.findViewById(R.id.get_frame_progress)

        val videoName: TextView = rootView.findViewById(R.id.attachment_video_name)
        val videoDownloadButton: ImageView = rootView.findViewById(R.id.attachment_video_download)
        val videoDownloadProgress: ProgressBar = rootView.findViewById(R.id.download_progress)

        fun setDownloading(value: Boolean) {
            videoDownloadButton.visibility = if (value) View.INVISIBLE else View.VISIBLE
            // When idle, the progress bar is INVISIBLE rather than GONE, so the button's slot
            // keeps its space.
            videoDownloadProgress.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
    }
    //endregion
}
