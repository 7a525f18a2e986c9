/*
 * Exposes an AnimatedGifDrawable as a resource. prepare readies the first frame for drawing,
 * getSize reports memory use, and recycle stops the animation and releases everything its frame
 * loader holds.
 */
package unnamed;

import android.graphics.Bitmap;

public class GifDrawableResource extends DrawableResourceBase<AnimatedGifDrawable> implements Preparable
{
    public GifDrawableResource(final AnimatedGifDrawable drawable) {
        super(drawable);
    }
    
    @Override
    public void prepare() {
        ((AnimatedGifDrawable) this.drawable).getFirstFrame().prepareToDraw();
    }
    
    @Override
    public void recycle() {
        ((AnimatedGifDrawable) this.drawable).stop();
        final AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
        // The drawable is stopped and flagged as recycled before its loader is torn down.
        gifDrawable.recycled = true;
        final FrameLoader loader = gifDrawable.state.frameLoader;
        loader.callbacks.clear();
        final Bitmap firstFrame = loader.firstFrame;
        if (firstFrame != null) {
            // The first frame goes back to the bitmap pool for reuse instead of being dropped.
            loader.bitmapPool.put(firstFrame);
            loader.firstFrame = null;
        }
        loader.running = false;
        // Each of the three frame targets is cleared through the request manager and then nulled,
        // so a repeated recycle skips it.
        final FrameLoader.FrameTarget current = loader.current;
        if (current != null) {
            loader.requestManager.clear(current);
            loader.current = null;
        }
        final FrameLoader.FrameTarget next = loader.next;
        if (next != null) {
            loader.requestManager.clear(next);
            loader.next = null;
        }
        final FrameLoader.FrameTarget pendingTarget = loader.pendingTarget;
        if (pendingTarget != null) {
            loader.requestManager.clear(pendingTarget);
            loader.pendingTarget = null;
        }
        loader.decoder.clear();
        loader.cleared = true;
    }
    
    @Override
    public Class<AnimatedGifDrawable> getResourceClass() {
        return AnimatedGifDrawable.class;
    }
    
    @Override
    public int getSize() {
        final FrameLoader loader = ((AnimatedGifDrawable) this.drawable).state.frameLoader;
        // The decoder's byte size plus the size of the first frame.
        return loader.decoder.getByteSize() + loader.firstFrameSize;
    }
}
