/*
 * Holds one wallpaper record as eight plain strings, including image and thumb references, tag and
 * update_at. With no @SerializedName annotations, any field-name-based JSON mapping uses the names
 * exactly as spelled, such as auther and licence. Because it is Serializable, instances can be
 * passed in Intent extras or Bundles.
 */
package com.prisanex.chickswallpaper.models;

import java.io.Serializable;

public class ImageModel implements Serializable {
    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and instances serialized before the change no longer deserialize.
     */
    private String id;

    private String auther;

    private String licence;

    private String sources;

    private String image;

    private String tag;

    private String update_at;

    private String thumb;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
