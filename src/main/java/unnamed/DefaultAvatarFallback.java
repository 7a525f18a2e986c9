/*
 * An Rx error handler: logs the failure as a warning and returns the brand vector logo rendered by
 * drawableToBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.torrovo.circuit.R;
import com.torrovo.circuit.common.notification.NotificationInteractor;

import rx.functions.Func1;

/**
 * When a conversation's avatar can't be loaded, its notification shows the app logo, as
 * conversations without a generated avatar do.
 */
public final class DefaultAvatarFallback<T> implements Func1<Throwable, Bitmap> {
    public final NotificationInteractor interactor;
    public final Context context;

    public DefaultAvatarFallback(NotificationInteractor interactor, Context context) {
        this.interactor = interactor;
        this.context = context;
    }

    @Override
    public Bitmap call(Throwable error) {
        AppLogger.warningWithThrowable("NotificationService", error);
        return drawableToBitmap(context.getDrawable(R.drawable.ic_logo_brand_vector));
    }

    /**
     * Renders into a new ARGB_8888 bitmap of the drawable's intrinsic size, which must be
     * positive, as a vector's is, or createBitmap throws.
     */
    static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds, which start empty, nothing is drawn; the canvas size makes the drawable
        // fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
