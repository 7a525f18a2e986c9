/*
 * Casts each non-null emitted value to FocusedModeVM.UiEvent and applies it to the
 * FocusedModeFragment: error dialogs, toasts, a copy-link popup, clipboard writes, scrolling, and
 * direct edits of the adapter's item list followed by the matching notify call. ErrorEvent and
 * TopicDeletedEvent are matched by equality and the rest by type; the first matching branch wins,
 * and an unmatched event does nothing. Events that change one thread item look it up by id, mutate
 * its fields in place and hand it back to updateThreadItem. Some branches post to LiveData on the
 * fragment's view models instead of changing the view themselves.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper
import android.widget.PopupMenu
import android.widget.Toast
import com.torrovo.circuit.focusedmode.QuestionSectionFilter
import com.torrovo.circuit.focusedmode.FocusedModeFragment
import com.torrovo.circuit.focusedmode.FocusedModeVM

// Observer of FocusedModeVM events
class FocusedModeEventObserver(@JvmField val fragment: FocusedModeFragment) : Consumer<Any?> {

    override fun accept(o: Any?) {
        if (o == null) return
        // A value that is not a UiEvent makes this cast throw ClassCastException.
        val event = o as FocusedModeVM.UiEvent
        when {
            event == FocusedModeVM.UiEvent.ErrorEvent -> {
                val fm = fragment.childFragmentManager
                // Showing a dialog after the fragment manager has saved its state throws, so in
                // that case the error is dropped without any UI.
                if (fm.isStateSaved) return
                val title = fragment.getString(StringResourceIds.res_UnexpectedError)
                val message = fragment.getString(StringResourceIds.res_FailedMessage)
                val dialog = InfoDialogFragment()
                // The dialog gets its text only through these two bundle keys.
                dialog.arguments = BundleBuilder.bundleOf(Pair("STRING_MESSAGE", message), Pair("STRING_TITLE", title))
                dialog.show(fm, null)
            }

            event == FocusedModeVM.UiEvent.TopicDeletedEvent -> {
                Toast.makeText(fragment.context, StringResourceIds.res_MessageDeleted, Toast.LENGTH_SHORT).show()
                val focusedModeVM = fragment.focusedModeVM
                // Posts true when the view model still holds a draft item and false otherwise.
                focusedModeVM.stateEvents.postValue(focusedModeVM.draftItem != null)
            }

            event is FocusedModeVM.UiEvent.LikeChangedEvent -> {
                // An id that is no longer in the list gives null, and the event is then ignored.
                // The same lookup pattern is used for flag and question-mark changes.
                val foundItem = fragment.findThreadItemById(event.itemId)
                if (foundItem != null) {
                    foundItem.isLiked = event.isLiked
                    // The count moves one step toward the new state, so 4 becomes 5 on a like and
                    // 3 on an unlike. The previous isLiked value is not compared, so a repeated
                    // event with the same state changes the count again.
                    if (foundItem.isLiked) foundItem.numberOfLikes++ else foundItem.numberOfLikes--
                    fragment.updateThreadItem(foundItem)
                }
            }

            event is FocusedModeVM.UiEvent.FlagChangedEvent -> {
                val foundItem = fragment.findThreadItemById(event.itemId)
                if (foundItem != null) {
                    foundItem.isFlagged = event.isFlagged
                    fragment.updateThreadItem(foundItem)
                }
            }

            event is FocusedModeVM.UiEvent.QuestionMarkChangedEvent -> {
                val foundItem = fragment.findThreadItemById(event.itemId)
                if (foundItem != null) {
                    foundItem.isGoodAnswer = event.isMarked
                    fragment.updateThreadItem(foundItem)
                }
            }

            event is FocusedModeVM.UiEvent.ReplyMenuEvent -> {
                var e = event.anchorView
                val messageId = event.topicId
                val replyId = event.replyId
                // The popup is anchored to the view carried in the event. The click listener
                // receives both the topic id and the reply id.
                val popup = PopupMenu(e.context, e)
                popup.inflate(MenuIds.menu_copy_link)
                popup.setOnMenuItemClickListener(CopyLinkMenuListener(fragment, messageId, replyId))
                popup.show()
            }

            event is FocusedModeVM.UiEvent.ItemDeletedEvent -> {
                val spacesSharedVM = fragment.spacesSharedVM
                val archived = fragment.focusedModeVM.isArchived
                val feedItem = event.threadListItem
                // An archived space posts the removed item to the selection LiveData; otherwise it
                // goes to the shared items LiveData.
                if (archived) {
                    spacesSharedVM.sharedItemSelection.postValue(feedItem)
                } else {
                    spacesSharedVM.sharedItems.postValue(feedItem)
                }
            }

            event is FocusedModeVM.UiEvent.CopyTextEvent -> {
                val stringCopiedText = event.copiedText
                val context = fragment.requireContext()
                val systemService = context.getSystemService("clipboard")
                var clipboard: ClipboardManager? = null
                // If getSystemService returns null, clipboard stays null and the !! below throws
                // NullPointerException. A value of another type throws ClassCastException naming
                // the actual value.
                if (systemService != null) {
                    clipboard = systemService as? ClipboardManager
                        ?: throw ClassCastException(
                            "Expected value type " + ClipboardManager::class.java + ". Actual is " + systemService
                        )
                }
                clipboard!!.setPrimaryClip(ClipData.newPlainText("copied", stringCopiedText))
                Toast.makeText(fragment.requireContext(), StringResourceIds.res_CopiedToClipboard, Toast.LENGTH_SHORT).show()
                AppLogger.userAction("FocusedModeFragment", "Link in Space copied.")
            }

            event is FocusedModeVM.UiEvent.ItemUpdatedEvent -> {
                // Updated and refreshed events are handled the same way.
                fragment.updateThreadItem(event.threadListItem)
            }

            event is FocusedModeVM.UiEvent.ItemRefreshedEvent -> {
                fragment.updateThreadItem(event.threadListItem)
            }

            event is FocusedModeVM.UiEvent.ItemSelectedEvent -> {
                val topicId = event.id
                val configItemIndex = fragment.adapter.findItemIndexById(topicId)
                // The index is looked up now, but the scroll is posted to the main looper, so it
                // runs on a later pass of the main thread's queue rather than inside this
                // callback.
                Handler(Looper.getMainLooper()).post(ScrollToPositionTask(fragment, configItemIndex))
            }

            event is FocusedModeVM.UiEvent.QuestionSectionEvent -> {
                val questionEvent = event
                val adapter: FocusedModeAdapter
                var lastQuestionIndex: Int
                val configItem: ThreadListItem?

                when (questionEvent.type) {
                    // Inserts at the position given by the event and notifies one inserted row. A
                    // null item leaves the list untouched.
                    FocusedModeVM.QuestionSectionUpdatedType.INSERT -> {
                        configItem = questionEvent.item
                        if (configItem != null) {
                            adapter = fragment.adapter
                            val position = questionEvent.position
                            adapter.items.add(position, configItem)
                            adapter.notifyItemRangeInserted(position, 1)
                        }
                    }

                    FocusedModeVM.QuestionSectionUpdatedType.DELETE -> {
                        // This return leaves accept entirely, not only this branch. Nothing
                        // follows in accept, so the effect is the same.
                        val itemToRemove = questionEvent.item ?: return
                        val adapterList = fragment.adapter

                        // indexOf matches by equals. If the item is absent it returns -1, and
                        // removeAt then throws IndexOutOfBoundsException.
                        val index = adapterList.items.indexOf(itemToRemove)
                        adapterList.items.removeAt(index)
                        adapterList.notifyItemRemoved(index)
                    }

                    // Finds the first and last subtitle rows, removes every item matched by
                    // QuestionSectionFilter, then reports the span between those rows as removed.
                    // For example, subtitles at 2 and 5 give notifyItemRangeRemoved(2, 4). The
                    // reported span is derived from subtitle rows only, independent of what the
                    // filter actually removed.
                    FocusedModeVM.QuestionSectionUpdatedType.DELETE_ALL -> {
                        adapter = fragment.adapter
                        lastQuestionIndex = -1

                        var index = 0
                        var firstIndex = -1

                        for (item in adapter.items) {
                            if (item != null && item.isSubtitle) {
                                firstIndex = index
                                break
                            }
                            index++
                        }

                        val items = adapter.items
                        // Walks backward from the end to find the last subtitle. Right after
                        // previous() returns it, nextIndex() equals that item's index.
                        val listIterator = items.listIterator(items.size)
                        while (listIterator.hasPrevious()) {
                            val item = listIterator.previous()
                            if (item != null && item.isSubtitle) {
                                val lastIndex = listIterator.nextIndex()
                                lastQuestionIndex = lastIndex
                                break
                            }
                        }

                        CollectionUtils.removeAll(adapter.items, QuestionSectionFilter)
                        // With no subtitle, firstIndex stays -1 and no removal is reported.
                        if (firstIndex >= 0) adapter.notifyItemRangeRemoved(firstIndex, lastQuestionIndex - firstIndex + 1)
                    }

                    FocusedModeVM.QuestionSectionUpdatedType.UPDATE -> {
                        val itemToNotify = questionEvent.item ?: return
                        fragment.adapter.updateItem(itemToNotify)
                    }

                    else -> {}
                }
            }

            event is FocusedModeVM.UiEvent.ItemsResetEvent -> {
                val threadItems = event.items
                // An empty list leaves the adapter unchanged.
                if (threadItems.isNotEmpty()) {
                    // appendItems inserts before the last entry, so that entry stays.
                    fragment.adapter.items.subList(0, fragment.adapter.items.lastIndex).clear()
                    fragment.appendItems(threadItems)
                }
            }

            event is FocusedModeVM.UiEvent.ItemsAddedEvent -> {
                val eventStartOfUnusedSection = event
                val feedItems = eventStartOfUnusedSection.threadListItem
                val threadItem = feedItems[CollectionUtils.getLastIndex(feedItems)]
                // Only the last item of the event's list is touched; it gets rounded corners
                // exactly when the view model reports it is sending.
                threadItem.hasRoundedCorners = fragment.focusedModeVM.isSending
                fragment.appendItems(eventStartOfUnusedSection.threadListItem)

                val lastItemIndex = fragment.adapter.getLastItemIndex()
                // After the append, the row just before the adapter's last item index is
                // collapsed.
                fragment.adapter.setItemExpanded(lastItemIndex - 1, false)
                // Only an event flagged as new clears the text in the input field.
                if (eventStartOfUnusedSection.isNew) {
                    fragment.binding.inputLayout.inputLayoutText.text.clear()
                }
            }
        }
    }
}
