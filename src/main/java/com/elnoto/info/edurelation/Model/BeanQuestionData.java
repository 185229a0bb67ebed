package com.elnoto.info.edurelation.Model;

/**
 * One online-exam question; id holds its number in the paper.
 */
public class BeanQuestionData extends GKBean {
    /**
     * Separate from GKBean's qn, which holds the question's id.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
