package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.videoviewer.view.VideoPlayerActivity

/**
 * Opens the video player on [videoItem]; [isRealwearFlavor] picks the player's hands-free variant.
 * Outside an activity the player starts in a new task.
 */
fun Context.startVideoPlayer(videoItem: VideoItem, isRealwearFlavor: Boolean) {
    val intent = Intent(this, VideoPlayerActivity::class.java)
        .putExtra("extraVideoItem", videoItem)
        .putExtra("IS_REALWEAR_FLAVOR", isRealwearFlavor)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
