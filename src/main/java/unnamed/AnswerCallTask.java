package unnamed;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.call.MediaTypes;

/**
 * Answers the incoming call that the call screen was opened for (CallPairHandler posts it): the
 * screen shows the answered call, or closes when answering fails.
 */
public final class AnswerCallTask implements Runnable {
    public final ConversationCallFragment fragment;
    public final Call call;

    public AnswerCallTask(ConversationCallFragment fragment, Call call) {
        this.fragment = fragment;
        this.call = call;
    }

    @Override
    public void run() {
        AppLogger.action("ConversationCallFragment", "Answer call");
        fragment.callActionPending = true;
        fragment.subscriptions.add(RxUtils.toSingle(fragment.callControlSvc.answerCall(call.getCallId(), MediaTypes.audioType()))
                .subscribeOn(fragment.schedulerProvider.io()).observeOn(fragment.schedulerProvider.mainThread())
                .subscribe(fragment::handleCallResult, new JoinErrorHandler(fragment)));
    }
}
