package binding;

/** A screen's view binding: its root and the one view the screen keeps. */
public class BindingHolder {
    public final Object root;
    public final Object spinner;

    /**
     * Only root and spinner are kept. Both are final.
     */
    public BindingHolder(int layoutKind, Object root, Object spinner) {
        this.root = root;
        this.spinner = spinner;
    }
}
