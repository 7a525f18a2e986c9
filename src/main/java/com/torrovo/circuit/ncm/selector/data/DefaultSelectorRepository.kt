/*
 * Keeps an in-memory set of selector items, sorted by ItemComparator, and hands out snapshots and
 * lookups by convId. Each insert first removes any stored item with the same convId, so an
 * incoming item replaces the stored one. Every multi-step read or write locks on the set itself.
 * observeAll also puts the flagged-count entry into its snapshot, but only under the conversations
 * filter and when the count is positive.
 */
package com.torrovo.circuit.ncm.selector.data

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.filter.data.Filter
import java.util.Collections
import java.util.TreeSet
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.ConversationItem
import rx.internal.operators.EmptyObservableHolder
import rx.internal.util.ScalarSynchronousObservable
import unnamed.AppLogger
import unnamed.CallSelectorItem
import unnamed.CollectionUtils
import unnamed.FlaggedSelectorItem
import unnamed.ItemComparator
import unnamed.MessageSelectorItem
import unnamed.InteropSelectorItem
import unnamed.ParamFunction
import unnamed.ParticipantRepository
import unnamed.SelectedFilterHolder
import unnamed.SelectorItem
import unnamed.SnapshotCallable
import rx.Observable

internal class DefaultSelectorRepository(
		private val filterStateStore: SelectedFilterHolder
) : ParticipantRepository {

	/**
	 * Iterating a synchronized wrapper needs a manual lock on the wrapper, which is why every scan
	 * here runs inside synchronized(selectorItems).
	 */
	private val selectorItems: MutableSet<SelectorItem> = Collections.synchronizedSet(TreeSet(ItemComparator()))
	/**
	 * Read only by observeAll; its position is the count passed to setFlaggedCount.
	 */
	private val totalItem: FlaggedSelectorItem = FlaggedSelectorItem(0)

	override fun clearDraft(convId: String) {
		updateDraft(convId, null)
	}

	/**
	 * The match is looked up when this method is called, not when the result is subscribed. It is
	 * the first match in sorted order, or an empty observable if nothing matches.
	 */
	override fun observeWhere(predicate: (SelectorItem) -> Boolean): Observable<SelectorItem> = synchronized(selectorItems) {
		selectorItems.firstOrNull { predicate.invoke(it) }?.let { ScalarSynchronousObservable.create(it) }
				?: EmptyObservableHolder.instance<SelectorItem>()
	}

	override fun observeAll(): Observable<List<SelectorItem>> {
		// The outer defer delays the filter and count checks until subscription, so each
		// subscriber sees the state at that moment.
		return Observable.defer {

			Observable.defer(SnapshotCallable<SelectorItem>(
					when {
						// With a flagged count of 3 under the conversations filter, the snapshot
						// is a new TreeSet holding totalItem plus every stored item; with a count
						// of 0, the live set is passed on unchanged.
						filterStateStore.filter is Filter.Provider.ConversationsFilter && totalItem.position > 0 ->
							TreeSet<SelectorItem>(ItemComparator()).apply {
								add(totalItem)
								synchronized(selectorItems) { addAll(selectorItems) }
							}
						else -> selectorItems
					}))
		}
	}

	override fun clear() {
		selectorItems.clear()
	}

	override fun addAll(items: List<SelectorItem>) {
		val itemsIds = HashSet<String>()
		// Collecting the ids first lets a single removal pass drop every stored item that the
		// batch replaces.
		items.forEach { itemsIds.add(it.convId) }
		synchronized(selectorItems) {
			CollectionUtils.removeMatching(selectorItems) { itemsIds.contains(it.convId) }
			selectorItems.addAll(items)
		}
	}

	override fun setFlaggedCount(position: Int) {
		totalItem.position = position
	}

	override fun updateRecordingState(call: Call?): Boolean {
		// Returns false when there is no call or the call has no recording.
		val recording = call?.recording ?: return false
		val participant = synchronized(selectorItems) {
			(selectorItems.firstOrNull { it is CallSelectorItem && it.convId == call.convId } as? CallSelectorItem)
					?.also { it.recordingState = recording.state }
		}
		if (participant !is CallSelectorItem) return false
		return true
	}

	override fun add(item: SelectorItem) {
		synchronized(selectorItems) {
			CollectionUtils.removeMatching(selectorItems) { it.convId == item.convId }
			selectorItems.add(item)
		}
	}

	/**
	 * Returns the first match, or null if none. Every item with that convId is removed.
	 */
	override fun removeById(convId: String): SelectorItem? = synchronized(selectorItems) {
		val selectorItem = selectorItems.firstOrNull { it.convId == convId }
		CollectionUtils.removeMatching(selectorItems) { it.convId == convId }
		selectorItem
	}

	override fun setAvatar(convId: String, avatar: Avatar) {
		synchronized(selectorItems) { selectorItems.firstOrNull { it.convId == convId }?.avatar = avatar }
	}

	override fun setDraft(convId: String, draftItem: ConversationItem) {
		updateDraft(convId, draftItem)
	}

	override fun addOrReplace(item: SelectorItem) {
		synchronized(selectorItems) {
			// The older incoming item is rejected only when the stored item is a visible message
			// or interop item of the same type. For example, a stored sortTime of 200 against an
			// incoming 150 logs a warning and leaves the set unchanged.
			selectorItems.firstOrNull { it.convId == item.convId }?.let { previousItem ->
				val isHiddenMessage = (previousItem is MessageSelectorItem && previousItem.isHidden.not()) || (previousItem is InteropSelectorItem && previousItem.isHidden.not())
				// Keep the stored item when the incoming one is older
				if (previousItem.sortTime > item.sortTime && previousItem.type == item.type && isHiddenMessage) {
					AppLogger.warning("DefaultSelectorRepository", "Item (convid=${item.convId}) is older than the item in the repository")
					return
				}
				// The stored item's call, call state and recording state are carried over to the
				// incoming item.
				copyCallState(item, previousItem)
				CollectionUtils.removeMatching(selectorItems) { it.convId == item.convId }
			}
			selectorItems.add(item)
		}
	}

	override fun getById(convId: String): SelectorItem? = synchronized(selectorItems) {
		selectorItems.firstOrNull { it.convId == convId }
	}

	private fun updateDraft(convId: String, newDraftItem: ConversationItem?) {
		synchronized(selectorItems) {
			selectorItems.firstOrNull { it.convId == convId }?.let { old ->
				if (old is MessageSelectorItem) {
					// The item is removed before it changes and then re-added, so that the TreeSet
					// places it again under ItemComparator.
					selectorItems.remove(old)
					selectorItems.add(old.apply { item = newDraftItem })
				}
			}
		}
	}

	private fun copyCallState(target: SelectorItem, newValue: SelectorItem) {
		if (target is CallSelectorItem && newValue is CallSelectorItem) {
			target.call = newValue.call
			target.callState = newValue.callState
			target.recordingState = newValue.recordingState
		}
	}
}
