package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressViewHolder {
    public final ProgressBar progressBar;
    public final TextView label;

    /**
     * The view argument is not stored; only bar and label are kept.
     */
    public ProgressViewHolder(View view, ProgressBar bar, TextView linkLabel) {
        this.progressBar = bar;
        this.label = linkLabel;
    }

    /** The bar and the label under the names of the views they bind (progress, search_match). */
    public ProgressBar getProgress() {
        return progressBar;
    }

    public TextView getSearchMatch() {
        return label;
    }
}
