/*
 * Extends the progress-bar tint helper to cover a SeekBar's thumb and tick-mark drawable.
 * loadFromAttributes reads the thumb, the tick mark and the tick-mark tint settings from styled
 * attributes. applyTint applies the stored tint list and mode to a mutated tick mark.
 * drawTickMarks draws that tick mark at evenly spaced points across the padded width.
 * loadFromAttributes is the only shown method that sets the tick mark, so without it nothing is
 * drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A helper object to assist with applying themed tint to {@link android.widget.SeekBar} widgets.
 *
 */
public class SeekBarHelper extends ProgressBarHelper {

  public final SeekBar seekBar;

  public ColorStateList tickMarkTintList = null;
  public PorterDuff.Mode tickMarkTintMode = null;
  /**
   * These flags record whether the style supplied each tint value, so applyTint overrides only
   * what was set.
   */
  public boolean hasTintList;
  public boolean hasTintMode;

  public Drawable tickMark;

  public SeekBarHelper(SeekBar view) {
    super(view);
    seekBar = view;
    hasTintList = false;
    hasTintMode = false;
  }

  @Override
  public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    super.loadFromAttributes(attrs, defStyleAttr);
    Context context = seekBar.getContext();
    int[] attrsAppCompatSeekBar = Styleable.AppCompatSeekBar;
    // Now read the tint information that may have been provided from a style
    ThemedTypedArray a =
        ThemedTypedArray.obtain(context, attrs, attrsAppCompatSeekBar,
            defStyleAttr, 0);

    ViewHelper.saveAttributeDataForStyleable(
        seekBar,
        seekBar.getContext(),
        attrsAppCompatSeekBar,
        attrs,
        a.typedArray,
        defStyleAttr,
        0);

    // Retrieve the seek bar thumb
    Drawable thumb = a.getDrawableIfKnown(Styleable.AppCompatSeekBar_android_thumb);
    if (thumb != null) {
      seekBar.setThumb(thumb);
    }

    Drawable newTickMark = a.getDrawable(Styleable.AppCompatSeekBar_tickMark);
    // Detaches the old tick mark so that the replaced drawable no longer invalidates this seek
    // bar.
    if (this.tickMark != null) {
      this.tickMark.setCallback(null);
    }
    this.tickMark = newTickMark;
    if (newTickMark != null) {
      // Making the seek bar the callback lets the drawable's invalidations redraw the bar. Layout
      // direction and state are then matched to the bar.
      newTickMark.setCallback(seekBar);
      // makes sure ViewHelper is initialized
      AtomicInteger nextId = ViewHelper.nextGeneratedId;
      newTickMark.setLayoutDirection(seekBar.getLayoutDirection());
      if (newTickMark.isStateful()) {
        newTickMark.setState(seekBar.getDrawableState());
      }
      // On a first call the tint flags are still false here, so this changes nothing. The
      // applyTint after the tint attributes are read is the one that applies them.
      applyTint();
    }
    seekBar.invalidate();

    int tintModeAttr = Styleable.AppCompatSeekBar_tickMarkTintMode;
    if (a.hasValue(tintModeAttr)) {
      tickMarkTintMode = DrawableHelper.parseTintMode(a.getInt(tintModeAttr, -1), tickMarkTintMode);
      hasTintMode = true;
    }

    int tintAttr = Styleable.AppCompatSeekBar_tickMarkTint;
    if (a.hasValue(tintAttr)) {
      tickMarkTintList = a.getColorStateList(tintAttr);
      hasTintList = true;
    }

    // Recycled only after every attribute has been read, because a recycled TypedArray must not be
    // read again.
    a.typedArray.recycle();
    applyTint();
  }

  public final void applyTint() {
    if (tickMark != null) {
      if (hasTintList || hasTintMode) {
        // mutate gives the drawable its own state, so tinting it does not alter other drawables
        // that share the same constant state.
        tickMark = tickMark.mutate();

        if (hasTintList) {
          tickMark.setTintList(tickMarkTintList);
        }

        if (hasTintMode) {
          tickMark.setTintMode(tickMarkTintMode);
        }

        // The drawable (or one of its children) may not have been
        // stateful before applying the tint, so let's try again.
        if (tickMark.isStateful()) {
          tickMark.setState(seekBar.getDrawableState());
        }
      }
    }
  }

  public void drawTickMarks(Canvas canvas) {
    if (tickMark == null) {
      return;
    }
    int count = seekBar.getMax();
    // A max of 0 or 1 draws no tick marks at all.
    if (count > 1) {
      int w = tickMark.getIntrinsicWidth();
      int h = tickMark.getIntrinsicHeight();
      // A negative intrinsic size falls back to a half-extent of 1. A width of 8 gives horizontal
      // bounds from -4 to 4 around the origin.
      int halfW = w >= 0 ? w / 2 : 1;
      int halfH = h >= 0 ? h / 2 : 1;
      tickMark.setBounds(-halfW, -halfH, halfW, halfH);
      // Splits the content width into max intervals. Width 220 with padding 10 on each side and
      // max 4 gives a spacing of 50.
      float spacing =
          ((float)
              (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()))
              / count;
      final int saveCount = canvas.save();
      canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
      // Runs count+1 times so that ticks mark both ends, for example at 0, 50, 100, 150 and 200.
      // The translations build up on the canvas until restoreToCount undoes them.
      for (int i = 0; i <= count; i++) {
        tickMark.draw(canvas);
        canvas.translate(spacing, 0);
      }
      canvas.restoreToCount(saveCount);
    }
  }
}
