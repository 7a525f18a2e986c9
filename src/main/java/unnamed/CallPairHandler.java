/*
 * Handles a pair of calls from an Rx stream. If the fragment's arguments ask to answer a call and
 * the pair's second call exists, that call is answered once. Otherwise the first call goes to the
 * media state and the UI.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

import kotlin.Pair;

import net.mirivio.protobuf.call.Call;
import rx.functions.Action1;

public final class CallPairHandler implements Action1 {
    public final ConversationCallFragment fragment;

    @Override
    public final void call(Object obj) {
        ConversationCallFragment conversationCallFragment = this.fragment;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(conversationCallFragment);
        Call call2 = (Call) pair.getSecond();
        Bundle arguments = conversationCallFragment.getArguments();
        // The answerCall flag is reset before answering, so a later pair falls through to the
        // normal path instead of answering again.
        if (arguments.getBoolean(IntentExtras.answerCall, false) && call2 != null) {
            conversationCallFragment.getArguments().putBoolean(IntentExtras.answerCall, false);
            conversationCallFragment.mediaState.setCall(call2);
            // Answering is posted to the avatar layout's message queue, so it runs after this
            // handler returns.
            conversationCallFragment.remoteCallAvatarLayout.post(new AnswerCallTask(conversationCallFragment, call2));
            return;
        }
        // Both the media state and the UI take the pair's first call here; the second call is used
        // only for answering.
        conversationCallFragment.mediaState.setCall((Call) pair.getFirst());
        conversationCallFragment.updateUiForCall((Call) pair.getFirst());
    }

    public CallPairHandler(ConversationCallFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
