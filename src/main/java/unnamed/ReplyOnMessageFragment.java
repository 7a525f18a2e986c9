/*
 * Shows the replies under one parent item of a conversation: a RecyclerView of feed items, a child
 * InputFragment in the reply input container, and a mention participant list. onAttach builds the
 * dependency-injection components and takes the thread and like presenters, the mention presenter,
 * the adapter and the view model from them; onCreate adds the InputFragment unless restoring, and
 * onViewCreated wires the lists, observes the view model and asks the thread presenter to load the
 * thread. Between onStart and onStop the fragment is on the event bus; most handlers drop events
 * for other conversations, and added or sent items must also reply to parentItemId. Changes go
 * through the presenters, and item ids from the added and failed-send handlers become the
 * activity's RESULT_OK result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.mention.OverlayRecyclerView;
import com.torrovo.circuit.ncm.feed.reply.viewmodel.FeedEditThreadViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.conversation.ConversationParticipant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyOnMessageFragment extends BaseExtensionFragment implements KeyboardVisibilityWatcher.KeyboardVisibilityListener, FeatureListener, SelectionListener, MentionSelectorView {

    public String conversationId;
    public String parentItemId;
    public AvatarFactory participantProvider;
    public AppResources conversationStore;
    public ConversationCallbacks threadPresenter;
    public StringListener mentionQueryHandler;
    public ItemStateListener likeHandler;
    public PeriodicActionRunner pauseController;
    public FeedEditThreadViewModel viewModel;
    /**
     * Set when onCreate receives saved state; it then keeps onCreate from adding another
     * InputFragment and onResume from showing the existing one.
     */
    public boolean restoredFromState;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ConversationFeedAdapter adapter;
    public MentionListAdapter mentionAdapter;
    public UserAvatarDrawableFactory mentionCache;
    public FrameLayout inputContainer;
    public View inputDivider;
    public KeyboardVisibilityWatcher keyboardVisibilityWatcher;

    /**
     * One intent is reused for the activity result: onConversationItemAdded and
     * onFailedToSendConversationItem each overwrite its conversationItemId extra, so the last
     * event wins.
     */
    public Intent resultIntent = new Intent();
    public EventBus eventBus;

    /**
     * Runs before onCreate, so every presenter, the adapter and the view model exist before
     * onCreate and onViewCreated use them. The edit-thread subcomponent is keyed by the
     * conversation and parent item ids read from the arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent.FeedSubcomponent createdComponent = new AppComponent.CvFeedSubcomponentFactory(ConversationUtils.getAppComponent(context)).createFeedSubcomponent();
        AppComponent appComponent = createdComponent.appComponent;
        AppComponent.FeedSubcomponent feedComponent = createdComponent.self;

        String convId = getConversationIdArg();
        FeedEditThreadArgs threadModule = new FeedEditThreadArgs(convId, getParentItemIdArg());
        AppComponent.FeedSubcomponent.FeedEditThreadSubcomponent editComponent = new AppComponent.FeedSubcomponent.FeedEditThreadSubcomponent(
                appComponent, feedComponent, threadModule, null
        );

        // Each presenter is created once per component, guarded by double-checked locking
        Object presenter = editComponent.spareCacheG;
        if (presenter instanceof MemoizedSentinel) {
            synchronized (presenter) {
                Object current = editComponent.spareCacheG;
                // Re-checked under the lock on the sentinel: if another thread stored the
                // presenter while this one waited, the stored instance is used instead of building
                // a second one.
                if (current instanceof MemoizedSentinel) {
                    FeedRepository repository = feedComponent.getFeedRepository();
                    FeedEditThreadViewModel presenterViewModel = editComponent.getFeedEditViewModelProvider();
                    AppResourcesImpl resources = appComponent.getResourceWrapper();
                    FeedPresenter created = new FeedPresenter(this, repository, presenterViewModel, resources);
                    // DoubleCheck.reentrantCheck compares the slot's current value with the new
                    // instance and throws if building the presenter had already stored a different
                    // one there, instead of silently replacing it.
                    DoubleCheck.reentrantCheck(editComponent.spareCacheG, created);
                    editComponent.spareCacheG = created;
                    current = created;
                }
                presenter = current;
            }
        }
        threadPresenter = (ConversationCallbacks) presenter;

        // Same single-creation pattern for the like presenter in its own slot, built with the
        // conversation id read above.
        Object likePresenter = editComponent.spareCacheH;
        if (likePresenter instanceof MemoizedSentinel) {
            synchronized (likePresenter) {
                Object current = editComponent.spareCacheH;
                if (current instanceof MemoizedSentinel) {
                    UserSession itemService = appComponent.myUserProfileRepository();
                    MobileConversationService conversationService = appComponent.getConversationSvc();
                    LikeMessagePresenter created = new LikeMessagePresenter(this, convId, itemService, conversationService);
                    DoubleCheck.reentrantCheck(editComponent.spareCacheH, created);
                    editComponent.spareCacheH = created;
                    current = created;
                }
                likePresenter = current;
            }
        }
        likeHandler = (ItemStateListener) likePresenter;

        // The mention presenter is not cached in the component; each attach makes a new one.
        mentionQueryHandler = new MentionSelectorPresenter(this, getConversationIdArg(), appComponent.getConversationSvc());

        eventBus = appComponent.getEventBusWrapper();
        participantProvider = appComponent.getInboxSource();
        mentionCache = new UserAvatarDrawableFactory();
        conversationStore = appComponent.getResourceWrapper();

        adapter = AppComponent.FeedSubcomponent.getFeedAdapter(feedComponent);
        viewModel = editComponent.getFeedEditViewModelProvider();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setHasOptionsMenu(true);
        keyboardVisibilityWatcher = new KeyboardVisibilityWatcher();

        conversationId = getConversationIdArg();
        parentItemId = getParentItemIdArg();

        // After a restore the child fragment manager brings back the InputFragment it had, so the
        // setup below runs only on a first creation; otherwise two input fragments would share the
        // container.
        if (bundle != null) {
            restoredFromState = true;
            return;
        }

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String cid = conversationId;
        String pid = parentItemId;
        // This is the hideKeyboard argument (false without arguments); it goes last into the input
        // fragment's arguments.
        boolean shouldShowInputFragment = shouldShowInput();

        boolean local1 = false;
        Bundle args = getArguments();
        // Both flags default to false when there are no arguments or the key is absent.
        boolean shouldShowDiagnosticDialog = (args != null && args.getBoolean(IntentExtras.isDiagnosticRequest, local1)) == true;
        args = getArguments();
        boolean shouldSubmitLogs = (args != null && args.getBoolean(IntentExtras.isSendDiagnostic, local1)) == true;

        Fragment fragment = new InputFragment();
        // The conversation and parent item ids and the two flags go in by position; the other
        // flags are fixed at false and the second argument is null.
        fragment.setArguments(InputFragment.createArguments(cid, null, pid, shouldShowDiagnosticDialog, local1, local1, shouldSubmitLogs, local1, shouldShowInputFragment));

        transaction.add(R.id.reply_thread_input_container, fragment, null);
        // commit() only schedules the transaction; the fragment is attached to the container
        // later, on the main thread.
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Bundle args = getArguments();
        // The back-style action bar shows the conversationTitle argument, or an empty title when
        // it is missing.
        setActionBarStyle(new BackActionBarConfig((args != null ? args.getString(IntentExtras.conversationTitle, "") : "")));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_ncm_reply, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        AppLogger.info ("ReplyOnMessageFragment", "onViewCreated");
        super.onViewCreated(view, state);

        recyclerView = view.findViewById(R.id.reply_thread_recycler_view);
        inputDivider = view.findViewById(R.id.thread_input_divider);
        inputContainer = view.findViewById(R.id.reply_thread_input_container);

        OverlayRecyclerView mentionOverlay = view.findViewById(R.id.conversation_mention_overlay_recycler);
        RecyclerView participantsList = view.findViewById(R.id.conversation_mention_participants_list);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Without change animations, notifyItemChanged calls (such as in
        // onFailedToSendConversationItem) redraw the row in place instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        // Each tick posts scrollToBottom to the activity and ignores the emitted value; onResume
        // starts it and onPause clears its subscriptions.
        pauseController = new PeriodicActionRunner(
                value -> runOnActivity((Runnable) this::scrollToBottom)
        );

        mentionAdapter = new MentionListAdapter(participantProvider, mentionCache, conversationStore, eventBus);
        participantsList.setLayoutManager(new LinearLayoutManager(getContext()));
        participantsList.setAdapter(mentionAdapter);
        mentionOverlay.observeAdapter();

        // All four observers are tied to the view lifecycle, so they stop receiving updates after
        // onDestroyView and are added again when the view is recreated.
        viewModel.getCachedComments().observe(getViewLifecycleOwner(), new ResultDispatcher(this));

        viewModel.getCommentEvents().observe(getViewLifecycleOwner(), new ScrollPositionObserver(this));

        viewModel.getGuestInviteState().observe(getViewLifecycleOwner(), new ErrorsObserver(this));

        viewModel.getConversationState().observe(getViewLifecycleOwner(), new LoadingStateObserver(this));

        // The adapter is attached before initializeThread asks the presenter to load
        // conversationId, so the list is in place for whatever the load produces.
        recyclerView.setAdapter(adapter);
        threadPresenter.initializeThread(conversationId, shouldShowInput());
        adapter.selectionState = new ItemSelectionHandler(this);
        // When the hideKeyboard argument is true, the progress indicator is hidden at once rather
        // than left for a later update.
        if (shouldShowInput()) {
            hideProgress();
        }
    }

    /**
     * Scrolls to the last index with an offset of minus the whole scroll range instead of 0,
     * pushing that item upward as far as the layout allows rather than aligning its top; with an
     * empty adapter the index is 0.
     */
    public final void scrollToBottom() {
        int last = getLastItemIndex();
        layoutManager.scrollToPositionWithOffset(last, -recyclerView.computeVerticalScrollRange());
    }

    /**
     * Marks each ListItem whose parentRef is set and differs from the next element's item id as
     * selected, then replaces the adapter's contents and scrolls to the last item. Example: a
     * ListItem with parentRef "a" followed by item "b" is marked; followed by item "a" it stays
     * unmarked.
     */
    public void addItems(List diffs) {
        for (int i = 0; i < diffs.size(); i++) {
            if (diffs.get(i) instanceof ListItem) {
                String ref = ((ListItem) diffs.get(i)).parentRef;
                if (ref != null && !ref.equals(((FeedItem) diffs.get(i + 1)).getItemId())) {
                    ((FeedItem) diffs.get(i)).selected = true;
                }
            }
        }

        adapter.clearItems();
        // start is whatever size remains after clearItems; the inserted range runs from there for
        // diffs.size() items, and the full refresh that follows redraws every row.
        int start = adapter.items.size();
        adapter.items.addAll(diffs);
        adapter.notifyItemRangeInserted(start, diffs.size());
        adapter.notifyDataSetChanged();
        // Offset 0 here aligns the top of the last item, unlike scrollToBottom.
        layoutManager.scrollToPositionWithOffset(getLastItemIndex(), 0);
    }

    public void highlightItem(String itemId, int timeout) {
        // Runs a HighlightTask for the item id and timeout through runOnActivity.
        runOnActivity(new HighlightTask(this, timeout, itemId));
    }

    @Override
    public void onDestroyView() {
        AppLogger.info ("ReplyOnMessageFragment", "onDestroyView");
        super.onDestroyView();

        // The input fragment is hidden with commitNowAllowingStateLoss so the hide applies synchronously while the
        // view is being torn down. A fragment attached to a different manager is rejected before
        // any operation is added.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.reply_thread_input_container);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Only an added fragment has a parent manager; a fragment that isn't added skips the
            // check and is hidden through this manager.
            FragmentManager fragmentManager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
            if (fragmentManager != null && fragmentManager != getChildFragmentManager()) {
                throw new IllegalStateException(Strings.builderOf("Cannot hide Fragment attached to a different FragmentManager. Fragment ")
                        .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
            }
            // operation 4 hides the fragment
            transaction.hide(fragment);
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here: it hides progress and finishes the activity,
        // and returns true even if the activity is already gone.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Activity activity = getActivity();
        hideProgress();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with onStop, so the keyboard listener and the event-bus subscription exist only
        // while the fragment is started.
        keyboardVisibilityWatcher.register(getActivity(), this);
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This applies only when the fragment was not recreated from saved state: the
        // InputFragment that onDestroyView hid is shown again on each resume.
        if (!restoredFromState) {
            InputFragment inputFragment = (InputFragment) getChildFragmentManager().findFragmentById(R.id.reply_thread_input_container);
            if (inputFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.show(inputFragment);
                transaction.commit();
            }
        }

        // Started on each resume; onPause clears its subscriptions, so the periodic scroll runs
        // only while the fragment is resumed.
        pauseController.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseController.getSubscriptions().clear();
    }

    @Override
    public void onStop() {
        super.onStop();

        keyboardVisibilityWatcher.unregister(getActivity());
        eventBus.unregister(this);
        // The presenter is cleared on every stop, after the fragment has stopped receiving bus
        // events.
        threadPresenter.onClear();
    }

    @Override
    public void onFeatureToggled(String messageId, boolean selected) {
        // Posted to the activity as a FeatureToggleTask; onConversationItemFlaggingCleared reuses
        // this with selected set to false.
        runOnActivity(new FeatureToggleTask(this, messageId, selected));
    }

    public FeedItem findItem(String id) {
        return adapter.findItemById(id);
    }

    @Override
    public void onSelectionChanged(String messageId, boolean selected) {
        runOnActivity(new SelectionChangeTask(this, messageId, selected));
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean itemVisible) {
        // Scrolls only when the keyboard appears, keeping the latest item above it; hiding the
        // keyboard changes nothing.
        if (itemVisible) {
            scrollToBottom();
        }
    }

    public void refreshIfVisible() {
        // Does nothing while the fragment isn't visible; otherwise it redraws every row and
        // scrolls to the end.
        if (isVisible()) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * Example: 5 items give index 4; an empty adapter gives 0, not -1, so scroll calls still get a
     * usable position.
     */
    public final int getLastItemIndex() {
        int last = adapter.getItemCount();
        return (last > 0) ? last - 1 : 0;
    }

    public final boolean isCurrentConversation(String convId) {
        // Null-safe; conversationId is the argument read in onCreate, or an empty string when the
        // arguments lack it.
        return convId != null && convId.equals(conversationId);
    }

    public final String getParentItemIdArg() {
        // Both argument getters return an empty string, never null, when the arguments or the key
        // are missing.
        return getArguments() != null ? getArguments().getString(IntentExtras.conversationThreadId, "") : "";
    }

    public final String getConversationIdArg() {
        return getArguments() != null ? getArguments().getString(IntentExtras.conversationId, "") : "";
    }

    public final boolean shouldShowInput() {
        // Returns the hideKeyboard argument, or false when there are no arguments.
        Bundle args = getArguments();
        boolean local = false;
        return args != null ? args.getBoolean(IntentExtras.hideKeyboard, local) : local;
    }

    // === EventBus

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onFailedToSendConversationItem(ConversationItemEvent itemEvent) {
        ConversationItem model = itemEvent.getItem();
        // Ignores events with no item or for another conversation.
        if (model == null) return;
        if (!isCurrentConversation(model.getConvId())) return;

        String itemId = model.getItemId();

        // If the item is in the adapter, it is refreshed from the event's model and only its row
        // is redrawn; if not, nothing is redrawn but the result below is still set.
        FeedItem item = adapter.findItemById(itemId);
        if (item != null) {
            item.populate(model);
            int index = adapter.items.indexOf(item);
            if (index > -1) {
                adapter.notifyItemChanged(index);
            }
        }

        itemId = model.getItemId();
        // The item's id is recorded as the activity result even when the adapter did not contain
        // it.
        resultIntent.putExtra(IntentExtras.conversationItemId, itemId);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    // === EventBus

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onHideOlderReplies(ThreadDataEvent threadEvent) {
        threadPresenter.hideOlderReplies(threadEvent.getFirstData(), threadEvent.getSecondData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onItemLikedRequest(SetItemLikedRequest request) {
        // The request's Boolean is unboxed here and passed with the item id to the like presenter.
        likeHandler.onItemStateChanged(request.getItemId(), request.getData2().booleanValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onMentionedParticipantClicked(MentionedParticipantClickedEvent clickEvent) {
        // Clears the mention list only while resumed; events that arrive while paused leave it as
        // it is.
        if (isResumed()) {
            mentionAdapter.clearItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onLoadIntermediateReplyRequest(ThreadItemEvent event) {
        String itemId = event.getThreadId();

        // Finds the thread item and the item after it; their creation times, with the thread
        // item's index, bound the replies the presenter loads.
        int indexNew = adapter.firstIndexOfItem(itemId);
        FeedItem current = adapter.getItemAt(indexNew);
        FeedItem next = adapter.getItemAt(indexNew + 1);

        threadPresenter.loadIntermediateReplies(event.getItemId(), itemId, indexNew, current.creationTime, next.creationTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onLoadMoreRepliesRequest(ThreadTagKey request) {
        // Passes the thread id, position and flag to the presenter unchanged.
        threadPresenter.loadOlderReplies(request.getThreadId(), request.getThreadPosition(), request.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onConversationDeleteFromCacheEvent(ConversationDeleteFromCacheEvent event) {
        AppLogger.info ("ReplyOnMessageFragment", "onConversationDeleteFromCacheEvent");

        // When the deleted conversation is this one, the composer is emptied and reset before the
        // screen is left.
        if (conversationId.equals(event.getValue())) {
            InputFragment inputFragment = (InputFragment) getChildFragmentManager().findFragmentById(R.id.reply_thread_input_container);
            if (inputFragment != null) {
                inputFragment.setInputText("");
                inputFragment.resetComposer();
            }
            navigateBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING) @SuppressWarnings("unused")
    public void onImageLoaded(PlaceholderItem item) {
        // POSTING runs this on the posting thread. It scrolls only when the last visible row is
        // within 5 of the end: last visible 10 and last index 13 give 3, which scrolls; a gap of 7
        // does not.
        int last = layoutManager.findLastVisibleItemPosition();
        int countToLast = getLastItemIndex() - last;

        if (countToLast < 5) {
            scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onConversationItemFlaggingCleared(ConversationItemData current) {
        ConversationItem item = current.conversationItem;
        if (item == null) return;
        if (!isCurrentConversation(item.getConvId())) return;

        // A cleared flag is applied as a feature toggle set to false for that item.
        onFeatureToggled(item.getItemId(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onMentionModeLeft(LeaveMentionModeEvent event) {
        if (isResumed()) {
            mentionAdapter.clearItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onStartMentionQuery(MentionQueryEvent mentionQueryEvent) {
        if (isResumed()) {
            // The query reaches the mention presenter only while resumed; results come back
            // through showParticipants.
            mentionQueryHandler.onStringChanged(mentionQueryEvent.getQuery());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onDownloadCompleteEvent(FileDownloadedEvent downloadEvent) {
        // Redraws every row on any download, without filtering by conversation.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED) @SuppressWarnings("unused")
    public void onConversationItemAdded(NewConversationItemEvent event) {
        ConversationItem conversationItem = event.getItem();
        if (conversationItem == null) return;
        if (!isCurrentConversation(conversationItem.getConvId())) return;

        String parentItemId = conversationItem.getParentItemId();
        // Only direct replies to this thread's parent item are added; other items in the same
        // conversation are ignored.
        boolean isReplyToParent = parentItemId != null && parentItemId.equals(this.parentItemId);
        if (!isReplyToParent) return;

        // Items that carry a temporary id go to removeTemporaryItem first, and then every matching item
        // goes to addOrUpdateItem.
        if (conversationItem.getTempItemId() != null) {
            threadPresenter.removeTemporaryItem(conversationItem);
        }

        threadPresenter.addOrUpdateItem(conversationItem);
        String itemId = conversationItem.getItemId();
        // The new item's id becomes the activity result, overwriting any earlier one.
        resultIntent.putExtra(IntentExtras.conversationItemId, itemId);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationItemUpdated(ConversationItemRow event) {
        ConversationItem conversationItem = event.getItem();
        if (conversationItem == null) return;
        if (!isCurrentConversation(conversationItem.getConvId())) return;

        String itemId = adapter.findLastRtcCallItemId();

        // When the list holds an RTC call item and the presenter allows editing it, the update
        // replaces that call item; otherwise the item is repopulated in place.
        if (itemId != null && threadPresenter.canEditItem(conversationItem, itemId)) {
            threadPresenter.replaceCallItem(conversationItem, itemId);
        } else {
            threadPresenter.repopulateItem(conversationItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationItemSent(ConversationData conversationData) {
        ConversationItem conversationItem = conversationData.conversationItem;
        if (conversationItem == null) return;
        if (!isCurrentConversation(conversationItem.getConvId())) return;

        String parentItemId = conversationItem.getParentItemId();
        // Same conversation and parent filter as onConversationItemAdded, but no temporary item is
        // removed and no activity result is set.
        boolean isReplyToParent = parentItemId != null && parentItemId.equals(this.parentItemId);
        if (!isReplyToParent) return;

        threadPresenter.addOrUpdateItem(conversationItem);
    }

    @Override
    public void showParticipants(List<ConversationParticipant> participantDataList) {
        // Replaces the whole mention list with the participants the mention presenter returned.
        mentionAdapter.replaceItems(participantDataList);
    }
}
