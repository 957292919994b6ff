package binding;

/** A screen's view binding: its root and the one view the screen keeps. */
public class BindingHolder {
    public final Object root;
    public final Object second;

    public BindingHolder(int layoutKind, Object root, Object second) {
        this.root = root;
        this.second = second;
    }
}
