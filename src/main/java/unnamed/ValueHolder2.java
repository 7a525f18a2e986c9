/*
 * Mutable holder tied to a non-null ValueSource; size, value and timestamp keep their defaults
 * until set.
 */
package unnamed;

import java.util.Objects;

public final class ValueHolder2 {
	public int size;
	public final ValueSource subject;
	public Object value;
	public long timestamp;

	public ValueHolder2(ValueSource source) {
		super();
		Objects.requireNonNull(source);
		this.subject = source;
	}
}
