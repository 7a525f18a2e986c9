package unnamed

import android.content.Context
import android.graphics.Bitmap

import rx.functions.Func1

class BitmapLoader(private val context: Context, private val options: GlideOptions, private val width: Int, private val height: Int) : Func1<Any?, Any?> {
    override fun call(param: Any?): Any? {
        // get() blocks until the bitmap loads, so this must run off the main thread.
        val param = param as String?
        return GlideBuilder.with(context)
                .asBitmap()
                .load(param)
                .apply(options)
                .submit(width, height)
                .get() as Bitmap
    }

}
