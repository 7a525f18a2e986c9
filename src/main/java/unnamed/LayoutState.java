/*
 * Mutable values that describe an ongoing layout pass; recycle starts true, and startLine and
 * endLine start at zero.
 */
package unnamed;

public class LayoutState {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public boolean recycle = true;
    public int endLine = 0;
    public int startLine = 0;
    public boolean hasPendingLayout;
    public boolean stopInLayout;

    /**
     * Prints six fields, e.g. LayoutState{mAvailable=10, mCurrentPosition=2, ...}; recycle,
     * hasPendingLayout and stopInLayout are left out.
     */
    public String toString() {
        StringBuilder m = TextHelper.newBuilderString("LayoutState{mAvailable=");
        m.append(this.available);
        m.append(", mCurrentPosition=");
        m.append(this.currentPosition);
        m.append(", mItemDirection=");
        m.append(this.itemDirection);
        m.append(", mLayoutDirection=");
        m.append(this.layoutDirection);
        m.append(", mStartLine=");
        m.append(this.startLine);
        m.append(", mEndLine=");
        m.append(this.endLine);
        m.append('}');
        return m.toString();
    }
}
