/*
 * Closing delegates to the resource in the handle's reference, so instances must also be
 * ResourceHandle.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public abstract class ManagedResource implements Closeable {
  @Override public void close() throws IOException {
    ((CloseableResource) ((ResourceHandle) this).resourceRef.get()).close();
  }
}
