/*
 * Builds the native crash reporting component when the component container asks for it. It takes
 * the Context from the container and keeps crash files in a fixed hidden directory under the app's
 * files directory. It joins a controller over the JNI native API and that file store, and wraps
 * the controller in NativeCrashlyticsComponent.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar;
import com.google.firebase.crashlytics.ndk.JniNativeApi;

import java.io.File;
import java.util.Objects;

public final class CrashlyticsNdkComponent implements ComponentFactory {
    public final CrashlyticsNdkRegistrar crashlyticsNdkRegistrar;

    public CrashlyticsNdkComponent(CrashlyticsNdkRegistrar crashlyticsNdkRegistrar) {
        this.crashlyticsNdkRegistrar = crashlyticsNdkRegistrar;
    }

    @Override
    public Object create(ComponentContainer container) {
        Objects.requireNonNull(this.crashlyticsNdkRegistrar);
        Context context = container.get(Context.class);
        // The directory name is fixed, so every instance created here uses the same location.
        File file = new File(context.getFilesDir(), ".com.google.firebase.crashlytics-ndk");
        NativeCrashController controller = new NativeCrashController(context, new JniNativeApi(context), new NativeCrashFileStore(file));
        return new NativeCrashlyticsComponent(controller);
    }
}
