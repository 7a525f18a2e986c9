package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Passes at most limitConfig.limit values downstream, then completes and unsubscribes.
 */
public class LimitedSubscriber extends BaseSubscriber {
	public final LimitConfig limitConfig;
  public final BaseSubscriber downstream;
	public boolean done;
	public int receivedCount;
  public LimitedSubscriber(LimitConfig limitConfig, BaseSubscriber downstream) {
		super();

		this.limitConfig = limitConfig;
    this.downstream = downstream;
	}

  @Override
	public void setProducer(final RequestProducer producer) {
    this.downstream.setProducer(new RequestProducer() {
      // This is the running total of demand forwarded upstream, shared by all request calls.
      public final AtomicLong requested = new AtomicLong(0);
			@Override
			public void request(long n) {
				// ignore non-positive requests
				if (n > 0) {
					// should not deliver any
					if (done) {
						return;
					}
					long requestCount;
          long update;
					// counting the requested values here
					do {
						requestCount = requested.get();
						// With limit 10 and 7 already requested, request(5) forwards only 3. The
						// CAS loop keeps concurrent calls from exceeding the limit together.
						update = Math.min(n, limitConfig.limit - requestCount);
						// if balance are consumed, we mustn't request more
						if (update == 0) {
							return;
						}
					} while (!requested.compareAndSet(requestCount, requestCount + update));

					producer.request(update);
				}
			}
		});
	}

  @Override
	public void onCompleted() {
		if (!done) {
			done = true;
      this.downstream.onCompleted();
		}
	}

  @Override
	public void onError(Throwable error) {
		if (!done) {
			done = true;
			try {
        this.downstream.onError(error);
			} finally {
				subscriptions.unsubscribe();
			}
		} else {
			// Errors arriving after completion go to ErrorHooks, never downstream.
			ErrorHooks.onError(error);
		}
	}

  @Override
	public void onNext(Object t) {
		// bail out directly if unsubscribed
		if (subscriptions.unsubscribed) {
			return;
		}
		// values beyond the limit are dropped
		if (receivedCount++ < limitConfig.limit) {
			boolean stop;
			// the value that reaches the limit completes the stream
			stop = receivedCount == limitConfig.limit;
	    // The limiting value is delivered before onCompleted.
	    this.downstream.onNext(t);
			if (stop) {
				// mark as done
				if (!done) {
					done = true;
					try {
	          this.downstream.onCompleted();
					} finally {
						subscriptions.unsubscribe();
					}
				}
			}
		}
	}
}
