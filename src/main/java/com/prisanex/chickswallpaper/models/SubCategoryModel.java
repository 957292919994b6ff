/*
 * Gson-mapped sub-category record holding an id, a name and an image as strings under keys
 * prefixed sub_category_; because it is Serializable, it can be passed in Intent extras or
 * Bundles.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategoryModel implements Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
     * reading instances serialized before the change.
     */
    @SerializedName("sub_category_id")
    private String sub_category_id;

    @SerializedName("sub_category_name")
    private String sub_category_name;

    @SerializedName("sub_category_image")
    private String sub_category_image;

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getSub_category_image() {
        return sub_category_image;
    }

    public void setSub_category_image(String sub_category_image) {
        this.sub_category_image = sub_category_image;
    }
}
