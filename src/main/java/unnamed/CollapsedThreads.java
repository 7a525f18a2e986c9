/*
 * One process-wide mutable map from string key to Boolean, shared by every caller.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CollapsedThreads {
    public static Map<String, Boolean> overrides = new HashMap();
}
