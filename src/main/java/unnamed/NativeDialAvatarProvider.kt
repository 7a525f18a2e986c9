/*
 * Supplies an avatar and a display name for a native dial entry, taking the user first, then the
 * conversation, then neither. A user's avatar is built immediately and emitted as a single value,
 * while a conversation's avatar is observed from the factory. When both are missing, the
 * observable completes without emitting. Both avatar requests use the LARGE size and a text size
 * read once at construction.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.NativeDial
import rx.internal.operators.EmptyObservableHolder
import rx.internal.util.ScalarSynchronousObservable
import rx.Observable

internal class NativeDialAvatarProvider(
    val avatarFactory: AvatarFactory,
    val appResources: AppResources
) : DialAvatarProvider {

    private val avatarTextSize: Float = appResources.getFloat(R.dimen.notification_avatar_text_size)

    override fun getAvatar(data: NativeDial): Observable<Avatar> {
        val user = data.user
        val conversation = data.conversation
        return when {
            user != null ->
                ScalarSynchronousObservable.create(avatarFactory.getUserAvatar(user, AvatarSize.LARGE, avatarTextSize))
            conversation != null ->
                avatarFactory.observeAvatar(conversation, AvatarSize.LARGE, avatarTextSize)
            else -> EmptyObservableHolder.instance()
        }
    }

    override fun getDisplayName2(data: NativeDial): String {
        return when {
            data.user != null -> data.user!!.displayName
            // With no user and no conversation, the name falls back to userName, or to an empty
            // string when that is also null.
            data.conversation != null -> data.conversation!!.topic
            else -> data.userName ?: ""
        }
    }
}
