package unnamed;

public class IntBox {
    public final int value;

    // The second argument is not used.
    public IntBox(int value, int ignored) {
        this.value = value;
    }
}
