package unnamed;

import com.torrovo.circuit.call.JsCallException;
import net.mirivio.protobuf.call.Call;

/** The pull of a call to this device answered: its screen shows the call, or closes when pulling failed. */
public final class PullCallCallback extends ResultCall.JsCallHandler<Call> {
    public final ConversationCallFragment fragment;

    public PullCallCallback(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResultCall<Call> call, Call result) {
        fragment.runOnUi(() -> fragment.handleCallResult(result));
    }

    @Override
    public void onFailure(ResultCall<Call> call, JsCallException error) {
        AppLogger.exception("ConversationCallFragment", error);
        fragment.runOnUi(fragment::exitCallScreen);
    }
}
