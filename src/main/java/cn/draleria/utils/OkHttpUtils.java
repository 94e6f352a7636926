/*
 * Static helpers that build GET requests and form or raw-body POST requests, optionally with an
 * Authorization header, and run them asynchronously on one shared client. deliver reads the whole
 * response on OkHttp's worker thread and converts it to the type the callback declares, either the
 * raw String or a Gson-parsed object. It then posts onSuccess or onFailure to the main thread
 * through a single Handler.
 */
package cn.draleria.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：回调在主线程，服务器的返回内容不论状态码都交给onSuccess
 */
public class OkHttpUtils {
    /**
     * One client for every call, so connections and worker threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback method runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static abstract class ResultCallback<T> {
        Type type;

        public ResultCallback() {
            // Reads T from the callback's subclass: new ResultCallback<List<Item>>(){} yields
            // List<Item>, and a subclass that gives no type argument falls back to String.
            Type superclass = getClass().getGenericSuperclass();
            type = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static <T> void get(String url, ResultCallback<T> callback) {
        get(url, null, callback);
    }

    public static <T> void get(String url, String authorization, ResultCallback<T> callback) {
        // url must not be null; trim removes stray whitespace, and an unparseable URL throws here
        // on the caller's thread instead of reaching onFailure.
        Request.Builder builder = new Request.Builder().url(url.trim());
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        deliver(builder.build(), callback);
    }

    public static <T> void post(String url, ResultCallback<T> callback, List<Param> params, String authorization) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Param param : params) {
                // Null values are sent as empty strings.
                body.add(param.key, param.value == null ? "" : param.value);
            }
        }
        post(url, callback, body.build(), authorization);
    }

    public static <T> void post(String url, ResultCallback<T> callback, RequestBody body, String authorization) {
        // Goes through the same optional-header and deliver path as get, so both request kinds
        // report results the same way.
        Request.Builder builder = new Request.Builder().url(url.trim()).post(body);
        if (authorization != null) {
            builder.header("Authorization", authorization);
        }
        deliver(builder.build(), callback);
    }

    private static <T> void deliver(Request request, final ResultCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body into memory.
                    String body = response.body().string();
                    // When T is String the body is passed through unchanged; otherwise Gson parses
                    // it, so a non-JSON error page or JSON of the wrong shape ends in onFailure.
                    final T result = callback.type == String.class
                            ? (T) body : (T) new Gson().fromJson(body, callback.type);
                    // Parsing is done off the main thread; only the finished result is posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    // Catches reading and parsing errors only; an exception thrown inside
                    // onSuccess happens later on the main thread and is not caught here.
                    fail(callback, e);
                } finally {
                    // Closed in every case so the connection goes back to the client.
                    response.close();
                }
            }
        });
    }

    /**
     * Network and parsing failures both arrive through here and reach the callback on the main
     * thread.
     */
    private static <T> void fail(final ResultCallback<T> callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
