package com.dranovia.common.utils;

public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * False for a click that follows the last accepted one within INTERVAL milliseconds.
     */
    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
