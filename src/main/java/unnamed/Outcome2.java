/*
 * Immutable holder of an error, a value and an extra object; the handler argument is not kept.
 */
package unnamed;

public final class Outcome2 {
   public Outcome2(OutcomeHandler handler, Throwable error, Object value, Object extra) {
      this.error = error;
      this.value = value;
      this.extra = extra;
   }

   public final Throwable error;
   public final Object extra;
   public final Object value;
}
