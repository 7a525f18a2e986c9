/*
 * Provider creating a new SpaceFilterViewModel on each get; Holder exposes one shared provider
 * instance.
 */
package unnamed;

import javax.inject.Provider;

public final class SpaceFilterViewModelProvider implements Provider {
    @Override
    public final Object get() {
        return new SpaceFilterViewModel();
    }

    public static final class Holder {
        public static final SpaceFilterViewModelProvider INSTANCE = new SpaceFilterViewModelProvider();
    }
}
