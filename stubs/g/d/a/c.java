// Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker, not served): a wheel of colour dots, a tap selects one.
package g.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c extends View {

    /** The wheel types (WHEEL_TYPE). */
    public enum b { FLOWER, CIRCLE }

    public final List<e_2> s = new ArrayList<>();
    public int selected = Color.WHITE;
    int density = 10;
    g.c.a.c renderer = g.c.a.c.j(b.FLOWER);

    public c(Context context) {
        super(context);
    }

    public void setRenderer(g.c.a.c renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, density, selected);
    }

    /** The colour under a tap: hue from its angle, saturation from its distance to the centre. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / (Math.min(getWidth(), getHeight()) / 2f));
        selected = Color.HSVToColor(new float[]{hue, saturation, 1f});
        for (e_2 listener : s) listener.a(selected);
        invalidate();
        return true;
    }
}
