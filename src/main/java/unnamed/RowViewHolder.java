/*
 * Holds references to a set of views: a root LinearLayout, eleven table rows that each have a
 * label and an icon, two extra detail labels, a progress bar and a scroll view. It does no
 * inflation or lookup itself. A caller passes every view in, and the holder only stores them in
 * final public fields for later access.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

public final class RowViewHolder {
    /**
     * The fields are final, so a holder keeps the same views for its lifetime, though the views
     * themselves stay mutable.
     */
    public final LinearLayout rootView;

    public final TableRow row1;

    public final TextView row1Text;

    public final ImageView row1Icon;

    public final TableRow row2;

    public final TextView row2Text;

    public final ImageView row2Icon;

    /**
     * Rows 2 and 10 are the only rows that have a second label besides their text and icon.
     */
    public final TextView row2Detail;

    public final TableRow row3;

    public final TextView row3Text;

    public final ImageView row3Icon;

    public final TableRow row4;

    public final TextView row4Text;

    public final ImageView row4Icon;

    public final TableRow row5;

    public final TextView row5Text;

    public final ImageView row5Icon;

    public final TableRow row6;

    public final TextView row6Text;

    public final ImageView row6Icon;

    /**
     * The progress bar and scroll view sit between the row6 and row7 groups in the constructor's
     * parameter order.
     */
    public final ProgressBar progressBar;

    public final ScrollView scrollView;

    public final TableRow row7;

    public final TextView row7Text;

    public final ImageView row7Icon;

    public final TableRow row8;

    public final TextView row8Text;

    public final ImageView row8Icon;

    public final TableRow row9;

    public final TextView row9Text;

    public final ImageView row9Icon;

    public final TableRow row10;

    public final TextView row10Text;

    public final ImageView row10Icon;

    public final TextView row10Detail;

    public final TableRow row11;

    public final TextView row11Text;

    public final ImageView row11Icon;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or ImageView
     * arguments compiles without error and silently assigns the wrong views; keep each call's
     * order matched to this signature.
     */
    public RowViewHolder(LinearLayout rootView, TableRow row1, TextView row1Text, ImageView row1Icon, TableRow row2, TextView row2Text, ImageView row2Icon, TextView row2Detail,
                         TableRow row3, TextView row3Text, ImageView row3Icon, TableRow row4, TextView row4Text, ImageView row4Icon, TableRow row5, TextView row5Text,
                         ImageView row5Icon, TableRow row6, TextView row6Text, ImageView row6Icon, ProgressBar progressBar, ScrollView scrollView, TextView textView, TableRow row7,
                         TextView row7Text, ImageView row7Icon, TableRow row8, TextView row8Text, ImageView row8Icon, TableRow row9, TextView row9Text,
                         ImageView row9Icon, TableRow row10, TextView row10Text, ImageView row10Icon, TextView row10Detail, TableRow row11,
                         TextView row11Text, ImageView row11Icon) {
        // Assigns each argument to the field of the same name; no argument is checked for null.
        this.rootView = rootView;
        this.row1 = row1;
        this.row1Text = row1Text;
        this.row1Icon = row1Icon;
        this.row2 = row2;
        this.row2Text = row2Text;
        this.row2Icon = row2Icon;
        this.row2Detail = row2Detail;
        this.row3 = row3;
        this.row3Text = row3Text;
        this.row3Icon = row3Icon;
        this.row4 = row4;
        this.row4Text = row4Text;
        this.row4Icon = row4Icon;
        this.row5 = row5;
        this.row5Text = row5Text;
        this.row5Icon = row5Icon;
        this.row6 = row6;
        this.row6Text = row6Text;
        this.row6Icon = row6Icon;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.row7 = row7;
        this.row7Text = row7Text;
        this.row7Icon = row7Icon;
        this.row8 = row8;
        this.row8Text = row8Text;
        this.row8Icon = row8Icon;
        this.row9 = row9;
        this.row9Text = row9Text;
        this.row9Icon = row9Icon;
        this.row10 = row10;
        this.row10Text = row10Text;
        this.row10Icon = row10Icon;
        this.row10Detail = row10Detail;
        this.row11 = row11;
        this.row11Text = row11Text;
        this.row11Icon = row11Icon;
    }
}
