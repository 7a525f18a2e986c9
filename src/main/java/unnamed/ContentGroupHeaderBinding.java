/*
 * Binds the content_group_header layout. Both inflate overloads inflate the layout and pass it to
 * bind. bind finds the single header TextView by id, throws if it is absent, and keeps that view
 * and the FrameLayout root in final fields. getRoot returns the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;

/**
 * View binding of layout content_group_header: its views, each looked up once when the layout is inflated.
 */
public final class ContentGroupHeaderBinding {
    public final FrameLayout rootView;
    public final TextView contentGroupHeader;

    public ContentGroupHeaderBinding(FrameLayout rootView, TextView contentGroupHeader) {
        this.rootView = rootView;
        this.contentGroupHeader = contentGroupHeader;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ContentGroupHeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflated root gets no LayoutParams from
        // a parent. It is also not added anywhere, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static ContentGroupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.content_group_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ContentGroupHeaderBinding bind(View view) {
        TextView contentGroupHeader = view.findViewById(R.id.content_group_header);
        if (contentGroupHeader == null) {
            throw missing(view, R.id.content_group_header);
        }
        // The cast expects the layout's root to be a FrameLayout. Any other root type throws
        // ClassCastException here.
        return new ContentGroupHeaderBinding((FrameLayout) view, contentGroupHeader);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
