package com.elnoto.info.edurelation.Model;

/**
 * A post of the job lists: its id, its place (sid) within its type, and its heading.
 */
public class BeanPost {
    private String id;
    /**
     * Shown as the row's second text in the list and passed on to JobFullDescription.
     */
    private String sid;
    private String heading;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }
}
