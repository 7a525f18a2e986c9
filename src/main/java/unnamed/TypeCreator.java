package unnamed;

import java.lang.reflect.Type;

/**
 * Produces a value of type {@code T} for a given {@link Type}.
 *
 * @param <T> the type of the produced value.
 */
public interface TypeCreator<T> {
    /**
     * Receives the full reflected Type, so generic arguments are available.
     */
    T create(Type type);
}
