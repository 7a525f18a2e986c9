package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.torrovo.circuit.glide.GlideLoadFailedException
import kotlin.coroutines.Continuation

/**
 * Connects a Glide load to a suspended caller. Success resumes with the bitmap, and failure
 * resumes with GlideLoadFailedException.
 */
class BitmapTarget(val continuation: Continuation<Bitmap>) : z40<Bitmap>() {
    override fun h(resource: Bitmap, transition: e50<in Bitmap>?) {
        val bitmap = resource
        continuation.resumeWith(Result.success(bitmap))
    }

    override fun l(errorDrawable: Drawable?) {
        continuation.resumeWith(
            Result.failure(GlideLoadFailedException())
        )
    }
}
