package http;

import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Posts a multipart form; the callback gets the outcome. */
public class HttpUploader {
    private static final OkHttpClient client = new OkHttpClient();

    public static void upload(String url, MultipartBody.Builder body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
