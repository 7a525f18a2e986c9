/*
 * Fetches the sun.misc.Unsafe instance by reading its private theUnsafe field through reflection.
 * UNSAFE stays null if any Throwable occurs. The instance counts as usable only when it was found
 * and the rx.unsafe-disable property is unset.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {

	public static final Unsafe UNSAFE;
	/**
	 * True whenever that property exists, whatever its value.
	 */
	public static final boolean b = System.getProperty("rx.unsafe-disable") != null;

	static {
        Unsafe instance = null;
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            instance = (Unsafe) field.get(null);
        } catch (Throwable t) {
            // ignore
        }
        UNSAFE = instance;
	}

    public static long a(Class<?> clazz, String field) {
        try {
            // Needs UNSAFE to be non-null; a missing field is rethrown as an InternalError with
            // the lookup failure as its cause.
            return UNSAFE.objectFieldOffset(clazz.getDeclaredField(field));
        } catch (NoSuchFieldException e) {
            InternalError error = new InternalError();
            error.initCause(e);
            throw error;
        }
    }
    
    public static boolean isUnsafeAvailable() {
        return UNSAFE != null && !b;
    }

}
