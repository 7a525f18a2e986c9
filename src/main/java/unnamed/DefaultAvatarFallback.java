package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_brand_vector);
    }
}
