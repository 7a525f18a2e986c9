package unnamed;

import kotlin.Pair;
import net.mirivio.protobuf.call.Call;
import rx.functions.Action1;

/** The active call and the call's settings arrived: the screen shows this conversation's call, dial-in and the call's actions anew. */
public final class ConversationInfoAction implements Action1<Pair<?, ?>> {
    public final ConversationCallFragment fragment;

    public ConversationInfoAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Pair<?, ?> info) {
        AppLogger.info("ConversationCallFragment", "loadConversationInfo: " + info);
        Object first = info.getFirst();
        if (first instanceof Call && fragment.getConversationId().equals(((Call) first).getConvId())) {
            fragment.updateUiForCall((Call) first);
        }
        fragment.setDialInAvailable(fragment.isDialInAvailable());
        fragment.updateCallActions();
    }
}
