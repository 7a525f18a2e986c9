package unnamed;

import com.torrovo.circuit.features.imageviewer.viewmodel.ImageViewPagerVM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;

// Index mapping subscriber classes to their event bus subscriber methods.
public class ImageViewPagerSubscriberIndex implements SubscriberInfoIndex {

    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        SimpleSubscriberInfo info;

        // Registers only ImageViewPagerVM, whose onDownloadCompleteEvent takes FileDownloadedEvent.
        // MAIN_ORDERED delivers events on the main thread, queued in posting order.
        info = new SimpleSubscriberInfo(ImageViewPagerVM.class, true, new SubscriberMethodInfo[]{

            new SubscriberMethodInfo("onDownloadCompleteEvent",

                    FileDownloadedEvent.class,
                    ThreadMode.MAIN_ORDERED),
        });

        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {

        // Any class other than ImageViewPagerVM gets null.
        SubscriberInfo result = subscriberInfos.get(subscriberClass);

        if (result != null) {

            return result;
        }
        else {
            return null;
        }
    }
}
