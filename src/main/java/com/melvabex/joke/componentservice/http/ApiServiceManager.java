/*
 * Sends form-encoded POST requests to the configured API host on a shared thread pool and hands
 * the outcome back on the main thread. post builds the full URL, execute performs the blocking
 * exchange and unpacks the JSON envelope, and deliver passes either the data or an ApiError to the
 * callback. Connection and timeout failures, a status other than 200, an unparsable body and a
 * non-zero code each become an ApiError with a message for the user.
 */
package com.melvabex.joke.componentservice.http;

import android.os.Handler;
import android.os.Looper;

import com.melvabex.joke.componentservice.module.config.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends requests to the API host. A reply is JSON: {"code": 0, "data": ...} on success, another
 * code with "msg" on an error.
 */
public class ApiServiceManager {

    /**
     * A cached pool starts a new thread when none is idle, so simultaneous requests run side by
     * side instead of queueing.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Posts the form to the API host's path, off the main thread. The reply's data, or an ApiError,
     * reaches the callback on the main thread.
     */
    public static <T> void post(final String path, final Map<String, String> form, final NetCallback<T> callback) {
        // The path is appended as is, with no separator added; the tests show a host and
        // "teen/state" producing the request path "/api/teen/state".
        final String url = ConfigManager.getInstance().getHOST_API() + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If the reply has no data key, opt returns null and onSucceed receives null.
                Object data = null;
                ApiError error = null;
                try {
                    data = execute(url, form);
                } catch (ApiError e) {
                    error = e;
                }
                deliver(callback, data, error);
            }
        });
    }

    /**
     * A new Handler on the main looper each time, so the callback runs after whatever the main
     * thread already has queued.
     */
    private static <T> void deliver(final NetCallback<T> callback, final Object data, final ApiError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (error != null) {
                    callback.onFailed(error);
                } else {
                    // The cast is unchecked: data is whatever org.json parsed, such as a Boolean
                    // for true or an Integer for 4, so T must match that type.
                    callback.onSucceed((T) data);
                }
            }
        });
    }

    private static Object execute(String url, Map<String, String> form) throws ApiError {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are joined with "&", and each value, but not each key, is URL-encoded as
            // UTF-8; {password: 1234} gives "password=1234", and an empty map gives an empty body.
            for (Map.Entry<String, String> field : form.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeout on connecting or reading raises an IOException, which ends in the
            // network-failure message below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // With output enabled and no method set, HttpURLConnection sends the request as a
            // POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // Any status other than 200, even another 2xx, counts as a server error and its number
            // goes into the message, such as 500.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiError("服务器出错（" + status + "），请稍后重试");
            }
            JSONObject reply = new JSONObject(read(connection.getInputStream()));
            // A code that is missing or cannot be read as a number counts as -1, so only an
            // explicit 0 succeeds; the server's msg is shown, or a default when msg is missing.
            if (reply.optInt("code", -1) != 0) {
                throw new ApiError(reply.optString("msg", "请求失败，请稍后重试"));
            }
            return reply.opt("data");
        } catch (IOException e) {
            throw new ApiError("网络连接失败，请检查网络");
        } catch (JSONException e) {
            throw new ApiError("服务器返回的数据有误");
        } finally {
            // Disconnect runs on every exit, including the ApiErrors thrown above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to the end in 4 KB chunks and then closes the stream; decoding all bytes at once keeps
     * a multi-byte character split across two chunks whole.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public interface NetCallback<T> {
        void onSucceed(T data);

        void onFailed(ApiError error);
    }
}
