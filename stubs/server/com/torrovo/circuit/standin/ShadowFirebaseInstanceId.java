/*
 * Stand-in for Firebase's instance id, the push token (see README): the served firebase-iid AAR's
 * classes run on the host, but there is no Firebase project (google-services values) and no Google
 * Play services here. A token request fails as on a device without the push service, and the
 * app's own handling of that failure runs.
 */
package com.torrovo.circuit.standin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /** The instance id of the app, made without a Firebase app (its constructor needs one). */
    @Implementation
    protected static FirebaseInstanceId getInstance() throws ReflectiveOperationException {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object allocator = unsafe.get(null);
        FirebaseInstanceId id = (FirebaseInstanceId) allocator.getClass().getMethod("allocateInstance", Class.class)
                .invoke(allocator, FirebaseInstanceId.class);
        // what Robolectric's instrumented constructor does first: attach this shadow
        Method attach = FirebaseInstanceId.class.getDeclaredMethod("$$robo$init");
        attach.setAccessible(true);
        attach.invoke(id);
        return id;
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
