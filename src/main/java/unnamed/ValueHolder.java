/*
 * Wraps one non-null value as a Resource that reports a size of 1 and does nothing on recycle.
 */
package unnamed;

import java.util.Objects;

public class ValueHolder<T> implements Resource<T> {
    public final T value;

    public ValueHolder(T t) {
        Objects.requireNonNull(t, "Argument must not be null");
        this.value = t;
    }

    @Override // unnamed.Resource
    public Class<T> getResourceClass() {
        // Gives the runtime class of the value, so a subclass instance reports the subclass rather
        // than T.
        return (Class<T>) this.value.getClass();
    }

    @Override // unnamed.Resource
    public final T get() {
        return this.value;
    }

    @Override // unnamed.Resource
    public final int getSize() {
        return 1;
    }

    @Override // unnamed.Resource
    public void recycle() {
    }
}
