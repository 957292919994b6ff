package common;

/** The full-screen viewer's view binding: the views it looks up. */
public class ViewRefs {
    /**
     * The fields are plain Objects, so callers cast them, e.g. pager to ViewPager2.
     */
    public Object savedModeButton;
    public Object primaryButton;
    public Object secondaryButton;
    public Object favoriteButton;
    public Object onlineModeButton;
    public Object actionButton;
    public Object favoriteIcon;
    public Object actionsLayout;
    public Object pager;

    public ViewRefs(int layoutKind) {
    }
}
