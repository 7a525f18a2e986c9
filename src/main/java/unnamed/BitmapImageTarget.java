/*
 * Shows a loaded resource in the wrapped ImageView by casting it to Bitmap, so any other resource
 * type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageTarget {

    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
