/*
 * Tracks resources in use by key through weak references registered on one ReferenceQueue.
 * activate stores a fresh reference per key and clears any reference it replaces.
 * onResourceReleased drops the entry; if the reference is cacheable and still holds its inner
 * resource, it wraps that resource in a new EngineResource for resourceListener. The constructor
 * starts one background thread that runs ReferenceQueueCleaner on this instance. activeEntries is
 * guarded by this object's monitor.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {
	public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
		public Resource<?> resource;
		public final RequestKey key;
		public final boolean isCacheable;

		public ResourceWeakReference(RequestKey requestKey, EngineResource<?> engineResource, ReferenceQueue<? super EngineResource<?>> referenceQueue, boolean z) {
			super(engineResource, referenceQueue);
			Resource<?> wrappedResource = null;
			Objects.requireNonNull(requestKey, "Argument must not be null");
			this.key = requestKey;
			// The inner resource is held strongly only when the engine resource is
			// memory-cacheable and z is true; activate passes monitoringEnabled as z. Otherwise
			// resource stays null, and a release returns before any listener call.
			if(engineResource.isMemoryCacheable && z) {
				Resource<?> innerResource = engineResource.resource;
				Objects.requireNonNull(innerResource, "Argument must not be null");
				wrappedResource = innerResource;
			}
			this.resource = wrappedResource;
			this.isCacheable = engineResource.isMemoryCacheable;
		}
	}

	public final Map<RequestKey, ResourceWeakReference> activeEntries;
	public final boolean monitoringEnabled;
	public EngineResource.ResourceListener resourceListener;
	public final ReferenceQueue<EngineResource<?>> resourceReferenceQueue;

	public ActiveResources(boolean z) {
		Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				return new Thread(new Runnable() {
					@Override
					public void run() {
						// The priority is set inside the task, so it applies to the worker thread
						// itself.
						android.os.Process.setThreadPriority(10);
						runnable.run();
					}
				}, "glide-active-resources");
			}
		});
		this.activeEntries = new HashMap();
		this.resourceReferenceQueue = new ReferenceQueue();
		this.monitoringEnabled = z;
		executor.execute(new ReferenceQueueCleaner(this));
	}

	public final synchronized void activate(RequestKey requestKey, EngineResource<?> engineResource) {
		ResourceWeakReference newReference = new ResourceWeakReference(requestKey, engineResource, this.resourceReferenceQueue, this.monitoringEnabled);
		ResourceWeakReference previousReference = (ResourceWeakReference)this.activeEntries.put(requestKey, newReference);
		// The replaced reference is cleared and its strong pointer dropped, so it no longer keeps
		// the inner resource reachable.
		if(previousReference != null) {
			previousReference.resource = null;
			previousReference.clear();
		}
	}

	public final void onResourceReleased(ResourceWeakReference reference) {
		Resource<?> resource;
		synchronized(this) {
			this.activeEntries.remove(reference.key);
			if(reference.isCacheable && (reference.resource != null)) {
				resource = reference.resource;
			}
			else {
				return;
			}
		}
		// This runs after the synchronized block, so resourceListener is called outside this
		// method's lock; resourceListener must be set by then.
		EngineResource engineResource = new EngineResource(resource, true, false, reference.key, this.resourceListener);
		this.resourceListener.onResourceReleased(reference.key, engineResource);
	}
}
