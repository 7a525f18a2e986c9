/*
 * Coordinates a full-size request and a thumbnail request as one Glide request, keeping a state
 * for each under a lock object supplied by the caller. i() starts the thumbnail and then the full
 * request, and pause and clear apply to both. j and g record success or failure, and only outcomes
 * of the full request are reported to the parent coordinator. The checks d, e and k ask the parent
 * first when there is one. The constructor doesn't set fullRequest or thumbRequest; they must be
 * assigned before any method that calls into them.
 */
package unnamed;

import com.bumptech.glide.request.RequestCoordinator;

public class ThumbnailCoordinator implements RequestCoordinator, m40 {

    public final RequestCoordinator parentCoordinator;
    public volatile m40 fullRequest;
    public volatile m40 thumbRequest;
    public final Object lock;
    public RequestState fullState;
    public RequestState thumbState;
    /**
     * True only while i() runs; clear() resets it, which is how a clear during the thumbnail start
     * keeps the full request from starting.
     */
    public boolean beginning;

    public ThumbnailCoordinator(Object lock, RequestCoordinator parentCoordinator) {
        fullState = thumbState = RequestState.CLEARED;
        this.lock = lock;
        this.parentCoordinator = parentCoordinator;
    }

    @Override
    public RequestCoordinator b() {
        synchronized (lock) {
            // Returns the topmost coordinator: the parent's answer when there is one, otherwise
            // this.
            return parentCoordinator != null ? parentCoordinator.b() : this;
        }
    }

    @Override
    public boolean a() {
        synchronized (lock) {
            return thumbRequest.a() || fullRequest.a();
        }
    }

    @Override
    public boolean h(m40 request) {
        if (!(request instanceof ThumbnailCoordinator)) {
            return false;
        }

        ThumbnailCoordinator coordinator = (ThumbnailCoordinator)request;

        // Structural match: both pairs of requests must match by h, and a null field matches only
        // a null field.
        return (fullRequest == null ? coordinator.fullRequest == null : fullRequest.h(coordinator.fullRequest))
                && (thumbRequest == null ? coordinator.thumbRequest == null : thumbRequest.h(coordinator.thumbRequest));
    }

    @Override
    public void i() {
        synchronized (lock) {
            beginning = true;

            try {
                // The thumbnail is started unless the full request has already succeeded or the
                // thumbnail is running.
                if (fullState != RequestState.SUCCESS && thumbState != RequestState.RUNNING) {
                    thumbState = RequestState.RUNNING;
                    thumbRequest.i();
                }

                // beginning is re-read because thumbRequest.i() may call clear() on this same
                // thread (the lock is reentrant); that sets it false and skips starting the full
                // request.
                if (beginning && fullState != RequestState.RUNNING) {
                    fullState = RequestState.RUNNING;
                    fullRequest.i();
                }
            } finally {
                beginning = false;
            }

        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only requests whose state isn't complete are paused; finished ones keep their state.
            if (!thumbState.isComplete()) {
                thumbState = RequestState.PAUSED;
                thumbRequest.pause();
            }

            if (!fullState.isComplete()) {
                fullState = RequestState.PAUSED;
                fullRequest.pause();
            }

        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            beginning = false;
            fullState = RequestState.CLEARED;
            thumbState = RequestState.CLEARED;
            thumbRequest.clear();
            fullRequest.clear();
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            // isRunning, c and f all report only the full request's state.
            return fullState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean c() {
        synchronized (lock) {
            return fullState == RequestState.CLEARED;
        }
    }

    @Override
    public boolean f() {
        synchronized (lock) {
            return fullState == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean d(m40 request) {
        synchronized (lock) {
            // True only for the full request, when the parent allows it (or there is none) and a()
            // is false.
            return (parentCoordinator == null || parentCoordinator.d(this))
                    && request.equals(fullRequest)
                    && !a();
        }
    }


    @Override
    public boolean e(m40 request) {
        synchronized (lock) {
            // The full request always qualifies here; any other request qualifies only until the
            // full request has succeeded.
            return (parentCoordinator == null || parentCoordinator.e(this))
                    && (request.equals(fullRequest) || fullState != RequestState.SUCCESS);
        }
    }

    @Override
    public boolean k(m40 request) {
        synchronized (lock) {
            return (parentCoordinator == null || parentCoordinator.k(this))
                    && request.equals(fullRequest)
                    && fullState != RequestState.PAUSED;
        }
    }

    @Override
    public void j(m40 request) {
        synchronized (lock) {
            // A thumbnail success only records its state; a full success is reported to the parent
            // and clears a thumbnail that hasn't completed.
            if (request.equals(thumbRequest)) {
                thumbState = RequestState.SUCCESS;
                return;
            }

            fullState = RequestState.SUCCESS;
            if (parentCoordinator != null) {
                parentCoordinator.j(this);
            }

            if (!thumbState.isComplete()) {
                thumbRequest.clear();
            }
        }
    }

    @Override
    public void g(m40 request) {
        synchronized (lock) {
            // Any request other than fullRequest counts as a thumbnail failure and isn't passed
            // on; only a full failure reaches the parent.
            if (!request.equals(fullRequest)) {
                thumbState = RequestState.FAILED;
                return;
            }

            fullState = RequestState.FAILED;
            if (parentCoordinator != null) {
                parentCoordinator.g(this);
            }

        }
    }
}
