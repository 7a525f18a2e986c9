package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fixed map from subscriber class to its subscriber methods. getSubscriberInfo() returns null for
 * any class not listed here.
 */
public class EventBusSubscriberIndex implements SubscriberIndex {
	// Static Fields
    public static final Map<Class<?>, ComponentDescriptor> SUBSCRIBER_INDEX;
    
    // Static Initializer
    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, ComponentDescriptor>();
        Class<FeatureManager> cls = FeatureManager.class;
        // The FeatureManager handler runs on the posting thread with priority Integer.MAX_VALUE,
        // so it is called ahead of lower-priority subscribers to the same event.
        SUBSCRIBER_INDEX.put(cls, new SimpleSubscriberInfo(FeatureManager.class, true, new SubscriberMethod[]{
            new SubscriberMethod("onFeatureChanged", NoOpEventSubscriber2.class, ThreadMode.POSTING, Integer.MAX_VALUE, false),
        }));
        // The FeatureLiveData handler is delivered on the main thread.
        SUBSCRIBER_INDEX.put(FeatureLiveData.class, new SimpleSubscriberInfo(FeatureLiveData.class, true, new SubscriberMethod[]{
            new SubscriberMethod("onFeatureChanged", NoOpEventSubscriber2.class, ThreadMode.MAIN),
        }));
    }
    
    // Virtual Methods
    @Override
    public ComponentDescriptor getSubscriberInfo(Class<?> cls) {
        ComponentDescriptor descriptor = SUBSCRIBER_INDEX.get(cls);
        if (descriptor != null) {
            return descriptor;
        }
        return null;
    }
    
}
