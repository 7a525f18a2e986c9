/*
 * Decides which menu items appear as buttons in an action bar and which go into an overflow popup,
 * then builds and keeps up the matching child views. initForMenu must run first, because it sets
 * the slot count and width budget from the screen, and flagActionItems spends them item by item.
 * updateMenuView asks the menu to flag items, reuses or inflates views through getItemView, and
 * adds or removes the overflow button. Overflow and sub-menu popups open through a posted runnable
 * or onSubMenuSelected. They are tracked in overflowPopup, subMenuPopup and openSubMenuId, which
 * the popups' onDismiss handlers clear and instance state saves.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

/**
 * MenuPresenter for building action menus as seen in the action bar and action modes.
 */
public class ActionMenuPresenter extends BaseMenuPresenter {
    /**
     * Scratch map from group id to whether that group currently has an action button. It is
     * cleared at the start of every flagActionItems pass, and group 0 is never stored.
     */
    public final SparseBooleanArray groupVisibility = new SparseBooleanArray();
    public CompatOverflowButton overflowButton;
    /**
     * Held here while hasPendingIcon is true; initForMenu applies it to a newly created overflow
     * button and then clears both fields.
     */
    public Drawable overflowIcon;
    public boolean reserveOverflow;
    public boolean hasPendingIcon;
    public boolean expandedActions;
    /**
     * Half the display width in pixels; the width budget for action buttons starts from this
     * value.
     */
    public int halfScreenWidth;
    public ActionMenuPopupCallback actionItemCallback;
    public CompatOverflowPopup overflowPopup;
    public boolean expandedFormat;
    /**
     * Slot count chosen in initForMenu from the screen size; it ranges from 2 to 5.
     */
    public int maxActionItems;
    /**
     * Width budget left for action buttons. It is halfScreenWidth minus the overflow button's
     * measured width when overflow is reserved.
     */
    public int remainingWidth;
    public CompatSubMenuPopup subMenuPopup;
    /**
     * Non-null only between showOverflowMenu posting the runnable and the runnable running. It
     * blocks a second post and lets hideOverflowMenu cancel the pending open.
     */
    public PopupShowRunnable postedOpenRunnable;
    public final ActionMenuPresenterCallback presenterCallback;
    /**
     * Id of the sub menu opened most recently, saved across instance state; 0 means none is open.
     */
    public int openSubMenuId;
    /**
     * 56 dp converted to pixels, for example 112 at density 2.0.
     */
    public int minTouchSize;

    /**
     * Passes the action menu and item layouts to the base class and creates the one callback
     * object that the overflow and sub-menu popups share.
     */
    public ActionMenuPresenter(Context context) {
        super(context, Layouts.abc_action_menu_layout, Layouts.abc_action_menu_item_layout);
        this.presenterCallback = new ActionMenuPresenterCallback();
    }

