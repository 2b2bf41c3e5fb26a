package com.dranovia.common.http;

import com.dranovia.common.utils.ToastUtil;

/**
 * onSuccess gets the body's code, msg and the JSON text of each element of info.
 */
public abstract class HttpCallback {

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
        ToastUtil.show("网络请求失败");
    }
}
