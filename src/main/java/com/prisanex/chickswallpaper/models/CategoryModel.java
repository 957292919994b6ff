/*
 * Gson-mapped response envelope: a status flag plus a list of CategoryItemModel under "data",
 * which stays null rather than empty when the key is missing.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private List<CategoryItemModel> data = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CategoryItemModel> getData() {
        return data;
    }

    public void setData(List<CategoryItemModel> data) {
        this.data = data;
    }
}
