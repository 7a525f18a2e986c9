/*
 * Meets the ThreadDispatcher contract by handing the thread check to the container's scheduler.
 */
package unnamed;

public class DelegatingHandler extends ComponentBase implements ThreadDispatcher {

    public DelegatingHandler(ServiceContainer container) {
        super(container);
    }

    @Override
    public final void ensureThread() {
        container.getScheduler().checkThread();
    }
}
