/*
 * Inflates the dial pad layout and binds its toolbar, digits field, delete button and dial button
 * under a LinearLayout root. bind walks the four ids through nested null checks. Reaching the
 * innermost check builds the binding; any failure falls through to a single throw that names the
 * id held in viewId.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrovo.circuit.R;
import com.torrovo.circuit.ui.widgets.DigitsTextEditText;

/**
 * Holds the views of the dial pad screen (layout fragment_dialpad); the twelve keys are looked up
 * by the fragment itself.
 */
public final class FragmentDialpadBinding {
    public final LinearLayout rootView;
    public final Toolbar toolbar;
    public final DigitsTextEditText dialpadDigits;
    public final ImageButton deleteButton;
    public final FloatingActionButton dialButton;

    public FragmentDialpadBinding(LinearLayout rootView, Toolbar toolbar, DigitsTextEditText dialpadDigits,
                                  ImageButton deleteButton, FloatingActionButton dialButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.dialpadDigits = dialpadDigits;
        this.deleteButton = deleteButton;
        this.dialButton = dialButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDialpadBinding inflate(LayoutInflater inflater) {
        // There is no overload that takes a parent, so the result is never attached and the root's
        // XML layout params are dropped. Callers must add getRoot to a container themselves.
        return bind(inflater.inflate(R.layout.fragment_dialpad, null, false));
    }

    public static FragmentDialpadBinding bind(View view) {
        // viewId is updated before each lookup, so on failure it names the first missing view.
        int viewId = R.id.toolbar;
        Toolbar toolbar = view.findViewById(viewId);
        if (toolbar != null) {
            viewId = R.id.dialpad_digits;
            DigitsTextEditText dialpadDigits = view.findViewById(viewId);
            if (dialpadDigits != null) {
                viewId = R.id.delete_button;
                ImageButton deleteButton = view.findViewById(viewId);
                if (deleteButton != null) {
                    viewId = R.id.dial_button;
                    FloatingActionButton dialButton = view.findViewById(viewId);
                    if (dialButton != null) {
                        // The root is cast only once all four children are found, so a
                        // non-LinearLayout root fails here with ClassCastException.
                        return new FragmentDialpadBinding((LinearLayout) view, toolbar, dialpadDigits, deleteButton, dialButton);
                    }
                }
            }
        }
        // Example: the toolbar and digits are found but delete_button is missing. viewId is left
        // at R.id.delete_button, so the message names that id.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
