/*
 * Fetches a video frame on the IO dispatcher, shows it in the preview or a black color resource
 * when none comes back, then ends the loading state.
 */
package com.torrovo.circuit.attachments.fileuploading.adapter

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import unnamed.AttachmentThumbnailLoader
import unnamed.BitmapUtils
import unnamed.ColorIds
import kotlinx.coroutines.withContext

internal suspend fun AttachmentThumbnailLoader.setVideoPreview(
    context: Context,
    uri: Uri,
    preview: ImageView,
    progressBar: ProgressBar,
    placeholder: ImageView,
    playIcon: ImageView,
) {
    // Grab a frame of the video on a background dispatcher; show black if none is available.
    val thumbnail = withContext(dispatchers.io()) {
        BitmapUtils.getVideoFrame(context, uri, sessionStore)
    }
    if (thumbnail == null) {
        preview.setImageResource(ColorIds.black)
    } else {
        preview.setImageBitmap(thumbnail)
    }
    // Called with false only after either branch has set the preview, so loading ends once the
    // preview holds an image.
    setLoading(progressBar, placeholder, playIcon, false)
}
