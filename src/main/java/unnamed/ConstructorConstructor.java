/*
 * Chooses how to build an instance of a requested type and returns that choice as a
 * ValueSupplier2. Registered InstanceCreators are tried first, by exact type and then by raw
 * class. Next comes a no-argument constructor, made accessible if needed. Then a default container
 * implementation is chosen from the collection and map interfaces, and ReflectiveTypeCreator is
 * the last resort. Every factory built here receives this object.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorConstructor {
    /**
     * Registered creators are keyed either by full generic Type or by raw Class, and get looks up
     * both.
     */
    public final Map<Type, InstanceCreator<?>> instanceCreators;
    public final ReflectionAccessor accessor = ReflectionAccessor.a;

    public ConstructorConstructor(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    public <T> ValueSupplier2<T> get(TypeToken<T> typeToken) {
        final Type type = typeToken.getType();
        Class<? super T> clazz = typeToken.getRawType();
        // The exact type is matched first, so a creator registered for a parameterized type wins
        // over one for its raw class.
        final InstanceCreator<T> creator = (InstanceCreator<T>) instanceCreators.get(type);
        if (creator != null) {
            return new ValueSupplier2<T>() {
                @Override
                public T get() {
                    return (T) creator.createInstance(type);
                }
            };
        }
        final InstanceCreator<T> rawCreator = (InstanceCreator<T>) instanceCreators.get(clazz);
        if (rawCreator != null) {
            return new ValueSupplier2<T>() {
                @Override
                public T get() {
                    // The raw-class creator still receives the full generic type.
                    return (T) rawCreator.createInstance(type);
                }
            };
        }
        ValueSupplier2 supplier2 = null;
        DefaultConstructor defaultConstructor = null;
        try {
            // With no no-argument constructor, NoSuchMethodException is thrown and swallowed, and
            // the search falls through to the container defaults.
            Constructor<? super T> constructor = clazz.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                accessor.makeAccessible(constructor);
            }
            defaultConstructor = new DefaultConstructor(this, constructor);
        } catch (NoSuchMethodException ignore) { }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // Checks run from narrower to broader interfaces, so a SortedSet request gets
        // TreeSetFactory rather than SetFactory.
        if (Collection.class.isAssignableFrom(clazz)) {
            if (SortedSet.class.isAssignableFrom(clazz)) {
                supplier2 = new TreeSetFactory(this);
            } else if (EnumSet.class.isAssignableFrom(clazz)) {
                supplier2 = new EnumSetFactory(this, type);
            } else if (Set.class.isAssignableFrom(clazz)) {
                supplier2 = new SetFactory(this);
            } else if (Queue.class.isAssignableFrom(clazz)) {
                supplier2 = new DequeProvider(this);
            } else {
                supplier2 = new CollectionFactory(this);
            }
        } else if (Map.class.isAssignableFrom(clazz)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(clazz)) {
                supplier2 = new ConcurrentNavigableMapFactory(this);
            } else if (ConcurrentMap.class.isAssignableFrom(clazz)) {
                supplier2 = new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(clazz)) {
                supplier2 = new SortedMapFactory(this);
            } else if (type instanceof ParameterizedType
                    && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                supplier2 = new MapFactory(this);
            } else {
                supplier2 = new LinkedHashMapFactory(this);
            }
        }
        if (supplier2 != null) {
            return supplier2;
        }
        // Types with no creator, no no-argument constructor and no container match fall back to
        // ReflectiveTypeCreator.
        return new ReflectiveTypeCreator(this, clazz, type);
    }

    @Override
    public String toString() {
        return instanceCreators.toString();
    }
}
