/*
 * Loads a string source as a Bitmap through Glide, using the stored request options and target
 * width and height. It blocks the calling thread until the load finishes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.request.RequestOptions
import rx.functions.Func1

class BitmapLoader(private val context: Context, private val options: RequestOptions, private val width: Int, private val height: Int) : Func1<Any?, Any?> {
    override fun call(param: Any?): Any? {
        // The input must be a String or null; any other type fails this cast with
        // ClassCastException.
        val param = param as String?
        return GlideApp.with(context)
                .asBitmap()
                .load(param)
                .apply(options)
                .submit(width, height)
                .get() as Bitmap
    }

}
