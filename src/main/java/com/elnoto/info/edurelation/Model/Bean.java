package com.elnoto.info.edurelation.Model;

/**
 * A banner picture of the home strip.
 */
public class Bean {
    /**
     * Fixed at construction, because there is no setter.
     */
    private int image;

    public Bean(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
