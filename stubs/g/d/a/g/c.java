// Stand-in for the colour picker library's ColorPickerDialogBuilder (com.flask.colorpicker.builder, not served): an alert dialog holding the wheel.
package g.d.a.g;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class c {
    public final AlertDialog.Builder a;
    public final g.d.a.c c;
    public final Integer[] h = new Integer[5];

    public c(Context context) {
        a = new AlertDialog.Builder(context);
        c = new g.d.a.c(context);
    }

    public AlertDialog a() {
        if (h[0] != null) c.selected = h[0];
        a.setView(c);
        return a.create();
    }
}
