/*
 * Shows a short toast through the application context kept by CommonApplication.
 */
package com.dranovia.common.utils;

import android.widget.Toast;

import com.dranovia.common.CommonApplication;

public class ToastUtil {

    public static void show(String s) {
        Toast.makeText(CommonApplication.getInstance(), s, Toast.LENGTH_SHORT).show();
    }
}
