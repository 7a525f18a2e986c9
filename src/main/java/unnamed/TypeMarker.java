package unnamed;

/**
 * Marker interface parameterized by a type.
 */
public interface TypeMarker<T> {
}
