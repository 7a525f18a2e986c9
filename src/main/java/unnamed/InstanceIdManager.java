/*
 * Process-wide holder, fetched through getInstance, for an instance-ID token, a queue of pending
 * Intents and two permission results. Each permission check asks the Context once and caches the
 * answer in a Boolean, where null means not yet checked. Later calls reuse that answer no matter
 * which Context is passed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public class InstanceIdManager {

    public static InstanceIdManager instance = null;

    @GuardedBy("this")
    public String token = null;
    public Boolean wakeLockPermission = null;
    public Boolean networkStatePermission = null;

    public final Queue<Intent> pendingIntents = new ArrayDeque<>();

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized InstanceIdManager getInstance() {
        if (instance == null) {
            instance = new InstanceIdManager();
        }
        return instance;
    }

    public boolean checkNetworkStatePermission(Context context) {
        if (this.networkStatePermission == null) {
            // checkCallingOrSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when the
            // permission is granted.
            this.networkStatePermission = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }
        if (!this.networkStatePermission.booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return this.networkStatePermission.booleanValue();
    }

    public boolean checkWakeLockPermission(Context context) {
        if (this.wakeLockPermission == null) {
            this.wakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        if (!this.wakeLockPermission.booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return this.wakeLockPermission.booleanValue();
    }
}
