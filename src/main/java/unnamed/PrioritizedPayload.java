/*
 * AutoValue value type pairing a payload with an integer code and a transport Priority; AutoValue
 * generates the implementation.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PrioritizedPayload<T> {
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();
}
