package unnamed;

import java.util.Objects;

import rx.Subscription;
import rx.functions.Actions;
import rx.internal.operators.CompletableOnSubscribeConcatArray;

/**
 * Represents a deferred computation without any value but only indication for completion or exception.
 * <p>
 * The contained {@link OnSubscribe} is run each time a {@link CallCompletion} subscribes.
 */
public class Completable {

    /**
     * Callback that is run with each {@link CallCompletion} subscribing to a {@link Completable}.
     */
    public interface OnSubscribe extends Action1<CallCompletion> {
    }

    /**
     * Creates a Completable which runs the given callback for each subscriber.
     * <p>
     * A {@link NullPointerException} from the constructor is rethrown as is; any other exception is
     * reported to {@link RxPlugins#onError} and rethrown wrapped in a {@link NullPointerException}.
     *
     * @param onSubscribe the callback that is called when a subscriber subscribes to the returned {@code Completable}
     * @return the new Completable instance
     */
    public static Completable create(OnSubscribe onSubscribe) {
        // A NullPointerException passes through unreported, keeping its type. Any other failure is
        // reported once and then rethrown inside a NullPointerException.
        try {
            return new Completable(onSubscribe);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            RxPlugins.onError(ex);
            throw wrapException(ex);
        }
    }

    /**
     * Subscribes to this Completable with the given callbacks.
     *
     * @param onComplete the action to call when this Completable completes normally
     * @param onError the action to call when this Completable signals an error
     * @return a subscription reference that can be used to stop receiving events and clean up resources
     */
    public final Subscription subscribe(Action0 onComplete, Action1<? super Throwable> onError) {
        // The observer stores the subscription it receives in this holder. The holder is returned
        // once subscribeActual returns, which may be after the Completable has already terminated.
        SubscriptionHolder holder = new SubscriptionHolder();

        this.subscribeActual(new CallbackCompletableObserver(this, onComplete, holder, onError));

        return holder;
    }


    public Completable(OnSubscribe onSubscribe) {
        // The stored callback is whatever onCreate returns, so a plugin hook can replace the one
        // passed in.
        this.onSubscribeFunc = RxPlugins.onCreate(onSubscribe);
    }

    /**
     * Returns the shared instance that completes immediately, or a new instance if
     * {@link RxPlugins#onCreate} replaces its callback.
     *
     * @return the shared or a new Completable instance
     */
    public static Completable wrap() {
        // The shared EMPTY is returned only when the hook leaves its callback untouched, so
        // repeated calls allocate nothing.
        OnSubscribe f = RxPlugins.onCreate(EMPTY.onSubscribeFunc);
        if (f == EMPTY.onSubscribeFunc) {
            return EMPTY;
        }
        // useOnSubscribe is false because f has already been through onCreate; passing true would
        // run the hook a second time.
        return new Completable(f, false);
    }

    /**
     * Constructs a Completable instance with the given onSubscribe callback.
     *
     * @param onSubscribe
     *            the function that is called when a subscriber subscribes to the returned {@code Completable}
     * @param useOnSubscribe
     *            whether the callback is passed through {@link RxPlugins#onCreate} first
     */
    public Completable(OnSubscribe onSubscribe, boolean useOnSubscribe) {
        // Passing false stores the callback exactly as given and bypasses the plugin hook.
        this.onSubscribeFunc = useOnSubscribe ? RxPlugins.onCreate(onSubscribe) : onSubscribe;
    }

    /**
     * A NullPointerException is used because it is unchecked and the subscribe paths rethrow it
     * unchanged. The real error is kept as the cause.
     */
    public static NullPointerException wrapException(Throwable ex) {
        NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        npe.initCause(ex);
        return npe;
    }
	
	/**
	 * Returns a Completable that concatenates this Completable with the specified
	 * Completable through {@link CompletableOnSubscribeConcatArray}.
	 * 
	 * @param other
	 *            the other {@code Completable}
	 * @return a Completable instance combining this Completable with the other {@code Completable}
	 */
	public final Completable mergeWith(Completable other) {
        // Array order is run order: this Completable runs first and other only after it completes.
        Completable[] completables = { this, other };
		
		return create(new CompletableOnSubscribeConcatArray(completables));
	}
    
    /**
     * Returns a Completable which passes the given action to {@link #doOnLifecycle} as its
     * {@code onComplete} callback and no-op actions for all other callbacks.
     *
     * @param onComplete the action to pass on
     * @return the new Completable instance
     */
    public final Completable doOnComplete(Action0 onComplete) {
        // The action goes in the onComplete slot. A null action therefore fails in
        // doOnLifecycle's null check, not here.
        return doOnLifecycle(
                Actions.a,
                Actions.a,
                onComplete,
                Actions.a,
                Actions.a);
    }

