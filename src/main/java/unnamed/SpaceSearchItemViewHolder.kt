package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * View Holder for a Space Search Item (or anything that is participant search result item user)
 */
class SpaceSearchItemViewHolder(
  itemView: View,
  val adapterClickListener: SearchParticipantAdapter.SearchParticipantListener
) : RecyclerView.ViewHolder(itemView) {

  /**
   * Displays details associated with a space search item
   *
   *
   * Contextual menu icon button for space search item
   */
  val detailsIcon: ImageView by bindView(ViewIds.space_search_item_details_icon)

  /**
   * Warning icon used to indicate errors associated with a space search item
   */
  val warningIcon: ImageView by bindView(ViewIds.space_search_item_warning_icon)

  /**
   * Displays the search item's display name
   */
  val displayNameTextView: TextView by bindView(ViewIds.space_search_item_displayname)

  /**
   * Label text which displays the search item's job title (or profession)
   */
  val jobTitleText: TextView by bindView(ViewIds.space_search_item_job_title)

  /**
   * Label text which displays the name of the search item's department
   */
  val departmentText: TextView by bindView(ViewIds.space_search_item_department)

  /**
   * Label text shown when the search item cannot be added
   */
  val cannotBeAddedText: TextView by bindView(ViewIds.space_search_item_cannot_be_added_text)

  /**
   * Exactly one of the two icons is visible afterwards. Its listener carries the matching action
   * type and messageRawValue.
   */
  fun setupClickAction(isParticipant: Boolean, messageRawValue: String) {
    if (isParticipant) {
      detailsIcon.visibility = View.VISIBLE
      warningIcon.visibility = View.GONE
      // Only the visible icon gets a new listener. The hidden icon keeps any listener set on an
      // earlier bind of this holder.
      detailsIcon.setOnClickListener(
          SpaceSearchItemClickListener(
              SpaceSearchItemClickListener.SPACE_SEARCH_ITEM_CLICKED, this, messageRawValue
          )
      )
    } else {
      detailsIcon.visibility = View.GONE
      warningIcon.visibility = View.VISIBLE
      warningIcon.setOnClickListener(
          SpaceSearchItemClickListener(
              SpaceSearchItemClickListener.WARNING_ICON_CLICKED, this, messageRawValue
          )
      )
    }
  }

  /**
   * Applies the alpha value to the visible TextViews
   *
   * @param alpha level of transparency of the given views
   */
  fun applyAlpha(alpha: Float) {
    // The display name always takes the new alpha.
    displayNameTextView.alpha = alpha
    // Hidden job title and department views keep whatever alpha they had before, so they show it
    // when made visible again.
    if (jobTitleText.visibility == View.VISIBLE) {
      jobTitleText.alpha = alpha
    }

    if (departmentText.visibility == View.VISIBLE) {
      departmentText.alpha = alpha
    }
  }
}
