/*
 * Public-field record holding an int id and an image_id string.
 */
package com.prisanex.chickswallpaper.models;

public class Favorite {
    public int id;
    public String image_id;
}
