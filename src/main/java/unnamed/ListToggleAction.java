/*
 * Applies a label item to a LabelPresenter's list according to mode. Mode 0 removes the item; mode
 * 1 flips its assigned flag and reinserts it. Any other mode throws a NullPointerException, and
 * null items are ignored.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import rx.functions.Action1;

public final class ListToggleAction<T> implements Action1<T> {
    public final int mode;
    public final Object target;

    public ListToggleAction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void call(T item) {
        switch (this.mode) {
            default:
                throw null;
            case 0:
                LabelAssignmentItem it = (LabelAssignmentItem) item;
                if (it == null) {
                    return;
                }
                CopyOnWriteArrayList<LabelAssignmentItem> copyOnWriteArrayList = ((LabelPresenter) this.target).labelItems;
                // The item must be in the list: indexOf returns -1 otherwise and remove(-1)
                // throws.
                copyOnWriteArrayList.remove(copyOnWriteArrayList.indexOf(it));
                return;
            case 1:
                LabelAssignmentItem it2 = (LabelAssignmentItem) item;
                if (it2 == null) {
                    return;
                }
                LabelPresenter st = (LabelPresenter) this.target;
                it2.isAssigned = !it2.isAssigned;
                Objects.requireNonNull(st);
                if (it2.isAssigned) {
                    // A newly assigned item goes just before the first unchecked one, or at the
                    // end when indexOfFirstUnchecked returns a negative value. With three items
                    // where index 1 is the first unchecked, the item lands at index 1.
                    int idx = st.indexOfFirstUnchecked();
                    if (idx < 0) {
                        idx = st.labelItems.size();
                    }
                    st.labelItems.add(idx, it2);
                    return;
                }
                st.insertLabelSorted(it2);
                return;
        }
    }
}
