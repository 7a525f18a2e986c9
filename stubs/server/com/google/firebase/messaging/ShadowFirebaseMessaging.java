/*
 * Stand-in for Firebase Cloud Messaging (see README): the served firebase-messaging AAR needs a
 * Firebase project and Google Play services, which the host has not. The app's one messaging
 * instance is created without them, and deleting the device's push token, as the switch to guest
 * mode does, completes at once: no push reaches this host.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    private static FirebaseMessaging instance;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = Shadow.newInstance(FirebaseMessaging.class,
                new Class<?>[] {FirebaseApp.class, FirebaseInstanceIdInternal.class, FirebaseInstallationsApi.class,
                    TransportFactory.class, Subscriber.class, Metadata.class, GmsRpc.class, Executor.class, Executor.class},
                new Object[9]);
        }
        return instance;
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, FirebaseInstallationsApi fis,
            TransportFactory transport, Subscriber subscriber, Metadata metadata, GmsRpc rpc, Executor io, Executor tasks) {
    }

    @Implementation
    protected Task<Void> deleteToken() {
        return Tasks.forResult(null);
    }
}
