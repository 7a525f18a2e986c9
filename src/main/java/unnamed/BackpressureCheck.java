/*
 * Declares a readiness check that may throw MissingBackpressureException instead of answering.
 */
package unnamed;

import rx.exceptions.MissingBackpressureException;

public interface BackpressureCheck {
    boolean isReady() throws MissingBackpressureException;
}
