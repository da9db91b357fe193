/*
 * Gives read and write access to one MenuItemData held by an implementer.
 */
package unnamed;

public interface MenuItemHost {
    MenuItemData getItemData();

    void setItemData(MenuItemData itemData);
}
