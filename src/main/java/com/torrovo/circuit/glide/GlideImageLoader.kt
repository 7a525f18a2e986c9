package com.torrovo.circuit.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Loads one image into an ImageView with Glide; [onSuccess] and [onError] hear how the load ended.
 * Subclasses pick the request (still frame, animation, plain url).
 */
abstract class GlideImageLoader(context: Context) {
    val requestManager: RequestManager = Glide.with(context)
    var onSuccess: () -> Unit = {}
    var onError: (Exception?) -> Unit = {}

    abstract fun load(view: ImageView)
}
