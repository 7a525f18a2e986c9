/*
 * Each get returns a new, empty ConcurrentHashMap; the constructor argument is ignored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements ValueSupplier2 {

    public ConcurrentMapFactory(ConstructorConstructor target) {
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap();
    }
}
