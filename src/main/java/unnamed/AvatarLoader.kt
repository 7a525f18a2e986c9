/*
 * Declares how Avatar images reach the UI: loaded into or cleared from an ImageView, or delivered
 * as a sized Bitmap through an RxJava Observable.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.torrovo.circuit.Avatar
import rx.Observable

/**
 * Interface to load [Avatar] images into UI.
 */
interface AvatarLoader {

    fun loadAvatar(avatar: Avatar, view: ImageView)

    fun loadAvatarBitmap(context: Context, avatar: Avatar, width: Int, height: Int): Observable<Bitmap>

    fun clearAvatar(avatar: Avatar, view: ImageView)
}
