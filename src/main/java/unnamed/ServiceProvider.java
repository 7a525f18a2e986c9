/*
 * Provider whose get builds a new ParticipantsFilterViewModel on each call; SingletonHolder keeps
 * one shared ServiceProvider.
 */
package unnamed;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    @Override
    public Object get() {
        return new ParticipantsFilterViewModel();
    }

    public static final class SingletonHolder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }
}
