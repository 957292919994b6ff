/*
 * Connects the swipe-to-refresh gesture to SavedImageFragment.loadSavedImages, printing any
 * exception from it instead of letting it leave the refresh callback.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SavedImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedImageFragment fragment;
    public SavedImageRefreshListener(SavedImageFragment fragment){
     this.fragment=fragment;
    }
    @Override
    public void onRefresh() {

        try {
            fragment.loadSavedImages();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
