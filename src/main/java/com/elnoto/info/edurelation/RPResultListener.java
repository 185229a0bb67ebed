package com.elnoto.info.edurelation;

/**
 * Told whether a runtime permission request was granted.
 */
public interface RPResultListener {
    /**
     * Called only when every requested permission was granted.
     */
    void onPermissionGranted();

    /**
     * Also called when the answer comes back empty.
     */
    void onPermissionDenied();
}
