/*
 * Operator that wraps each subscriber in a DistinctUntilChangedSubscriber, passing a key selector
 * and itself as the key comparator. Holder keeps one shared instance that uses the identity
 * function as its key selector.
 */
package unnamed;

import rx.internal.util.UtilityFunctions$Identity;

public final class DistinctUntilChangedOperator<T, U> implements Observable.Operator, Func2 {

	public final Func1<? super T, ? extends U> keySelector;
	public final Func2<? super U, ? super U, Boolean> comparator;

	public DistinctUntilChangedOperator(Func1<? super T, ? extends U> keySelector) {
		this.keySelector = keySelector;
		this.comparator = this;
	}

	@Override
	public final Object a(Object x, Object y) {
		// Null-safe equality: two nulls match, otherwise the first key's equals decides; the
		// result is returned as a boxed Boolean.
		return x == y || (x != null && x.equals(y));
	}

	// Holder idiom for lazy initialization
	public static final class Holder {

		public static final DistinctUntilChangedOperator<?, ?> INSTANCE = new DistinctUntilChangedOperator<Object, Object>(UtilityFunctions$Identity.INSTANCE);
	}

	@Override
	public Object call(Object o) {
		Subscriber subscriber = (Subscriber) o;
		return new DistinctUntilChangedSubscriber(this, subscriber, subscriber);
	}

}
