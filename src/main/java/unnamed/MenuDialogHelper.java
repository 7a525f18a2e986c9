/*
 * Shows a menu in a dialog and routes dialog events back to the menu. Back or Menu closes the menu
 * only on a tracked press and release, and other keys go to the menu's shortcuts. A tap on a list
 * row runs that item. Dismissing the dialog tells the popup's callback that all menus are closing.
 * The dialog and menuPopup fields must be set before events arrive.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class MenuDialogHelper implements DialogInterface.OnKeyListener,
        DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener,
        MenuPresenter.Callback {
    public MenuBuilder menu;
    public AlertDialog2 dialog;
    public v5 menuPopup;

    public MenuDialogHelper(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu of some other menu leaves the dialog open; only this menu's close, or
        // a close-all, dismisses it.
        if (allMenusAreClosing || menu == this.menu) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first down event starts tracking, so auto-repeats don't restart it, and the
            // matching up then counts as a full press.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window win = this.dialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window win = this.dialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null && ds.isTracking(event)) {
                            this.menu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }

        // Keys not consumed above fall through to the menu's shortcut handling with no flags. This
        // includes a Back press when there is no dispatcher state.
        return this.menu.performShortcut(keyCode, event, 0);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row index is mapped to a menu item through the popup's adapter.
        this.menu.performItemAction(((v5.a) menuPopup.a()).getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        v5 helper = this.menuPopup;
        MenuBuilder menu = this.menu;
        MenuPresenter.Callback callback = helper.k;
        if (callback != null) {
            callback.onCloseMenu(menu, true);
        }
    }
}
