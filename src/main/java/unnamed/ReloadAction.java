/*
 * Callback that refreshes the owner fragment's scroll position with its layout manager and
 * recycler view.
 */
package unnamed;

public final class ReloadAction implements Callback
{
    public final ReplyOnMessageFragment owner;

    @Override
    public final void call(final Object o) {
        final ReplyOnMessageFragment fragment = this.owner;
        // The value is unused, but an argument that is not a Long still throws ClassCastException
        // before the scroll.
        final Long value = (Long)o;
        fragment.updateScrollPosition(fragment.layoutManager, fragment.recyclerView);
    }

    public ReloadAction(final ReplyOnMessageFragment owner) {
        this.owner = owner;
    }
}
