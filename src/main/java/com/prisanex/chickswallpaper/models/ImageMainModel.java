/*
 * Gson-mapped page of wallpaper results: a status flag, paging counters and the ImageModel entries
 * under "data". The counters are plain ints that default to 0 when absent, and nothing here checks
 * that current_page lies within total_pages.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageMainModel {
    @SerializedName("status")
    private boolean status;

    @SerializedName("total_pages")
    private int total_pages;

    @SerializedName("total_image")
    private int total_image;

    @SerializedName("current_page")
    private int current_page;

    /**
     * wallpaper_count is read from its own key, separate from total_image; this class does not
     * relate the two.
     */
    @SerializedName("wallpaper_count")
    private int wallpaper_count;



    /**
     * Stays null, not empty, when the response has no "data" key, so an absent list and an empty
     * page are different states.
     */
    @SerializedName("data")
    private List<ImageModel> data = null;




    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }



    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getWallpaper_count() {
        return wallpaper_count;
    }

    public void setWallpaper_count(int wallpaper_count) {
        this.wallpaper_count = wallpaper_count;
    }

    public int getTotal_image() {
        return total_image;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }

    public List<ImageModel> getData() {
        return data;
    }

    public void setData(List<ImageModel> data) {
        this.data = data;
    }
}
