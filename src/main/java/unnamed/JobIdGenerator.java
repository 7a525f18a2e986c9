/*
 * Hands out job scheduler ids from a counter stored in the work database's preference table.
 * incrementAndGet reads and advances the counter in one transaction. nextJobSchedulerId wraps that
 * call in a class-wide lock and folds each result back into a requested range.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class JobIdGenerator {
    public final WorkDatabase workDatabase;

    public JobIdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }

    /**
     * Returns the value stored before the increment. A missing key counts as 0: the call stores 1
     * and returns 0. At Integer.MAX_VALUE the stored next value wraps to 0 instead of overflowing.
     */
    public final int incrementAndGet(String key) {
        int i;
        this.workDatabase.beginTransaction();
        try {
            Long value = ((PreferenceDaoImpl) this.workDatabase.preferenceDao()).getLongValue(key);
            if (value != null) {
                i = value.intValue();
            } else {
                i = 0;
            }
            int i2;
            if (i != Integer.MAX_VALUE) {
                i2 = i + 1;
            } else {
                i2 = 0;
            }
            PreferenceDao preferenceDao = this.workDatabase.preferenceDao();
            StringLongPair preference = new StringLongPair(key, i2);
            PreferenceDaoImpl preferenceDaoImpl = (PreferenceDaoImpl) preferenceDao;
            preferenceDaoImpl.insertPreference(preference);
            this.workDatabase.setTransactionSuccessful();
        } finally {
            this.workDatabase.endTransaction();
        }
        return i;
    }

    public int nextJobSchedulerId(int i, int i2) {
        int i3;
        // The lock is on the class, so every generator instance shares it, not only this one.
        synchronized (JobIdGenerator.class) {
            i3 = incrementAndGet("next_job_scheduler_id");
            // The range is inclusive. With i=1, i2=100 and a stored 101, incrementAndGet returns
            // 101 and stores 102. That is out of range, so 2 is stored and 1 is returned, and the
            // next call yields 2.
            if (i3 < i || i3 > i2) {
                int i4 = i + 1;
                PreferenceDao preferenceDao = this.workDatabase.preferenceDao();
                StringLongPair preference = new StringLongPair("next_job_scheduler_id", i4);
                ((PreferenceDaoImpl) preferenceDao).insertPreference(preference);
                i3 = i;
            }
        }
        return i3;
    }
}
