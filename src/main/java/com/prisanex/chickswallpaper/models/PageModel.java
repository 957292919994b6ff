/*
 * Four int paging values exposed both as public fields and through get/set pairs, so direct field
 * writes and setters change the same state. It has no serialization annotations, and nothing keeps
 * current_page within total_pages.
 */
package com.prisanex.chickswallpaper.models;

public class PageModel {
    public int id;
    public int total_pages;
    public int total_image;
    public int current_page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getTotal_image() {
        return total_image;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
