/*
 * Keeps the label items of one conversation and turns user choices and EventBus events into
 * interactor calls and view callbacks. submit loads labelItems; selectItem queues toggles that
 * processPendingUpdate sends one at a time, and conversation events queue label id lists that
 * processPendingLabelIds diffs against the assigned items one at a time. Add, remove and rename
 * events edit labelItems in place. Events arrive only between attach and detach, and every Rx
 * subscription goes to the one composite that clearInput clears.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Label
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import java.util.Locale
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import rx.subscriptions.CompositeSubscription

class LabelPresenter(
    view: FragmentCallbacks,
    interactor: ConversationLabelInteractor,
    private val conversationId: String,
    eventBus: EventBus,
    circuitSchedulers: SchedulerProvider
) : ChatInputPresenter(view, interactor) {
    /**
     * One queued toggle: assign true sends createGroup for the item's id, false sends updateGroup.
     */
    private class PendingAssignment(val item: LabelAssignmentItem, val assign: Boolean)

    /**
     * Drained one entry at a time while assignInProgress is false; cleared by handleError.
     */
    private val pendingUpdates: Queue<PendingAssignment> = LinkedBlockingQueue()
    /**
     * Each entry is a full id list from one conversation event, diffed in arrival order.
     */
    private val pendingLabelIds: Queue<List<String>> = LinkedBlockingQueue()
    /**
     * Assigned items come first and unassigned ones after (see insertLabelSorted); as a
     * copy-on-write list, each loop reads a snapshot, so edits during a loop do not throw.
     */
    @JvmField val labelItems: CopyOnWriteArrayList<LabelAssignmentItem> = CopyOnWriteArrayList<LabelAssignmentItem>()

    /** The loaded label items, for lookups by id (NameLookupFunction). */
    val allItems: List<LabelAssignmentItem> get() = labelItems
    private val subscriptions = CompositeSubscription()
    private val assignInProgress = AtomicBoolean()
    private val updateInProgress = AtomicBoolean()
    private val circuitSchedulers: SchedulerProvider
    private val eventBus: EventBus

    init {
        this.eventBus = eventBus
        this.circuitSchedulers = circuitSchedulers
    }

    override fun attach() {
        eventBus.register(this)
    }

    override fun detach() {
        eventBus.unregister(this)
    }

    /**
     * A non-blank query is looked up as a label whose id is then assigned through createGroup; the
     * outcome is only logged, and a blank query does nothing.
     */
    override fun setQuery(query: CharSequence) {
        if (query.isNotBlank()) {
            val subscription = interactor.getConversationLabel(query)
                .subscribeOn(circuitSchedulers.computationScheduler)
                .flatMap { label: Label -> interactor.createGroup(conversationId, listOf(label.labelId)) }
                .observeOn(circuitSchedulers.ioScheduler)
                .subscribe(
                    { result: String ->
                        AppLogger.info(TAG, result)
                    },
                    { e: Throwable ->
                        AppLogger.errorWithThrowable(TAG, e)
                    })
            ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
        }
    }

    override fun clearInput() {
        subscriptions.clear()
    }

    /**
     * Items are appended to labelItems rather than replacing them, which is why handleError clears
     * the list before calling this.
     */
    override fun submit() {
        val subscription = interactor.getConversation(conversationId)
            .toList()
            .subscribeOn(circuitSchedulers.computationScheduler)
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(
                { items ->
                    if (items.isEmpty()) {
                        // An empty result leaves labelItems unchanged.
                        view.onSignInStarted()
                    } else {
                        labelItems.addAll(items)
                        view.onSignInFinished()
                        view.onItemsLoaded(items)
                    }
                },
                { e: Throwable ->
                    AppLogger.errorWithThrowable(TAG, e)
                })
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    /**
     * Queued before processing, so a toggle made while another is in flight is sent after it.
     */
    override fun selectItem(labelItem: LabelAssignmentItem, checked: Boolean) {
        pendingUpdates.add(PendingAssignment(labelItem, checked))
        processPendingUpdate()
    }

    /**
     * Inserts at the first unassigned position, then re-sorts that tail by lower-cased title.
     * Example: [A(assigned), b, d] plus c gives index 1, [A, c, b, d], tail sorted to [b, c, d],
     * result [A, b, c, d]. With no unassigned item the label goes at the end.
     */
    fun insertLabelSorted(label: LabelAssignmentItem) {
        var insertIndex = indexOfFirstUnchecked()
        if (insertIndex < 0) {
            insertIndex = labelItems.size
        }
        labelItems.add(insertIndex, label)
        val subList =
            labelItems.subList(insertIndex, labelItems.size)
        // sortedWith copies the sub-list view into a new list, so the removeAll and addAll below
        // do not act on that view.
        val sortedLabels = subList.sortedWith(Comparator { x: LabelAssignmentItem, y: LabelAssignmentItem ->
            x.title.lowercase(Locale.getDefault())
                .compareTo(y.title.lowercase(Locale.getDefault()))
        })
        // Removal goes by equality, not position.
        labelItems.removeAll(sortedLabels)
        labelItems.addAll(sortedLabels)
    }

    /**
     * Returns -1 when every item is assigned or the list is empty.
     */
    fun indexOfFirstUnchecked(): Int {
        val index = labelItems.stream().filter { item: LabelAssignmentItem -> !item.isAssigned }
            .findFirst().orElse(null)
        return if (index == null) -1 else labelItems.indexOf(index)
    }

    private fun processPendingUpdate() {
        // One assignment at a time; the success handler calls back here while entries remain, and
        // an error hands over to handleError.
        if (assignInProgress.get()) return
        val assignment = pendingUpdates.poll()
        val subscription = Observable.just(assignment)
            .doOnSubscribe { assignInProgress.compareAndSet(false, true) }
            .flatMap { data -> if (data.assign) interactor.createGroup(conversationId, listOf<String>(data.item.id)) else interactor.updateGroup(conversationId, listOf(data.item.id)) }
            .toList()
            .subscribe({
                assignInProgress.compareAndSet(true, false)
                if (pendingUpdates.size > 0) processPendingUpdate()
            }) { e ->
                assignInProgress.compareAndSet(true, false)
                handleError(e)
            }
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    private fun processPendingLabelIds() {
        if (updateInProgress.get()) return
        // The !! relies on callers adding a list or seeing a non-empty queue first.
        val labelIds: List<String> = pendingLabelIds.poll()!!
        // Compares the new label ids with the currently assigned ones and emits the ids that changed
        val subscription = Observable.zip(
            Observable.just(ArrayList(labelIds)),
            Observable.just(labelIds)
                .map<List<String>> { _: List<String> ->
                    labelItems.filter { item -> item.isAssigned }
                        .map { item -> item.id }
                }) { updated: ArrayList<String>, current: List<String> ->
            val clicked: MutableList<String> = ArrayList<String>()
            // Only the sizes pick the direction: more ids means added ones, fewer means removed
            // ones, equal sizes yield nothing, which the filter drops. updated is a copy, so the
            // queued list is untouched. Example: [a, b, c] against [a, b] gives [c]; [a] against
            // [a, b] gives [b]; [a, c] against [a, b] gives nothing.
            if (updated.size > current.size) {
                updated.removeAll(current)
                clicked.addAll(updated)
            } else if (updated.size < current.size) {
                val currentCopy = ArrayList(current)
                currentCopy.removeAll(updated)
                clicked.addAll(currentCopy)
            }
            clicked
        }
            .filter { clicked: List<String> -> clicked.isNotEmpty() }
            .flatMap { clicked: List<String> ->
                Observable.from(clicked)
                    .map(NameLookupFunction(this))
                    .doOnNext(ListToggleAction(0, this))
                    .doOnNext(ListToggleAction(1, this))
            }
            .doOnSubscribe { updateInProgress.compareAndSet(false, true) }
            .subscribeOn(circuitSchedulers.mainScheduler)
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(
                { labelItem: LabelAssignmentItem? ->
                    if (labelItem != null) {
                        addLabelView(labelItem)
                    }
                },
                { e: Throwable ->
                    updateInProgress.compareAndSet(true, false)
                    pendingLabelIds.clear()
                    handleError(e)
                },
                {
                    updateInProgress.compareAndSet(true, false)
                    // Completion also fires when the filter dropped the diff, so the next queued
                    // list still runs.
                    if (pendingLabelIds.size > 0) processPendingLabelIds()
                })
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    /**
     * onItemChanged gets -1 if the item is not in labelItems.
     */
    private fun addLabelView(item: LabelAssignmentItem) {
        view.onSignInFinished()
        view.onItemAdded(item)
        view.onItemChanged(labelItems.indexOf(item), item)
    }

    /**
     * Clears the assignment queue and the item list, asks the view to refresh, then reloads
     * through submit.
     */
    private fun handleError(e: Throwable) {
        AppLogger.errorWithThrowable(TAG, e)
        pendingUpdates.clear()
        labelItems.clear()
        view.onRefreshRequested()
        submit()
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind the post; only an event for this
     * conversation id clears the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationDeleteFromCacheEvent(event: ConversationDeleteFromCacheEvent) {
        if (conversationId == event.value) {
            view.onCleared()
        }
    }

    /**
     * Default thread mode runs this on the posting thread; ids are queued, so overlapping events
     * are diffed in order.
     */
    @Subscribe
    fun onConversationLabelsUpdated(event: ConversationEvent) {
        val conversation: Conversation? = event.conversation
        if (conversation != null) {
            val userData: Conversation.UserData? = conversation.userData
            if (userData != null) {
                val labelIds: List<String>? = userData.labelIds
                if (labelIds != null) {
                    pendingLabelIds.add(labelIds)
                    processPendingLabelIds()
                }
            }
        }
    }

    @Subscribe
    fun onLabelsAdded(event: LabelsListHolder) {
        // Labels whose value matches an existing item's title are dropped, so duplicates are
        // judged by title, not id.
        val labels: MutableList<Label> = event.labels?.toMutableList() ?: return
        if (labels.isEmpty()) return
        labels.removeIf { label: Label? ->
            labelItems.any { item -> item.title == label!!.value }
        }
        // Each remaining label becomes an unassigned item, is put in sorted position, then shown
        // through addLabelView.
        val subscription = Observable.from(labels)
            .subscribeOn(circuitSchedulers.mainScheduler)
            .map { x: Label -> LabelAssignmentItem(x.labelId, x.value, false) }
            .doOnNext { label: LabelAssignmentItem -> insertLabelSorted(label) }
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(
                { label: LabelAssignmentItem -> addLabelView(label) },
                { e: Throwable ->
                    AppLogger.errorWithThrowable(TAG, e)
                })
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    @Subscribe
    fun onLabelsRemoved(event: StringListValue) {
        val labelIds: List<String>? = event.values
        if (labelIds?.isEmpty() ?: return) return
        val subscription = Observable.from(labelIds)
            .subscribeOn(circuitSchedulers.mainScheduler)
            .map { id: String -> labelItems.find { item -> item.id == id } }
            .doOnNext { item: LabelAssignmentItem? ->
                if (item != null) {
                    labelItems.remove(item)
                }
            }
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(
                { item: LabelAssignmentItem? ->
                    if (item != null) {
                        // Each removed item goes to onItemAdded; onSignInStarted follows once the
                        // list becomes empty.
                        view.onItemAdded(item)
                        if (labelItems.isEmpty()) view.onSignInStarted()
                    }
                },
                { e: Throwable ->
                    AppLogger.errorWithThrowable(TAG, e)
                })
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    @Subscribe
    fun onLabelsUpdated(event: LabelsKey) {
        val labels: List<Label>? = event.labels?.filterNotNull()
        if (labels?.isEmpty() ?: return) return
        // Null labels were dropped above; for each label emitted, the whole labelItems list is
        // sent to onItemsLoaded, so n labels give n refreshes.
        val subscription = Observable.from(labels)
            .subscribeOn(circuitSchedulers.mainScheduler)
            .doOnNext { label: Label ->
                val item = labelItems.find { otherItem -> otherItem.id == label.labelId }
                // Titles change in place on matching ids; unknown ids are ignored.
                if (item != null) {
                    item.title = label.value
                }
            }
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe(
                { label: Label? -> view.onItemsLoaded(labelItems) },
                { e: Throwable ->
                    AppLogger.errorWithThrowable(TAG, e)
                })
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    companion object {
        private const val TAG = "LabelPresenter"
    }
}
