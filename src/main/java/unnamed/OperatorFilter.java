/*
 * Filters an Observable. call wraps each subscriber in a FilterSubscriber and adds it to that
 * subscriber's subscriptions, so unsubscribing downstream also unsubscribes it; then it subscribes
 * the wrapper to source. Values that pass the predicate go downstream; each rejected value
 * requests one more, so downstream demand is not lost. The upstream producer is passed through, so
 * downstream requests drive the source directly.
 */
package unnamed;

import rx.exceptions.OnErrorThrowable;

public final class OperatorFilter<T> implements Observable.OnSubscribe {
	public static final class FilterSubscriber<T> extends Subscriber<T> {
		public final Subscriber<? super T> actual;
		public boolean done;
		public final Func1<? super T, Boolean> predicate;

		public FilterSubscriber(Subscriber<? super T> actual, Func1<? super T, Boolean> predicate) {
			super();
			this.actual = actual;
			this.predicate = predicate;
			// Demand starts at zero; demand comes from downstream through the forwarded producer.
			this.request(0L);
		}

		@Override
		public void setProducer(Producer producer) {
			super.setProducer(producer);
			this.actual.setProducer(producer);
		}

		@Override
		public void onCompleted() {
			if(this.done) {
				return;
			}
			this.actual.onCompleted();
		}

		@Override
		public void onError(Throwable error) {
			if(this.done) {
				RxPlugins.reportError(error);
				return;
			}
			this.done = true;
			this.actual.onError(error);
		}

		@Override
		public void onNext(T value) {
			boolean matches;
			try {
				matches = ((Boolean)this.predicate.call(value)).booleanValue();
			}
			catch(Throwable error) {
				ErrorHandler2.throwIfFatal(error);
				this.subscriptions.unsubscribe();
				// Fatal errors are rethrown first. Otherwise upstream is unsubscribed, and the
				// error goes downstream with the failing value attached as its last cause.
				this.onError(OnErrorThrowable.addValueAsLastCause(error, value));
				return;
			}
			if(matches) {
				this.actual.onNext(value);
				return;
			}
			this.request(1L);
		}
	}

	public final Observable<T> source;
	public final Func1<? super T, Boolean> predicate;

	public OperatorFilter(Observable<T> source, Func1<? super T, Boolean> predicate) {
		super();
		this.source = source;
		this.predicate = predicate;
	}

	@Override
	public void call(Object object) {
		Subscriber subscriber = (Subscriber)object;
		FilterSubscriber filterSubscriber = new FilterSubscriber<>(subscriber, this.predicate);
		subscriber.subscriptions.add(filterSubscriber);
		this.source.unsafeSubscribe(filterSubscriber);
	}
}
