/*
 * Inflates the question_item layout and holds its LinearLayout root and the two text views,
 * content and threeDots. The one inflate method inflates the layout detached, adds it to the
 * parent only when attachToParent is true, then calls bind, which finds each view by id and throws
 * a NullPointerException naming the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torrovo.circuit.R;

/**
 * View binding of layout question_item: a best answer of a question in focused mode.
 */
public final class QuestionItemBinding {
    public final LinearLayout rootView;
    public final TextView content;
    public final TextView threeDots;

    public QuestionItemBinding(LinearLayout rootView, TextView content, TextView threeDots) {
        this.rootView = rootView;
        this.content = content;
        this.threeDots = threeDots;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static QuestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; with attachToParent true a
        // null parent fails at addView.
        View view = inflater.inflate(R.layout.question_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static QuestionItemBinding bind(View view) {
        TextView content = view.findViewById(R.id.content);
        if (content == null) {
            throw missing(view, R.id.content);
        }
        TextView threeDots = view.findViewById(R.id.threeDots);
        if (threeDots == null) {
            throw missing(view, R.id.threeDots);
        }
        // The cast requires the given view to be the layout's LinearLayout root; any other view
        // type throws ClassCastException.
        return new QuestionItemBinding((LinearLayout) view, content, threeDots);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
