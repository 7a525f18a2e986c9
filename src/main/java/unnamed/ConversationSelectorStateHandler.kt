/*
 * Observes the selector view model's Command stream and applies each command directly to the
 * fragment's fields: the progress bar, the empty-state image, title and container, the
 * new-messages toast, the list adapter and the child fragment manager. Simple commands are matched
 * by equality, and commands that carry data are matched by type. The ShowFilteredEmpty path wires
 * a scroll-threshold Rx stream into the view model the first time it runs for that view model. It
 * does this by checking and then setting vm.scrollingTool, so later calls reuse the existing
 * stream.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrovo.circuit.R
import com.torrovo.circuit.common.scrolling.ScrollingThresholdException
import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool
import com.torrovo.circuit.fragments.dialogs.ConversationActionsDialog
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM.Command
import com.torrovo.circuit.ncm.selector.presentation.fragments.ConversationSelectorFragment
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Applies each view-model command to the fragment's views. T exists only to satisfy Observer, and
 * every non-null value is cast to Command.
 */
class ConversationSelectorStateHandler<T>(private val fragment: ConversationSelectorFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Null emissions are skipped, and any non-null value that is not a Command throws
        // ClassCastException at the cast below.
        if (o == null)
            return
        val command = o as Command
        // The first matching condition wins, and a command with no branch changes nothing.
        when {
            command == Command.StopLoading -> fragment.progressBar?.setVisible(false)
            command == Command.Loading -> {
                // The empty state is hidden before the spinner appears, so the two are never
                // visible together.
                fragment.emptyView.visibility = View.GONE
                fragment.progressBar?.setVisible(true)
            }
            command == Command.ShowConversations -> fragment.emptyView.visibility = View.GONE
            // Both empty-state branches set the image and title before making the container
            // visible. A detached fragment has a null context, so a null drawable is passed, which
            // clears the image.
            command == Command.ShowEmptyConversations -> {
                fragment.emptyListImage
                        .setImageDrawable(fragment.context?.getDrawable(R.drawable.ic_tabs_conversations_default))
                fragment.emptyListTitle
                        .setText(fragment.resources.getString(R.string.res_NoConversations))
                fragment.emptyView.visibility = View.VISIBLE
            }
            command == Command.ShowEmptyFilter -> {
                fragment.emptyListImage
                        .setImageDrawable(fragment.context?.getDrawable(R.drawable.icon_archive_emptystate_huge))
                fragment.emptyListTitle
                        .setText(fragment.resources.getString(R.string.res_NoArchivedConversations))
                fragment.emptyView.visibility = View.VISIBLE
            }
            // An error only restores the scroll position and shows no message here.
            command == Command.ShowError -> fragment.restoreScrollPosition()
            command == Command.ShowRefresh -> fragment.adapter?.apply {
                // The items are cleared while holding the list's own lock, and the full redraw is
                // requested after the lock is released.
                synchronized(items) { items.clear() }
                notifyDataSetChanged()
            }
            command == Command.ShowFilteredEmpty -> {
                // The whole scroll and toast handling is skipped while filterIsProvider is true.
                if (!fragment.filterIsProvider) {
                    val vm = fragment.selectorVM
                    val recyclerView = fragment.conversationList
                    // The adapter and layout manager are checked on every ShowFilteredEmpty, even
                    // after the tool exists, so a list without them throws here each time.
                    if (recyclerView.adapter == null) {
                        throw ScrollingThresholdException("recyclerView adapter should not be null")
                    }
                    if (recyclerView.layoutManager == null) {
                        throw ScrollingThresholdException("recyclerView layoutManager should not be null")
                    }
                    // The scroll observation is set up only once per view model
                    if (vm.scrollingTool == null) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                                ?: throw ScrollingThresholdException("recyclerView layoutManager should be LinearLayoutManager")
                        val tool = ScrollingThresholdTool(recyclerView, layoutManager)
                        // Scroll events are created on the main thread, consecutive duplicates are
                        // dropped, each event is logged, and the events are then handled by
                        // SelectorScrollHandler on the view model's io scheduler. The subscription
                        // is stored with the view model's other subscriptions.
                        vm.subscriptions.add(Observable.unsafeCreate(ScrollThresholdAction<ScrollingThresholdTool.ScrollEvent>(tool, recyclerView))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .distinctUntilChanged()
                                .doOnNext(ScrollStateLogger)
                                .observeOn(vm.schedulers.ioScheduler)
                                .subscribe(SelectorScrollHandler<ScrollingThresholdTool.ScrollEvent>(vm), SelectorErrorLogger2))
                        // Storing the tool is what makes the null check above skip this setup on
                        // later commands.
                        vm.scrollingTool = tool
                    }
                    fragment.layoutManager?.apply {
                        // The toast appears only when the list is scrolled away from the top and
                        // the toast is not already showing. For example, a first visible position
                        // of 3 shows it and 0 does not.
                        if (!fragment.newMessagesToast.isShowing
                                && findFirstVisibleItemPosition() > 0) {
                            fragment.newMessagesToast.show()
                        }
                    }
                }
            }
            command == Command.ShowHeader -> fragment.newMessagesToast.hide()
            // ShowHeader hides the toast unconditionally, while ShowSpinner only hides it when it
            // is visible.
            command == Command.ShowSpinner -> fragment.newMessagesToast.hideIfVisible()
            command == Command.ShowPlaceholder -> {
                fragment.newMessagesToast.apply { if (visibility != View.VISIBLE) show() }
            }
            command is Command.GroupAvatarUpdated -> {
                val updatedId = command.convId
                fragment.adapter?.apply {
                    // indexOfFirst returns -1 when no item has the id, and the position >= 0 check
                    // then skips the redraw.
                    val position = items.indexOfFirst { it.convId == updatedId }
                    if (position >= 0 && position <= items.size) {
                        notifyItemChanged(position)
                    }
                }
            }
            command is Command.ShowConversationActions -> {
                val builder = command.builder
                val fragmentManager = fragment.childFragmentManager
                // Showing a dialog after the state is saved would make the fragment transaction
                // commit throw, so the request is dropped instead.
                if (fragmentManager.isStateSaved) {
                    return
                }
                val dialogFragment = ConversationActionsDialog()
                // The builder fields go into arguments because the fragment manager restores a
                // fragment's arguments when it recreates the dialog.
                val bundle = Bundle()
                bundle.putString("conversation_id", builder.convId)
                bundle.putSerializable("conversation_type", builder.convType)
                bundle.putString("conversation_title", builder.convTitle)
                bundle.putSerializable("avatar", builder.avatar)
                bundle.putBoolean("is_favorited", builder.isFavorited)
                bundle.putBoolean("is_muted", builder.isMuted)
                bundle.putString("user_id", builder.userId)
                bundle.putBoolean("is_support", builder.isSupport)
                bundle.putBoolean("is_telephony", builder.isTelephony)
                dialogFragment.arguments = bundle
                dialogFragment.show(fragmentManager, "ConversationActionsDialog")
            }
        }
    }
}
