/*
 * Holds a shared placeholder py built entirely from Object.class, with a single fy entry, plus a
 * per-instance cache keyed by s50 and the current s50 key.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentRegistry {

    public static final py<?, ?, ?> EMPTY_COMPONENT = new py<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new fy<>(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new c30<>(),
                            null
                    )
            ),
            null
    );

    public final p9<s50, py<?, ?, ?>> componentCache = new p9<>();

    /**
     * An AtomicReference, so threads can read and replace the key without extra locking.
     */
    public final AtomicReference<s50> currentKey = new AtomicReference<>();
}
