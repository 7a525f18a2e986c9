/*
 * PopupWindow that also reads overlapAnchor and popupBackground from the styled attributes.
 * Overlap is set only when the attribute is present, so the default stays otherwise. A background
 * given as a resource id is loaded through DrawableCompat; otherwise the TypedArray's own drawable
 * is used, which is null when the attribute is absent. The overridden show and update methods just
 * call the superclass.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class StyledPopupWindow extends PopupWindow {
    public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PopupWindow, defStyleAttr, defStyleRes);

        if (a.hasValue(Styleable.PopupWindow_overlapAnchor)) {
            this.setOverlapAnchor(a.getBoolean(Styleable.PopupWindow_overlapAnchor, false));
        }

        Drawable background;
        int backgroundId;

        // An inline value such as a color literal has no resource id, reads as 0, and falls
        // through to getDrawable.
        if (a.hasValue(Styleable.PopupWindow_android_popupBackground)
                && (backgroundId = a.getResourceId(Styleable.PopupWindow_android_popupBackground, 0)) != 0) {
            background = DrawableCompat.getDrawable(context, backgroundId);
        } else {
            background = a.getDrawable(Styleable.PopupWindow_android_popupBackground);
        }
        this.setBackgroundDrawable(background);
        // The TypedArray is recycled after the last read and must not be used afterwards.
        a.recycle();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
