/*
 * Gives a corner size as a fixed fraction of the bounds' height, ignoring width: a ratio of 0.5 on
 * a rect 40 pixels high gives 20. Instances compare and hash by ratio alone.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RelativeCornerSize implements wm1 {
    public final float ratio;

    @Override
    public final float a(RectF rectF) {
        return rectF.height() * ratio;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeCornerSize)) {
            return false;
        }
        return this.ratio == ((RelativeCornerSize) other).ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }

    public RelativeCornerSize(float ratio) {
        this.ratio = ratio;
    }
}
