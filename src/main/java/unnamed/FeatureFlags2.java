package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class FeatureFlags2 {
    public static Map<String, Boolean> overrides = new HashMap();
}
