/*
 * Passes a ThreadListItem given to accept on to an EditMessageFragment, and kind chooses what
 * happens to it. Kind 0 hides the soft keyboard and gives the item to the fragment's
 * SpacesSharedViewModel. Kind 1 sets the item as the fragment's reply attachments. A null item is
 * ignored for both kinds.
 */
package unnamed;

import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCallback<T> implements Consumer {
    /**
     * Chooses the branch in accept. Only 0 and 1 are handled, and any other value makes accept
     * throw a NullPointerException through throw null.
     */
    public final int kind;
    /**
     * Both branches cast this to EditMessageFragment, so it must be one or accept fails with a
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ThreadListItem threadListItem = (ThreadListItem) obj;
                EditMessageFragment editMessageFragment = (EditMessageFragment) this.target;
                EditMessageFragment.Companion companion = EditMessageFragment.Companion;
                if (threadListItem != null) {
                    final androidx.fragment.app.FragmentActivity requireActivity = editMessageFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    ConversationUtils.hideSoftKeyboard(requireActivity, editMessageFragment.getView(), "EditMessageFragment");
                    SpacesSharedViewModel spacesSharedVM = editMessageFragment.getSpacesSharedVM();
                    // When the shared holder's second mode is active, the item goes to the
                    // selection value; otherwise it goes to the shared items value.
                    final boolean selecting = editMessageFragment.getSpacesSharedVM().getSharedSpaceItemsHolder().isSecondActive();
                    Objects.requireNonNull(spacesSharedVM);
                    Intrinsics.checkNotNullParameter(threadListItem, "threadListItem");
                    if (selecting) {
                        spacesSharedVM.getSharedItemSelection().setValue(threadListItem);
                    } else {
                        spacesSharedVM.getSharedItems().setValue(threadListItem);
                    }
                    // Runs after either setValue and resets the view model's shared item with
                    // false and null.
                    spacesSharedVM.setSharedItem(false, null);
                    return;
                }
                return;
            case 1:
                ThreadListItem threadListItem2 = (ThreadListItem) obj;
                EditMessageFragment editMessageFragment2 = (EditMessageFragment) this.target;
                EditMessageFragment.Companion companion2 = EditMessageFragment.Companion;
                if (threadListItem2 != null) {
                    editMessageFragment2.setReplyAttachments(threadListItem2);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public FragmentCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
