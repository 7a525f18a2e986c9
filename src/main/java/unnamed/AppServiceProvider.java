/*
 * Builds an AppService on demand from seven injected providers. Each get call pulls one value from
 * every provider and passes them straight to the AppService constructor. Nothing is cached, so
 * every call runs all seven providers again and returns a new AppService.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The class implements the raw DependencyProvider type, so get is typed Object and callers must
 * cast its result to AppService.
 */
public final class AppServiceProvider implements DependencyProvider {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<BackendLookup> backendProvider;
    public final DependencyProvider<EventDatabase> eventDatabaseProvider;
    public final DependencyProvider<TaskScheduler> schedulerProvider;
    public final DependencyProvider<Executor> executorProvider;
    public final DependencyProvider<SyncGuard> syncGuardProvider;
    public final DependencyProvider<Clock4> clockProvider;

    public AppServiceProvider(DependencyProvider<Context> contextProvider, DependencyProvider<BackendLookup> backendProvider, DependencyProvider<EventDatabase> eventDatabaseProvider, DependencyProvider<TaskScheduler> schedulerProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<SyncGuard> syncGuardProvider, DependencyProvider<Clock4> clockProvider) {
        this.contextProvider = contextProvider;
        this.backendProvider = backendProvider;
        this.eventDatabaseProvider = eventDatabaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.syncGuardProvider = syncGuardProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        BackendLookup backendLookup = backendProvider.get();
        EventDatabase eventDatabase = eventDatabaseProvider.get();
        TaskScheduler taskScheduler = schedulerProvider.get();
        Executor executor = executorProvider.get();
        SyncGuard syncGuard = syncGuardProvider.get();
        Clock4 clock = clockProvider.get();
        // The argument order must match the AppService constructor's parameter list.
        return new AppService(context, backendLookup, eventDatabase, taskScheduler, executor, syncGuard, clock);
    }
}
