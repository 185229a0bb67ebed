package com.elnoto.info.edurelation.Model;

/**
 * A section title in the GK menus.
 */
public class BeanGk {
    /**
     * Fixed at construction. OnlineExamActivity shows it as a card's text.
     */
    private String name;

    public BeanGk(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
