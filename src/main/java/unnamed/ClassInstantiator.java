package unnamed;

import java.lang.reflect.Modifier;

/**
 * The implementations of this class will create instances for classes which are instantiable
 */
public abstract class ClassInstantiator {

    public abstract <T> T newInstance(Class<T> clazz) throws Exception;

    /**
     * Checks if the provided Class is instantiable
     */
    public static void checkInstantiable(Class<?> clazz) {
        // Interfaces also carry the abstract modifier, so checking them first gives the more
        // specific message. Concrete classes pass, whatever their constructors.
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

}