    /**
     * Returns a Completable whose subscribers are wrapped so that the given callbacks can observe
     * the events of this Completable.
     *
     * @return the source Completable with the given callbacks attached
     */
    public final Completable doOnLifecycle(Action1<? super Subscription> onSubscribe, Action1<? super Throwable> onError, Action0 onComplete, Action0 onTerminate, Action0 onAfterTerminate) {
        // Only these two actions are null-checked. The others are passed on as given.
        Objects.requireNonNull(onComplete);
        Objects.requireNonNull(onTerminate);
        // The argument order differs from this method's parameter order. It must match
        // CompletableDoOnEach's constructor position by position.
        return create(new CompletableDoOnEach(this, onComplete, onTerminate, onError, onSubscribe, onAfterTerminate, Actions.a));
    }

    /**
     * Returns a Completable which takes a worker from the given scheduler, ties it to the
     * subscriber's subscription and subscribes to this Completable with a task using that worker.
     *
     * @param scheduler the scheduler providing the worker
     * @return the new Completable instance
     * @throws NullPointerException if scheduler is null
     */
    public final Completable subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler);
        return create(new OnSubscribe() {
            @Override
            public void call(final CallCompletion obs) {
                // The list owns the worker, so unsubscribing it also releases the worker.
                SubscriptionList s = new SubscriptionList();
                final Scheduler.Worker w = scheduler.createWorker();
                s.add(w);
                // The observer gets the subscription before the upstream subscribe, so it can
                // cancel before any event arrives.
                obs.onSubscribe(s);
                subscribeActual(new SubscribeOnTask(this, w,obs, s));
            }
        });
    }


    /**
     * Returns a Completable which schedules a task on a worker of the given scheduler for each subscriber.
     *
     * @param scheduler the scheduler providing the worker
     * @return the new Completable instance
     * @throws NullPointerException if scheduler is null
     */
    public final Completable observeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler);
        return create(new OnSubscribe() {
            @Override
            public void call(final CallCompletion obs) {
                // Each subscriber gets its own worker. The task receives both the worker and the
                // observer.
                final Scheduler.Worker w = scheduler.createWorker();
                w.schedule(new ObserveOnTask(this,obs,w));
            }
        });
    }
    
    /**
     * Returns an Observable which will emit a single terminal event (either
     * an error or a completion) for this Completable.
     * 
     * @param <T>
     *            the value type of the {@code Observable}
     * @return an {@code Observable} which will either complete or error when
     *         this {@code Completable} does
     */
    public final <T> Observable<T> toObservable() {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                @SuppressWarnings("unchecked")
                Subscriber<? super T> s = (Subscriber<? super T>) o;
                // A null subscriber fails here, before onStart or any hook runs.
                Objects.requireNonNull(s);
                try {
                    // onStart runs before subscribing, so subscriber setup comes before any event.
                    s.onStart();
                    subscribeActual(new SubscriberBridge(Completable.this, s));
                    // The return hook runs only if subscribeActual returned without throwing.
                    RxPlugins.onObservableReturn(s);
                } catch (NullPointerException ex) {
                    // subscribeActual rethrows its own failures as NullPointerException. Those
                    // failures arrive here, pass unchanged, and skip onObservableError.
                    throw ex;
                } catch (Throwable ex) {
                    // Fatal errors propagate at once, before any hook sees them.
                    ErrorHandler2.throwIfFatal(ex);
                    Throwable error = RxPlugins.onObservableError(ex);
                    RxPlugins.onError(error);
                    throw wrapException(error);
                }
            }
        });
    }

    /**
     * Subscribes the given subscriber to this Completable, passing the callback through the
     * start hook of {@link RxPlugins} if one is set.
     * @param s the target to subscribe
     * @throws NullPointerException if s is null
     */
    public final void subscribeActual(CallCompletion s) {
        Objects.requireNonNull(s);
        try {
            // The start hook is read once per subscription. If it is set, the callback it returns
            // runs instead of onSubscribeFunc.
            Action1 onSubscribe = onSubscribeFunc;
            Func2 startHook = RxPlugins.onCompletableStart;
            (startHook != null ? (OnSubscribe) startHook.call(this, onSubscribe) : onSubscribe).call(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Throwable error = ex;
            // Fatal errors escape before the error hook or onError is involved.
            ErrorHandler2.throwIfFatal(error);
            Func1<Throwable, Throwable> errorHook = RxPlugins.onCompletableError;
            if (errorHook != null) {
                // The error hook may replace the error. Whatever it returns is what gets reported
                // and wrapped.
                error = errorHook.call(error);
            }
            RxPlugins.onError(error);
            throw wrapException(error);
        }
    }

    /** The callback run for each subscriber. */
    public final OnSubscribe onSubscribeFunc;

    /** The instance that completes immediately. */
    public static final Completable EMPTY = new Completable(new OnSubscribe() {
        @Override
        public void call(final CallCompletion s) {
            // onSubscribe must come before onCompleted, so the observer has a subscription when
            // the terminal event arrives.
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onCompleted();
        }
    }, false);
}
