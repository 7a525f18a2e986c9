/*
 * Shows flagged conversation items in a RecyclerView and keeps that list in step with events
 * arriving on an event bus. onAttach builds the adapter and a FlaggedMessagesPresenter, passing
 * this fragment in as the presenter's view, and requires the host context to implement
 * FlaggedFragmentListener. onViewCreated binds the list to the adapter and asks the presenter to
 * load the feed. The bus handlers, registered in onActivityCreated and unregistered in onDestroy,
 * remove unflagged rows, refresh edited items and call topics, reload on new flags, and forward
 * clicks to the presenter or the host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrovo.circuit.R;
import com.torrovo.circuit.adapters.FeedListItemType;
import com.torrovo.circuit.attachments.AttachmentItem;
import com.torrovo.circuit.common.data.FlaggedItem;
import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.ncm.data.UserServiceApiImpl;
import com.torrovo.circuit.util.feature.Feature;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import javax.inject.Provider;

public class ConversationFlaggedMessagesFragment extends BaseExtensionFragment implements FlaggedView {

    /**
     * Implemented by the host; onShowFlaggedMessageInConversation forwards to
     * showMessageInConversation.
     */
    public interface FlaggedFragmentListener {
        void showMessageInConversation(String conversationId, String convItemId);

        void onConversationSelected(String conversationId);
    }

    /**
     * Set in onAttach from the host context, so it is null before attach.
     */
    public FlaggedFragmentListener listener;

    /**
     * Declared with the interface type, but every handler and onViewCreated casts it to
     * FlaggedMessagesPresenter, which is the only class onAttach assigns.
     */
    public FlaggedPresenter presenter;

    public EventBus eventBus;

    /**
     * Given item ids of removed rows, edited items, and cleared in onDetach once the activity is
     * finishing.
     */
    public ComposerActions itemCache;

    /**
     * Built in onAttach rather than with the view, so the handlers can read and change its items
     * list directly even before a view exists.
     */
    public FlaggedAdapter adapter;
    /**
     * Both views are assigned in onViewCreated; onPause uses recyclerView and so needs the view to
     * exist.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handlers use the presenter and adapter built in onAttach, so registration must come
        // after attach; eventBus.unregister(this) in onDestroy pairs with it.
        eventBus.register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A fresh subcomponent is made on each attach, and every dependency below is read from its
        // appComponent.
        AppComponent.FeedSubcomponent component = (AppComponent.FeedSubcomponent) ConversationUtils.getAppComponent(context).getSubcomponentFactory().createFeedSubcomponent();
        itemCache = component.appComponent.getComposerActions();
        eventBus = component.appComponent.getEventBusWrapper();

        AvatarUrlProvider avatarFactory = component.appComponent.getInboxSource();
        AvatarLoader avatarLoader = component.appComponent.getAvatarLoader();
        AppResourcesImpl appResources = component.appComponent.getResourceWrapper();
        SpanFactory spanFactory = component.appComponent.getSpanFactory();
        LinkPreviewManager.Factory factory = AppComponent.createLinkPreviewManagerFactory(component.appComponent);
        adapter = new FlaggedAdapter(
                new ViewHolderFactory.Builder(
                        avatarFactory,
                        avatarLoader,
                        appResources,
                        spanFactory,
                        factory));

        AppComponent appComponent = component.appComponent;
        // Providers are created lazily and cached on the component.
        Provider<FeedServiceApi> repositoryProvider = appComponent.flaggedItemsRepositoryProvider;
        if (repositoryProvider == null) {
            repositoryProvider = new AppComponent.ProviderSwitch<>(appComponent.self, 106);
            appComponent.flaggedItemsRepositoryProvider = repositoryProvider;
        }
        Provider<AttachmentDownloader> attachmentDownloaderProvider = appComponent.getAttachmentDownloaderProvider();
        Provider<FileDownloadManagerImpl> fileDownloadManagerProvider = appComponent.getFileDownloadManagerProvider();
        Provider<FeatureChecker> featureCheckerProvider = appComponent.getFeatureCheckerProvider();
        Provider<UserServiceApiImpl> userServiceApiProvider = appComponent.userServiceApiProvider;
        if (userServiceApiProvider == null) {
            userServiceApiProvider = new AppComponent.ProviderSwitch<>(appComponent.self, 107);
            appComponent.userServiceApiProvider = userServiceApiProvider;
        }
        Provider<MobileConversationService> conversationServiceProvider = appComponent.getConversationServiceProvider();
        Provider<AppResourcesImpl> appResourcesProvider = appComponent.getAppResourcesProvider();
        Provider<CoroutineDispatchers> dispatchersProvider = appComponent.getCoroutineDispatchersProvider();

        // Passing this as the view is what lets the handlers cast presenter.view back to
        // ConversationFlaggedMessagesFragment.
        presenter = new FlaggedMessagesPresenter(
                repositoryProvider.get(),
                attachmentDownloaderProvider.get(),
                fileDownloadManagerProvider.get(),
                featureCheckerProvider.get(),
                userServiceApiProvider.get(),
                conversationServiceProvider.get(),
                this,
                appResourcesProvider.get(),
                dispatchersProvider.get());

        // A host that does not implement the listener fails here at attach time, not later at the
        // first click.
        try {
            listener = (FlaggedFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Host context must implement FlaggedFragmentInteraction");
        }
    }

    /**
     * The first value of the pair is what the profile is opened for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAvatarClicked(StringPairEntry e) {
        ((FlaggedMessagesPresenter) presenter).openUserProfile(e.getFirstValue());
    }

    /**
     * This only asks the service to unflag and leaves the adapter alone; an empty or null item id
     * skips the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClearConversationItemFlagging(ConversationItemKey keySet) {
        String conversationId = keySet.getConversationId();
        String convItemId = keySet.getItemId();
        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        if (!TextUtils.isEmpty(convItemId)) {
            flaggedPresenter.conversationService.unflagItem(conversationId, convItemId).execute();
        }
    }

    /**
     * Linear scan of the adapter items that returns the first item with a matching id, or null
     * when none matches.
     */
    public FeedItem findItemById(String itemId) {
        FeedItem result = null;
        for (FeedItem item : adapter.items) {
            if (item.getItemId().equals(itemId)) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * Removes a row that has been unflagged and closes the screen once the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationItemFlaggingCleared(ConversationItemData conversationItemData) {
        ConversationItem item = conversationItemData.item;
        // Events with no item or no conversation id are ignored.
        if (item == null) {
            return;
        }
        String conversationId = item.getConvId();
        if (conversationId == null) {
            return;
        }
        String itemId = item.getItemId();
        itemCache.onTextEntered(itemId);
        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        // presenter.view is this fragment, so this lookup and the adapter below are this
        // fragment's own.
        FeedItem feedItem = ((ConversationFlaggedMessagesFragment) flaggedPresenter.view).findItemById(itemId);
        if (feedItem != null) {
            FlaggedAdapter flaggedAdapter = ((ConversationFlaggedMessagesFragment) flaggedPresenter.view).adapter;
            int index = flaggedAdapter.items.indexOf(feedItem);
            // The index is taken before removal so notifyItemRemoved points at the row that was
            // actually removed.
            if (index > -1) {
                flaggedAdapter.items.remove(feedItem);
                flaggedAdapter.notifyItemRemoved(index);
            }
        }
        // Also runs when the item was not in the list, so, for example, unflagging the last of one
        // item leaves 0 rows and the activity finishes.
        if (adapter.getItemCount() == 0) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Adds nothing to the adapter directly; the whole feed is reloaded once the item's
     * conversation appears in the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationItemSetFlagged(final FlaggedConversationItemPair flaggedConversationItemPair) {
        final FlaggedItem flaggedItem = flaggedConversationItemPair.getFlaggedItem();
        // A missing flagged item, conversation id or conversation item ends the handler early.
        if (flaggedItem == null) {
            return;
        }
        String conversationId = flaggedItem.getConversationId();
        if (conversationId == null) {
            return;
        }
        ConversationItem item = flaggedConversationItemPair.getConversationItem();
        if (item == null) {
            return;
        }
        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        User user = flaggedPresenter.userServiceApi.getMyUser();
        // Without a current user nothing is reloaded.
        if (user != null) {
            MobileConversationService conversationService = flaggedPresenter.conversationService;
            String convId = item.getConvId();
            // Results are delivered on the main thread; once the item's conversation is in the
            // cache, the list is loaded again with the newly flagged item.
            ConversationUtils.observeConversationFromCache(conversationService, convId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(conversation -> conversation != null)
                    .subscribe(conversation -> flaggedPresenter.loadFeed(), error -> AppLogger.errorWithThrowable("FlaggedMessagesFragment", error));
        }
    }

    /**
     * Refreshes a listed item after it changes; itemCache is updated even when the item is not in
     * this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationItemUpdated(ConversationItemRow row) {
        ConversationItem item = row.getItem();
        if (item == null) {
            return;
        }
        String conversationId = item.getConvId();
        if (conversationId == null) {
            return;
        }
        itemCache.onConversationItem(item);

        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        FlaggedView view = flaggedPresenter.view;
        String itemId = item.getItemId();
        FeedItem feedItem = ((ConversationFlaggedMessagesFragment) view).findItemById(itemId);
        if (feedItem != null) {
            // updateItem populates the item again and notifies the adapter of the row change.
            feedItem.populate(item);
            ((ConversationFlaggedMessagesFragment) flaggedPresenter.view).updateItem(item);
        }
    }

    /**
     * Updates call summary rows when their conversation's topic changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConversationUpdated(ConversationUpdatedEvent event) {
        try {
            Conversation conv = event.getConversation();
            if (conv == null) {
                return;
            }
            FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
            FlaggedView view = flaggedPresenter.view;
            String convId = conv.getConvId();
            FlaggedAdapter flaggedAdapter = ((ConversationFlaggedMessagesFragment) view).adapter;
            // Rows of the updated conversation are gathered first; the capacity is sized to the
            // whole list.
            ArrayList<FeedItem> feedItems = new ArrayList<>(flaggedAdapter.items.size());
            for (FeedItem feedItem : flaggedAdapter.items) {
                if (feedItem.conversationId.equals(convId)) {
                    feedItems.add(feedItem);
                }
            }
            if (!feedItems.isEmpty()) {
                for (FeedItem feedItem : feedItems) {
                    FeedListItemType type = FeedListItemType.RTC_CALL_ENDED;
                    // Only call items carry the conversation topic.
                    if (type != feedItem.getItemType() && FeedListItemType.RTC_CALL_STARTED != feedItem.getItemType() || !(feedItem instanceof FlaggedCallSummaryItem)) {
                        continue;
                    }
                    FlaggedCallSummaryItem callItem = (FlaggedCallSummaryItem) feedItem;
                    // Objects.equals treats two nulls as equal, so a row only changes when title
                    // and topic differ.
                    if (!Objects.equals(callItem.title, conv.getTopic())) {
                        MobileConversationService conversationService = flaggedPresenter.conversationService;
                        String conversationId = conv.getConvId();
                        // The item is fetched by id and read at once through result(), so this
                        // lookup blocks the main thread until it returns.
                        ConversationItem item = conversationService.getItemById(conversationId, callItem.itemId).result();
                        String topic = conv.getTopic();
                        callItem.title = topic;
                        ((ConversationFlaggedMessagesFragment) flaggedPresenter.view).updateItem(item);
                    }
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets the catch block end without a
            // value, and the original throwable reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so the home arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.ncm_fragment_flagged_messages, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so no handler runs after the fragment
        // is destroyed.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        AppLogger.info("FlaggedMessagesFragment", "onDestroyView"); // NON-NLS
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // itemCache is cleared only when the activity is finishing, so a detach during a
        // configuration change keeps its contents.
        Activity activity = requireActivity();
        if (activity.isFinishing()) {
            itemCache.onClear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDownloadCompleteEvent(FileDownloadedEvent complete) {
        // Any row may show the downloaded file, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * No thread mode is given, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onFlaggedConversationsUpdated(EmptyData data) {
        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        // The subscription lives on the presenter, so it is shared across events and is only
        // replaced after it has been unsubscribed.
        Subscription subscription = flaggedPresenter.feedSubscription;
        // Subscribe once; later events go through the same stream.
        if (subscription == null || subscription.isUnsubscribed()) {
            // Debouncing by one second means a burst of updates triggers one UnsubscribeAction run,
            // using the last event.
            flaggedPresenter.feedSubscription = flaggedPresenter.feedUpdates.debounce(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnsubscribeAction<>(flaggedPresenter), error -> AppLogger.errorWithThrowable("FlaggedMessagesFragment", error));
        }
        // The subscription is made before this call, so the first event is pushed into a stream
        // that already has a subscriber.
        flaggedPresenter.feedUpdates.onNext(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMentionClicked(UserIdHolder holder) {
        ((FlaggedMessagesPresenter) presenter).openUserProfile(holder.userId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow goes back instead of reaching the superclass.
        if (i == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any scroll or fling still running while the fragment is paused.
        recyclerView.stopScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onPreviewImageClicked(ImageItemsRequest itemsRequest) {
        Context context = getContext();
        // The items are copied into a new list before they are handed to the image viewer together
        // with the limit.
        ConversationUtils.openImageViewer(context, new ArrayList<>(itemsRequest.getItems()), itemsRequest.getLimit());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowFlaggedMessageInConversation(ItemKey itemKey) {
        // Opening a flagged message in its conversation is left to the host.
        listener.showMessageInConversation(itemKey.getConversationKey(), itemKey.getItemKey());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStartToDownloadAttachedFile(AttachmentItemViewModel itemViewModel) {
        // An event without an attachment is ignored.
        AttachmentItem attachment = itemViewModel.getAttachment();
        if (attachment == null) {
            return;
        }
        FlaggedMessagesPresenter flaggedPresenter = (FlaggedMessagesPresenter) presenter;
        // With the feature on, the presenter downloads in the background; otherwise the download
        // starts here only when the permission call returns false, and on true it does not start
        // here.
        if (flaggedPresenter.featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)) {
            flaggedPresenter.downloadAttachedFileInBackground(attachment);
        } else {
            ConversationFlaggedMessagesFragment view = (ConversationFlaggedMessagesFragment) flaggedPresenter.view;
            // 99 is the permission request code.
            if (!CoroutineUtils.requestPermissionIfNeeded(view, 99)) {
                flaggedPresenter.attachmentDownloader.download(attachment);
            }
        }
    }

    /**
     * Binds the list before the feed is loaded, so the adapter is attached to the RecyclerView by
     * the time data arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.info("FlaggedMessagesFragment", "onViewCreated"); // NON-NLS
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.flagged_items_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged from updateItem redraws the row in place
        // without a crossfade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.primary);
        ((FlaggedMessagesPresenter) presenter).loadFeed();
    }

    /**
     * Repopulates the listed item with the same id and redraws its row; an empty id or an item not
     * in the list changes nothing.
     */
    public void updateItem(ConversationItem item) {
        String itemId = item.getItemId();
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        FeedItem feedListItem = findItemById(itemId);
        if (feedListItem != null) {
            FlaggedAdapter flaggedAdapter = adapter;
            feedListItem.populate(item);
            int index = flaggedAdapter.items.indexOf(feedListItem);
            if (index > -1) {
                flaggedAdapter.notifyItemChanged(index);
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the original throwable is thrown as it is,
        // and T is inferred as RuntimeException at the call site.
        throw (T) thrown;
    }
}