    /**
     * Sets the overflow reservation, slot count and width budget for the current screen.
     * flagActionItems reads maxActionItems and remainingWidth, so this must run before it.
     */
    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.context = context;
        LayoutInflater.from(context);
        this.menu = menu;
        Resources res = context.getResources();
        // Overflow is reserved unless expandedFormat is set; nothing in this method sets it back
        // to false.
        if (!this.expandedFormat) {
            this.reserveOverflow = true;
        }

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int maxActions = 2;
        this.halfScreenWidth = width / 2;
        Configuration config = context.getResources().getConfiguration();
        int screenWidthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        // pick the number of action items from the screen size
        if (config.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                && (screenWidthDp <= 960 || screenHeightDp <= 720)
                && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
            // Example: a 411x731 dp phone with smallest width 411 passes the outer test and this
            // one, and being at least 360 dp wide it gets 3. A 320 dp wide phone keeps the default
            // 2. A 550 dp wide screen fails this test and gets 4, and a smallest width of 800
            // fails the outer test and gets 5.
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
                if (screenWidthDp >= 360) {
                    maxActions = 3;
                }
            } else {
                maxActions = 4;
            }
        } else {
            maxActions = 5;
        }

        this.maxActionItems = maxActions;
        int width2 = this.halfScreenWidth;
        if (this.reserveOverflow) {
            // The button is created only once. It is measured with an unspecified spec so that its
            // natural width can be subtracted from the budget below.
            if (this.overflowButton == null) {
                CompatOverflowButton button = this.overflowButton = new CompatOverflowButton(this.systemContext);
                if (this.hasPendingIcon) {
                    button.setImageDrawable(this.overflowIcon);
                    this.overflowIcon = null;
                    this.hasPendingIcon = false;
                }

                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                this.overflowButton.measure(spec, spec);
            }

            // Example: a 1080 px display gives 540, and a 112 px button leaves 428 px for action
            // items.
            width2 = width2 - this.overflowButton.getMeasuredWidth();
        } else {
            // Without overflow reservation the button reference is dropped.
            this.overflowButton = null;
        }

        this.remainingWidth = width2;
        float density = res.getDisplayMetrics().density;
        this.minTouchSize = (int) (density * 56.0F);
    }

    /**
     * Marks each visible item as an action button or not, in two passes. The first pass counts
     * items that must show (showAsAction bit 2) and items that would like to (bit 1); the second
     * spends slots and width on them. Always returns true.
     */
    @Override
    public boolean flagActionItems() {
        MenuBuilder menu = this.menu;
        ArrayList<MenuItemImpl> visibleItems;
        int itemsSize;
        if (menu != null) {
            visibleItems = menu.getVisibleItems();
            itemsSize = visibleItems.size();
        } else {
            itemsSize = 0;
            visibleItems = null;
        }

        int maxActions = this.maxActionItems;
        int widthLimit = this.remainingWidth;
        int querySpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup parent = (ViewGroup) this.menuView;
        boolean hasOverflow = false;
        int requestedItems = 0;
        int requiredItems = 0;

        // An item with neither bit set needs overflow, which costs one slot below when overflow is
        // reserved.
        for (int i = 0; i < itemsSize; i++) {
            MenuItemImpl item = visibleItems.get(i);
            int showAsAction = item.showAsAction;
            if ((showAsAction & 2) == 2) {
                requiredItems++;
            } else if ((showAsAction & 1) == 1) {
                requestedItems++;
            } else {
                hasOverflow = true;
            }

            // With expandedActions, a single hidden item drops the slot count to 0. Bit-1 items
            // then become actions only when their group is already shown.
            if (this.expandedActions && item.hidden) {
                maxActions = 0;
            }
        }

        // Example: maxActions 3 with 1 required and 3 requested items and overflow reserved. Since
        // 4 exceeds 3, one slot goes to the overflow button, leaving 3 - 1 - 1 = 1 slot for
        // requested items. The result goes negative when required items outnumber the slots.
        int maxActionsLeft = (this.reserveOverflow
                && (hasOverflow || requestedItems + requiredItems > maxActions)
                ? maxActions - 1 : maxActions) - requiredItems;
        SparseBooleanArray groupVisibility = this.groupVisibility;
        groupVisibility.clear();
        int firstActionWidth = 0;

        for (int i = 0; i < itemsSize; i++) {
            MenuItemImpl item = visibleItems.get(i);
            int showAsAction = item.showAsAction;
            // Required items always become action buttons and are always charged their width, even
            // if that drives the budget negative.
            if ((showAsAction & 2) == 2) {
                View itemView = getItemView(item, null, parent);
                itemView.measure(querySpec, querySpec);
                int measuredWidth = itemView.getMeasuredWidth();
                widthLimit -= measuredWidth;
                // The first measured action width is kept as the tolerance for the fit test
                // further down.
                if (firstActionWidth == 0) {
                    firstActionWidth = measuredWidth;
                }

                int groupId = item.groupId;
                if (groupId != 0) {
                    groupVisibility.put(groupId, true);
                }

                item.setIsActionButton(true);
            } else if ((showAsAction & 1) == 1) {
                int groupId = item.groupId;
                boolean inGroup = groupVisibility.get(groupId);
                boolean isAction;
                // A requested item is a candidate if slots remain or its group already shows, but
                // never once the width budget is used up.
                if (maxActionsLeft <= 0 && !inGroup || widthLimit <= 0) {
                    isAction = false;
                } else {
                    isAction = true;
                }

                if (isAction) {
                    // Measurement calls getItemView with no convertView, so a fresh view may be
                    // inflated just to read its width.
                    View itemView = getItemView(item, null, parent);
                    itemView.measure(querySpec, querySpec);
                    int measuredWidth = itemView.getMeasuredWidth();
                    widthLimit -= measuredWidth;
                    if (firstActionWidth == 0) {
                        firstActionWidth = measuredWidth;
                    }

                    // An item may overshoot the budget by less than the first action's width. With
                    // 100 px left, a 150 px item leaves -50; with a first width of 150 the sum is
                    // 100, so the item is kept.
                    isAction &= widthLimit + firstActionWidth > 0;
                }

                // Group id 0 is never tracked, so ungrouped items never demote other items.
                if (isAction && groupId != 0) {
                    groupVisibility.put(groupId, true);
                } else if (inGroup) {
                    // the group no longer fits: demote its earlier items as well
                    groupVisibility.put(groupId, false);

                    for (int j = 0; j < i; j++) {
                        MenuItemImpl groupItem = visibleItems.get(j);
                        if (groupItem.groupId == groupId) {
                            if (groupItem.isActionButton()) {
                                // Each demoted group member that had been an action button gives
                                // its slot back.
                                maxActionsLeft++;
                            }

                            groupItem.setIsActionButton(false);
                        }
                    }
                }

                if (isAction) {
                    maxActionsLeft--;
                }

                item.setIsActionButton(isAction);
            } else {
                // Items with neither bit set always go to overflow.
                item.setIsActionButton(false);
            }
        }

        return true;
    }

    /**
     * Returns true when an open has been scheduled, not when the popup is visible.
     * PopupShowRunnable shows the popup, anchored at the overflow button, on a later pass of the
     * menu view's message queue.
     */
    public boolean showOverflowMenu() {
        if (reserveOverflow && !isOverflowMenuShowing()) {
            MenuBuilder menu = this.menu;
            if (menu != null && this.menuView != null && this.postedOpenRunnable == null) {
                // Items are flagged first so that nonActionItems reflects the current layout. With
                // nothing in overflow, no popup is created and false is returned.
                menu.flagActionItems();
                if (!menu.nonActionItems.isEmpty()) {
                    CompatOverflowPopup popup = new CompatOverflowPopup(this.context,
                            this.menu, this.overflowButton, true);
                    PopupShowRunnable runnable = this.postedOpenRunnable = new PopupShowRunnable(popup);
                    ((View) this.menuView).post(runnable);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the menu view exists, a pending open is cancelled and true is returned without touching
     * any popup. Otherwise an existing overflow popup is dismissed, and true is returned even if
     * it was not showing. CompatOverflowPopup.onDismiss clears overflowPopup.
     */
    public boolean hideOverflowMenu() {
        PopupShowRunnable runnable = this.postedOpenRunnable;
        if (runnable != null) {
            MenuView menuView = this.menuView;
            if (menuView != null) {
                ((View) menuView).removeCallbacks(runnable);
                this.postedOpenRunnable = null;
                return true;
            }
        }
        ActionMenuPopupHelper popup = this.overflowPopup;
        if (popup != null) {
            if (popup.isShowing()) {
                popup.popup.dismiss();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true whenever a sub-menu popup object exists, dismissing it if it is showing. The
     * field itself is cleared by CompatSubMenuPopup.onDismiss.
     */
    public boolean hideSubMenu() {
        ActionMenuPopupHelper subMenuPopup = this.subMenuPopup;
        if (subMenuPopup != null) {
            if (subMenuPopup.isShowing()) {
                subMenuPopup.popup.dismiss();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebinds child views to the current action items in order, reusing the child at the same
     * index where it can. It then trims extra children and adds or removes the overflow button.
     */
    @Override
    public void updateMenuView(boolean cleared) {
        ViewGroup parent = (ViewGroup) this.menuView;
        ArrayList<MenuItemImpl> nonActionItems = null;
        boolean hasOverflow = false;
        if (parent != null) {
            MenuBuilder menu = this.menu;
            int childIndex;
            if (menu != null) {
                menu.flagActionItems();
                ArrayList<MenuItemImpl> visibleItems = this.menu.getVisibleItems();
                int count = visibleItems.size();
                // childIndex counts only action buttons, so the child at that index is the view
                // bound to whichever action button held this position before.
                childIndex = 0;

                for (int i = 0; i < count; i++) {
                    MenuItemImpl item = visibleItems.get(i);
                    if (item.isActionButton()) {
                        View child = parent.getChildAt(childIndex);
                        MenuItemImpl oldItem = child instanceof MenuView.ItemView
                                ? ((MenuView.ItemView) child).getItemData() : null;

                        View convertView = this.getItemView(item, child, parent);
                        // When the view now shows a different item, its pressed state and drawable
                        // transitions are reset so they don't carry over from the old item.
                        if (item != oldItem) {
                            convertView.setPressed(false);
                            convertView.jumpDrawablesToCurrentState();
                        }

                        // A different view, such as an item's own action view, is detached from
                        // any other parent before insertion, since a view can have only one
                        // parent.
                        if (convertView != child) {
                            ViewGroup groupParent = (ViewGroup) convertView.getParent();
                            if (groupParent != null) {
                                groupParent.removeView(convertView);
                            }

                            ((ViewGroup) this.menuView).addView(convertView, childIndex);
                        }

                        childIndex++;
                    }
                }
            } else {
                childIndex = 0;
            }

            // remove leftover views except the overflow button
            while (childIndex < parent.getChildCount()) {
                if (parent.getChildAt(childIndex) != this.overflowButton) {
                    parent.removeViewAt(childIndex);
                } else {
                    childIndex++;
                }
            }
        }

        ((View) this.menuView).requestLayout();
        MenuBuilder menu = this.menu;
        if (menu != null) {
            menu.flagActionItems();
            ArrayList<MenuItemImpl> actionItems = menu.actionItems;
            int size = actionItems.size();

            for (int i = 0; i < size; i++) {
                MenuItemIcon icon = actionItems.get(i).icon;
            }
        }

        MenuBuilder currentMenu = this.menu;
        if (currentMenu != null) {
            currentMenu.flagActionItems();
            nonActionItems = currentMenu.nonActionItems;
        }

        // Overflow applies only when it is reserved. A single overflow item counts only if it is
        // not hidden, while two or more always count.
        if (this.reserveOverflow && nonActionItems != null) {
            int size = nonActionItems.size();
            if (size == 1) {
                hasOverflow = !nonActionItems.get(0).hidden;
            } else if (size > 0) {
                hasOverflow = true;
            }
        }

        if (hasOverflow) {
            // The button may not exist yet if initForMenu ran without overflow reservation, so it
            // is created on demand.
            if (this.overflowButton == null) {
                this.overflowButton = new CompatOverflowButton(this.systemContext);
            }

            ViewGroup buttonParent = (ViewGroup) this.overflowButton.getParent();
            // The button is moved from any other parent and added with isOverflowButton set in its
            // ActionMenuView layout params.
            if (buttonParent != this.menuView) {
                if (buttonParent != null) {
                    buttonParent.removeView(this.overflowButton);
                }

                ActionMenuView actionMenuView = (ActionMenuView) this.menuView;
                CompatOverflowButton button = this.overflowButton;
                ActionMenuView.LayoutParams params = actionMenuView.generateDefaultLayoutParams();
                params.isOverflowButton = true;
                actionMenuView.addView(button, params);
            }
        } else {
            // Without overflow, the button is removed only if this menu view holds it; the
            // instance is kept for reuse.
            ImageView button = this.overflowButton;
            if (button != null) {
                ViewParent buttonParent = button.getParent();
                MenuView menuView = this.menuView;
                if (buttonParent == menuView) {
                    ((ViewGroup) menuView).removeView(this.overflowButton);
                }
            }
        }

        ((ActionMenuView) this.menuView).setOverflowReserved(this.reserveOverflow);
    }

    /**
     * Only the open sub-menu id is saved; overflow popup state is not.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState();
        state.openSubMenuId = this.openSubMenuId;
        return state;
    }

    /**
     * A positive saved id reopens that sub menu through onSubMenuSelected; 0, which
     * CompatSubMenuPopup.onDismiss stores, means nothing was open. The found item's sub menu is
     * cast to SubMenuBuilder.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            int openSubMenuId = ((SavedState) state).openSubMenuId;
            if (openSubMenuId > 0) {
                MenuItem item = this.menu.findItem(openSubMenuId);
                if (item != null) {
                    SubMenuBuilder subMenu = (SubMenuBuilder) item.getSubMenu();
                    this.onSubMenuSelected(subMenu);
                }
            }
        }

    }

    /**
     * Opens a popup for subMenu anchored to the view of the top-level item it hangs from. Returns
     * false when the sub menu has no visible items or that item has no view in the menu view.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        // find the sub menu directly attached to this presenter's menu
        SubMenuBuilder topSubMenu = subMenu;
        // Walks up parentMenu links until the parent is this presenter's menu. subMenu must
        // descend from that menu, as the loop has no other exit.
        while (true) {
            MenuBuilder parentMenu = topSubMenu.parentMenu;
            if (parentMenu == this.menu) {
                break;
            }
            topSubMenu = (SubMenuBuilder) parentMenu;
        }

        MenuItemImpl item = topSubMenu.item;
        ViewGroup menuView = (ViewGroup) this.menuView;
        View target = null;
        if (menuView != null) {
            int childCount = menuView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = menuView.getChildAt(i);
                if (child instanceof MenuView.ItemView && ((MenuView.ItemView) child).getItemData() == item) {
                    target = child;
                    break;
                }
            }
        }

        if (target == null) {
            return false;
        }

        // The recorded id is the selected sub menu's own, which may be nested below the item used
        // as anchor.
        this.openSubMenuId = subMenu.item.id;
        boolean forceShowIcon = false;
        int size = subMenu.size();

        // Icons are forced on in the popup as soon as one visible child has an icon.
        for (int i = 0; i < size; i++) {
            MenuItem child = subMenu.getItem(i);
            if (child.isVisible() && child.getIcon() != null) {
                forceShowIcon = true;
                break;
            }
        }

        CompatSubMenuPopup popup = new CompatSubMenuPopup(this.context, subMenu, target);
        this.subMenuPopup = popup;
        popup.forceShowIcon = forceShowIcon;
        MenuPopup menuPopup = popup.popup;
        if (menuPopup != null) {
            menuPopup.setForceShowIcon(forceShowIcon);
        }

        // A popup that cannot be shown is treated as an error and throws, rather than returning
        // false.
        if (!this.subMenuPopup.tryShow()) {
            throw new IllegalStateException(
                    "MenuPopupHelper cannot be used without an anchor");
        }

        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    /**
     * The non-short-circuit | makes both hide calls run even when the first returns true.
     */
    public boolean dismissAllPopups() {
        return this.hideOverflowMenu() | this.hideSubMenu();
    }

    public boolean isOverflowMenuShowing() {
        ActionMenuPopupHelper popup = this.overflowPopup;
        return popup != null && popup.isShowing();
    }

    /**
     * Popups are dismissed before the outer callback hears of the close.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        this.dismissAllPopups();
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }

    }

    /**
     * Returns the item's own action view when it has one that is not collapsible. Otherwise it
     * reuses convertView if that is an item view, or inflates the item layout without attaching
     * it, then binds the item and wires the invoker and the shared popup callback. parent must be
     * an ActionMenuView.
     */
    public View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();
        if (actionView == null || item.hasCollapsibleActionView()) {
            MenuView.ItemView itemView;
            if (convertView instanceof MenuView.ItemView) {
                itemView = (MenuView.ItemView) convertView;
            } else {
                itemView = (MenuView.ItemView) systemInflater.inflate(itemLayoutRes, parent, false);
            }
            itemView.initialize(item, 0);
            ActionMenuView menuView = (ActionMenuView) this.menuView;
            ActionMenuItemView actionItemView = (ActionMenuItemView) itemView;
            actionItemView.setItemInvoker(menuView);
            if (this.actionItemCallback == null) {
                this.actionItemCallback = new ActionMenuPopupCallback();
            }
            actionItemView.setPopupCallback(this.actionItemCallback);
            actionView = (View) itemView;
        }

        actionView.setVisibility(item.hidden ? 8 : 0);
        ActionMenuView actionMenuView = (ActionMenuView) parent;
        ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
        // Layout params of another type are converted so the view can be added to or measured in
        // the ActionMenuView.
        if (!actionMenuView.checkLayoutParams(layoutParams)) {
            actionView.setLayoutParams(actionMenuView.generateLayoutParams(layoutParams));
        }

        return actionView;
    }

    /**
     * Parcelable holding one int; the parcel constructor must read it in the same order that
     * writeToParcel writes it.
     */
    @SuppressLint("BanParcelableUsage")
    public static class SavedState implements Parcelable {
        public int openSubMenuId;

        public SavedState() {
        }

        public SavedState(Parcel parcel) {
            this.openSubMenuId = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.openSubMenuId);
        }

        /**
         * CREATOR is the static field through which the platform rebuilds SavedState from a
         * parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Deferred show of the overflow popup, posted by showOverflowMenu.
     */
    public class PopupShowRunnable implements Runnable {
        public CompatOverflowPopup popup;

        public PopupShowRunnable(CompatOverflowPopup popup) {
            this.popup = popup;
        }

        @Override
        public void run() {
            MenuBuilder menu = ActionMenuPresenter.this.menu;
            if (menu != null) {
                MenuBuilder.Callback callback = menu.callback;
                if (callback != null) {
                    // The menu callback hears of the mode change before the popup appears.
                    callback.onMenuModeChange(menu);
                }
            }

            View menuView = (View) ActionMenuPresenter.this.menuView;
            // The popup is shown only if the menu view is still attached to a window, and it
            // becomes overflowPopup only when it actually shows.
            if (menuView != null && menuView.getWindowToken() != null && this.popup.tryShow()) {
                ActionMenuPresenter.this.overflowPopup = this.popup;
            }

            // Cleared in every case so that showOverflowMenu can post again.
            ActionMenuPresenter.this.postedOpenRunnable = null;
        }
    }

    /**
     * Callback shared by both popup helpers; it relays their close and open events to the
     * presenter's own callback.
     */
    public class ActionMenuPresenterCallback implements MenuPresenter.Callback {

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            // Closing a sub menu closes the whole menu tree from its root.
            if (menu instanceof SubMenuBuilder) {
                menu.getRootMenu().close(false);
            }

            MenuPresenter.Callback callback = ActionMenuPresenter.this.callback;
            if (callback != null) {
                callback.onCloseMenu(menu, allMenusAreClosing);
            }

        }

        @Override
        public boolean onOpenSubMenu(MenuBuilder subMenu) {
            ActionMenuPresenter presenter = ActionMenuPresenter.this;
            MenuBuilder menu = presenter.menu;
            boolean handled = false;
            // The root menu itself does not count as a sub menu opening and returns false.
            // Otherwise the sub menu's id is recorded for instance state before forwarding.
            if (subMenu == menu) {
                return false;
            }
            presenter.openSubMenuId = ((SubMenuBuilder) subMenu).item.id;
            MenuPresenter.Callback callback = presenter.callback;
            return callback != null ? callback.onOpenSubMenu(subMenu) : handled;
        }
    }

    /**
     * Image view used as the overflow button. A click or a drag that starts on it opens the
     * overflow popup, and it never asks for dividers.
     */
    public class CompatOverflowButton extends CompatImageView implements ActionMenuView.ActionMenuChildView {

        public CompatOverflowButton(Context context) {
            super(context, null, Attrs.actionOverflowButtonStyle);
            this.setClickable(true);
            this.setFocusable(true);
            this.setVisibility(View.VISIBLE);
            this.setEnabled(true);
            ViewHelper.setTooltipText(this, this.getContentDescription());
            // Touch forwarding lets a drag that starts on the button pass into the popup list once
            // the list is shown.
            this.setOnTouchListener(new ForwardingListener(this) {

                @Override
                public ShowableListMenu getPopup() {
                    ActionMenuPopupHelper popup = ActionMenuPresenter.this.overflowPopup;
                    if (popup == null) {
                        return null;
                    }
                    return popup.getPopup();
                }

                @Override
                public boolean onForwardingStarted() {
                    ActionMenuPresenter.this.showOverflowMenu();
                    return true;
                }

                @Override
                public boolean onForwardingStopped() {
                    // While an open is still pending, the popup is left alone and false is
                    // returned; otherwise the overflow menu is hidden.
                    ActionMenuPresenter presenter = ActionMenuPresenter.this;
                    if (presenter.postedOpenRunnable != null) {
                        return false;
                    }
                    presenter.hideOverflowMenu();
                    return true;
                }
            });
        }

        @Override
        public boolean performClick() {
            // If a click listener already handled the click, the overflow is not opened.
            if (super.performClick()) {
                return true;
            }
            this.playSoundEffect(0);
            ActionMenuPresenter.this.showOverflowMenu();
            return true;
        }

        @Override
        public boolean setFrame(int left, int top, int right, int bottom) {
            // Centers a square touch hotspot on the padded content. For a 48x40 button with left
            // padding 8: halfEdge is 24, centerX is (48+8)/2 = 28 and centerY is 20, giving bounds
            // 4, -4, 52, 44.
            boolean changed = super.setFrame(left, top, right, bottom);
            Drawable drawable = this.getDrawable();
            Drawable background = this.getBackground();
            if (drawable != null && background != null) {
                int width = this.getWidth();
                int height = this.getHeight();
                int halfEdge = Math.max(width, height) / 2;
                int offsetX = this.getPaddingLeft() - this.getPaddingRight();
                int offsetY = this.getPaddingTop() - this.getPaddingBottom();
                int centerX = (width + offsetX) / 2;
                int centerY = (height + offsetY) / 2;
                background.setHotspotBounds(centerX - halfEdge, centerY - halfEdge,
                        centerX + halfEdge, centerY + halfEdge);
            }

            return changed;
        }

        @Override
        public boolean needsDividerBefore() {
            return false;
        }

        @Override
        public boolean needsDividerAfter() {
            return false;
        }
    }

    /**
     * Overflow popup whose dismissal closes the whole menu and clears overflowPopup before the
     * base dismissal runs.
     */
    public class CompatOverflowPopup extends ActionMenuPopupHelper {

        public CompatOverflowPopup(Context context, MenuBuilder menu, View anchor, boolean overflowOnly) {
            super(context, menu, anchor, overflowOnly, Attrs.actionOverflowMenuStyle, 0);
            this.gravity = 0x800005;
            this.setPresenterCallback(ActionMenuPresenter.this.presenterCallback);
        }

        @Override
        public void onDismiss() {
            MenuBuilder menu = ActionMenuPresenter.this.menu;
            if (menu != null) {
                menu.close(true);
            }

            ActionMenuPresenter.this.overflowPopup = null;
            super.onDismiss();
        }
    }

    /**
     * Sub-menu popup that clears the presenter's open sub-menu state when dismissed.
     */
    public class CompatSubMenuPopup extends ActionMenuPopupHelper {

        public CompatSubMenuPopup(Context context, SubMenuBuilder subMenu, View anchor) {
            super(context, subMenu, anchor, false, Attrs.actionOverflowMenuStyle, 0);
            // A sub menu whose item sits in overflow is re-anchored to the overflow button, or to
            // the menu view when there is no button.
            if (!subMenu.item.isActionButton()) {
                View button = ActionMenuPresenter.this.overflowButton;
                this.anchorView = button == null ? (View) ActionMenuPresenter.this.menuView : button;
            }

            this.setPresenterCallback(ActionMenuPresenter.this.presenterCallback);
        }

        @Override
        public void onDismiss() {
            ActionMenuPresenter presenter = ActionMenuPresenter.this;
            presenter.subMenuPopup = null;
            // Resetting the id to 0 keeps a later instance-state restore from reopening this sub
            // menu.
            presenter.openSubMenuId = 0;
            super.onDismiss();
        }
    }

    public class ActionMenuPopupCallback extends ActionMenuItemView.PopupCallback {}
}
