// Stand-in for appcompat's PopupMenu menu callback (internal): hands the picked item to the popup's click listener.
package appcompat;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import widget.PopupMenu;

public class MenuCallback implements MenuBuilder.Callback {
    private final PopupMenu popup;

    // mode 2 is the popup menu's callback, the only one the code uses.
    public MenuCallback(int mode, PopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return popup.mMenuItemClickListener != null && popup.mMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
