/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView), a zoomable ImageView that no registry
 * serves. Only what the app calls: an ImageView that keeps the largest zoom factor it is given.
 * It shows the image unzoomed.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The largest zoom factor. */
    var maximumScale: Float = 3.0f
}
