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
 * View binding of file_item: a file row of a content list.
 */
public final class FileItemBinding {

    public final LinearLayout root;
    public final ImageView fileIcon;
    public final ProgressBar downloadProgress;
    public final TextView fileTitle;
    public final TextView fileSize;
    public final TextView fileCreationTime;
    public final TextView fileCreatorName;

    public FileItemBinding(LinearLayout root, ImageView fileIcon, ProgressBar downloadProgress, TextView fileTitle,
                           TextView fileSize, TextView fileCreationTime, TextView fileCreatorName) {
        this.root = root;
        this.fileIcon = fileIcon;
        this.downloadProgress = downloadProgress;
        this.fileTitle = fileTitle;
        this.fileSize = fileSize;
        this.fileCreationTime = fileCreationTime;
        this.fileCreatorName = fileCreatorName;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FileItemBinding bind(View root) {
        return new FileItemBinding((LinearLayout) root,
                root.findViewById(R.id.file_icon),
                root.findViewById(R.id.download_progress),
                root.findViewById(R.id.file_title),
                root.findViewById(R.id.file_size),
                root.findViewById(R.id.file_creation_time),
                root.findViewById(R.id.file_creator_name));
    }
}
