/*
 * Base for popup menus that measures list content width and routes item clicks back to the menu.
 * measureContentWidth measures each adapter item unconstrained, reusing one view across a run of
 * same-typed items and stopping once an item reaches the allowed maximum. A click unwraps a header
 * adapter, finds the MenuListAdapter and asks its menu to perform the clicked item, passing flag 4
 * when this popup is cascading. The presenter's add and contains calls return false and initialize
 * does nothing; subclasses supply anchor, gravity, offsets and the other settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements MenuPresenter, ContextMenuController, AdapterView.OnItemClickListener {
   public Rect epicenterBounds;

   public static int measureContentWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
      // Both specs are UNSPECIFIED with size 0, so each item reports its natural width.
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      int count = adapter.getCount();
      int maxWidth = 0;
      int itemType = 0;
      View itemView = null;
      FrameLayout measureParent = null;

      for (int position = 0; position < count; ++position) {
         // A view is only reused for items of the same view type
         int positionType = adapter.getItemViewType(position);
         if (positionType != itemType) {
            itemView = null;
            itemType = positionType;
         }

         // One FrameLayout is created lazily and shared as the parent for every measured view.
         if (measureParent == null) {
            measureParent = new FrameLayout(context);
         }

         itemView = adapter.getView(position, itemView, measureParent);
         itemView.measure(widthMeasureSpec, heightMeasureSpec);
         int itemWidth = itemView.getMeasuredWidth();
         // An item at least as wide as the limit ends the loop early with the limit: limit 300 and
         // an item of 320 returns 300.
         if (itemWidth >= maxAllowedWidth) {
            return maxAllowedWidth;
         }

         if (itemWidth > maxWidth) {
            maxWidth = itemWidth;
         }
      }

      // An empty adapter leaves the loop unentered and returns 0.
      return maxWidth;
   }

   @Override
   public final boolean addMenuProvider(MenuProvider item) {
      return false;
   }

   @Override
   public final boolean containsMenuItem(MenuProvider item) {
      return false;
   }

   @Override
   public final void initialize(Context context, MenuBuilder menu) {
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Adapter adapter = (ListAdapter)parent.getAdapter();
      MenuListAdapter menuAdapter;
      if (adapter instanceof HeaderViewListAdapter) {
         menuAdapter = (MenuListAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
      } else {
         menuAdapter = (MenuListAdapter)adapter;
      }

      byte flags;
      if (this instanceof CascadingPopup) {
         flags = 4;
      } else {
         flags = 0;
      }

      menuAdapter.menuBuilder.performItemAction((MenuItem)adapter.getItem(position), this, flags);
   }

   public abstract void setAnchorView(View anchor);

   public abstract void setForceShowIcon(boolean forceShow);

   public abstract void setGravity(int gravity);

   public abstract void setHorizontalOffset(int offset);

   public abstract void setMenu(MenuBuilder menu);

   public abstract void setModal(boolean modal);

   public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

   public abstract void setVerticalOffset(int offset);
}
