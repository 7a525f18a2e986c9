package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torrovo.circuit.ncm.userprofile.view.MsExchangeContactProfileFragment;

/**
 * switchId selects what accept does with target, which must be a MsExchangeContactProfileFragment.
 * Values are cast to String, and null values are ignored.
 */
public final class ProfileFragmentConsumer<T> implements Consumer {
   public final int switchId;
   public final Object target;

   public ProfileFragmentConsumer(int switchId, Object target) {
      this.switchId = switchId;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // 0 sets the toolbar title, 1 dials, 2 shows the dial pad, and 3 updates the in-meeting
      // status. Any other id throws a NullPointerException.
      switch(this.switchId) {
      case 0:
         if (value != null) {
            String title = (String)value;
            MsExchangeContactProfileFragment fragment = (MsExchangeContactProfileFragment)this.target;
            // Set only when it changes: a title set lays the app bar out again, whose offset
            // listener posts the title anew, and so on without end.
            if (!android.text.TextUtils.equals(title, fragment.getBinding().msContactToolbar.getTitle())) {
               fragment.getBinding().msContactToolbar.setTitle(title);
            }
         }
         break;
      case 1:
         if (value != null) {
            String number = (String)value;
            MsExchangeContactProfileFragment.dialNumber((MsExchangeContactProfileFragment)this.target, number);
         }
         break;
      case 2:
         if (value != null) {
            String number = (String)value;
            MsExchangeContactProfileFragment.showDialPad((MsExchangeContactProfileFragment)this.target, number);
         }
         break;
      case 3:
         if (value != null) {
            String status = (String)value;
            boolean hasStatus;
            // An empty status hides the label, and any other text shows it. The text is set in both cases.
            if (status.length() > 0) {
               hasStatus = true;
            } else {
               hasStatus = false;
            }

            TextView inMeetingStatus = ((MsExchangeContactProfileFragment)this.target).getBinding().inMeetingStatus;

            int visibility;
            if (hasStatus) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            inMeetingStatus.setVisibility(visibility);
            ((MsExchangeContactProfileFragment)this.target).getBinding().inMeetingStatus.setText((CharSequence)status);
         }
         break;
      default:
         throw null;
      }

   }
}
