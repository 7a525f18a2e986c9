/*
 * Shows a popup listing the users who liked an item or voted for a poll option, paging through
 * them on request. The show methods store the mode, anchor and listener, then ask the matching
 * presenter to load the first page. Each page comes back through onResult or onVotersLoaded. A
 * first page replaces the list, sizes the popup and shows it beside the anchor, and later pages
 * are appended. When the adapter asks for more, onLoadMore sends the request to the presenter that
 * matches the current mode and shows a loading indicator. dismissAll cancels any running presenter
 * job before closing the popup.
 */
package com.torrovo.circuit.features

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.features.repo.GetSpaceVotersRepository
import com.torrovo.circuit.features.repo.GetSpaceWhoLikedRepository
import kotlinx.coroutines.isActive
import kotlin.math.min
import unnamed.AvatarDrawableFactory
import unnamed.AvatarFactory
import unnamed.DispatcherProvider
import unnamed.LikeListPopupModel
import unnamed.LikeListPresenter
import unnamed.ResultListener
import unnamed.UserListAdapter
import unnamed.UserListAdapter.LoadMoreListener
import unnamed.UsersPopup
import unnamed.UsersPopupCallback
import unnamed.VotersPopupModel

class UsersPopupImpl(
    private val context: Context,
    avatarFactory: AvatarFactory,
    directAvatarFactory: AvatarDrawableFactory,
    coroutineDispatchers: DispatcherProvider,
    likeRepository: GetSpaceWhoLikedRepository,
    votersRepository: GetSpaceVotersRepository
) : PopupWindow(context), UsersPopup, ResultListener<LikeListPopupModel>, LoadMoreListener,
    VotersView {

    /**
     * Built on first access without locking. dismissAll also reads it, so it is created even when
     * only voters were ever shown.
     */
    private val likePresenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        LikeListPresenter(this, coroutineDispatchers, likeRepository)
    }

    private val likePresenter: LikeListPresenter
        get() = likePresenterLazy.value

    private val votersPresenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        VotersPresenter(this, coroutineDispatchers, votersRepository)
    }

    private val votersPresenter: VotersPresenter
        get() = votersPresenterLazy.value

    private val userList: RecyclerView
    private val progressBar: ProgressBar
    private val gradientView: View
    /**
     * Set by each show call. updatePopupSize reads it, so a show call must come before any
     * first-page result.
     */
    private lateinit var anchorView: View
    private val adapter: UserListAdapter

    /**
     * The row count the popup is currently sized for. setUserCount skips resizing when the new
     * count equals it.
     */
    private var visibleUserCount = 0
    private var listener: UsersPopupCallback? = null

    /**
     * Picks the presenter that onLoadMore uses. It stays NONE until a show call sets it.
     */
    private var mode = UsersPopupMode.NONE


    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_users_list, null)
        isFocusable = true

        userList = contentView.findViewById(R.id.likeList)
        progressBar = contentView.findViewById(R.id.progress)
        gradientView = contentView.findViewById(R.id.gradient)
        adapter = UserListAdapter(
            null,
            this,
            "",
            avatarFactory,
            directAvatarFactory
        )
        userList.adapter = adapter
    }

    @Synchronized
    override fun showLikeList(anchorView: View, itemId: String, listener: UsersPopupCallback) {
        // These fields are set before loading starts, so the result callbacks find the listener,
        // mode and anchor already in place.
        this.mode = UsersPopupMode.SPACES_LIKE_LIST
        this.anchorView = anchorView
        this.listener = listener
        adapter.presenter = listener
        adapter.itemId = itemId
        likePresenter.loadInitial(itemId)
    }

    /** Shows who voted for the option [optionId] of the poll [itemId], like [showLikeList]. */
    @Synchronized
    fun showVoterList(anchorView: View, itemId: String, optionId: String, listener: UsersPopupCallback) {
        this.mode = UsersPopupMode.SPACES_VOTERS
        this.anchorView = anchorView
        this.listener = listener
        adapter.presenter = listener
        adapter.itemId = itemId
        // The option goes on the presenter before loadInitial, because loadInitial takes only the
        // item id.
        votersPresenter.optionId = optionId
        votersPresenter.loadInitial(itemId)
    }

    override fun onVotersLoaded(popupModel: VotersPopupModel) {
        listener?.let {
            // Reports the number of voters in this page, while onResult reports the total like
            // count from its model.
            it.onUsersPopupRequested(popupModel.itemId, popupModel.voters.size, UsersPopupMode.SPACES_VOTERS)
        }
        // A first page replaces the list, sizes the popup and shows it. A later page is appended
        // and clears the loading indicator that onLoadMore turned on.
        if (popupModel.isFirstLoad) {
            setUserCount(popupModel.voters.size)
            adapter.users.clear()
            adapter.addUsers(popupModel.voters, popupModel.hasMore, popupModel.searchPointer)
            updatePopupSize()
        } else {
            setLoading(false)
            adapter.addUsers(popupModel.voters, popupModel.hasMore, popupModel.searchPointer)
        }
    }

    override fun onResult(popupModel: LikeListPopupModel) {
        listener?.let {
            it.onUsersPopupRequested(popupModel.itemId, popupModel.numberOfLikes, UsersPopupMode.SPACES_LIKE_LIST)
        }
        if (popupModel.isFirstLoad) {
            setUserCount(popupModel.likers.size)
            adapter.users.clear()
            adapter.addUsers(popupModel.likers, popupModel.hasMore, popupModel.searchPointer)
            updatePopupSize()
        } else {
            setLoading(false)
            adapter.addUsers(popupModel.likers, popupModel.hasMore, popupModel.searchPointer)
        }
    }

    private fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        gradientView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun dismissAll() {
        val likes = likePresenter
        // Only a job that is still running is cancelled.
        if (likes.isActive) {
            likes.job.cancel()
        }
        val voters = votersPresenter
        if (voters.isActive) {
            voters.job.cancel()
        }
        dismiss()
    }

    override fun onLoadMore(itemId: String, currentSearchPointer: String) {
        when (mode) {
            UsersPopupMode.SPACES_LIKE_LIST -> {
                likePresenter.loadMore(itemId, currentSearchPointer)
            }
            UsersPopupMode.SPACES_VOTERS -> {
                votersPresenter.loadMore(itemId, currentSearchPointer)
            }
            UsersPopupMode.NONE -> {
                // With no mode set, no load starts and the loading indicator stays hidden.
                return
            }
        }
        setLoading(true)
    }

    private fun setUserCount(count: Int) {
        val resources = context.resources

        // The list never takes more than this share of the screen height.
        val userItemHeight = resources.getDimensionPixelOffset(R.dimen.user_item_height)
        val screenHeight = resources.displayMetrics.heightPixels
        // Caps the row count at what fits in the allowed share of the screen. For example, with a
        // 2000 px screen and 100 px rows the cap is 2000*0.8/100 = 16, so 25 users give 16 rows
        // and a height of 1600.
        val listHeight = min(
            (screenHeight * POPUP_MAX_HEIGHT / userItemHeight).toInt(),
            count
        )
        // When the row count is unchanged, the popup keeps its current size and settings.
        if (visibleUserCount == listHeight) {
            return
        }
        visibleUserCount = listHeight

        // Dismissing first lets the new size take effect when updatePopupSize shows the popup
        // again.
        dismiss()

        width = resources.getDimension(R.dimen.user_item_width).toInt()
        height = resources.getDimension(R.dimen.user_item_height).toInt() * listHeight
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = resources.getDimension(R.dimen.m_8)
    }

    private fun updatePopupSize() {
        val resources = context.resources
        val screenHeight = resources.displayMetrics.heightPixels
        val screenWidth = resources.displayMetrics.widthPixels

        val startMargin = resources.getDimensionPixelOffset(R.dimen.m_16)
        val bottomMargin = resources.getDimensionPixelOffset(R.dimen.m_8)

        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        // Right-aligns the popup with a margin. For example, 1080 - 600 - 48 = 432.
        val x = screenWidth - width - startMargin
        // By default the popup sits just above the bottom margin. For example, 2000 - 1600 - 24 =
        // 376.
        var y = screenHeight - height - bottomMargin
        // If the anchor's top is above the default position, the popup starts at the anchor's top
        // instead. An anchor at 300 gives y = 300, while an anchor at 900 keeps y = 376.
        if (anchorLocation[1] <= y) {
            y = anchorLocation[1]
        }
        this.showAtLocation(anchorView, Gravity.START or Gravity.TOP, x, y)
    }

    companion object {
        /**
         * The fraction of the screen height the list may fill.
         */
        private const val POPUP_MAX_HEIGHT = 0.8
    }
}
