/*
 * Declares one boolean query telling whether something is supported.
 */
package unnamed;

public interface Supported {
  boolean isSupported();
}
