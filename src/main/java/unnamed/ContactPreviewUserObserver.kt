/*
 * Fills a contact preview fragment's views from each delivered User: the name, an intro line
 * formatted with that name, and a large avatar. Null values are ignored; a non-null value that is
 * not a User fails the cast with ClassCastException.
 */
package unnamed

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewFragment
import net.mirivio.protobuf.user.User

class ContactPreviewUserObserver<T>(private val fragment: ContactPreviewFragment) : Consumer<T> {
    override fun accept(value: T) {
        if (value != null) {
            val user = value as User
            fragment.userNameView.text = user.displayName

            val exp = fragment.descriptionView

            val res = String.format(
                fragment.getString(R.string.res_StartConversationIntro),
                user.displayName
            )
            exp.text = res

            // An empty large-avatar URL means there is no picture, so a generated drawable is set
            // directly instead of being loaded through Glide.
            if (fragment.avatarFactory.getAvatarUrl(user, AvatarSize.LARGE).length == 0) {
                val direct = fragment.photoView

                val drawableFactory = fragment.defaultDirectAvatarFactory
                val resource = fragment.appResources
                direct.setImageDrawable(
                    drawableFactory.createUserDrawable(
                        user,
                        resource.getDimension(R.dimen.avatar_large_xlarge_text_size)
                    )
                )
            } else {
                // Glide shows the generated placeholder until the URL loads, then center-crops and
                // circle-crops the image into the photo view.
                ConversationUtils.glideWith(fragment)
                    .load(fragment.avatarFactory.getAvatarUrl(user, AvatarSize.LARGE))
                    .centerCrop()
                    .circleCrop()
                    .placeholder(
                        fragment.defaultDirectAvatarFactory.createUserPlaceholderDrawable(
                            user,
                            fragment.appResources.getDimension(R.dimen.avatar_large_xlarge_text_size)
                        )
                    )
                    .into(fragment.photoView)
            }
        }
    }
}
