package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The app's entry to Glide requests, in place of the API that Glide's annotation processor
 * generates for the app's module (the build runs no annotation processor over Kotlin). The
 * requests use the components that CircuitGlideModule registers.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
