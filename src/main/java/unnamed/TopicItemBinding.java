/*
 * Inflates layout topic_item or wraps an inflated one, finding its hashtag group and link preview
 * container. inflate always inflates without attaching, then adds the view itself if asked, so
 * bind runs on the inflated root. bind fails fast with a NullPointerException naming the first
 * missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.torrovo.circuit.R;
import com.torrovo.circuit.details.view.LabelChipGroup;

/**
 * View binding of layout topic_item: the topic at the top of focused mode.
 */
public final class TopicItemBinding {
    public final LinearLayout rootView;
    public final LabelChipGroup hashTagGroup;
    public final FrameLayout linkPreviewContainer;

    public TopicItemBinding(LinearLayout rootView, LabelChipGroup hashTagGroup, FrameLayout linkPreviewContainer) {
        this.rootView = rootView;
        this.hashTagGroup = hashTagGroup;
        this.linkPreviewContainer = linkPreviewContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TopicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to true would return the parent, not the new view, so the view
        // is added separately below.
        View view = inflater.inflate(R.layout.topic_item, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static TopicItemBinding bind(View view) {
        LabelChipGroup hashTagGroup = view.findViewById(R.id.hashTagGroup);
        if (hashTagGroup == null) {
            throw missing(view, R.id.hashTagGroup);
        }
        FrameLayout linkPreviewContainer = view.findViewById(R.id.linkPreviewContainer);
        if (linkPreviewContainer == null) {
            throw missing(view, R.id.linkPreviewContainer);
        }
        // The root must be a LinearLayout; any other root makes this cast throw
        // ClassCastException.
        return new TopicItemBinding((LinearLayout) view, hashTagGroup, linkPreviewContainer);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName gives the full id name, e.g. package:id/hashTagGroup, so the message
        // says which view was missing.
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
