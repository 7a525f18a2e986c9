/*
 * Empty marker interface whose nested Tag interface is also empty.
 */
package unnamed;

public interface Tagged {
  interface Tag {
  }
}
