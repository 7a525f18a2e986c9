/*
 * Shows a clear-text end icon on a TextInputLayout and empties the field when it is tapped,
 * animating the icon in with a scale and fade and out with a fade. a() installs the icon, its
 * click handler and two layout listeners, and builds both animators, so it has to run before
 * anything calls animateEndIconVisibility. Once an EditText is attached, focus changes and, while
 * no suffix text is set, text edits decide visibility; while a suffix text is set, c() decides it
 * instead. The watcher and focus listener are detached when the layout reports END_ICON_CLEAR_TEXT
 * to layoutChangeListener.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends oo1 {
    /**
     * Plays a 150 ms scale from 0.8 to 1 together with a 100 ms alpha from 0 to 1, and stays null
     * until a() runs.
     */
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // While a suffix text is present, edits leave the icon alone, so the suffix-driven
            // path in c() is not overridden.
            if (a.getSuffixText() != null) {
                return;
            }
            // Focus is not checked here, so text set programmatically into an unfocused field also
            // shows the icon.
            animateEndIconVisibility(s.length() > 0);
        }
    };

    public final View.OnFocusChangeListener focusChangeListener =
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    EditText editText = (EditText) view;
                    boolean nonEmptyText = !TextUtils.isEmpty(editText.getText());
                    // Losing focus hides the icon even when text remains; for example, text "ab"
                    // with hasFocus false gives false.
                    animateEndIconVisibility(nonEmptyText && hasFocus);
                }
            };

    public final TextInputLayout.f editTextAttachListener =
            new TextInputLayout.f() {
                @Override
                public void a(TextInputLayout textInputLayout) {
                    final EditText editText = textInputLayout.getEditText();
                    // Sets the starting state directly, without animation, using the same
                    // focus-and-text rule as the focus listener.
                    textInputLayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
                    textInputLayout.setEndIconCheckable(false);
                    editText.setOnFocusChangeListener(focusChangeListener);
                    // Removing before adding keeps a single watcher registered when the same
                    // EditText is attached again.
                    editText.removeTextChangedListener(textWatcher);
                    editText.addTextChangedListener(textWatcher);
                }
            };

    public final TextInputLayout.g layoutChangeListener =
            new TextInputLayout.g() {
                @Override
                public void a(TextInputLayout textInputLayout, int newHint) {
                    EditText editText = textInputLayout.getEditText();
                    if (editText != null && newHint == TextInputLayout.END_ICON_CLEAR_TEXT) {

                        // The watcher's removal is posted to the EditText's message queue, so it
                        // happens after this callback returns rather than inside it.
                        editText.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        editText.removeTextChangedListener(textWatcher);
                                    }
                                });

                        // Clears the focus listener only while it is still this delegate's, so a
                        // listener that other code has set in the meantime is kept.
                        if (editText.getOnFocusChangeListener() == focusChangeListener) {
                            editText.setOnFocusChangeListener(null);
                        }
                    }
                }
            };

    public ClearTextEndIconDelegate(TextInputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public void a() {
        a.setEndIconDrawable(e5.a(b, rh1.mtrl_ic_cancel));
        a.setEndIconContentDescription(a.getResources().getText(wh1.clear_text_end_icon_content_description));
        a.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing empties the existing Editable in place, which runs the attached text
                // watcher with length 0 and so hides the icon when no suffix is set.
                Editable text = a.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                a.o();
            }
        });
        a.a(editTextAttachListener);
        a.l0.add(layoutChangeListener);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        scaleAnimator.setInterpolator(zh1.d);
        scaleAnimator.setDuration(150);
        scaleAnimator.addUpdateListener(new go1(this));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        alphaAnimator.setInterpolator(zh1.a);
        alphaAnimator.setDuration(100);
        alphaAnimator.addUpdateListener(new fo1(this));
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleAnimator, alphaAnimator);
        showAnimator.addListener(new do1(this));
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        hideAnimator.setInterpolator(zh1.a);
        hideAnimator.setDuration(100);
        hideAnimator.addUpdateListener(new fo1(this));
        hideAnimator.addListener(new eo1(this));
    }

    @Override
    public void c(boolean hasSuffixText) {
        if (a.getSuffixText() == null) {
            return;
        }
        animateEndIconVisibility(hasSuffixText);
    }

    public final void animateEndIconVisibility(boolean visible) {
        // True when the icon's current visibility, from a.k(), already matches the request; the
        // animator is then started and ended at once, so it jumps straight to its final values.
        // Example: with the icon already shown, visible true and the show animator idle, the code
        // calls start and then end.
        boolean cancelled = a.k() == visible;
        // A request to show while the show animator is already running is ignored, so that
        // animation is not restarted from 0.8 scale.
        if (visible && !showAnimator.isRunning()) {
            hideAnimator.cancel();
            showAnimator.start();
            if (cancelled) {
                showAnimator.end();
            }

        } else if (!visible) {
            showAnimator.cancel();
            hideAnimator.start();
            if (cancelled) {
                hideAnimator.end();
            }
        }
    }
}
