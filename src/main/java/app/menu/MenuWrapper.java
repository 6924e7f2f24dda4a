/*
 * Caches one MenuItemWrapperICS per SupportMenuItem, so wrapping the same item again returns the
 * same wrapper. Cache entries can be dropped by group, by item id, or all at once. Both maps are
 * created lazily and may stay null, so each method checks them before use.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuWrapper {
    public final Context context;
    public SimpleArrayMap menuItems;
    public SimpleArrayMap subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not SupportMenuItem are returned unchanged and never cached.
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportItem = (SupportMenuItem) menuItem;
        if (this.menuItems == null) {
            this.menuItems = new SimpleArrayMap();
        }
        MenuItem wrapped = (MenuItem) this.menuItems.get(supportItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapperICS(this.context, supportItem);
            this.menuItems.put(supportItem, wrapped);
        }
        return wrapped;
    }

    /**
     * Sub-menus are returned as given, and nothing is stored in subMenus here.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu;
    }

    public final void clearCaches() {
        SimpleArrayMap items = this.menuItems;
        if (items != null) {
            items.clear();
        }
        SimpleArrayMap subMenuItems = this.subMenus;
        if (subMenuItems != null) {
            subMenuItems.clear();
        }
    }

    public final void removeGroup(int groupId) {
        if (this.menuItems == null) {
            return;
        }
        int index = 0;
        while (true) {
            if (index >= this.menuItems.size()) {
                return;
            }
            if (((SupportMenuItem) this.menuItems.keyAt(index)).getGroupId() == groupId) {
                this.menuItems.removeAt(index);
                // Stepping back after removeAt keeps the loop on the same index, because the next
                // entry shifts into it. For example, with matches at indexes 2 and 3, both are
                // removed and none is skipped.
                index--;
            }
            index++;
        }
    }

    public final void removeItem(int itemId) {
        if (this.menuItems == null) {
            return;
        }
        int index = 0;
        while (true) {
            if (index >= this.menuItems.size()) {
                return;
            }
            if (((SupportMenuItem) this.menuItems.keyAt(index)).getItemId() == itemId) {
                this.menuItems.removeAt(index);
                // Stops at the first entry with this item id, so only one wrapper is removed even
                // if several cached items share the id.
                return;
            }
            index++;
        }
    }
}
