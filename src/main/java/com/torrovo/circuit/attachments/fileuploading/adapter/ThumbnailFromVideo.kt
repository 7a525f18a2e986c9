/*
 * Loads a thumbnail bitmap for a video URI on the IO dispatcher, then hides the progress bar and
 * shows either that bitmap or an icon picked by MIME type.
 */
package com.torrovo.circuit.attachments.fileuploading.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import unnamed.BitmapUtils
import unnamed.AttachmentThumbnailLoader
import unnamed.FileIconMapper
import com.torrovo.circuit.widgets.RoundCornersImageView
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun AttachmentThumbnailLoader.setThumbnailFromVideo(
    context: Context,
    fileUri: Ref.ObjectRef<Uri?>,
    thumbnailView: RoundCornersImageView,
    progressBar: ProgressBar,
    mimeType: String,
) {
    // Load the video thumbnail on a background dispatcher.
    val thumbnail = withContext(dispatchers.io()) {
        // The caller must set fileUri.element before this call, or the !! throws
        // NullPointerException inside the IO block.
        BitmapUtils.getVideoThumbnail(context, fileUri.element!!, sessionStore)
    }
    progressBar.visibility = View.GONE
    // A null thumbnail falls back to the MIME-type icon, so the view gets an image in both cases.
    if (thumbnail != null) {
        thumbnailView.setImageBitmap(thumbnail)
    } else {
        thumbnailView.setImageResource(FileIconMapper.iconForMimeType(mimeType))
    }
}
