// Stand-in for androidx.appcompat.widget.PopupMenu as the code builds it field by field (the real class keeps these fields to its package).
package widget;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

public class PopupMenu {
    public Context mContext;
    public View mAnchor;
    public Menu mMenu;
    public MenuPopupHelper mPopup;
    public androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener mMenuItemClickListener;
}
