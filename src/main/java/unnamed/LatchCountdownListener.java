/*
 * Counts down the given latch once for each completion callback, so a thread waiting on it can
 * resume; the task itself is not read.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.CountDownLatch;

public final class LatchCountdownListener implements CompleteListener {
    public final CountDownLatch latch;

    public LatchCountdownListener(final CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(final Request3 task) {
        CountDownLatch latch = this.latch;
        InstanceIdStore store = FirebaseInstanceId.b;
        latch.countDown();
    }
}
