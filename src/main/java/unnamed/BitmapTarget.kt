/*
 * Bridges a Glide bitmap load to a suspended coroutine: a ready bitmap resumes the continuation
 * with success, and a failed load resumes it with GlideLoadFailedException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.torrovo.circuit.glide.GlideLoadFailedException
import kotlin.coroutines.Continuation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resumeWith(Result.success(resource))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeWith(
            Result.failure(GlideLoadFailedException())
        )
    }

    /**
     * Clearing does not resume the continuation, and there is no held bitmap to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
