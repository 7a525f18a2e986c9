/*
 * Fills a user profile header from a User record: the avatar, the company and job line, the status
 * message, presence and location. bindViews must be called first to store the five views.
 * updateLocalUserInfo reads them and returns early with a warning if any is missing. Each optional
 * text view is hidden when its value is empty and shown otherwise, and the last user rendered is
 * kept in userData.
 */
package unnamed

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User
import com.bumptech.glide.Glide

/**
 * Binds the avatar, job title, status, location and presence of a user to the profile views.
 */
class ProfileBaseInfoManager(
    private val avatarFactory: AvatarFactory,
    private val defaultDirectAvatarFactory: UserAvatarDrawableFactory,
    private val appResources: AppResources,
) {

    var avatarView: ImageView? = null
    var jobTitleView: TextView? = null
    var statusView: TextView? = null
    var locationView: TextView? = null
    var presenceView: TextView? = null
    /**
     * Set only after all views are known to be bound, so it holds the last user actually rendered.
     */
    var userData: User? = null

    /**
     * Bind the ui elements against data of a member.
     * @param avatarView Avatar to display for the member.
     * @param jobTitle Title describing the job position of the member. This view is updated with
     * information about the profile differentiated by a "," separator.
     * @param statusText Status containing the status message of the member.
     * @param presence Presence containing the presence information of the member.
     *
     */
    fun bindViews(
        avatarView: ImageView,
        jobTitle: TextView,
        statusText: TextView,
        location: TextView,
        presence: TextView,
    ) {
        this.avatarView = avatarView
        jobTitleView = jobTitle
        statusView = statusText
        locationView = location
        presenceView = presence
    }

    fun updateLocalUserInfo(
        newUserData : User,
        avatarSize: Float) {

        AppLogger.info(TAG, "updateLocalUserInfo")

        // Local copies let the null check smart-cast each view for the rest of the method.
        val avatar = avatarView
        val jobTitle = jobTitleView
        val statusText = statusView
        val location = locationView
        val presence = presenceView

        if(avatar ==  null || jobTitle == null || statusText == null || location == null || presence == null){
            AppLogger.warning(TAG, "Views are null")
            return
        }

        userData = newUserData
        @Suppress("KotlinConstantConditions")
        val url = avatarFactory.getAvatarUrl(newUserData, AvatarSize.LARGE)

        // Without an avatar URL, a drawable generated from the user is shown. Otherwise Glide
        // loads the URL, cropped to a circle, with a generated placeholder shown while loading.
        if (url.isEmpty()) {
            avatar.setImageDrawable(
                defaultDirectAvatarFactory
                    .createUserDrawable(
                        newUserData,
                        avatarSize
                    ),
            )
        } else {
            Glide.with(avatar)
                .asDrawable()
                .load(url)
                .centerCrop()
                .circleCrop()
                .placeholder(
                    defaultDirectAvatarFactory
                        .createUserPlaceholderDrawable(
                            newUserData,
                            avatarSize,
                        ),
                )
                .into(avatar)

                // A loaded image drops any background and padding and is sized to the large avatar
                // dimension.
                avatarView?.apply {
                    background = null
                    setPadding(0, 0, 0, 0)
                    layoutParams.height = resources.getDimension(R.dimen.avatar_large).toInt()
                    layoutParams.width = resources.getDimension(R.dimen.avatar_large).toInt()
                }
        }

        // The status view is only touched when the user has a presence state; otherwise it keeps
        // its previous text and visibility.
        userData?.userPresenceState?.run {
            val currentUserStatusMessage = userData?.userPresenceState?.statusMessage
            statusText?.run {
                if (currentUserStatusMessage.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = currentUserStatusMessage
                    visibility = View.VISIBLE
                }
            }
        }


        // Example: no company, job title Engineer and department Sales give "Engineer, Sales",
        // since a separator goes only between two non-empty parts.
        val jobTitleBuilder = StringBuilder()
        jobTitleBuilder
            .append(newUserData.company ?: "")
            .appendSeparated(newUserData.jobTitle ?: "")
            .appendSeparated(newUserData.department ?: "")
        jobTitle.run {
            if (jobTitleBuilder.isNotEmpty()) {
                text = jobTitleBuilder
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        val state = newUserData.userPresenceState


        presence.run {
            // Opted-out users show no presence line; everyone else gets the icon for their state
            // and a description built from the view's context.
            if (state.isOptedOut) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setCompoundDrawablesWithIntrinsicBounds(state.state.presenceIconRes(), 0, 0, 0)
                text = context.presenceDescription(appResources, state)
            }
        }

        val locationText = state.locationText
        location.run {
            if (locationText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                // Allow clicking links
                movementMethod = LinkMovementMethod.getInstance()
                // Clicks on the location go to MapsLaunchClickListener, which receives this view,
                // the manager and the location text.
                setOnClickListener(
                    MapsLaunchClickListener(
                        this, this@ProfileBaseInfoManager,
                        locationText,
                    ),
                )
                text = locationText
                visibility = View.VISIBLE
            }
        }
    }


    /**
     * Writes ", " before the value only when both the builder and the value are non-empty, and
     * returns the builder for chaining.
     */
    private fun StringBuilder.appendSeparated(
        appendString: String
    ): StringBuilder {
        if (isNotEmpty() && appendString.isNotEmpty()) {
            append(", ")
        }
        append(appendString)
        return this
    }

    companion object {
        private const val TAG = "ProfileBaseInfoManager"
    }
}
