// Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker.builder, not served).
package g.d.a.g;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
