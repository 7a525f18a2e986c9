package unnamed;

import java.lang.reflect.Type;

/**
 * Serializes objects of type {@code T} into a {@link JsonElement}.
 */
public interface ObjectSerializer<T> {

    /**
     * typeOfSrc is the declared type, which can carry generic parameters that src's runtime class
     * lacks.
     */
    JsonElement serialize(T src, Type typeOfSrc, SerializationContext context);
}
