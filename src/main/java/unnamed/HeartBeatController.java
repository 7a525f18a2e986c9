/*
 * Decides which heartbeat kind to report for an SDK key. It asks the lazily built HeartBeatStorage
 * whether that key and the fire-global key are each due at the current time.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatController implements HeartBeatInfo {
    public static final int defaultFlag;
    public ValueSupplier4<HeartBeatStorage> storageProvider;

    static {
        defaultFlag = 0;
    }

    public HeartBeatController(Context context, Set<HeartBeatConsumer> set) {
        // LazyValue wraps the supplier so that building the storage is put off until get is
        // called.
        LazyValue lazyStorage = new LazyValue(new HeartBeatStorageSupplier(context));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.storageProvider = lazyStorage;
        new ThreadPoolExecutor(0, 1, 30L, timeUnit, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks use this one timestamp, so the SDK answer and the global answer refer to the
        // same moment.
        boolean a = this.storageProvider.get().shouldSendHeartBeat(str, currentTimeMillis);
        HeartBeatStorage storage = this.storageProvider.get();
        boolean a2;
        synchronized (storage) {
            a2 = storage.shouldSendHeartBeat("fire-global", currentTimeMillis);
        }
        // Both due gives COMBINED, only global gives GLOBAL, only SDK gives SDK, and neither gives
        // NONE. For example, a true and a2 false yields SDK.
        return (a && a2) ? HeartBeatInfo.HeartBeat.COMBINED : a2 ? HeartBeatInfo.HeartBeat.GLOBAL : a ? HeartBeatInfo.HeartBeat.SDK : HeartBeatInfo.HeartBeat.NONE;
    }
}
