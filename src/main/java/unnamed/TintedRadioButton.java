/*
 * RadioButton that hands background tint, button tint and text handling to three helpers (o6, s6
 * and j7), each set up from the XML attributes in the constructor. Overridden setters and state
 * callbacks call super first and then the matching helper. The support tint getters and setters
 * read or write helper state directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TintedRadioButton extends RadioButton {

    /**
     * The helpers are still null while RadioButton's constructor runs, because the super
     * constructor can call overridden setters before these fields are assigned; that is why each
     * use checks for null.
     */
    public final o6 backgroundHelper;
    public final s6 compoundHelper;
    public final j7 textHelper;


    public TintedRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        j8.a(context);
        h8.a(this, this.getContext());

        // Each helper reads attrs and defStyle right after creation: the button helper first, then
        // the background helper, then the text helper.
        this.compoundHelper = new s6(this);
        this.compoundHelper.b(attrs, defStyle);

        this.backgroundHelper = new o6(this);
        this.backgroundHelper.d(attrs, defStyle);

        this.textHelper = new j7(this);
        this.textHelper.e(attrs, defStyle);
    }


    @Override
    public void drawableStateChanged() {
        // After super updates the drawable state, the background helper's a() and the text
        // helper's b() run; either is skipped while null.
        super.drawableStateChanged();
        o6 backgroundHelper = this.backgroundHelper;

        if (backgroundHelper != null) {
            backgroundHelper.a();
        }

        j7 textHelper = this.textHelper;
        if (textHelper != null) {
            textHelper.b();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Returns the superclass padding unchanged; the compound helper is read but does not
        // affect the result.
        int superPadding = super.getCompoundPaddingLeft();
        s6 compoundHelper = this.compoundHelper;
        return superPadding;
    }

    public ColorStateList getSupportBackgroundTintList() {
        o6 backgroundHelper = this.backgroundHelper;
        return backgroundHelper != null ? backgroundHelper.b() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        o6 backgroundHelper = this.backgroundHelper;
        return backgroundHelper != null ? backgroundHelper.c() : null;
    }

    public ColorStateList getSupportButtonTintList() {
        s6 compoundHelper = this.compoundHelper;
        // Returns the tint stored in s6.b, or null while the helper is absent.
        return compoundHelper != null ? compoundHelper.b : null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        s6 compoundHelper = this.compoundHelper;
        return compoundHelper != null ? compoundHelper.c : null;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // super runs before the helper is told; during super's constructor the helper is still
        // null, so that call is skipped.
        super.setBackgroundDrawable(background);
        o6 backgroundHelper = this.backgroundHelper;

        if (backgroundHelper != null) {
            backgroundHelper.e();
        }

    }


    @Override
    public void setBackgroundResource(int backgroundResId) {
        super.setBackgroundResource(backgroundResId);
        o6 backgroundHelper = this.backgroundHelper;

        if (backgroundHelper != null) {
            backgroundHelper.f(backgroundResId);
        }

    }


    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        s6 compoundHelper = this.compoundHelper;

        if (compoundHelper != null) {
            // The f flag alternates: a call with f false sets it and runs a(), and a call with f
            // true only clears it. So if a() sets the button drawable itself, that nested call
            // returns without running a() again.
            if (compoundHelper.f) {
                compoundHelper.f = false;
            } else {
                compoundHelper.f = true;
                compoundHelper.a();
            }
        }

    }


    @Override
    public void setButtonDrawable(int resId) {
        // Passes what e5.a returns for resId to the Drawable overload, so both routes go through
        // the same helper handling.
        this.setButtonDrawable(e5.a(this.getContext(), resId));
    }


    public void setSupportBackgroundTintList(ColorStateList tint) {
        o6 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.h(tint);
        }
    }


    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        o6 backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.i(tintMode);
        }
    }


    public void setSupportButtonTintList(ColorStateList tint) {
        s6 compoundHelper = this.compoundHelper;
        if (compoundHelper != null) {
            // Stores the tint, sets the d flag and reapplies through a(); setSupportButtonTintMode
            // does the same with c and e.
            compoundHelper.b = tint;
            compoundHelper.d = true;
            compoundHelper.a();
        }

    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        s6 compoundHelper = this.compoundHelper;
        if (compoundHelper != null) {
            compoundHelper.c = tintMode;
            compoundHelper.e = true;
            compoundHelper.a();
        }

    }
}
