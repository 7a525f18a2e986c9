/*
 * OrientationHelper for the vertical axis. Decorated start subtracts the top margin from a
 * layout-manager value, and decorated end adds the bottom margin. The decorated measurement adds
 * both vertical margins; the measurement in the other axis adds the left and right margins
 * instead. The padding-based methods combine q with O and R.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOrientationHelper extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a layout-manager value of 200 and a bottom margin of 8 give an end of 208.
        return mLayoutManager.D(view) + layoutParams.bottomMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Both vertical margins are added: a value of 50 with top 4 and bottom 6 gives 60.
        return mLayoutManager.F(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Horizontal margins are used here because this is the cross axis.
        return mLayoutManager.G(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top margin is subtracted: a value of 100 with a top margin of 12 gives 88.
        return mLayoutManager.I(view) - layoutParams.topMargin;
    }

    @Override // unnamed.OrientationHelper
    public int getEnd() {
        // Returns q itself, with no padding removed; getEndAfterPadding is the padded form.
        return mLayoutManager.q;
    }

    @Override // unnamed.OrientationHelper
    public int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        // Example: q of 1000 less O of 40 gives 960.
        return layoutManager.q - layoutManager.O();
    }

    @Override // unnamed.OrientationHelper
    public int getEndPadding() {
        return mLayoutManager.O();
    }

    @Override // unnamed.OrientationHelper
    public int getMode() {
        return mLayoutManager.o;
    }

    @Override // unnamed.OrientationHelper
    public int getModeInOther() {
        return mLayoutManager.n;
    }

    @Override // unnamed.OrientationHelper
    public int getStartAfterPadding() {
        return mLayoutManager.R();
    }

    @Override // unnamed.OrientationHelper
    public int getTotalSpace() {
        RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        // Total space removes both paddings: q 1000, R 24 and O 40 give 936.
        return layoutManager.q - layoutManager.R() - this.mLayoutManager.O();
    }

    @Override // unnamed.OrientationHelper
    public int getTransformedEndWithDecoration(View view) {
        // Overwrites the shared mTmpRect, so its contents last only until the next call that fills
        // it; bottom is read as the end.
        mLayoutManager.W(view, true, this.mTmpRect);
        return this.mTmpRect.bottom;
    }

    @Override // unnamed.OrientationHelper
    public int getTransformedStartWithDecoration(View view) {
        mLayoutManager.W(view, true, this.mTmpRect);
        // Shares mTmpRect with the end method above; top is read as the start.
        return this.mTmpRect.top;
    }

    @Override // unnamed.OrientationHelper
    public void offsetChildren(int i) {
        mLayoutManager.d0(i);
    }
}
