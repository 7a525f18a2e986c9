/*
 * Drives the pending-message indicator for the open conversation. Item updates and status changes
 * record the last item id, the text to offer, whether the view was at its end, and whether an
 * indicator is pending. flushPending then hides or shows the indicator. onClose opens that text.
 * onSelect and canSend report whether a move between positions crosses a given position.
 */
package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

public class ConversationPresenter implements ConversationListener, ConversationListener.DismissListener {
    public ConversationView view;
    public PendingState state;

    /**
     * Set by onStatusChanged and used by onSelect as the position to cross.
     */
    public int pendingPosition;

    public ConversationPresenter(ConversationView view) {
        this.state = new PendingState();
        this.view = view;
    }

    @Override
    public void onItemUpdated(ConversationItem item, String currentConvId, boolean isChatActive, boolean isNowPlaying, boolean messageSeen, String draftText) {
        state.wasSent = view.isAtEnd();
        state.lastItemId = item.getItemId();
        // Only an incoming item in the current conversation marks a draft as pending. If no text
        // is held yet, the item id stands in as the text.
        if (item.getConvId() != null && item.getConvId().equals(currentConvId) && !item.getSentByMe()) {
            state.hasPendingDraft = true;
            if (messageSeen) {
                view.markSeen(item.getItemId());
            }
            if (StringUtils.isNullOrEmpty(state.getContent())) {
                state.text = item.getItemId();
            }
        }
        // A non-empty draft replaces any text set above.
        if (!StringUtils.isNullOrEmpty(draftText)) {
            state.text = draftText;
        }
        if (!item.getSentByMe()) {
            flushPending(isChatActive, isNowPlaying);
        }
    }

    @Override
    public void onStatusChanged(String currentContent, int pendingPosition) {
        state.wasSent = view.isAtEnd();
        state.text = currentContent;
        state.hasPendingDraft = true;
        // Passes a chat that is not active and a player that is playing, so flushPending always
        // acts. If the view is at its end the state is reset; otherwise the indicator is shown,
        // since a draft was just marked pending.
        flushPending(false, true);
        this.pendingPosition = pendingPosition;
    }

    @Override
    public void onClose() {
        // Falls back first to lastItemId and then to the empty string when no text is held.
        String pendingContent = StringUtils.isNullOrEmpty(state.getContent()) ? state.lastItemId != null ? state.lastItemId : "" : state.getContent();
        view.openItem(pendingContent);
    }

    public final void flushPending(boolean isChatActive, boolean isNowPlaying) {
        if (!isNowPlaying) {
            return;
        }
        // At the end of the view with the chat inactive, the indicator is hidden and the state
        // reset. Otherwise a pending draft shows the indicator.
        if (state.wasSent && !isChatActive) {
            view.hidePendingIndicator();
            state.text = "";
            state.hasPendingDraft = false;
        } else if (state.hasPendingDraft) {
            view.showPendingIndicator();
        }
    }

    @Override
    public boolean onSelect(int oldPosition, int newPosition) {
        // True only when pendingPosition lies strictly between the two positions. For example,
        // moving from 2 to 5 crosses 3 but not 5.
        return (oldPosition < pendingPosition && newPosition > pendingPosition);
    }

    @Override
    public boolean canSend(int oldPosition, int newPosition, int draftId) {
        return (oldPosition < draftId && newPosition > draftId);
    }

    @Override
    public void onDismiss() {
        view.hidePendingIndicator();
        state.text = "";
        state.hasPendingDraft = false;
    }

    public static class PendingState {
        public String text;
        public String lastItemId;
        public boolean hasPendingDraft = false;
        public boolean wasSent = false;
        public PendingState() {
        }

        public String getContent() {
            // Null text reads as the empty string.
            return text == null ? "" : text;
        }
    }
}
