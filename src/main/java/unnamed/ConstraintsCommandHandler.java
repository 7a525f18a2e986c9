/*
 * Holds what a constraints command needs: the context, the command's start id, the dispatcher, and
 * an mt tracker built from the context and the dispatcher's e field.
 */
package unnamed;

import android.content.Context;

public class ConstraintsCommandHandler {
    public static final String TAG = zr.e("ConstraintsCmdHandler");
    public final Context context;
    public final gt dispatcher;
    public final int startId;
    public final mt workConstraintsTracker;

    public ConstraintsCommandHandler(Context context, int startId, gt dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        this.workConstraintsTracker = new mt(context, dispatcher.e, null);
    }
}
