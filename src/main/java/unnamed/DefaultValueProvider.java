/*
 * Lazily supplies one shared EmptyHolder through an AtomicReference; compareAndSet installs it
 * only while unset, so concurrent first callers read the same stored value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DefaultValueProvider {
	public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();
	public final AtomicReference<EmptyHolder> value;

	public DefaultValueProvider() {
		super();
		this.value = new AtomicReference<>();
	}

	public final EmptyHolder getDefault() {
		if(this.value.get() == null) {
			this.value.compareAndSet(null, EmptyHolder.INSTANCE);
		}
		return (EmptyHolder)this.value.get();
	}
}
