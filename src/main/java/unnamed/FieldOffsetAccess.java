/*
 * Strategy for clearing a field at a raw offset or copying it between objects, with two shared
 * implementations, DEFAULT and ALTERNATE.
 */
package unnamed;

public abstract class FieldOffsetAccess {
    public static final FieldOffsetAccess DEFAULT = new DefaultFieldOffsetAccess();
    public static final FieldOffsetAccess ALTERNATE = new AlternateFieldOffsetAccess();

    public abstract void clearField(Object target, long offset);

    public abstract <L> void copyField(Object target, Object source, long offset);
}
