/*
 * Binds the spaces tab's layout. inflate builds the tree from R.layout.fragment_spaces_selector,
 * and bind requires the recycler, the progress bar, the empty-state view and the new-updates
 * button, giving the empty-state view its own holder through SpacesSelectorEmptyBinding.bind.
 * Because the checks are nested, a holder exists only when all four views were found; otherwise a
 * single NullPointerException names the first absent ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;

/**
 * Holds the views of the spaces tab (layout fragment_spaces_selector).
 */
public final class FragmentSpacesSelectorBinding {
    public final FrameLayout rootView;
    public final RecyclerView spacesSelectorRecycler;
    public final ProgressBar progressbar;
    public final SpacesSelectorEmptyBinding noSpaces;
    public final Button newUpdatesButton;

    /**
     * Stores the views as given, without null checks; only bind's checks keep them non-null.
     */
    public FragmentSpacesSelectorBinding(FrameLayout rootView, RecyclerView spacesSelectorRecycler,
                                         ProgressBar progressbar, SpacesSelectorEmptyBinding noSpaces,
                                         Button newUpdatesButton) {
        this.rootView = rootView;
        this.spacesSelectorRecycler = spacesSelectorRecycler;
        this.progressbar = progressbar;
        this.noSpaces = noSpaces;
        this.newUpdatesButton = newUpdatesButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSpacesSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies LayoutParams, then adds the
     * view itself when asked; in that case parent must be non-null.
     */
    public static FragmentSpacesSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_spaces_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSpacesSelectorBinding bind(View view) {
        // viewId is updated before each lookup, so on failure it names the first missing view.
        int viewId = R.id.spacesSelectorRecycler;
        RecyclerView recycler = view.findViewById(viewId);
        if (recycler != null) {
            viewId = R.id.progressbar;
            ProgressBar progressbar = view.findViewById(viewId);
            if (progressbar != null) {
                viewId = R.id.noSpaces;
                View noSpaces = view.findViewById(viewId);
                if (noSpaces != null) {
                    viewId = R.id.newUpdatesButton;
                    Button newUpdatesButton = view.findViewById(viewId);
                    if (newUpdatesButton != null) {
                        // The root is cast to FrameLayout, so the layout's root element must be
                        // one, or this throws ClassCastException.
                        return new FragmentSpacesSelectorBinding((FrameLayout) view, recycler, progressbar,
                                SpacesSelectorEmptyBinding.bind(noSpaces), newUpdatesButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, a layout without
        // newUpdatesButton gives a message ending in id/newUpdatesButton.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
