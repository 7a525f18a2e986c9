/*
 * Supplies precomputed EventBus subscriber metadata, so the bus can find subscriber methods in
 * this table instead of by reflection. A static map, filled once when the class loads, links two
 * classes to their onFeatureChanged handler for FeatureStateChangedEvent. getSubscriberInfo looks
 * a class up and returns null for any class not listed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
	// Static Fields
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;
    
    // Static Initializer
    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();
        Class<FeatureManager> cls = FeatureManager.class;
        // FeatureManager's handler runs on the posting thread at priority Integer.MAX_VALUE, ahead
        // of other subscribers to the event; FeatureLiveData's runs on the main thread at default
        // priority.
        SUBSCRIBER_INDEX.put(cls, new SimpleSubscriberInfo(FeatureManager.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFeatureChanged", FeatureStateChangedEvent.class, ThreadMode.POSTING, Integer.MAX_VALUE, false),
        }));
        SUBSCRIBER_INDEX.put(FeatureLiveData.class, new SimpleSubscriberInfo(FeatureLiveData.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFeatureChanged", FeatureStateChangedEvent.class, ThreadMode.MAIN),
        }));
    }
    
    // Virtual Methods
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> cls) {
        SubscriberInfo descriptor = SUBSCRIBER_INDEX.get(cls);
        if (descriptor != null) {
            return descriptor;
        }
        return null;
    }
    
}
