/*
 * Abstract Drawable base that adds nothing; subclasses supply all drawing and state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
    public BaseDrawable() {
        super();
    }
}
