/*
 * Built from a name, a parameter array and flags; the constructor stores none of them.
 */
package unnamed;

public final class ParameterSet {
    public ParameterSet(String name, String[] parameters, int flags) {}
}
