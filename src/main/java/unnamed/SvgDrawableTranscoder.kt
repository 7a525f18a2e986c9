package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/**
 * Turns an SVG document that [SvgDecoder] parsed into a drawable: the document is rendered once
 * into a picture, which the drawable replays at any size.
 */
class SvgDrawableTranscoder : ResourceTranscoder<SVG, Drawable> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable> =
        SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
}
