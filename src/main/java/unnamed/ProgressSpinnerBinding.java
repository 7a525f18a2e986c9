/*
 * Inflates the progress_spinner layout and holds its FrameLayout root and the ProgressBar inside
 * it. Both inflate methods inflate the layout detached, add it to the parent only when
 * attachToParent is true, then pass it to bind, which finds the spinner by id and throws a
 * NullPointerException with the id's resource name when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.torrovo.circuit.R;

/**
 * View binding of layout progress_spinner: the spinner a screen shows in place of a running menu action.
 */
public final class ProgressSpinnerBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressSpinner;

    public ProgressSpinnerBinding(FrameLayout rootView, ProgressBar progressSpinner) {
        this.rootView = rootView;
        this.progressSpinner = progressSpinner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProgressSpinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; with attachToParent true a
        // null parent fails at addView.
        View view = inflater.inflate(R.layout.progress_spinner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ProgressSpinnerBinding bind(View view) {
        ProgressBar progressSpinner = view.findViewById(R.id.progress_spinner);
        if (progressSpinner == null) {
            throw missing(view, R.id.progress_spinner);
        }
        // The cast requires the given view to be a FrameLayout, otherwise it throws
        // ClassCastException.
        return new ProgressSpinnerBinding((FrameLayout) view, progressSpinner);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
