package unnamed;

import net.mirivio.protobuf.call.Call;
import rx.functions.Action1;

/** Shows the running recording's time and who records, from the active call. */
public final class RecordingIndicatorsAction implements Action1<Boolean> {
    public final ConversationCallFragment fragment;

    public RecordingIndicatorsAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean active) {
        Call call = fragment.getActiveCall();
        if (call != null) {
            fragment.updateRecordingFromCall(call);
        }
    }
}
