/*
 * Fetches a URL over OkHttp for Glide and returns the body as an InputStream. loadData builds the
 * request from the GlideUrl's URL and headers, stores the callback and enqueues the call, so the
 * result arrives later on an OkHttp dispatcher thread. onResponse keeps the body and stream in
 * fields that cleanup closes afterwards. cancel works through the call field, which may be read
 * from a different thread than the one that set it.
 */
package app.image2;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Glide fetcher for a remote InputStream. It passes itself to call.enqueue, and onFailure and
 * onResponse then report the outcome to Glide's callback.
 */
public final class OkHttpDataFetcher implements DataFetcher<InputStream>, Callback {

    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataCallback<? super InputStream> callback;
    /**
     * volatile because loadData writes it while cancel can read it from another thread.
     */
    public volatile Call call;

    public OkHttpDataFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull final DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(glideUrl.toStringUrl());
        // addHeader appends rather than replaces, so repeated header names keep every value.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before the call starts, so onFailure and onResponse always find the callback set.
        this.callback = callback;

        // newCall only creates the call; enqueue starts it asynchronously and returns at once.
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body, and an IOException from that close is swallowed so
        // the body is still closed and the callback still cleared.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Do nothing.
        }

        if (responseBody != null) {
            responseBody.close();
        }
        // Drops the reference to Glide's callback once the load is finished.
        callback = null;
    }

    @Override
    public void cancel() {
        // Copying the field to a local means it is read only once, so the null check and the
        // cancel see the same call.
        Call local = call;
        // The call is null if loadData has not run yet, and then there is nothing to cancel.
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Network errors, including a call that was cancelled, reach Glide as a load failure
        // carrying the IOException itself.
        callback.onLoadFailed(e);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored before the status check, so cleanup closes it on both success and
        // failure.
        responseBody = response.body();
        if (response.isSuccessful()) {
            ResponseBody responseBody = this.responseBody;
            Preconditions.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            InputStream temp = this.responseBody.byteStream();
            // contentLength is -1 when the server gives no length, and that value is passed on
            // unchanged to ContentLengthInputStream.
            stream = ContentLengthInputStream.obtain(temp, contentLength);
            callback.onDataReady(stream);
        } else {
            // Any status outside 200 to 299, for example 404, becomes an HttpException carrying
            // the message and the status code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
