package com.prisanex.chickswallpaper.models;

import D3.b_2;

import java.util.List;

public class WallpaperModel {

    @b_2("status")
    private boolean status;

    @b_2("total_count")
    private int total_count;

    @b_2("data")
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
