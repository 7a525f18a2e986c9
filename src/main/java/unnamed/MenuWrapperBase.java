/*
 * Caches one wrapper for each SupportMenuItem and SupportSubMenu passed in, so asking again for
 * the same object returns the same wrapper instance. Both caches are created on first use. Any
 * item or submenu that is not a support type is returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Base class for wrappers which hold references to various child class that implement
 * {@link MenuItem} and {@link SubMenu}.
 */
public abstract class MenuWrapperBase {
    public final Context mContext;

    /**
     * Keyed by the support object itself; stays null until the first support item is wrapped.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> mMenuItems;
    public SimpleArrayMap<SupportSubMenu, SubMenu> mSubMenus;

    public MenuWrapperBase(Context context) {
        mContext = context;
    }

    public final MenuItem getMenuItemWrapper(final MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;

            if (mMenuItems == null) {
                mMenuItems = new SimpleArrayMap<>();
            }

            // A missing key yields null here, which is the signal to build and store a new
            // wrapper.
            MenuItem wrappedItem = mMenuItems.getOrDefault(menuItem, null);
            if (wrappedItem == null) {
                wrappedItem = new MenuItemWrapper(mContext, supportMenuItem);
                mMenuItems.put(supportMenuItem, wrappedItem);
            }
            return wrappedItem;
        }

        // Not a support menu item, so it is returned unwrapped.
        return menuItem;
    }

    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;

            if (mSubMenus == null) {
                mSubMenus = new SimpleArrayMap<>();
            }

            // Same lookup-or-create pattern as for menu items, so each SupportSubMenu maps to one
            // SubMenuWrapper.
            SubMenu wrappedMenu = mSubMenus.get(supportSubMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuWrapper(mContext, supportSubMenu);
                mSubMenus.put(supportSubMenu, wrappedMenu);
            }
            return wrappedMenu;
        }
        return subMenu;
    }
}
