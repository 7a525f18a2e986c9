/*
 * Callback that ignores its argument and asks the owning fragment to scroll its editMessageList
 * with the captured LinearLayoutManager, on every call.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollToPositionAction implements Callback {
	public final ConversationEditMessageFragment owner;
	public final LinearLayoutManager layoutManager;

	public ScrollToPositionAction(ConversationEditMessageFragment conversationEditMessageFragment, LinearLayoutManager linearLayoutManager) {
		this.owner = conversationEditMessageFragment;
		this.layoutManager = linearLayoutManager;
	}

	@Override
	public final void call(Object o) {
		this.owner.scrollToPosition(this.layoutManager, this.owner.editMessageList);
	}

}
