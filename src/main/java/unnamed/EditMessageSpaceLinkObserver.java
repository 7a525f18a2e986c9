/*
 * Consumer whose type, fixed at construction, picks one of two reactions to a SpaceIdHolder on an
 * EditMessageFragment target. Both reactions hide the keyboard, clear the shared item in the
 * fragment's SpacesSharedViewModel, and dismiss the space dialog for the holder's space id through
 * the parent fragment manager. Type 1 also clears the photo trigger before dismissing. A null item
 * does nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import com.torrovo.circuit.focusedmode.editmessage.EditMessageFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EditMessageSpaceLinkObserver<T> implements Consumer {
    public final int type;
    public final Object target;

    /**
     * Any type other than 0 or 1 makes accept throw a NullPointerException via throw null.
     */
    public EditMessageSpaceLinkObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                SpaceIdHolder spaceIdHolder = (SpaceIdHolder) obj;
                if (spaceIdHolder != null) {
                    EditMessageFragment.hideKeyboard((EditMessageFragment) this.target);
                    ((EditMessageFragment) this.target).getSpacesSharedVM().setSharedItem(false, null);
                    SpacesSharedViewModel spacesSharedVM = ((EditMessageFragment) this.target).getSpacesSharedVM();
                    String str = spaceIdHolder.getSpaceId();
                    FragmentManager parentFragmentManager = ((EditMessageFragment) this.target).getParentFragmentManager();
                    // Throws if the fragment has no parent fragment manager, so dismissSpaceDialog
                    // is never handed a null manager.
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    spacesSharedVM.dismissSpaceDialog(str, parentFragmentManager);
                    return;
                }
                return;
            case 1:
                SpaceIdHolder spaceIdHolder2 = (SpaceIdHolder) obj;
                if (spaceIdHolder2 != null) {
                    EditMessageFragment.hideKeyboard((EditMessageFragment) this.target);
                    ((EditMessageFragment) this.target).getSpacesSharedVM().setSharedItem(false, null);
                    ((EditMessageFragment) this.target).getSpacesSharedVM().getPhotoTrigger().setValue(null);
                    // The photo trigger has already been reset to null at this point; that reset
                    // is the only step that differs from type 0.
                    SpacesSharedViewModel spacesSharedVM2 = ((EditMessageFragment) this.target).getSpacesSharedVM();
                    String str2 = spaceIdHolder2.getSpaceId();
                    FragmentManager parentFragmentManager2 = ((EditMessageFragment) this.target).getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "parentFragmentManager");
                    spacesSharedVM2.dismissSpaceDialog(str2, parentFragmentManager2);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
