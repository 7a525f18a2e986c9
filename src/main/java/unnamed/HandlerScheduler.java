package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Extends {@link Scheduler} for Android.
 * Base Scheduler for Android threading. Declares the platform-specific {@link Worker} for the {@link Handler}.
 */
public class HandlerScheduler extends Scheduler {

    public final Handler handler;

    /**
     * Constructs Base Scheduler for an Android {@link Looper}.
     */
    public HandlerScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler);
    }

    /**
     * An action posted to a {@link Handler}; unsubscribing removes it again.
     */
    public static final class ScheduledAction implements Runnable, Subscription {

        public final Action0 action;
        public final Handler handler;
        public volatile boolean unsubscribed;

        /**
         * Constructs an instance of a scheduled Android-based task.
         */
        public ScheduledAction(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @Override
        public void run() {
            // Action failures are never rethrown into the looper. They are wrapped and handed to
            // the current thread's uncaught exception handler, and the wording depends on whether
            // onError handling was missing.
            try {
                action.call();
            } catch (Throwable throwable) {
                IllegalStateException illegalStateException;
                if (throwable instanceof OnErrorNotImplementedException) {
                    illegalStateException = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", throwable);
                } else {
                    illegalStateException = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", throwable);
                }
                Objects.requireNonNull(PluginRegistry.INSTANCE.getErrorHandler());
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, illegalStateException);
            }
        }

        @Override
        public void unsubscribe() {
            // The flag is set first. An action that is already running is not interrupted, because
            // removeCallbacks only drops queued posts.
            unsubscribed = true;
            handler.removeCallbacks(this);
        }
    }

    /**
     * A Scheduler.Worker that schedules actions on a {@link Handler}.
     */
    public static class HandlerWorker extends Worker {

        public final Handler handler;
        public final SchedulersHook hook;
        public volatile boolean unsubscribed;

        /**
         * Constructs a worker for the given {@link Handler}.
         */
        public HandlerWorker(Handler handler) {
            this.handler = handler;
            // Read once, when the worker is created.
            hook = DefaultValueProvider.INSTANCE.getDefault();
        }

        @Override
        public Subscription schedule(Action0 action) {
            return scheduleDelayed(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription scheduleDelayed(Action0 action, long delayTime, TimeUnit timeUnit) {

            // After unsubscribe, new work is dropped, and the caller receives an
            // already-unsubscribed subscription.
            if (unsubscribed) {
                return EmptySubscription.UNSUBSCRIBED;
            }

            Objects.requireNonNull(hook);

            ScheduledAction scheduledAction = new ScheduledAction(action, handler);

            Message message = Message.obtain(handler, scheduledAction);
            // Tags the message with this worker, so removeCallbacksAndMessages(this) in
            // unsubscribe can find it.
            message.obj = this;

            // A delay of 0, as from schedule, still goes through the queue and never runs inline.
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(delayTime));

            // Covers an unsubscribe on another thread between the first check and
            // sendMessageDelayed, which would otherwise leave the action queued.
            if (unsubscribed) {

                // unsubscribed while scheduling, so take the action off the handler again
                handler.removeCallbacks(scheduledAction);
                return EmptySubscription.UNSUBSCRIBED;
            }
            return scheduledAction;
        }

        /**
         * Whether this worker has been unsubscribed.
         */
        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        /**
         * Unsubscribes from any callbacks or messages on the {@link Handler}.
         */
        @Override
        public void unsubscribe() {
            unsubscribed = true;
            // Removes only messages tagged with this worker, so other users of the same handler
            // keep theirs.
            handler.removeCallbacksAndMessages(this);
        }
    }
}
