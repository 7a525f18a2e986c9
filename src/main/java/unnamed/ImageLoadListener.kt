/*
 * Adapts Glide's request listener to two plain callbacks. A failure passes its GlideException,
 * which may be null, to the error callback, and a ready resource calls the success callback with
 * no arguments.
 */
package unnamed

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener<T>(
    val successCallback: () -> Unit,
    val errorCallback: (Exception?) -> Unit
) : RequestListener<T> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        errorCallback.invoke(e)
        // Returning false leaves Glide to carry on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        successCallback.invoke()
        // False here likewise lets Glide deliver the resource to the target as usual.
        return false
    }
}
