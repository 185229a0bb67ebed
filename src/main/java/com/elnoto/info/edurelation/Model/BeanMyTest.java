/*
 * Holds one stored exam result as plain strings that are set and read field by field. No
 * arithmetic or checking happens here, so counts, percentage and grade arrive as text in whatever
 * form the caller supplies.
 */
package com.elnoto.info.edurelation.Model;

/**
 * One stored exam result in My Results.
 */
public class BeanMyTest {
    private String name;
    private String exam_name;
    /**
     * The counts are strings, so a caller must parse them before comparing or adding them, and a
     * field never set stays null.
     */
    private String correct;
    private String incorrect;
    private String total;
    private String unattempted;
    /**
     * Kept as given, with no percent sign added or removed and no rounding.
     */
    private String percentage;
    private String grade;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getCorrect() {
        return correct;
    }

    public void setIncorrect(String incorrect) {
        this.incorrect = incorrect;
    }

    public String getIncorrect() {
        return incorrect;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setUnattempted(String unattempted) {
        this.unattempted = unattempted;
    }

    public String getUnattempted() {
        return unattempted;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }
}
