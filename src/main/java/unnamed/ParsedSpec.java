/*
 * Keeps only the second constructor argument; the other four are accepted and dropped.
 */
package unnamed;

public final class ParsedSpec {
   public final String value;

   public ParsedSpec(String first, String value, boolean flag, int number, boolean secondFlag) {
      this.value = value;
   }
}
