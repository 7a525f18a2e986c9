/*
 * Worker delegate that creates its log tag when the class loads; instances keep no fields.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater implements WorkerDelegate {
    public WorkProgressUpdater(WorkDatabase workDatabase, Configuration2 configuration2) {
    }

    static {
        AppLogger.createTag("WorkProgressUpdater");
    }
}
