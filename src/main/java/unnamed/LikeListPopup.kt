/*
 * Shows the liked users in a popup. addLikedUser collects users into users, then showLikedUsers
 * inflates the layout, binds a LikerListAdapter over that same list and opens a focusable popup at
 * the anchor's height near the right edge of the screen. Tapping a user or a list item dismisses
 * the popup, and each dismissal tells the presenter to stop loading users.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R

import net.mirivio.protobuf.user.User

/**
 * Popup listing the users gathered through addLikedUser, shown beside the anchor once
 * showLikedUsers fires.
 */
class LikeListPopup(
    val context: Context,
    val anchor: View,
    val likeItemArray: Array<String>,
    val presenter: LikedUsersPresenter,
    val avatarFactory: AvatarFactory,
    val defaultDirectAvatarFactory: UserAvatarDrawableFactory
) : PopupWindow.OnDismissListener,
    LikedUsersView, UserItemViewHolder.UserClickListener  {

    /**
     * These stay null until showLikedUsers runs, so a dismiss before then does nothing.
     */
    var popupWindow: PopupWindow? = null
    var recyclerView: RecyclerView? = null
    var adapter: LikerListAdapter? = null
    /**
     * Nothing here clears this list, so users added for an earlier showing remain in it when the
     * popup is shown again.
     */
    val users = ArrayList<User>()

    /**
     * Only appends to the list and does not notify the adapter.
     */
    override fun addLikedUser(user: User) {
        users.add(user)
    }

    override fun showLikedUsers(users: MutableList<User>) {
        val view = LayoutInflater.from(context).inflate(R.layout.like_list_layout, null)
        // The adapter is backed by this.users, the list filled by addLikedUser, not by the users
        // argument.
        adapter = LikerListAdapter(context, this.users, avatarFactory, defaultDirectAvatarFactory, this)
        recyclerView = view.findViewById(R.id.likeRecyclerView)
        recyclerView?.adapter = adapter

        // getDimension returns pixels as a float, and the fraction is dropped here.
        val width = context.resources.getDimension(R.dimen.like_list_width).toInt()

        popupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // An empty BitmapDrawable gives the window a background, which PopupWindow needs before an
        // outside touch will dismiss it.
        popupWindow?.setBackgroundDrawable(BitmapDrawable(context.resources))
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setOnDismissListener(this)

        val screenWidth = context.resources.displayMetrics.widthPixels
        val marginRight = context.resources.getDimension(R.dimen.m_10).toInt()

        val coordinates = IntArray(2)
        anchor.getLocationOnScreen(coordinates)

        // With TOP or START gravity, x puts the popup's left edge one margin in from the right
        // edge of the screen. For example, a width of 1080 px and a margin of 30 px give x 1030.
        // The y value is the anchor's top on the screen.
        popupWindow?.showAtLocation(
            anchor,
            Gravity.TOP or Gravity.START,
            screenWidth - marginRight,
            coordinates[1]
        )
    }

    /**
     * Passes the clicked user's id to presenter.openLikerProfile, then closes the popup.
     */
    override fun onUserClick(user: User) {
        presenter.openLikerProfile(user.userId)
        popupWindow?.dismiss()
    }

    override fun onDismiss() {
        // This runs on every dismissal, including those from onUserClick, onItemClick and outside
        // touches.
        presenter.stopLoadingUsers()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popupWindow?.dismiss()
    }
}
