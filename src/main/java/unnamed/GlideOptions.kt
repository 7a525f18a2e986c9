package unnamed

import com.bumptech.glide.request.RequestOptions

/** The app's Glide request options (the form Glide's generated options class takes). */
open class GlideOptions : RequestOptions() {
    companion object {
        /** Shows the loaded image at once, without a cross-fade or an animated image's frames. */
        @JvmStatic
        fun noAnimation(): GlideOptions = GlideOptions().dontAnimate() as GlideOptions

        /** Crops the image to a circle (avatars). */
        @JvmStatic
        fun circleCropTransform(): GlideOptions = GlideOptions().circleCrop() as GlideOptions
    }
}
