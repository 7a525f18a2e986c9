package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import rx.Observable
import rx.functions.Func1

/**
 * Loads the image at a URL through Glide into a bitmap of the given size with the options; it
 * blocks until the image is decoded, so it runs off the main thread.
 */
class UrlBitmapFunc(
    private val context: Context,
    private val options: RequestOptions,
    private val width: Int,
    private val height: Int
) : Func1<String, Bitmap> {
    override fun call(url: String): Bitmap =
        Glide.with(context).asBitmap().load(url).apply(options).submit(width, height).get()
}

/** Loads each drawable resource id through Glide into a bitmap of the given size with the options. */
fun Observable<Int>.loadResourceBitmap(context: Context, width: Int, height: Int, options: RequestOptions): Observable<Bitmap> =
    map { resId -> Glide.with(context).asBitmap().load(resId).apply(options).submit(width, height).get() }
