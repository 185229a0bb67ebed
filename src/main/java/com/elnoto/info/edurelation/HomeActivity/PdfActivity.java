package com.elnoto.info.edurelation.HomeActivity;

/**
 * The PDF tutorials: the post list of type "pdf".
 */
public class PdfActivity extends Govt_Job {
    {
        type = "pdf";
    }
}
