package com.elnoto.info.edurelation.HomeActivity;

/**
 * The exam results: the post list of type "result".
 */
public class Result extends Govt_Job {
    {
        type = "result";
    }
}
