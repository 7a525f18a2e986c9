/*
 * Glide-based loader that requests the url as a GIF, scales it with fitCenter, and reports the
 * outcome through the onSuccess and onError listeners.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.torrovo.circuit.glide.GlideImageLoader

/**
 * Loads the given url directly into an ImageView.
 */
internal class UrlImageLoader(
    context: Context, private val url: String
) : GlideImageLoader(context) {

    override fun load(view: ImageView) {
        requestManager.asGif()
            .load(Uri.parse(url))
            .fitCenter().listener(ImageLoadListener(onSuccess, onError))
            .into(view)
    }
}
