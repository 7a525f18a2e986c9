/*
 * Applies a Boolean UI state to one view group of a CallLogFragment; switchId fixes the group at
 * construction, so one class serves several observers. Each call casts target and value afresh, so
 * a wrong target type or a non-Boolean value throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment;

/**
 * switchId selects which part of the CallLogFragment binding in target is updated. Values are cast
 * to Boolean, and null values are ignored.
 */
public final class CallLogFragmentConsumer<T> implements Consumer<T> {
   public final int switchId;
   /**
    * Held as Object and cast to CallLogFragment inside accept on every call.
    */
   public final Object target;

   public CallLogFragmentConsumer(int switchId, Object target) {
      this.switchId = switchId;
      this.target = target;
   }

   @Override
   public final void accept(T value) {
      int visibility;
      switch(this.switchId) {
      case 0:
         if (value != null) {
            boolean loading = ((Boolean)value).booleanValue();
            View progressBar = ((CallLogFragment)this.target).getBinding().initialLoadProgressBar;
            byte progressVisibility;
            // True shows the initial-load progress bar. False uses GONE, which also frees its
            // layout space, unlike INVISIBLE.
            if (loading) {
               progressVisibility = View.VISIBLE;
            } else {
               progressVisibility = View.GONE;
            }

            progressBar.setVisibility(progressVisibility);
         }
         break;
      case 1:
         if (value != null) {
            boolean loadingMore = ((Boolean)value).booleanValue();
            View loadMoreLayout = ((CallLogFragment)this.target).getBinding().loadMoreLayout;
            // Same mapping for the load-more row: true shows it, false removes it from layout.
            if (!loadingMore) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            loadMoreLayout.setVisibility(visibility);
         }
         break;
      case 2:
         if (value != null) {
            boolean empty = ((Boolean)value).booleanValue();
            View feedLayout = ((CallLogFragment)this.target).getBinding().feedLayout;
            byte feedVisibility;
            // The feed and the empty-state layout always get opposite visibility, so exactly one
            // shows: empty true hides the feed and shows the empty layout, and false does the
            // reverse.
            if (empty) {
               feedVisibility = View.GONE;
            } else {
               feedVisibility = View.VISIBLE;
            }

            feedLayout.setVisibility(feedVisibility);
            View feedEmptyLayout = ((CallLogFragment)this.target).getBinding().feedEmptyLayout;
            if (!empty) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            feedEmptyLayout.setVisibility(visibility);
         }
         break;
      default:
         throw null;
      }

   }
}
