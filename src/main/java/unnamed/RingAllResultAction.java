/*
 * Settles the ring-all button after a ring-all request. The tapped view is enabled again, and the
 * ring-all control hides when the result is true; otherwise its visibility is worked out again for
 * the conversation.
 */
package unnamed;

import android.view.View;
import net.mirivio.protobuf.conversation.Conversation;
import rx.functions.Action1;

/** All participants were rung: the button is enabled again and ring-all hides. */
public final class RingAllResultAction implements Action1<Boolean> {
    public final ConversationCallFragment fragment;
    public final View view;
    public final Conversation conversation;

    public RingAllResultAction(ConversationCallFragment fragment, View view, Conversation conversation) {
        this.fragment = fragment;
        this.view = view;
        this.conversation = conversation;
    }

    @Override
    public void call(Boolean rung) {
        if (view != null) {
            view.setEnabled(true);
        }
        // Boolean.TRUE.equals makes a null result count as false instead of throwing on unboxing.
        // The control then shows only if canShowRingAll allows it.
        if (Boolean.TRUE.equals(rung)) {
            fragment.setRingAllVisible(false);
        } else {
            fragment.setRingAllVisible(fragment.canShowRingAll(conversation));
        }
    }
}
