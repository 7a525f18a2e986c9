package unnamed

import android.view.View

/**
 * A click listener used to support user interaction for a Space's participant search item
 */
class SpaceSearchItemClickListener(
  private val actionType: Int,
  private val holder: SpaceSearchItemViewHolder,
  private val messageRawValue: String
) : View.OnClickListener {

  /**
   * Action types are plain ints passed in through the constructor.
   */
  companion object {

    /**
     * Action type for a click on the details icon of the list view item
     */
    val SPACE_SEARCH_ITEM_CLICKED = 0

    /**
     * Action type for a click on the warning icon
     */
    val WARNING_ICON_CLICKED = 1
  }

  /**
   * Both action types call onSearchQueryClicked with the same raw value; any other type throws.
   */
  override fun onClick(view: View) {
    when (actionType) {
      SPACE_SEARCH_ITEM_CLICKED -> holder.adapterClickListener.onSearchQueryClicked(messageRawValue)
      WARNING_ICON_CLICKED -> holder.adapterClickListener.onSearchQueryClicked(messageRawValue)
      else -> throw NullPointerException()
    }
  }
}
