/*
 * Gson-mapped record of three strings, id, package_name and image, each read from the JSON key of
 * the same name; a missing key leaves its field null, and nothing is validated.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

public class AppModel {
    @SerializedName("id")
    private String id;

    @SerializedName("package_name")
    private String package_name;

    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
