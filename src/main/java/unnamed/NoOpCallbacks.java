/*
 * LifecycleCallbacks whose start, stop and destroy hooks do nothing.
 */
package unnamed;

public class NoOpCallbacks implements LifecycleCallbacks {
    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }
}
