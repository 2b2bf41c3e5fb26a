package com.dranovia.common;

import android.app.Application;

/**
 * Keeps the context that ToastUtil and CommonAppConfig need.
 */
public class CommonApplication extends Application {

    private static CommonApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static CommonApplication getInstance() {
        return sInstance;
    }
}
