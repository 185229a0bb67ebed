/*
 * Provides one shared instance with two steps. takeScreenShotOfRootView draws a view's root into a
 * new bitmap. saveScreenshotToPicturesFolder writes a bitmap as a PNG in the public pictures
 * directory and returns the file it wrote, so the first step's bitmap can be passed to the second.
 */
package com.elnoto.info.edurelation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures a view's whole screen and saves captures as PNG files in the pictures folder.
 */
public class ScreenShott {
    private static final ScreenShott INSTANCE = new ScreenShott();

    public static ScreenShott getInstance() {
        return INSTANCE;
    }

    public Bitmap takeScreenShotOfRootView(View v) {
        View root = v.getRootView();
        // Sized from the root's current width and height, so it needs a laid-out root; at zero
        // size createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as filename.png, replacing an earlier file of that name.
     */
    public File saveScreenshotToPicturesFolder(Context context, Bitmap image, String filename) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs is tried only when the folder is missing, and its failure becomes an IOException.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, filename + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally so the stream is released even if compress throws.
            out.close();
        }
        return file;
    }
}
