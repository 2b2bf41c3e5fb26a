/*
 * Lazily creates one shared instance whose getCoinName reads the coin_name string through the
 * context stored by CommonApplication.
 */
package com.dranovia.common;

public class CommonAppConfig {

    private static CommonAppConfig sInstance;

    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAppConfig();
        }
        return sInstance;
    }

    public String getCoinName() {
        return CommonApplication.getInstance().getString(R.string.coin_name);
    }
}
