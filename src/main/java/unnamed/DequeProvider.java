/*
 * Supplies a fresh, empty ArrayDeque on every get call.
 */
package unnamed;

import java.util.ArrayDeque;

public class DequeProvider implements InstanceSupplier {

    public DequeProvider(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object get() {
        return new ArrayDeque<>();
    }
}
