package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.torrovo.circuit.glide.GlideImageLoader
import com.bumptech.glide.request.RequestOptions

class GlideNoAnimationImageLoader(context: Context, private val url: String) : GlideImageLoader(context) {

    private val requestOptions = RequestOptions.O().l() as RequestOptions

    override fun load(view: ImageView) {
        requestManager.k(Drawable::class.java)
                .O_2(requestOptions)
                .V(ImageLoadListener(onSuccess, onError))
                .Z(url)
                .U(view)
    }
}
