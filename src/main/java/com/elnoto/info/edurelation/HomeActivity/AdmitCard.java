package com.elnoto.info.edurelation.HomeActivity;

/**
 * The admit cards: the post list of type "admitcard".
 */
public class AdmitCard extends Govt_Job {
    {
        // An instance initializer runs before onCreate, so the very first fetch already sends this
        // type.
        type = "admitcard";
    }
}
