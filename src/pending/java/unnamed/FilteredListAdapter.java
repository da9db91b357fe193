/*
 * Adapts a menu's items for a list while hiding the one item that is currently expanded. The
 * hidden item's index is cached in mExpandedIndex and recomputed at construction and on each
 * notifyDataSetChanged. getCount and getItem both shift around that index, and every read
 * refreshes the menu's items first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class FilteredListAdapter extends BaseAdapter {
    public final ListOwner owner;
    /**
     * Position of the hidden item in menu.items, or -1 when none is expanded or it is not in the
     * list.
     */
    public int mExpandedIndex = -1;

    public FilteredListAdapter(ListOwner listOwner) {
        this.owner = listOwner;
        refreshExcluded();
    }

    public final void refreshExcluded() {
        ListOwner listOwner = this.owner;
        MenuBuilder menuBuilder = listOwner.menu;
        MenuEntry menuItem = menuBuilder.expandedItem;
        if (menuItem != null) {
            menuBuilder.refreshItems();
            ArrayList arrayList = menuBuilder.items;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                MenuEntry menuItem2 = (MenuEntry) arrayList.get(i);
                if (menuItem2 == menuItem) {
                    this.mExpandedIndex = i;
                    return;
                }
            }
        }
        this.mExpandedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuEntry getItem(int i) {
        ListOwner listOwner = this.owner;
        MenuBuilder menuBuilder = listOwner.menu;
        menuBuilder.refreshItems();
        ArrayList arrayList = menuBuilder.items;
        listOwner.getClass();
        int i2 = this.mExpandedIndex;
        // Positions at or past the hidden index skip one slot: with A, B, C, D and C expanded at
        // 2, the count is 3 and position 2 maps to D.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (MenuEntry) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ListOwner listOwner = this.owner;
        MenuBuilder menuBuilder = listOwner.menu;
        menuBuilder.refreshItems();
        int size = menuBuilder.items.size();
        listOwner.getClass();
        return this.mExpandedIndex < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated views must implement MenuItemHost, or the cast below fails.
        if (view == null) {
            ListOwner listOwner = this.owner;
            view = listOwner.inflater.inflate(listOwner.itemLayoutRes, viewGroup, false);
        }
        ((MenuItemHost) view).setItemData(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The index is recomputed before observers are told, so the counts they read already
        // exclude the new expanded item.
        refreshExcluded();
        super.notifyDataSetChanged();
    }
}
