package unnamed;

import kotlin.Pair;
import rx.functions.Action1;

/** The conference status and the call's settings arrived: dial-in and the call's actions are shown anew. */
public final class ConversationInfoAction implements Action1<Pair<Object, Object>> {
    public final ConversationCallFragment fragment;

    public ConversationInfoAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Pair<Object, Object> info) {
        AppLogger.info("ConversationCallFragment", "loadConversationInfo: " + info);
        fragment.setDialInAvailable(fragment.isDialInAvailable());
        fragment.updateCallActions();
    }
}
