package unnamed;

public final class ValueSupplier5 implements ValueSupplier4 {
    public static final ValueSupplier5 INSTANCE = new ValueSupplier5();

    @Override
    public final Object get() {
        // The value is read but not used.
        int value = Constants.value;
        return null;
    }
}
