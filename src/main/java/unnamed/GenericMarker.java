/*
 * Empty generic interface; it declares no methods, so implementing it adds only the type.
 */
package unnamed;

public interface GenericMarker<T> {

}
