/*
 * Loads a URL into an ImageView as a bitmap with animations turned off.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.torrovo.circuit.glide.GlideImageLoader

class NoAnimationImageLoader(context: Context, private val url: String) : GlideImageLoader(context) {
    private val requestOptions = GlideOptions.noAnimation()

    /**
     * Transitions are disabled twice, through the no-animation options and dontAnimate; the
     * listener forwards results to the inherited success and error callbacks.
     */
    override fun load(view: ImageView) {
        requestManager
            .asBitmap()
            .load(url)
            .apply(requestOptions)
            .listener(ImageLoadListener(onSuccess, onError))
            .dontAnimate()
            .into(view)
    }
}
