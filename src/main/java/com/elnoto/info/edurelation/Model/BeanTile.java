/*
 * Pairs a tile title with an int image value; both are fixed at construction, since there are no
 * setters.
 */
package com.elnoto.info.edurelation.Model;

/**
 * A home tile: its title and picture.
 */
public class BeanTile {
    private String title;
    private int image;

    public BeanTile(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
