package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import t.i_2;

/**
 * Caches one wrapper per support menu item, so an item yields the same wrapper until the cache is
 * cleared. Both maps are created on first need.
 */
public abstract class MenuWrapper {
    public final Context context;
    public i_2 menuItems;
    public i_2 subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items of other types pass through unwrapped and are not cached.
        if (!(menuItem instanceof L.b_2)) {
            return menuItem;
        }
        L.b_2 supportItem = (L.b_2) menuItem;
        if (this.menuItems == null) {
            this.menuItems = new i_2();
        }
        MenuItem wrapped = (MenuItem) this.menuItems.get(supportItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapper(this.context, supportItem);
            this.menuItems.put(supportItem, wrapped);
        }
        return wrapped;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu;
    }

    /**
     * Works before anything has been wrapped; maps never created are skipped.
     */
    public final void clearCaches() {
        i_2 items = this.menuItems;
        if (items != null) {
            items.clear();
        }
        i_2 subMenuItems = this.subMenus;
        if (subMenuItems != null) {
            subMenuItems.clear();
        }
    }

    /**
     * Removes every cached entry in the group. After a removal the index steps back, because the
     * next entry has moved into this slot. For groups [1, 1, 2] and groupId 1, both 1s go.
     */
    public final void removeGroup(int groupId) {
        if (this.menuItems == null) {
            return;
        }
        int index = 0;
        while (true) {
            if (index >= this.menuItems.size()) {
                return;
            }
            if (((L.b_2) this.menuItems.f(index)).getGroupId() == groupId) {
                this.menuItems.h(index);
                index--;
            }
            index++;
        }
    }

    /**
     * Stops at the first match, so only one cached entry with this id is removed.
     */
    public final void removeItem(int itemId) {
        if (this.menuItems == null) {
            return;
        }
        int index = 0;
        while (true) {
            if (index >= this.menuItems.size()) {
                return;
            }
            if (((L.b_2) this.menuItems.f(index)).getItemId() == itemId) {
                this.menuItems.h(index);
                return;
            }
            index++;
        }
    }
}
