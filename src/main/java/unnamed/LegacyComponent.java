/*
 * Deprecated subclass of ak1 that adds no members of its own.
 */
package unnamed;

@Deprecated
public class LegacyComponent extends ak1 {
}
