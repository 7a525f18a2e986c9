package unnamed

import android.view.View

/**
 * A view binding: the root view of an inflated layout, which a [BindingViewHolder] shows as its
 * item view.
 */
interface ItemViewBinding {
    val root: View
}
