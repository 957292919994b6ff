/*
 * Gson-mapped envelope of the ad config: MyCreationActivity shows banners only when status is true
 * and reads the ad ids from data, which stays null when the JSON has no "data" key.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private AdsDataModel dataModel = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AdsDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(AdsDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
