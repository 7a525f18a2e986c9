/*
 * Holds a popup user row's binding and avatar factories. It also holds the avatar text size and
 * circle-cropped, non-animated image options, both read once when the holder is built.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class AvatarViewHolder(
    val binding: PopupUserItemBinding,
    val avatarFactory: AvatarFactory,
    val directAvatarFactory: AvatarDrawableFactory
) : RecyclerView.ViewHolder(binding.root) {

    val textSize = itemView.context.resources.getDimension(DimenIds2.avatar_xxsmall_xsmall_text_size)

    val requestOptions = GlideOptions().circleCrop().dontAnimate() as GlideOptions

}
