/*
 * Consumer acting on an EnterPinActivity target, with the type chosen at construction. Type 0 uses
 * Glide to load a non-null avatar URL into the activity's avatar view, with a placeholder. Type 1
 * finishes the activity when the given id equals its call id.
 */
package unnamed;

import android.widget.ImageView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.enterpin.EnterPinActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class EnterPinCallback<T> implements Consumer {
    public final int type;
    public final Object target;

    public EnterPinCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                if (str != null) {
                    EnterPinActivity enterPinActivity = (EnterPinActivity) this.target;
                    // Fails early with a descriptive NullPointerException if the target activity
                    // is null.
                    Objects.requireNonNull(enterPinActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    com.bumptech.glide.Glide.with(enterPinActivity).load(str).placeholder(R.drawable.cmr_placeholder).into(enterPinActivity.getAvatarImageView());
                    return;
                }
                return;
            case 1:
                // areEqual is null-safe, so a null id matches only a null call id and never
                // throws.
                if (Intrinsics.areEqual((String) obj, ((EnterPinActivity) this.target).getCallId())) {
                    ((EnterPinActivity) this.target).finish();
                    return;
                }
                return;
            // Any type other than 0 or 1 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
