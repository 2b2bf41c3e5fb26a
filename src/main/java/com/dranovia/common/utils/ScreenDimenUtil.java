/*
 * Lazily created shared instance that reports the screen width in pixels from the system display
 * metrics rather than an activity's resources.
 */
package com.dranovia.common.utils;

import android.content.res.Resources;

public class ScreenDimenUtil {

    private static ScreenDimenUtil sInstance;

    public static ScreenDimenUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenDimenUtil();
        }
        return sInstance;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
