/*
 * Maps each Avatar to an Observable of its bitmap at the stored width and height, by asking the
 * interactor's avatar loader with the stored context. As an Rx Func1, it fits a flatMap that turns
 * a stream of avatars into a stream of bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.torrovo.circuit.Avatar;
import com.torrovo.circuit.common.notification.NotificationInteractor;

import rx.Observable;
import rx.functions.Func1;

/**
 * Loads a conversation's avatar as a bitmap of the notification's large-icon size.
 */
public final class AvatarBitmapMapper<T> implements Func1<Avatar, Observable<Bitmap>> {
    public final NotificationInteractor interactor;
    public final Context context;
    public final int width;
    public final int height;

    public AvatarBitmapMapper(NotificationInteractor interactor, Context context, int width, int height) {
        this.interactor = interactor;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public Observable<Bitmap> call(Avatar avatar) {
        return interactor.getAvatarLoader().loadAvatarBitmap(context, avatar, width, height);
    }
}
