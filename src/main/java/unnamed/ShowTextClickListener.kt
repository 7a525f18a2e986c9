package unnamed

import android.view.View

/** Shows the text if there's a click on the icon. */
class ShowTextClickListener constructor(
    val holder: SpaceSearchItemViewHolder,
    val message: String?
) : View.OnClickListener {
    /**
     * A null message still shows the view, with empty text.
     */
    override fun onClick(v: View) {
        holder.cannotBeAddedText.text = message
        holder.cannotBeAddedText.visibility = View.VISIBLE
    }
}
