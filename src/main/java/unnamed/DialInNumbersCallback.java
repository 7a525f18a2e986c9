/*
 * Rx callback that stores each emitted DialInConversationNumbers on the fragment's dialInState and
 * replaces whatever numbers it held before.
 */
package unnamed;

import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers;
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment;
import rx.functions.Action1;

public final class DialInNumbersCallback implements Action1 {
    public final ConversationCallFragment fragment;

    public DialInNumbersCallback(ConversationCallFragment conversationCallFragment) {
        this.fragment = conversationCallFragment;
    }

    public final void call(Object obj) {
        ConversationCallFragment conversationCallFragment = this.fragment;
        // The cast throws ClassCastException if the stream emits any other type.
        DialInConversationNumbers dialInConversationNumbers = (DialInConversationNumbers) obj;
        conversationCallFragment.dialInState.dialInNumbers = dialInConversationNumbers;
    }
}
