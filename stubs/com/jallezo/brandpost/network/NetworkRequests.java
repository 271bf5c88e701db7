// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served), under the
// names the app imports.
// A GET whose image is fetched and decoded on OkHttp's worker thread; the bitmap or the error reaches the
// listener on the main thread, as in the library.
package com.jallezo.brandpost.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.jallezo.brandpost.error.LoadError;
import com.jallezo.brandpost.listener.BitmapLoadListener;
import com.jallezo.brandpost.priority.LoadPriority;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkRequests {
    private final String url;

    private NetworkRequests(String url) {
        this.url = url;
    }

    public static NetworkRequests getRequest(String url) {
        return new NetworkRequests(url);
    }

    /**
     * The priority is ignored here, while Fast Android Networking uses it to order its queued
     * requests.
     */
    public NetworkRequests setPriority(LoadPriority priority) {
        return this;
    }

    public NetworkRequests build() {
        return this;
    }

    public void fetchBitmap(BitmapLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // A new OkHttpClient is built for each call here, while the library shares one client
        // across requests.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onLoadFailed(new LoadError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null)
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                }
                Bitmap loaded = bitmap;
                main.post(() -> {
                    if (loaded != null) {
                        listener.onBitmapLoaded(loaded);
                    } else {
                        LoadError error = new LoadError(response);
                        error.setStatusCode(response.code());
                        listener.onLoadFailed(error);
                    }
                });
            }
        });
    }
}
