/*
 * Contract for driving a context menu: listeners, setup with a menu, invalidation, state checks on
 * entries and submenus, and selection.
 */
package unnamed;

import android.content.Context;

public interface ContextMenuController {
   void addListener(MenuCallback callback);

   void initialize(Context context, MenuModel menu);

   void invalidate();

   boolean isActive();

   boolean isHandled(SubMenuModel subMenu);

   boolean isRoot(MenuEntry item);

   boolean hasNode(MenuEntry item);

   void setSelected(MenuModel menu, boolean selected);
}
