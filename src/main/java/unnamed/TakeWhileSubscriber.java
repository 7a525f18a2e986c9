/*
 * Passes values to the child while a predicate on the value and its zero-based position holds. The
 * child completes at the first rejection, or fails if the predicate throws.
 */
package unnamed;

public class TakeWhileSubscriber extends Subscriber {
   public final Subscriber child;
   public boolean done;
   public int index;
   public final TakeWhileOperator operator;

   public TakeWhileSubscriber(TakeWhileOperator operator, Subscriber subscriber, boolean shareSubscriptions, Subscriber child) {
      super(subscriber, shareSubscriptions);
      this.operator = operator;
      this.child = child;
   }

   @Override
   public void onCompleted() {
      // Once done is set, later upstream terminal events are dropped, so the child sees only one.
      if(!this.done) {
         this.child.onCompleted();
      }

   }

   @Override
   public void onError(Throwable e) {
      if(!this.done) {
         this.child.onError(e);
      }

   }

   @Override
   public void onNext(Object value) {
      boolean accepted;
      try {
         Integer currentIndex = Integer.valueOf(this.index);
         // index advances before the predicate runs, so a throwing call still uses up a position.
         // Example: with a predicate of index below 2, values a, b and c pass a and b, then
         // complete on c.
         this.index += 1;
         accepted = ((Boolean)this.operator.predicate.a(value, currentIndex)).booleanValue();
      } catch (Throwable e) {
         this.done = true;
         ErrorUtils.throwOrReport(e, this.child, value);
         this.b.unsubscribe();
         return;
      }

      if(accepted) {
         this.child.onNext(value);
      } else {
         this.done = true;
         this.child.onCompleted();
         this.b.unsubscribe();
      }

   }
}
