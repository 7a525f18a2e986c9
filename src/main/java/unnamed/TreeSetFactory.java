/*
 * Supplies a new empty naturally ordered TreeSet on every get call, ignoring the constructor
 * argument.
 */
package unnamed;

import java.util.TreeSet;

public class TreeSetFactory implements ValueSupplier2 {
  public TreeSetFactory(ConstructorFactory constructors) {
  }

  @Override
  public Object get() {
    return new TreeSet<>();
  }
}
