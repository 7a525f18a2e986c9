package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/** Platform support for invoking default interface methods and for providing a callback executor. */
public class MethodInvokerPlatform {

  public static final MethodInvokerPlatform INSTANCE;

  static {
    MethodInvokerPlatform invoker;
    try {
      // Probes for android.os.Build by name; only the Android runtime is expected to have it, so
      // this selects AndroidInvoker.
      Class.forName("android.os.Build");
      invoker = new AndroidInvoker();
    } catch (ClassNotFoundException e) {
      invoker = new MethodInvokerPlatform(/* isAndroid= */ true);
    }
    INSTANCE = invoker;
  }

  public final boolean isAndroid;

  public final @javax.annotation.Nullable Constructor<MethodHandles.Lookup> lookupConstructor;

  public MethodInvokerPlatform(boolean isAndroid) {
    this.isAndroid = isAndroid;
    Constructor<MethodHandles.Lookup> lookupConstructor = null;
    if (isAndroid) {
      try {
        // Lookup(Class, int) is not public API; where it is missing the lookup below falls back to
        // MethodHandles.lookup().
        lookupConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
        // Needed because the constructor is private; without it newInstance would throw
        // IllegalAccessException.
        lookupConstructor.setAccessible(true);
      } catch (NoClassDefFoundError e) {
        // Falls back to MethodHandles.lookup().
      } catch (NoSuchMethodException e) {
        // Falls back to MethodHandles.lookup().
      }
    }
    this.lookupConstructor = lookupConstructor;
  }

  /**
   * Invokes {@code method} on {@code proxy} with special (non-virtual) dispatch from {@code
   * declaringClass}.
   */
  public @Nullable Object invokeDefaultMethod(
      Method method, Class<?> declaringClass, Object proxy, @Nullable Object... args)
      throws Throwable {
    // An access mode of -1 grants every lookup mode.
    MethodHandles.Lookup lookup =
        lookupConstructor != null
            ? lookupConstructor.newInstance(declaringClass, -1)
            : MethodHandles.lookup();
    // unreflectSpecial runs the declaring interface's default body instead of dispatching
    // virtually back to the proxy, which would re-enter its handler. bindTo fixes proxy as the
    // receiver.
    return lookup
        .unreflectSpecial(method, declaringClass)
        .bindTo(proxy)
        .invokeWithArguments(args);
  }

  /** Returns an executor for callbacks, or {@code null} when this platform provides none. */
  public @javax.annotation.Nullable Executor createCallbackExecutor() {
    return null;
  }

  public static final class AndroidInvoker extends MethodInvokerPlatform {

    public AndroidInvoker() {
      super(true);
    }

    @Override
    public Executor createCallbackExecutor() {
      return new MainThreadExecutor();
    }

    @Override
    public @javax.annotation.Nullable Object invokeDefaultMethod(
        Method method, Class<?> declaringClass, Object proxy, @Nullable Object... args)
        throws Throwable {
      // java.lang.invoke method handles are only available from API 26, so older releases fail
      // here instead of inside the lookup.
      if (Build.VERSION.SDK_INT < 26) {
        throw new UnsupportedOperationException(
            "Calling default methods on API 24 and 25 is not supported");
      }
      return super.invokeDefaultMethod(method, declaringClass, proxy, args);
    }

    /** Executor that runs tasks on the main thread. */
    public static final class MainThreadExecutor implements Executor {

      public final Handler mainHandler;

      public MainThreadExecutor() {
        // The handler is bound to the main looper, so tasks run on the main thread whichever
        // thread calls execute.
        mainHandler = new Handler(Looper.getMainLooper());
      }

      @Override
      public void execute(Runnable runnable) {
        mainHandler.post(runnable);
      }
    }
  }
}
