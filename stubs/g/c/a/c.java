// Stand-in for the colour picker library's ColorWheelRendererBuilder and renderers (com.flask.colorpicker.renderer, not served).
package g.c.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class c {
    private final g.d.a.c.b type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private c(g.d.a.c.b type) {
        this.type = type;
    }

    public static c j(g.d.a.c.b type) {
        return new c(type);
    }

    /** Rings of dots, hue around and saturation outwards; FLOWER dots grow outwards. The selected colour fills the centre. */
    public void draw(Canvas canvas, float cx, float cy, float radius, int density, int selected) {
        float step = radius / density;
        for (int ring = 1; ring < density; ring++) {
            int count = ring * 6;
            float dot = type == g.d.a.c.b.FLOWER ? step * (0.2f + 0.3f * ring / density) : step * 0.4f;
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                paint.setColor(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), (float) ring / density, 1f}));
                canvas.drawCircle(cx + (float) Math.cos(angle) * ring * step, cy + (float) Math.sin(angle) * ring * step, dot, paint);
            }
        }
        paint.setColor(selected);
        canvas.drawCircle(cx, cy, step * 0.6f, paint);
    }
}
