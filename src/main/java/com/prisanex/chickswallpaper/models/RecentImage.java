/*
 * Holds an int id and an image_id string, with no behaviour.
 */
package com.prisanex.chickswallpaper.models;

public class RecentImage {
    public int id;
    public String image_id;
}
