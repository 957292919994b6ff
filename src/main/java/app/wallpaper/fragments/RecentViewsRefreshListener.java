/*
 * Connects the swipe-to-refresh gesture to RecentViewsFragment.loadRecentImages, printing any
 * exception from the load instead of letting it leave the refresh callback.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RecentViewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecentViewsFragment fragment;
    public RecentViewsRefreshListener(RecentViewsFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRefresh() {

        try {
            fragment.loadRecentImages();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
