/*
 * Connects the swipe-to-refresh gesture to RandomImageFragment.loadRandomImages, printing any
 * exception from the load instead of letting it leave the refresh callback.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RandomImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RandomImageFragment fragment;
    public RandomImageRefreshListener(RandomImageFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRefresh() {

        try {
            fragment.loadRandomImages();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
