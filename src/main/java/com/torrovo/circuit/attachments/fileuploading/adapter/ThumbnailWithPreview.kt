/*
 * Builds an image thumbnail for an upload on the IO dispatcher from the local URI, the optional
 * remote preview URI and appFiles. It then hides the progress bar and shows the bitmap or a
 * MIME-type icon.
 */
package com.torrovo.circuit.attachments.fileuploading.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import com.torrovo.circuit.data.UploadFile
import unnamed.BitmapUtils
import unnamed.AttachmentThumbnailLoader
import unnamed.FileIconMapper
import com.torrovo.circuit.widgets.RoundCornersImageView
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun AttachmentThumbnailLoader.setThumbnailWithPreview(
    context: Context,
    fileUri: Ref.ObjectRef<Uri?>,
    file: UploadFile,
    thumbnailView: RoundCornersImageView,
    progressBar: ProgressBar,
    mimeType: String,
) {
    // Load the thumbnail on a background dispatcher, falling back to the preview's remote URI.
    val thumbnail = withContext(dispatchers.io()) {
        // externalUrl is null when the file has no preview, and fileUri.element must be non-null
        // or !! throws before loading starts.
        BitmapUtils.loadImageThumbnail(
            context = context,
            imageUri = fileUri.element!!,
            externalUrl = file.preview?.remoteUri,
            appFiles = appFiles,
        )
    }

    // This runs after withContext returns, on the caller's dispatcher, so the view changes happen
    // there and not on the IO thread.
    progressBar.visibility = View.GONE
    if (thumbnail != null) {
        thumbnailView.setImageBitmap(thumbnail)
    } else {
        thumbnailView.setImageResource(FileIconMapper.iconForMimeType(mimeType))
    }
}
