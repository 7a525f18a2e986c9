/*
 * Defers a call that tells the work manager's processor to start one work spec with its runtime
 * extras.
 */
package unnamed;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {

    public WorkManagerCore workManagerImpl;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkManagerCore workManager, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.workManagerImpl = workManager;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        // The public fields are read when run executes, not when the object is built, so changing
        // them beforehand changes which work starts.
        this.workManagerImpl.processor.startWork(this.workSpecId, this.runtimeExtras);
    }
}
