/*
 * Menu callback that forwards item selection to whichever click listener is set on the owning
 * ContextPopupMenu at that moment.
 */
package unnamed;

import android.view.MenuItem;

public class MenuItemClickListener implements MenuModel.Callback {

    public final ContextPopupMenu owner;

    public MenuItemClickListener(ContextPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ContextPopupMenu.OnMenuItemClickListener onMenuItemClick = owner.menuItemClickListener;

        // Without a listener the selection is reported as not handled; reading the field on every
        // selection picks up listeners set later.
        return onMenuItemClick != null && onMenuItemClick.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }
}
