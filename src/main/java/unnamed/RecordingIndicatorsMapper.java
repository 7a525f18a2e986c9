package unnamed;

import net.mirivio.protobuf.rtc.RecordingInfo;
import rx.functions.Func1;

/** Passes on only a running recording that a member (not a guest) sees, in the stored STARTED state. */
public final class RecordingIndicatorsMapper implements Func1<Boolean, Boolean> {
    public final ConversationCallFragment fragment;
    public final RecordingInfo.State state;

    public RecordingIndicatorsMapper(ConversationCallFragment fragment, RecordingInfo.State state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Boolean call(Boolean active) {
        return Boolean.TRUE.equals(active) && state == RecordingInfo.State.STARTED && !fragment.isGuestOrTemporary();
    }
}
