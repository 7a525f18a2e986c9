/*
 * Lazily creates one shared holder of three RxJava schedulers, for computation, io and new-thread
 * work, each with its own named thread factory. getInstance publishes the holder through an
 * AtomicReference with compare-and-set, so concurrent first callers may each build a holder but
 * only one is kept. A losing holder shuts down any of its schedulers that implement
 * SchedulerLifecycle. computation and io are static shortcuts that go through getInstance.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.util.RxThreadFactory;

public final class SchedulerHolder {
    public static final AtomicReference<SchedulerHolder> INSTANCE = new AtomicReference<>();
    public final Scheduler computationScheduler;
    public final Scheduler ioScheduler;
    public final Scheduler newThreadScheduler;

    public SchedulerHolder() {
        // Construction throws a NullPointerException when the plugin's schedulers hook is null.
        Objects.requireNonNull(SchedulerPlugins.instance.getSchedulersHook());
        // The prefixes make each scheduler's threads recognizable by name.
        RxThreadFactory computationFactory = new RxThreadFactory("RxComputationScheduler-");
        computationScheduler = new ComputationScheduler(computationFactory);
        RxThreadFactory ioFactory = new RxThreadFactory("RxIoScheduler-");
        ioScheduler = new IoScheduler(ioFactory);
        RxThreadFactory newThreadFactory = new RxThreadFactory("RxNewThreadScheduler-");
        newThreadScheduler = new NewThreadScheduler(newThreadFactory);
    }

    public static SchedulerHolder getInstance() {
        // After a lost race the loop runs again and returns the winner on its next read.
        while (true) {
            SchedulerHolder schedulerHolder = INSTANCE.get();
            if (schedulerHolder != null) {
                return schedulerHolder;
            }
            SchedulerHolder created = new SchedulerHolder();
            // Succeeds only for the first caller to store into the still-empty reference.
            if (INSTANCE.compareAndSet(null, created)) {
                return created;
            }
            // Another instance won the race; release the schedulers created here
            synchronized (created) {
                Scheduler computation = created.computationScheduler;
                if (computation instanceof SchedulerLifecycle) {
                    ((SchedulerLifecycle) computation).shutdown();
                }
                Scheduler io = created.ioScheduler;
                if (io instanceof SchedulerLifecycle) {
                    ((SchedulerLifecycle) io).shutdown();
                }
                Scheduler newThread = created.newThreadScheduler;
                if (newThread instanceof SchedulerLifecycle) {
                    ((SchedulerLifecycle) newThread).shutdown();
                }
            }
        }
    }

    public static Scheduler computation() {
        return getInstance().computationScheduler;
    }

    public static Scheduler io() {
        return getInstance().ioScheduler;
    }
}
