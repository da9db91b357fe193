/*
 * Drop-down popup whose list view reports hover changes on menu items back to this popup, which
 * forwards them to an optional menuListener. A static block looks up PopupWindow's
 * setTouchModal(boolean) by reflection once per class load.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopup extends DropDownPopup implements MenuItemHoverCallback {
   public static final Method setTouchModalMethod;
   public Canvas2 menuListener;

   static {
      Method method;
      try {
         // Looked up only on API 28 and below; later versions or a missing method leave the field
         // null.
         if (Build.VERSION.SDK_INT <= 28) {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
         } else {
            method = null;
         }
      } catch (NoSuchMethodException e) {
         method = null;
      }

      setTouchModalMethod = method;
   }

   public MenuPopup(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public final PopupListView createListView(Context context, boolean focusable) {
      // Registering this popup as the hover listener routes hover enter and exit events to the two
      // methods below.
      HoverListView listView = new HoverListView(context, focusable);
      listView.setHoverListener(this);
      return listView;
   }

   @Override
   public final void onItemHoverEnter(PopupMenuModel menu, MenuItem item) {
      // With no listener set, hover events are dropped.
      Canvas2 menuListener = this.menuListener;
      if (menuListener != null) {
         menuListener.handleItemHoverEnter(menu, item);
      }
   }

   @Override
   public final void onItemHoverExit(PopupMenuModel menu, PopupMenuItem item) {
      Canvas2 menuListener = this.menuListener;
      if (menuListener != null) {
         menuListener.handleItemHoverExit(menu, item);
      }
   }
}
