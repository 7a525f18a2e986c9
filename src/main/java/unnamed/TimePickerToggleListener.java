/*
 * Toggle-group check listener bound to a TimePickerView. On each check change it only requires the
 * bound view to be non-null, and the group, ID and checked flag go unused.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

import java.util.Objects;

public class TimePickerToggleListener implements MaterialButtonToggleGroup.e {
   public final TimePickerView view;

   public TimePickerToggleListener(TimePickerView view) {
      this.view = view;
   }

   @Override
   public void a(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      TimePickerView pickerView = this.view;
      int unusedValue = TimePickerView.w;
      Objects.requireNonNull(pickerView);
   }
}
