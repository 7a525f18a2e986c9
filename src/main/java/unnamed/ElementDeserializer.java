/*
 * Declares one method that turns a g32 into T and may throw JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface ElementDeserializer<T> {
    T deserialize(g32 jsonElement, Type type, e32 jsonDeserializationContext) throws JsonParseException;
}
