/*
 * Wraps a completion callback so that completion, and errors when delayError is set, reach actual
 * only after the TimeoutOperator delay, on the given worker. Each scheduled task's subscription
 * joins parent, which is also what actual receives in onSubscribe, so unsubscribing it cancels
 * pending deliveries.
 */
package unnamed;

import rx.Subscription;

public class DelayCompletableSubscriber implements CallCompletion {
	public final CallCompletion actual;
	public final CompositeSubscription parent;
	public final TimeoutOperator schedulerConfig;
	public final Scheduler.Worker worker;

	public DelayCompletableSubscriber(TimeoutOperator config, CompositeSubscription compositeSubscription, Scheduler.Worker schedulerWorker, CallCompletion completableSubscriber) {
		super();
		this.schedulerConfig = config;
		this.parent = compositeSubscription;
		this.worker = schedulerWorker;
		this.actual = completableSubscriber;
	}

	@Override
	public void onCompleted() {
		CompositeSubscription compositeSubscription = this.parent;
		Scheduler.Worker schedulerWorker = this.worker;
		Action0 completeAction = new Action0() {
			@Override
			public void call() {
				try {
					DelayCompletableSubscriber.this.actual.onCompleted();
				}
				finally {
					// The worker is unsubscribed in finally, so it is released even if actual
					// throws.
					DelayCompletableSubscriber.this.worker.unsubscribe();
				}
			}
		};
		TimeoutOperator config = this.schedulerConfig;
		compositeSubscription.add(schedulerWorker.schedule(completeAction, config.timeout, config.unit));
	}

	@Override
	public void onError(Throwable error) {
		TimeoutOperator config = this.schedulerConfig;
		if(config.delayError) {
			this.parent.add(this.worker.schedule(new Action0() {
				@Override
				public void call() {
					try {
						DelayCompletableSubscriber.this.actual.onError(error);
					}
					finally {
						DelayCompletableSubscriber.this.worker.unsubscribe();
					}
				}
			}, config.timeout, config.unit));
			return;
		}
		// Without delayError the error goes to actual at once on the calling thread, and the
		// worker is not unsubscribed here.
		this.actual.onError(error);
	}

	@Override
	public void onSubscribe(Subscription subscription) {
		this.parent.add(subscription);
		this.actual.onSubscribe(this.parent);
	}
}
