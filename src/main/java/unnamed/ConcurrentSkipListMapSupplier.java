/*
 * Each call to a returns a new, empty ConcurrentSkipListMap, so callers never share one.
 */
package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapSupplier implements i42 {
  public ConcurrentSkipListMapSupplier(y32 constructor) {
  }

  @Override
  public Object a() {
    return new ConcurrentSkipListMap();
  }
}
