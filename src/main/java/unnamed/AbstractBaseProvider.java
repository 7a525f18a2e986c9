/*
 * Abstract base that passes null to the gs0 constructor and defines DEFAULT_FLAGS as zero.
 */
package unnamed;

public abstract class AbstractBaseProvider extends gs0 implements cq0 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractBaseProvider() {
        super(null);
    }
}
