package utils;

import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Hands activity.WallpaperFullActivity the list a tab shows and the tapped position. */
public class DataHolder {

    private static final DataHolder instance = new DataHolder();

    /**
     * A weak reference: once the tab drops its list, get() returns null and the viewer gets
     * nothing.
     */
    public WeakReference<ArrayList<WallpaperDataModel>> wallpaperList;
    public int position;

    public static DataHolder getInstance() {
        return instance;
    }
}
