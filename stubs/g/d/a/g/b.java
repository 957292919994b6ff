// Stand-in for the colour picker dialog builder's ok-button handler (com.flask.colorpicker.builder, not served): hands on the selected colour.
package g.d.a.g;

import android.content.DialogInterface;

public class b implements DialogInterface.OnClickListener {
    private final c builder;
    private final a listener;

    public b(c builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.selected, new Integer[]{builder.c.selected});
    }
}
