/*
 * Converts dp to pixels with the system density, rounding to nearest.
 */
package com.dranovia.common.utils;

import android.content.res.Resources;

public class DpUtil {

    public static int dp2px(int dpVal) {
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
