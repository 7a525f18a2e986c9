/*
 * Applies a style to an ActionBar by inflating a custom layout into it, setting the title text and
 * color, and then passing the custom view to subclasses through styleCustomView. The inflated view
 * is tagged with its layout id as a string, so later apply calls reuse it unless the layout id has
 * changed. Equality and hashing add the two resource ids to what the base class compares.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torrovo.circuit.R;
import androidx.appcompat.app.ActionBar;

public abstract class ActionBarStyle extends BaseActionBarStyle {
    /**
     * Zero or negative means unset; apply then writes the simple custom layout id into this field,
     * so equals and hashCode called after apply see that default.
     */
    public int layoutResId;

    public int textColorResId;

    @Override
    public final void apply(ActionBar actionBar) {
        // Show our custom ActionBar view
        actionBar.setDisplayShowCustomEnabled(true);

        // Inflate only when there is no custom view or the current one carries another layout's id
        // in its tag; otherwise the existing view is kept and only restyled.
        if (actionBar.getCustomView() == null || !String.valueOf(layoutResId).equals(actionBar.getCustomView().getTag())) {
            if (layoutResId <= 0) {
                layoutResId = R.layout.custom_actionbar_simple;
            }
            actionBar.setCustomView(layoutResId);
            actionBar.getCustomView().setTag(String.valueOf(layoutResId));
            actionBar.setTitle("");
        }

        View customView = actionBar.getCustomView();
        if (customView != null) {
            // As with the layout id, the white default is written back into the field on first
            // use.
            if (textColorResId <= 0) {
                textColorResId = R.color.white;
            }

            // The layout must contain actionbar_title_text; if it does not, findViewById returns
            // null and the next line throws.
            TextView titleTextView = customView.findViewById(R.id.actionbar_title_text);

            titleTextView.setText(title);
            titleTextView.setTextColor(actionBar.getThemedContext().getResources().getColorStateList(textColorResId));

            styleCustomView(actionBar, customView);
        } else {
            AppLogger.warning("CustomActionBarStyle", "ActionBar does not have any custom view defined");
        }
    }

    public abstract void styleCustomView(ActionBar actionBar, View customView);

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        // Reached only when super.equals accepts o; the cast then requires o to be an
        // ActionBarStyle.
        ActionBarStyle other = (ActionBarStyle) o;
        return layoutResId == other.layoutResId
                && textColorResId == other.textColorResId;
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 1, layout id 2 and color id 3 give 37 * (37 * 1 + 2) + 3 =
        // 1446.
        return 37 * (37 * super.hashCode() + layoutResId) + textColorResId;
    }
}
