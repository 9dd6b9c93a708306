/*
 * Plugs OkHttp into Glide as the loader for GlideUrl models. Glide gets a loader from
 * Factory.build, and buildLoadData pairs a cache key made from the URL with a Fetcher that
 * performs the download. loadData copies the GlideUrl's headers onto an OkHttp request and
 * enqueues it. The response arrives on an OkHttp thread and reaches Glide's callback as a stream
 * or an IOException. Glide later calls cleanup to close the body, or cancel to abort a call still
 * in flight.
 */
package com.ralrobex.network.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Loads Glide's images (a GlideUrl with its headers) through an OkHttp client. */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * One client shared by every fetcher this loader makes, so all downloads share its connection
     * pool and settings.
     */
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        // The GlideUrl itself is the cache key, so equal GlideUrls map to the same cached data.
        return new LoadData<>(new ObjectKey(url), new Fetcher(client, url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl, so Glide offers this loader all of them.
        return true;
    }

    /** Makes the loader over the given client. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Nothing to release, because the client is passed in and not created by the factory.
         */
        @Override
        public void teardown() {
        }
    }

    /** One download: the body's stream on success, the failure otherwise; closed by cleanup. */
    private static class Fetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Volatile because cancel can run on another thread than loadData; cancel reads it once
         * into a local so the null check and the cancel use the same call.
         */
        private volatile Call call;
        /**
         * Set on OkHttp's callback thread for every response, including unsuccessful ones, so
         * cleanup closes error bodies too.
         */
        private ResponseBody body;

        Fetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            // Copying every header of the GlideUrl lets headers attached to the model travel with
            // the image request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(request.build());
            // enqueue runs the call asynchronously, so loadData returns at once and the result
            // comes through the callback.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    body = response.body();
                    // For example, a 404 reply calls onLoadFailed with "HTTP 404 for" and the URL,
                    // while its body is still kept for cleanup.
                    if (response.isSuccessful() && body != null) {
                        // The stream stays open after this call; Glide reads it, then cleanup
                        // closes the body.
                        callback.onDataReady(body.byteStream());
                    } else {
                        callback.onLoadFailed(new IOException("HTTP " + response.code() + " for " + url));
                    }
                }
            });
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            Call current = call;
            if (current != null) {
                // A cancelled OkHttp call reports onFailure, so Glide's callback still learns that
                // the load ended.
                current.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came from the network, which Glide's disk-cache
            // strategy takes into account.
            return DataSource.REMOTE;
        }
    }
}
