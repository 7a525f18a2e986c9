/*
 * AutoValue type holding a string key with long start and end values.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimeRange {
	public TimeRange() {
		super();
	}

	public abstract String getKey();

	public abstract long getStart();

	public abstract long getEnd();
}
