/*
 * RecyclerView adapter for a conversation feed that keeps FeedItem rows in one list. When holders
 * are created it maps each item's type to a view holder factory, and it binds items with
 * per-conversation flags. setConversationAndUser computes those flags (call permission, XMPP role,
 * broadcast), and onBindViewHolder and onCreateViewHolder read the conversation and user it
 * stores. Every mutator changes items and then reports the matching range to RecyclerView;
 * updateItem applies an ItemTransform and notifies only when the transform reports a change.
 * Adapter positions equal list indices because getHeaderCount returns 0.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.adapters.FeedListItemType;
import com.torrovo.circuit.common.util.FeedListItemUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

public class ConversationFeedAdapter extends BaseAdapter {

    /**
     * Tag passed to AppLogger in updateItem; LikeTransform and FlagTransform log under their own
     * tags.
     */
    public static final String TAG = "b74";

    public final AppResources itemFactoryContext;
    public final BaseViewHolderFactory.Dependencies itemFactory;
    public BaseConversationViewHolder.FeedItemHolderListener holderListener;
    public boolean hasXmppRole;
    /**
     * When true, onCreateViewHolder picks edit-mode factories, which support only the first two
     * item type ordinals; the three-argument constructor sets it.
     */
    public boolean editMode = false;
    public boolean isBroadcast;
    public boolean canStartCall;
    /**
     * conversation and currentUser are set together by setConversationAndUser; while conversation
     * is null, binding passes isModerator false and skips the peer-name and moderator lookups.
     */
    public Conversation conversation;
    public User currentUser;
    /**
     * Passed as-is to every holder's bind call.
     */
    public LinkClickListener selectionState;
    /**
     * Backing list for all rows. Each mutator below changes it and then notifies RecyclerView of
     * the same range, so the two stay in step only while items is changed through these methods.
     */
    public final List<FeedItem> items = new ArrayList<>();

    public ConversationFeedAdapter(AppResources appResources, BaseViewHolderFactory.Dependencies factory) {
        itemFactoryContext = appResources;
        itemFactory = factory;
    }

    public ConversationFeedAdapter(AppResources appResources, BaseViewHolderFactory.Dependencies factory, boolean mode) {
        itemFactoryContext = appResources;
        itemFactory = factory;
        editMode = mode;
    }

    /**
     * Items of these types, and DIRECT_WITH_WHITEBOARD items, learn in u whether they end their
     * thread.
     */
    public static boolean isThreadOrCallItem(FeedItem item) {
        FeedListItemType type = item.getItemType();
        return FeedListItemType.THREAD == type || FeedListItemType.COMMENT == type ||
                FeedListItemType.VOICE_MAIL == type ||
                FeedListItemType.RTC_CALL_ENDED == type || FeedListItemType.RTC_CALL_STARTED == type;
    }

    /**
     * canStartCall is true only when user is non-null, is a participant of conv, and the
     * conversation has no call or its call is not a guest invite. With a null user every flag is
     * false and currentUser becomes null. Rows already shown are not rebound here.
     */
    public void setConversationAndUser(Conversation conv, User user) {
        conversation = conv;
        if (user != null && ConversationUtils.isParticipantOf(conv, user.getUserId())) {
            Call call = conv.getCall();
            canStartCall = call == null || !call.getIsGuestInvite();
        } else {
            canStartCall = false;
        }
        hasXmppRole = user != null && user.getHasXMPPRole();
        isBroadcast = ConversationUtils.isDirectWithDeletedPeer(conv);
        currentUser = user;
    }

    /**
     * Returns the adapter position (header count plus list index) of the first row with this id,
     * or -1. feedItemId must be non-null because equals is called on it.
     */
    public int firstIndexOfItem(String feedItemId) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (feedItemId.equals(items.get(i).getItemId())) {
                index = getHeaderCount() + i;
                break;
            }
        }
        return index;
    }

    /**
     * Same as firstIndexOfItem but scans from the end, so it returns the last match.
     */
    public int lastIndexOfItem(String feedItemId) {
        int index = -1;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (feedItemId.equals(items.get(i).getItemId())) {
                index = getHeaderCount() + i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first item whose id equals id, or null; every item must have a non-null id
     * because equals is called on it.
     */
    public FeedItem findItemById(String id) {
        for (FeedItem item : items) {
            if (item.getItemId().equals(id)) return item;
        }
        return null;
    }

    /** The feed shows no header rows above its items. */
    public int getHeaderCount() {
        return 0;
    }

    public FeedItem getItemAt(int index) {
        return items.get(index);
    }

    public List<FeedItem> getItemsCopy() {
        return new ArrayList<>(items);
    }

    /**
     * Scans backward, so it returns the id of the RTC_CALL_STARTED row nearest the end of the
     * list, or null when there is none.
     */
    public String findLastRtcCallItemId() {
        String ret = null;
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedItem item = items.get(i);
            if (item.getItemType() == FeedListItemType.RTC_CALL_STARTED) {
                ret = item.getItemId();
                break;
            }
        }
        return ret;
    }

    /**
     * Finds the first thread item after the given position in items.
     */
    public Pair<Boolean, FeedItem> findNextThreadPair(int position) {
        Pair<Boolean, FeedItem> pair = new Pair<>(Boolean.FALSE, null);
        // Returns (false, null) when the list is empty or position is the last index or beyond,
        // since no row follows it; e.g. with 5 items, position 4 returns at once.
        if (items.isEmpty() || position >= items.size() || position + 1 >= items.size()) {
            return pair;
        }
        // current is read at position minus the header count, while the scan below uses position
        // directly; the two agree because the header count is 0.
        FeedItem current = items.get(position - getHeaderCount());
        int i = position + 1;
        FeedItem nextThread = null;
        // The loop stops at the first THREAD. If none follows, nextThread is left as the last
        // item, which need not be a thread.
        while (i < items.size()) {
            nextThread = items.get(i);
            if (FeedListItemType.THREAD == nextThread.getItemType()) {
                break;
            }
            i++;
        }
        // Only a THREAD at position yields a non-null second value. The flag is true when that
        // thread's nextThreadId is non-empty and differs, ignoring case, from the found item's
        // thread id. Example: items [THREAD a with nextThreadId c, COMMENT, THREAD b] at position
        // 0 stop the scan at index 2, and "c" differs from "b", so the result is (true, thread b).
        if (FeedListItemType.THREAD == current.getItemType() && nextThread != null) {
            String topicId = ((TextFeedListItem) current).nextThreadId;
            Boolean isRoot = StringUtils.isNullOrEmpty(topicId)
                    || topicId.equalsIgnoreCase(nextThread.getThreadId());
            pair = new Pair<>(!isRoot, nextThread);
        }
        return pair;
    }

    /**
     * Out-of-range indexes are ignored; one row is reported changed with a null payload, which
     * asks for a full rebind.
     */
    public void setItemExpandedAt(int index, boolean flag) {
        if (items.size() > index && index > -1) {
            FeedItem item = items.get(index);
            item.expanded = flag;
            notifyItemRangeChanged(index, 1, null);
        }
    }

    public void insertItems(Collection<? extends FeedItem> newItems, int index) {
        // A negative index is ignored; an index above the size makes addAll throw before any
        // notification.
        if (index > -1) {
            items.addAll(index, newItems);
            int count = newItems.size();
            notifyItemRangeInserted(index, count);
        }
    }

    public void removeItemAt(int index) {
        // A negative index is ignored; an index at or past the size throws from remove.
        if (index > -1) {
            items.remove(index);
            notifyItemRangeRemoved(index, 1);
        }
    }

    public void removeSendingItems(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item.getItemType() == FeedListItemType.THREAD || item.getItemType() == FeedListItemType.COMMENT) {
                TextFeedListItem textItem = (TextFeedListItem) item;
                // Only THREAD or COMMENT rows still SENDING with this clusteringId are removed;
                // TextUtils.equals lets a null uuid match rows whose clusteringId is null.
                if (textItem.textDetails.sendingState == FeedListItemUtil.SendingState.SENDING && TextUtils.equals(uuid, textItem.clusteringId)) {
                    items.remove(item);
                    notifyItemRemoved(i);
                    // Steps back so the row that slid into slot i is checked next. With sending
                    // rows at 2 and 3, removing 2 moves the old row 3 to 2, and i goes back to 1
                    // and then increments to 2.
                    i--;
                }
            }
        }
    }

    public void removeItemRange(int fromIndex, int toIndex) {
        // toIndex is inclusive, hence the +1: fromIndex 2 and toIndex 4 remove and notify 3 rows.
        // Out-of-range bounds throw from subList.
        items.subList(fromIndex, toIndex + 1).clear();
        int count = toIndex - fromIndex + 1;
        notifyItemRangeRemoved(fromIndex, count);
    }

    public void replaceItem(String feedItemId, FeedItem item) {
        // The adapter position from firstIndexOfItem is used directly as the list index, which
        // holds while the header count is 0.
        int index = firstIndexOfItem(feedItemId);
        if (index != -1) {
            // The replacement is reported as a removal followed by an insertion at the same index,
            // not as a change.
            removeItemAt(index);
            items.add(index, item);
            notifyItemRangeInserted(index, 1);
        }
    }

    public void updateItem(String feedItemId, ItemTransform transformation) {
        AppLogger.info(TAG, TextHelper.concatStrings("updateItem: with transformation itemId : ", feedItemId));
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            // Only the first row with this id is transformed. The break ends the search whether or
            // not the transform changed anything, and no notification is sent when it returns
            // false.
            if (TextUtils.equals(item.getItemId(), feedItemId)) {
                if (transformation.transform(item)) {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Stable ids come from the hash of the string id, so two different ids can collide;
        // positions past the list fall back to the position itself.
        if (items != null && i < items.size()) {
            return items.get(i).getItemId().hashCode();
        }
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is the type's enum ordinal, and onCreateViewHolder turns it back with
        // values()[i], so reordering FeedListItemType changes which factory each type gets.
        return items.get(i).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseConversationViewHolder holder = (BaseConversationViewHolder) viewHolder;
        FeedItem item = items.get(i);
        // A row ends its thread when the next row's parentItem flag says so, and the last row
        // always ends its thread; this is recomputed on every bind.
        if (isThreadOrCallItem(item) || FeedListItemType.DIRECT_WITH_WHITEBOARD == item.getItemType()) {
            if (i + 1 < items.size()) {
                FeedItem nextItem = items.get(i + 1);
                item.setLastInThread(nextItem.parentItem);
            }
            else {
                item.setLastInThread(true);
            }
        }
        boolean isModerator = false;
        if (conversation == null) {
            // Without a conversation the holder is bound with isModerator false.
            holder.bind(item, currentUser, holderListener, canStartCall, hasXmppRole, isBroadcast, false, itemFactoryContext, selectionState);
            return;
        }
        if (item.getItemType() == FeedListItemType.RTC) {
            // RTC rows get the peer's display name, or null when the conversation returns no peer
            // user.
            User peer = conversation.getPeerUser();
            ((RtcFeedItem) item).displayName = peer != null ? peer.getDisplayName() : null;
        }
        // In an unmoderated conversation every user counts as a moderator. In a moderated one the
        // current user's id must be in the moderator list, and currentUser must be non-null there
        // because its id is read.
        if (!conversation.getIsModerated()) {
            isModerator = true;
        } else {
            Iterator<Conversation.PrivilegedParticipant> it = conversation.getModerators().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                else if (it.next().getUserId().equals(currentUser.getUserId())) {
                    isModerator = true;
                    break;
                }
            }
        }
        holder.bind(item, currentUser, holderListener, canStartCall, hasXmppRole, isBroadcast, isModerator, itemFactoryContext, selectionState);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        FeedListItemType feedListItemType = FeedListItemType.values()[i];
        Conversation conversation = this.conversation;
        Conversation.ConversationType conversationType = conversation != null ? conversation.getType() : null;
        Conversation conversation2 = this.conversation;
        // Uses the conversation topic, or the untitled-conference string when there is no
        // conversation or the topic is empty; only some factories below take it.
        String conversationName = conversation2 != null && !TextUtils.isEmpty(conversation2.getTopic()) ? this.conversation.getTopic() : itemFactoryContext.getString(R.string.res_UntitledConference);
        BaseViewHolderFactory baseViewHolderFactory;
        // Edit mode supports ordinals 0 and 1 only. Normal mode supports 0, 1, 4, 9, 10, 11, 13,
        // 14, 15 and 16, and any other ordinal throws IllegalArgumentException.
        if (editMode) {
            BaseViewHolderFactory.Dependencies dependencies = itemFactory;
            int ordinal = feedListItemType.ordinal();
            if (ordinal == 0) {
                baseViewHolderFactory = new ConversationEditItemFactory(dependencies.avatarFactory, dependencies.avatarLoader, dependencies.appResources, dependencies.spanFactory, dependencies.linkPreviewManagerFactory);
            } else if (ordinal == 1) {
                baseViewHolderFactory = new ConversationFeedItemFactory(dependencies.avatarFactory, dependencies.avatarLoader, dependencies.appResources, dependencies.spanFactory, dependencies.linkPreviewManagerFactory);
            } else {
                throw new IllegalArgumentException("Feed list item of " + feedListItemType + " type in edit mode is not supported");
            }
        }
        else {
            BaseViewHolderFactory.Dependencies dependencies2 = itemFactory;
            switch (feedListItemType.ordinal()) {
                case 0:
                    baseViewHolderFactory = new FeedCommentViewHolderFactory(dependencies2.avatarFactory, dependencies2.avatarLoader, dependencies2.appResources, dependencies2.spanFactory, dependencies2.linkPreviewManagerFactory);
                    break;
                case 1:
                    baseViewHolderFactory = new ConversationFeedItemFactory(dependencies2.avatarFactory, dependencies2.avatarLoader, dependencies2.appResources, dependencies2.spanFactory, dependencies2.linkPreviewManagerFactory);
                    break;
                case 4:
                    baseViewHolderFactory = new ShowMoreMessagesFactory();
                    break;
                case 9:
                    baseViewHolderFactory = new CallFeedItemFactory();
                    break;
                case 10:
                    baseViewHolderFactory = new FeedItemViewHolderFactory();
                    break;
                case 11:
                    baseViewHolderFactory = new DefaultFeedItemFactory();
                    break;
                case 13:
                    // Ordinal 13 gets the conversation name only in GROUP or DIRECT conversations;
                    // otherwise, including when there is no conversation, it falls back to
                    // DefaultFeedItemFactory.
                    if (conversationType != null) {
                        if (conversationType == Conversation.ConversationType.GROUP ||
                                conversationType == Conversation.ConversationType.DIRECT) {
                            baseViewHolderFactory = new NamedConversationItemFactory(conversationName);
                            break;
                        }
                    }
                    baseViewHolderFactory = new DefaultFeedItemFactory();
                    break;
                case 14:
                    baseViewHolderFactory = new CallSummaryStartedItem(conversationName);
                    break;
                case 15:
                    baseViewHolderFactory = new VoicemailFeedItemDelegate(dependencies2.avatarFactory, dependencies2.avatarLoader, dependencies2.appResources);
                    break;
                case 16:
                    // Ordinal 16 gets a named factory with an empty name.
                    baseViewHolderFactory = new NamedConversationItemFactory("");
                    break;
                default:
                    throw new IllegalArgumentException("Feed list item of " + feedListItemType + " type is not supported");
            }
        }
        View view;
        // A factory with no layout id (zero or less) gets a bare View instead of an inflated
        // layout.
        if (baseViewHolderFactory.getLayoutId() > 0) {
            // Inflating with attachToRoot false leaves attaching the view to RecyclerView.
            view = inflater.inflate(baseViewHolderFactory.getLayoutId(), viewGroup, false);
        } else {
            view = new View(inflater.getContext());
        }
        return baseViewHolderFactory.createViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // The adapter position is mapped back to a list index; THREAD and COMMENT holders must be
        // FeedItemViewHolder for the cast below.
        BaseConversationViewHolder holder = (BaseConversationViewHolder) viewHolder;
        FeedItem item = getItemAt(holder.getAdapterPosition() - getHeaderCount());
        if (item.getItemType() == FeedListItemType.THREAD || item.getItemType() == FeedListItemType.COMMENT) {
            FeedItemViewHolder holder2 = (FeedItemViewHolder) holder;
            // Toggling enabled off and on leaves the text view enabled, and makes it refresh its
            // drawable state each time the row is attached.
            holder2.textView.setEnabled(false);
            holder2.textView.setEnabled(true);
        }
    }

    public void clearItems() {
        // The count is read before clearing, because after clear it would be 0 and the removal
        // notice would cover no rows.
        int itemCount = getItemCount();
        items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public String getItemIdAt(int position) {
        // Returns "" for an empty list or a position past the end; a negative position still
        // throws.
        return !items.isEmpty() && position < items.size() ? items.get(position - getHeaderCount()).getItemId() : "";
    }

    public interface ItemTransform {

        /**
         * Returns true only when it changed the item, which tells updateItem whether to notify.
         */
        boolean transform(FeedItem feedItem);
    }

    public static class LikeTransform implements ItemTransform {

        public static final String TAG = "b74$c";

        public final boolean like;

        public LikeTransform(boolean like) {
            this.like = like;
        }

        @Override
        public boolean transform(FeedItem item) {
            AppLogger.info(TAG, "transform: item: " + item + " like: " + like);
            // The item must be a ConversationItemState or the cast throws; asking for the state it
            // already has is a no-op that returns false.
            ConversationItemState likableItem = (ConversationItemState) item;
            if (likableItem.isItemSelected() == like) {
                return false;
            }
            likableItem.setItemSelected(like);
            return true;
        }
    }

    public static class FlagTransform implements ItemTransform {

        public static final String TAG = "b74$a";
        public final boolean flag;

        public FlagTransform(boolean flag) {
            this.flag = flag;
        }

        @Override
        public boolean transform(FeedItem item) {
            AppLogger.info(TAG, "transform: item: " + item + " flag: " + flag);
            // Same pattern as LikeTransform but on the item's selected flag; an item that is not a
            // SelectableItem throws on the cast.
            SelectableItem selectableItem = (SelectableItem) item;
            if (selectableItem.isSelected() == flag) {
                return false;
            }
            selectableItem.setSelected(flag);
            return true;
        }
    }

    public static class SendingStateTransform implements ItemTransform {

        public final FeedListItemUtil.SendingState sendingState;

        public SendingStateTransform(FeedListItemUtil.SendingState sendingState) {
            this.sendingState = sendingState;
        }

        @Override
        public boolean transform(FeedItem item) {
            // Works only on TextFeedListItem rows, whose sending state lives on their textDetails
            // holder.
            ConversationItemHolder impl = ((TextFeedListItem) item).textDetails;
            if (impl.sendingState == sendingState) {
                return false;
            }
            impl.sendingState = sendingState;
            return true;
        }
    }
}
