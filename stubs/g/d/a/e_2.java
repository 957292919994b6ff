// Stand-in for the colour picker library's OnColorChangedListener (com.flask.colorpicker, not served).
package g.d.a;

public interface e_2 {
    void a(int color);
}
