/*
 * Runs an intent through an IntentProcessor on whatever executes this Runnable, then completes the
 * pending task.
 */
package unnamed;

import android.content.Intent;

import java.util.Objects;

public final class IntentDispatchTask implements Runnable
{
    public final IntentProcessor target;
    public final Intent intent;
    public final CompletionSource pending;
    
    public IntentDispatchTask(final IntentProcessor target, final Intent intent, final CompletionSource pending) {
        this.target = target;
        this.intent = intent;
        this.pending = pending;
    }
    
    @Override
    public void run() {
        final IntentProcessor target = this.target;
        final Intent intent = this.intent;
        final CompletionSource pending = this.pending;
        // A null target throws here, before the try, so pending is left uncompleted.
        Objects.requireNonNull(target);
        try {
            target.process(intent);
        }
        finally {
            // Completes the task with null whether or not process throws; any exception still
            // propagates after this.
            pending.task.setResult(null);
        }
    }
}
