package com.elnoto.info.edurelation.HomeActivity;

/**
 * The video tutorials: the post list of type "video".
 */
public class Videotutorial extends Govt_Job {
    {
        type = "video";
    }
}
