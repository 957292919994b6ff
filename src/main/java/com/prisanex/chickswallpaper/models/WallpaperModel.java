/*
 * Wraps a whole wallpaper response that Gson parses from JSON. It holds a status flag, a total
 * count, and the entries under the data key, each parsed into a WallpaperDataModel.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpaperModel {

    @SerializedName("status")
    private boolean status;

    @SerializedName("total_count")
    private int total_count;

    /**
     * This stays null when the response has no data key, so callers must check it before
     * iterating.
     */
    @SerializedName("data")
    private List<WallpaperDataModel> wallpaperDataList = null;


    public int getTotal_count() {
        return total_count;
    }

    public List<WallpaperDataModel> getWallpaperDataList() {
        return wallpaperDataList;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setWallpaperDataList(List<WallpaperDataModel> wallpaperDataList) {
        this.wallpaperDataList = wallpaperDataList;
    }
}
