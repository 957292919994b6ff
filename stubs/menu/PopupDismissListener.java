// Stand-in for appcompat's PopupMenu dismiss listener (internal): it hands on to a dismiss listener the code never sets.
package menu;

import android.widget.PopupWindow;

import widget.PopupMenu;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public PopupDismissListener(int mode, PopupMenu popup) {
    }

    @Override
    public void onDismiss() {
    }
}
