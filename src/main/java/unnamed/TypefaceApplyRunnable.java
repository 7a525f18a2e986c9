/*
 * Delivers a loaded typeface to the callback held by a callback adapter, and does nothing when
 * that callback is null.
 */
package unnamed;

import android.graphics.Typeface;

public class TypefaceApplyRunnable implements Runnable {
    public final CallbackHolder callbackHolder;
    public final Typeface typeface;

    public TypefaceApplyRunnable(FontLoader fontLoader, CallbackHolder callbackHolderArg, Typeface typefaceArg) {
        this.callbackHolder = callbackHolderArg;
        this.typeface = typefaceArg;
    }

    @Override
    public void run() {
        // The holder must be a TypefaceLoader.CallbackAdapter; any other type makes this cast
        // throw ClassCastException.
        TypefaceCallback callback = ((TypefaceLoader.CallbackAdapter) this.callbackHolder).callback;
        if (callback != null) {
            callback.onTypefaceLoaded(this.typeface);
        }
    }
}
