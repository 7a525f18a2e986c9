/*
 * Sends the point the user picks on a shared screen to the call control service, as x and y for
 * the fragment's active call. The send runs on the computation scheduler, and its subscription is
 * added to the fragment's subscriptions; errors go to ThrowableLogger.
 */
package unnamed;

import com.torrovo.circuit.common.data.Point;
import com.torrovo.circuit.drawing.ScreenSharePointerView;
import net.mirivio.protobuf.call.Call;

/** Hands a point the user picked on a shared screen to the call, which shows it to the sharer. */
public final class ScreenSharePointListener implements ScreenSharePointerView.SharePointListener {
    public final ConversationCallFragment fragment;

    public ScreenSharePointListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointSelected(Point point) {
        Call call = fragment.getActiveCall();
        // With no active call the point is dropped, and no action is logged.
        if (call != null) {
            AppLogger.action("ConversationCallFragment", "Screen share pointer");
            fragment.subscriptions.add(RxUtils.toCompletable(fragment.callControlSvc.sendParticipantPointer(call.getCallId(), point.getX(), point.getY()))
                    .subscribeOn(fragment.schedulerProvider.computation()).subscribe(ReadStaticRefCallback.INSTANCE, ThrowableLogger.INSTANCE));
        }
    }
}
