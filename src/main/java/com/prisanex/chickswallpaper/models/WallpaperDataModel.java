/*
 * Holds one wallpaper entry that Gson fills from a JSON object, mapping its id, image, tag and
 * thumb keys onto string fields that callers read and replace through plain accessors.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

public class WallpaperDataModel {

    /**
     * Each field stays null when its JSON key is missing.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("tag")
    private String tag;

    @SerializedName("thumb")
    private String thumb;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }

    public String getThumb() {
        return thumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
