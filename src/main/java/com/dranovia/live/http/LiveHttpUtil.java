/*
 * Calls the live service over HTTP GET. Each public method names a service and its parameters, and
 * get runs the request on a new thread, parses the JSON body and posts the outcome to the main
 * thread through a Handler. On success the callback gets the body's code, its msg and the text of
 * each element of its info array; any exception posts onError instead.
 */
package com.dranovia.live.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranovia.common.http.HttpCallback;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * GET live.host/?service=NAME&amp;params off the main thread, answered on it.
 */
public class LiveHttpUtil {

    public static void getContributeLists(int p, String liveUid, HttpCallback callback) {
        get("Live.getContributeLists", callback, "p", "" + p, "liveuid", liveUid);
    }

    public static void getFansLists(int p, String liveUid, String stream, HttpCallback callback) {
        get("Live.getFansLists", callback, "p", "" + p, "liveuid", liveUid, "stream", stream);
    }

    public static void getBox(HttpCallback callback) {
        get("Live.getBox", callback);
    }

    public static void startTurn(String liveuid, HttpCallback callback) {
        get("Live.startTurn", callback, "liveuid", liveuid);
    }

    public static void getLotteryHistory(int p, String liveuid, HttpCallback callback) {
        get("Live.getLotteryHistory", callback, "p", "" + p, "liveuid", liveuid);
    }

    /**
     * params alternate between name and value; an odd count throws inside the try and so ends in
     * onError.
     */
    private static void get(final String service, final HttpCallback callback, final String... params) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The host comes from the live.host system property when it is set, so a
                    // caller can point requests elsewhere at run time.
                    String url = System.getProperty("live.host", "http://localhost:8080") + "/?service=" + service;
                    for (int i = 0; i < params.length; i += 2) {
                        // A null value drops its parameter: getContributeLists(1, null, cb) sends
                        // only service and p=1.
                        if (params[i + 1] != null) {
                            url += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
                        }
                    }
                    InputStream in = new URL(url).openStream();
                    // The \A delimiter makes next() return the whole stream as one token.
                    final JSONObject body = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    JSONArray array = body.getJSONArray("info");
                    // A body without info gives an empty array rather than null.
                    final String[] info = new String[array == null ? 0 : array.size()];
                    for (int i = 0; i < info.length; i++) {
                        info[i] = array.getString(i);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body.getIntValue("code"), body.getString("msg"), info);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        }).start();
    }
}
