package com.prisanex.chickswallpaper.models;

import D3.b_2;

/**
 * Plain holder with four string fields and no defaults, so any getter returns null until its
 * setter runs.
 */
public class WallpaperDataModel {

    @b_2("id")
    private String id;

    @b_2("image")
    private String image;

    @b_2("tag")
    private String tag;

    @b_2("thumb")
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
