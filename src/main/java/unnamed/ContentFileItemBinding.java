/*
 * Binds one row of the shared-file list. inflate builds the content_file_item layout and passes it
 * to bind. bind finds each child view by id, fails on the first one that is absent, and wraps the
 * root and its six views in a binding whose final fields never change. getRoot returns the row's
 * root layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovo.circuit.R;

/**
 * View binding of layout content_file_item (one shared file in the content list): its views, each
 * looked up once when the layout is inflated.
 */
public final class ContentFileItemBinding {
    public final LinearLayout rootView;
    public final ImageView fileIcon;
    public final ProgressBar downloadProgress;
    public final TextView fileTitle;
    public final TextView fileSize;
    public final TextView fileCreationTime;
    public final TextView fileCreatorName;

    public ContentFileItemBinding(LinearLayout rootView, ImageView fileIcon, ProgressBar downloadProgress, TextView fileTitle,
            TextView fileSize, TextView fileCreationTime, TextView fileCreatorName) {
        this.rootView = rootView;
        this.fileIcon = fileIcon;
        this.downloadProgress = downloadProgress;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
        this.fileCreationTime = fileCreationTime;
        this.fileCreatorName = fileCreatorName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentFileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and then added by hand, so bind always
        // receives the inflated root rather than parent. If attachToParent is true and parent is
        // null, addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.content_file_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static ContentFileItemBinding bind(View view) {
        // The checks run in field order. For example, if both file_size and file_creator_name are
        // absent, the exception names file_size, because file_size is checked earlier.
        ImageView fileIcon = view.findViewById(R.id.file_icon);
        if (fileIcon == null) throw missing(view, R.id.file_icon);
        ProgressBar downloadProgress = view.findViewById(R.id.download_progress);
        if (downloadProgress == null) throw missing(view, R.id.download_progress);
        TextView fileTitle = view.findViewById(R.id.file_title);
        if (fileTitle == null) throw missing(view, R.id.file_title);
        TextView fileSize = view.findViewById(R.id.file_size);
        if (fileSize == null) throw missing(view, R.id.file_size);
        TextView fileCreationTime = view.findViewById(R.id.file_creation_time);
        if (fileCreationTime == null) throw missing(view, R.id.file_creation_time);
        TextView fileCreatorName = view.findViewById(R.id.file_creator_name);
        if (fileCreatorName == null) throw missing(view, R.id.file_creator_name);
        // The cast assumes the layout's root is a LinearLayout. If bind is given a view of any
        // other type, it throws ClassCastException here, after all six lookups have succeeded.
        return new ContentFileItemBinding((LinearLayout) view, fileIcon, downloadProgress, fileTitle, fileSize,
                fileCreationTime, fileCreatorName);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName turns the int id back into its package:type/name form for the message.
        // It throws Resources.NotFoundException if the view's resources do not know the id.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
