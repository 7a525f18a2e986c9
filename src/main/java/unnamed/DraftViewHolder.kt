/*
 * A RecyclerView holder that keeps a draft row binding together with a span factory and an avatar
 * helper.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class DraftViewHolder(
    val binding: DraftBinding,
    val spanFactory: SpanFactory,
    val avatarDelegate: AvatarViewHelper,
) : RecyclerView.ViewHolder(binding.root)
