/*
 * Image loader that fetches one URL into an ImageView as a Drawable with Glide. The image is
 * fit-centered with no transition animation, and results go to the inherited success and error
 * callbacks.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.torrovo.circuit.glide.GlideImageLoader
import com.bumptech.glide.request.RequestOptions

class GlideNoAnimationImageLoader(context: Context, private val url: String) : GlideImageLoader(context) {

    /**
     * Built once per loader and reused on every load call.
     */
    private val requestOptions = RequestOptions.noAnimation().fitCenter()

    override fun load(view: ImageView) {
        requestManager.`as`(Drawable::class.java)
                .apply(requestOptions)
                .listener(ImageLoadListener(onSuccess, onError))
                .load(url)
                .into(view)
    }
}
