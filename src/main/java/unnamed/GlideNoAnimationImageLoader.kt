package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.torrovo.circuit.glide.GlideImageLoader

class GlideNoAnimationImageLoader(context: Context, private val url: String) : GlideImageLoader(context) {

    private val requestOptions = p40.O().l() as p40

    override fun load(view: ImageView) {
        requestManager.k(Drawable::class.java)
                .O_2(requestOptions)
                .V(ImageLoadListener(onSuccess, onError))
                .Z(url)
                .U(view)
    }
}
