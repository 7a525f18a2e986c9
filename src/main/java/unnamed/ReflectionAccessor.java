/*
 * Holds one shared accessor, a, chosen once at class load from VersionInfo.sdkInt.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

    /**
     * LegacyAccessor below 9, ModernAccessor otherwise.
     */
    public static final ReflectionAccessor a = VersionInfo.sdkInt < 9 ?
            new LegacyAccessor() : new ModernAccessor();

    public abstract void makeAccessible(AccessibleObject ao);

}
