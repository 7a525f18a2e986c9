/*
 * Shows a grid of favorite conversations or spaces, lets the user open them, reorder them by
 * dragging in an edit mode, and remove them after a confirmation dialog. onAttach builds the
 * presenter and avatar loader from the application component, and onViewCreated builds the
 * adapter, grid layout and touch handling. onStart and onStop attach and detach the presenter. The
 * presenter calls back through the view methods (setFavorites, addFavorite, updateItem,
 * moveFavorite, the show methods), which change the adapter's items list and then notify the
 * adapter, mostly while holding a lock on that list. When a drag ends, the final position is sent
 * back to the presenter, and the pending removal id and edit mode are kept across saved instance
 * state.
 */
package unnamed

import unnamed.FavoriteItem
import unnamed.ConversationStartedListener
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.favorites.conversations.domain.FavoritesInteractorImpl
import com.torrovo.circuit.ncm.favorites.conversations.presentation.FavoritesPayload
import com.torrovo.circuit.ncm.favorites.conversations.presentation.FavoritesPresenter

/**
 * Acts as the presenter's view, receives item actions from the view holders, and handles the
 * removal dialog's buttons.
 */
class FavoritesFragment : BaseExtensionFragment(R.layout.fragment_conversation_favorites),
    FavoritesView, FavoriteViewHolder.FavoriteActionListener, ChoiceDialogFragment.Listener {

    /**
     * Assigned in onAttach from the context, which must be a ConversationStartedListener or
     * attaching throws.
     */
    private lateinit var listener: ConversationStartedListener

    /**
     * Assigned only in onAttach, and only when the activity implements FavoritesRouter; the
     * lifecycle methods below use it without a check.
     */
    private lateinit var presenter: BaseFavoritesPresenter
    private lateinit var avatarLoader: AvatarLoader

    private val emptyView: View by bindView(R.id.empty_view)
    private val progressBar: ProgressBar by bindView(R.id.progress_wheel)

    private val recyclerView: RecyclerView by bindView(R.id.favorites_list)

    private val fabButton: FloatingActionButton by bindView(R.id.complete_edit)

    private val emptyStateViewTitle: TextView by bindView(R.id.emptyStateViewTitle)
    private val emptyStateViewDescription: TextView by bindView(R.id.emptyStateViewDescription)

    /**
     * Stays null until onViewCreated, so every view callback goes through adapter?.let and does
     * nothing before the adapter exists.
     */
    private var adapter: FavoritesAdapter? = null
    private val touchCallback: ItemTouchHelper.Callback = FavoritesItemTouchCallback()
    /**
     * Created with the fragment but attached to the list in onViewCreated; the touch listener uses
     * it to start drags by hand.
     */
    private val itemTouchHelper = ItemTouchHelper(touchCallback)

    /**
     * True while the list is in reorder mode; it decides how gestures are handled and whether the
     * FAB is shown, and is copied to the adapter.
     */
    private var editMode: Boolean = false

    /**
     * Id of the item waiting for removal confirmation; empty means nothing is pending. It is saved
     * in instance state, so a dialog that survives recreation still knows its target.
     */
    private var selectedConvId = ""

    /**
     * Deletes the conversation on the conversation tab and leaves the space on the other tab; the
     * dialog tag is not checked.
     */
    override fun onPositiveAction(dialogTag: String) {
        if (selectedConvId.isNotEmpty()) {
            if (isConversationTab()) {
                presenter.deleteFavoriteConversation(selectedConvId)
            } else {
                presenter.leaveFavoriteSpace(selectedConvId)
            }
        }
    }

    /**
     * Cancelling does nothing, and selectedConvId keeps its value until the next removal request
     * replaces it.
     */
    override fun onNegativeAction(dialogTag: String) {
    }

    override fun confirmRemoveFavorite(item: FavoriteItem) {
        // The id is stored before the checks, so it is set even when no dialog can be shown.
        selectedConvId = item.itemId
        if (isAdded) {
            val fragmentManager = childFragmentManager
            // Showing a dialog commits a fragment transaction, which the FragmentManager rejects
            // once state has been saved, so the request is dropped in that case.
            if (!fragmentManager.isStateSaved) {
                val message = getString(R.string.res_RemoveFromFavorites)
                // The left button is the dialog's negative one, the right its positive one.
                val leftLabel = getString(R.string.res_Cancel)
                val rightLabel = getString(R.string.res_OK)
                val dialog = ChoiceDialogFragment()
                dialog.arguments = bundleOf(
                    "STRING_TITLE" to null,
                    "STRING_MESSAGE" to message,
                    "STRING_LABEL_LEFT" to leftLabel,
                    "STRING_LABEL_RIGHT" to rightLabel,
                    "STRING_TAG" to "ChoiceDialogFragment"
                )
                dialog.setActionListener(this)
                dialog.show(fragmentManager, "ChoiceDialogFragment")
            }
        }
    }

    /**
     * Replaces the item with the same id in place and rebinds that row; an unknown id is ignored.
     */
    override fun updateItem(item: FavoriteItem) {
        adapter?.let {
            synchronized(it.items) {
                val i = it.indexOfItem(item.itemId)
                if (i >= 0) {
                    it.items[i] = item
                    it.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Removes the item with this id and notifies its position; an unknown id changes nothing.
     */
    override fun removeFavorite(itemId: String) {
        AppLogger.info(LOG_TAG, "remove favorite")
        adapter?.let {
            synchronized(it.items) {
                val i = it.indexOfItem(itemId)
                if (i >= 0) {
                    it.items.removeAt(i)
                    it.notifyItemRemoved(i)
                }
            }
        }
    }

    /**
     * Appends at the end and notifies the last index; with 3 items, the new one goes in at index
     * 3.
     */
    override fun addFavorite(item: FavoriteItem) {
        AppLogger.info(LOG_TAG, "add new favorite")
        adapter?.let {
            it.items.add(item)
            it.notifyItemInserted(it.items.size - 1)
        }
    }

    /**
     * Sets the avatar on the item with this id, and an unknown id exits the let block at once.
     */
    override fun updateAvatar(convId: String, avatar: Avatar) {
        adapter?.let {
            synchronized(it.items) {
                val index = it.indexOfItem(convId)
                if (index < 0) {
                    return@let
                }

                // Only a direct item receiving an Avatar.Direct, or a group item receiving any
                // avatar, gets a copy; every other case yields null and leaves the list unchanged.
                val newItem = (it.items[index]).run {
                    when {
                        this is FavoriteItem.DirectItem && avatar is Avatar.Direct -> this.copy(
                            avatar = avatar
                        )
                        this is FavoriteItem.GroupItem -> this.copy(avatar = avatar)
                        else -> null
                    }
                }

                if (newItem != null) {
                    it.items[index] = newItem
                    it.notifyItemChanged(index)
                }
            }
        }
    }

    override fun setFavorites(items: List<FavoriteItem>) {
        AppLogger.info(LOG_TAG, "updateFavorites: ${items.size}")
        adapter?.let {
            synchronized(it.items) {
                // The diff callback gets the adapter's own mutable list, so the diff must be
                // computed before the list is cleared and refilled, or it would compare the new
                // data with itself.
                val result: DiffUtil.DiffResult =
                    DiffUtil.calculateDiff(FavoritesAdapter.FavoritesDiffCallback(it.items, items))
                it.items.clear()
                it.items.addAll(items)
                // Forwards only the computed inserts, removals, moves and changes to the adapter,
                // instead of rebinding the whole list.
                result.dispatchUpdatesTo(AdapterListUpdateCallback(it))
            }
        }
    }

    override fun showProgress() {
        AppLogger.info(LOG_TAG, "show progress view")
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Leaves the FAB as it was, unlike showEmpty, which also hides it.
     */
    override fun showContent() {
        recyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun showEmpty() {
        AppLogger.info(LOG_TAG, "show empty view")
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        fabButton.visibility = View.GONE
    }

    /**
     * Nothing is wired up if the fragment has no activity at this point.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            if (it is FavoritesRouter) {
                val applicationContext = context.applicationContext
                // Attaching throws unless the application is CircuitApplication and the activity
                // implements FavoritesRouter. The context must also be a
                // ConversationStartedListener.
                val application = applicationContext as? CircuitApplication
                    ?: throw ClassCastException(
                        "Expected value type " + CircuitApplication::class.java.canonicalName +
                                ". Actual is " + applicationContext?.javaClass?.canonicalName
                    )
                val appComponent = application.appComponent

                // The presenter gets this fragment as its view, an interactor over the
                // conversation and space services, the activity as router, the event bus, an item
                // factory and a dispatcher holder.
                presenter = FavoritesPresenter(
                    this,
                    FavoritesInteractorImpl(
                        appComponent.getConversationSvc(),
                        appComponent.spaceSvc
                    ),
                    it,
                    appComponent.getEventBusWrapper(),
                    ConversationItemFactory(
                        appComponent.resourceWrapper,
                        appComponent.inboxSource,
                        appComponent.telephonyService,
                        appComponent.sessionStore()
                    ),
                    DispatcherHolder()
                )

                avatarLoader = appComponent.defaultAvatarLoader()

                listener = when (context) {
                    is ConversationStartedListener -> context
                    else -> throw ClassCastException("Expected value type " + ConversationStartedListener::class.java.canonicalName + ". Actual is " + context.javaClass.canonicalName)
                }
            } else {
                // The activity must implement FavoritesRouter, otherwise attaching fails here.
                throw ClassCastException(
                    it.javaClass.simpleName + " don't implement ActivityComponentProvider or/and FavoritesContract.Router."
                )
            }
        }
    }

    override fun onDestroyView() {
        AppLogger.log(LOG_TAG, "onDestroyView")
        super.onDestroyView()
        // Stops the presenter's pending work once the views are gone, so no callback reaches the
        // destroyed views.
        presenter.cancelWork()
    }


    /**
     * Saves the pending removal id and edit mode, which onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FavoritesFragment.SELECTED_CONV_ID, selectedConvId)
        outState.putBoolean(FavoritesFragment.KEY_EDIT_MODE, editMode)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only while the fragment is started and detached again in
        // onStop.
        presenter.attach()
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log(LOG_TAG, "onViewCreated")

        // In edit mode, the FAB turns edit mode off, rebinds all rows with the EDIT_MODE payload
        // and hides itself.
        fabButton.setOnClickListener {
            if (editMode) {
                editMode = false
                adapter?.let {
                    it.editMode = false
                    it.notifyItemRangeChanged(
                        0,
                        it.itemCount,
                        FavoritesPayload.EDIT_MODE
                    )
                }
                fabButton.visibility = View.GONE
            }
        }

        // The adapter is created here, after onAttach, because it needs avatarLoader.
        adapter = FavoritesAdapter(requireContext(), avatarLoader, this)
        recyclerView.layoutManager =
            GridLayoutManager(
                context,
                resources.getInteger(R.integer.favouritesSpanCount)
            )
        recyclerView.adapter = adapter

        recyclerView.addOnItemTouchListener(FavoritesTouchListener())

        // Change animations are turned off, so updateItem and updateAvatar rebind a row in place
        // without a crossfade.
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }

        itemTouchHelper.attachToRecyclerView(recyclerView)

        savedInstanceState?.getString(SELECTED_CONV_ID)?.let {
            selectedConvId = it
        }

        // getBoolean returns false for a missing key, so ?.let only guards against a null bundle.
        savedInstanceState?.getBoolean(KEY_EDIT_MODE)?.let {
            editMode = it
        }

        // Runs after the adapter is created, so the restored edit mode also reaches the adapter
        // and the FAB.
        if (editMode) {
            enableEditMode()
        }

        // The empty-state texts are chosen by tab, once, when the view is created.
        if (isConversationTab()) {
            emptyStateViewTitle.text =
                getString(R.string.res_EmptyFavoritesTagLine)
            emptyStateViewDescription.text =
                getString(R.string.res_EmptyFavoritesAdditionalTextAndroid)
        } else {
            emptyStateViewTitle.text =
                getString(R.string.res_EmptyFavoritesSpacesTitle)
            emptyStateViewDescription.text =
                getString(R.string.res_EmptyFavoritesSpacesDescription)
        }
    }

    /**
     * Allows dragging in all four directions, which suits a grid, and sets no swipe flags.
     */
    inner class FavoritesItemTouchCallback : ItemTouchHelper.Callback() {

        /**
         * Called when a drag or other interaction ends: it restores the default elevation and
         * sends the item's final position to the presenter.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? FavoriteViewHolder)?.let {
                val resources = it.itemView.resources
                it.setElevation(resources.getDimension(R.dimen.favorite_item_default_elevation))

                val from = viewHolder.getAdapterPosition()
                // NO_POSITION means the holder is no longer bound to an adapter position, so
                // nothing is saved for it.
                if (from != RecyclerView.NO_POSITION) {
                    adapter?.let { adapter ->
                        presenter.saveFavoritePosition(adapter.items[from].itemId, from)
                    }
                }
            } ?: throw ClassCastException(
                "Expected value type " + FavoriteViewHolder::class.java.canonicalName + ". Actual is " + viewHolder
            )
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val dragFlags =
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        /**
         * Called once per swap during a drag; with items A, B, C and a move from 0 to 1, removing
         * A gives B, C and inserting it at 1 gives B, A, C.
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            adapter?.let {
                val from = viewHolder.getAdapterPosition()
                val to = target.getAdapterPosition()
                synchronized(it.items) {
                    val item = it.items.removeAt(from)
                    it.items.add(to, item)

                    it.notifyItemMoved(from, to)
                }
            }
            // Returning true tells ItemTouchHelper that the move was applied.
            return true
        }

        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            // The holder is null when an interaction ends; clearView handles that case.
            if (viewHolder == null) return

            // Lifts the dragged item with a higher elevation; clearView lowers it again.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                (viewHolder as? FavoriteViewHolder)?.let {
                    val resources = it.itemView.resources

                    it.setElevation(resources.getDimension(R.dimen.m_8))
                } ?: throw ClassCastException(
                    "Expected value type " + FavoriteViewHolder::class.java.canonicalName + ". Actual is " + viewHolder
                )
            }
        }

        /**
         * Never triggered, because getMovementFlags sets no swipe directions.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    /**
     * Watches the list's touches through a gesture detector without consuming them, so ordinary
     * taps still reach the items.
     */
    inner class FavoritesTouchListener : RecyclerView.OnItemTouchListener {

        private val gestureDetector = GestureDetectorCompat(
            activity,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onDown(e: MotionEvent): Boolean {
                    return !editMode
                }

                // In edit mode, a short held press is enough to start a drag, without waiting for
                // a long press.
                override fun onShowPress(e: MotionEvent) {
                    if (editMode) {
                        findHolderAt(e.x, e.y)?.let {
                            itemTouchHelper.startDrag(it)
                        }
                    }
                }

                // Outside edit mode, a long press on an item turns edit mode on and starts
                // dragging that same item.
                override fun onLongPress(e: MotionEvent) {
                    if (!editMode) {
                        // LONG PRESS on Child View
                        findHolderAt(e.x, e.y)?.let {
                            if (!editMode) {
                                enableEditMode()
                            }
                            itemTouchHelper.startDrag(it)
                        }
                    }
                }
            }
        )

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)

            // Always returns false, so the RecyclerView and its children go on handling the touch.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * The cast applies to the whole if expression, so the result is null when there is no child at
     * that point or when its holder is not a FavoriteViewHolder.
     */
    private fun findHolderAt(x: Float, y: Float): FavoriteViewHolder? {
        val view = recyclerView.findChildViewUnder(x, y)

        return if (view != null) {
            recyclerView.getChildViewHolder(view)
        } else {
            null
        } as? FavoriteViewHolder
    }

    /**
     * Space items go to openFavoriteSpace; every other item goes to openFavoriteConversation.
     */
    override fun openFavorite(item: FavoriteItem) {
        if (item is FavoriteItem.SpaceItem) {
            presenter.openFavoriteSpace(item.itemId)
        } else {
            presenter.openFavoriteConversation(item.itemId)
        }
    }

    /**
     * Sets the flag on both the fragment and the adapter, rebinds every row with the EDIT_MODE
     * payload and shows the FAB, whose click leaves edit mode.
     */
    private fun enableEditMode() {
        editMode = true
        adapter?.let {
            it.editMode = true
            it.notifyItemRangeChanged(0, it.itemCount, FavoritesPayload.EDIT_MODE)
        }
        fabButton.visibility = View.VISIBLE
    }

    /**
     * Moves an existing item to newIndex; with A, B, C, moving C to 0 removes index 2 and inserts
     * at 0, giving C, A, B with notifyItemMoved(2, 0). newIndex must lie within the shortened
     * list.
     */
    override fun moveFavorite(convId: String, newIndex: Int) {
        AppLogger.info(LOG_TAG, "set favorite position")
        adapter?.let {
            synchronized(it.items) {
                val i = it.indexOfItem(convId)
                if (i >= 0) {
                    val item = it.items.removeAt(i)
                    it.items.add(newIndex, item)
                    it.notifyItemMoved(i, newIndex)
                }
            }
        }
    }

    override fun isConversationTab(): Boolean {
        // Defaults to true only when there are no arguments; arguments without the key give false.
        return arguments?.getBoolean(KEY_IS_CONVERSATION_TAB) ?: true
    }

    override fun isFavoritesEmpty(): Boolean {
        // Reports empty before the adapter exists.
        return adapter?.items?.isEmpty() ?: true
    }

    companion object {

        private const val KEY_IS_CONVERSATION_TAB = "IS_CONVERSATION_TAB"
        private const val KEY_EDIT_MODE = "EDIT_MODE"

        private const val SELECTED_CONV_ID = "SELECTED_CONV_ID"

        private const val LOG_TAG = "FavoritesFragment"

        /**
         * Puts the tab flag in the arguments, where isConversationTab reads it.
         */
        fun newInstance(isConversationTab: Boolean): Fragment {
            return FavoritesFragment().apply {
                arguments = bundleOf(KEY_IS_CONVERSATION_TAB to isConversationTab)
            }
        }
    }
}
