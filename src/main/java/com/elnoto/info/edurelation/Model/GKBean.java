/*
 * Holds one GK question as strings: its text, four options, the answer, an explanation and its id
 * in qn. Every field starts null and changes only through its setter. BeanQuestionData and
 * BeanGk2018Question extend it, and the first adds a separate id.
 */
package com.elnoto.info.edurelation.Model;

/**
 * One GK question as the lists receive it: qn holds the question's id.
 */
public class GKBean {
    private String qn;
    private String question;
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    /**
     * Stored exactly as given; nothing here checks it against op1 to op4.
     */
    private String answer;
    private String details;

    public void setQn(String qn) {
        this.qn = qn;
    }

    public String getQn() {
        return qn;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public String getOp1() {
        return op1;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public String getOp2() {
        return op2;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public String getOp3() {
        return op3;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public String getOp4() {
        return op4;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
