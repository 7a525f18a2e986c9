/*
 * Runs when a remote service connects and installs its handle in the owner's manager while holding
 * the owner's lock.
 */
package unnamed;

import java.util.Objects;

public final class ServiceConnectedTask implements Runnable {

    public final ServiceOwner owner;
    public final ServiceHandle service;

    public ServiceConnectedTask(ServiceOwner owner, ServiceHandle eConnection) {
        this.owner = owner;
        this.service = eConnection;
    }


    @Override
    public final void run() {
        Object obj = this.owner;
        synchronized (obj) {
            // Cleared whether or not the handle is used, so the connecting state ends even when
            // this is a duplicate connection.
            owner.connecting = false;
            // A manager that is already connected keeps its current service, and this handle is
            // dropped.
            if (!owner.manager.isConnected()) {
                owner.manager.context.getLogger().info.log("Connected to remote service");
                ServiceManager manager = this.owner.manager;
                ServiceHandle service = this.service;
                // Reset runs before the null check, so a null handle leaves the manager reset with
                // no service and then throws NullPointerException. After that, onConnected runs
                // before onServiceReady, both still under the lock.
                manager.reset();
                Objects.requireNonNull(service, "null reference");
                manager.service = service;
                manager.onConnected();
                manager.onServiceReady();
            }
        }
    }
}
