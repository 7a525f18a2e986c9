package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.torrovo.circuit.common.notification.NotificationInteractor
import rx.Observable
import rx.functions.Func1

class DefaultAvatarProvider<T, R>(
    private val interactor: NotificationInteractor,
    private val context: Context
) : Func1<Any?, Any?> {
    /**
     * The error is always swallowed, and the brand logo is emitted in its place.
     */
    override fun call(throwable: Any?): Any? {
        // The type parameter R shadows the resource class, so it is referenced by its full name
        val defaultAvatar: Bitmap? = BitmapFactory.decodeResource(
            context.resources,
            com.torrovo.circuit.R.drawable.ic_logo_brand_vector
        )

        // decodeResource returns null when decoding fails, and just() then emits that null.
        return Observable.just(defaultAvatar)
    }
}
