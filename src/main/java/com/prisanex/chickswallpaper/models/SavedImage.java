/*
 * Same two-field shape as the other image records: id and image_id.
 */
package com.prisanex.chickswallpaper.models;

public class SavedImage {
    public int id;
    public String image_id;
}
