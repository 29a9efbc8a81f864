package app.image2;

import app.flow.AssetReader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import j8.C_2;
import j8.E_2;
import j8.e_2;
import j8.f_2;
import j8.z_2;

import P1.c_2;
import z1.h_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Glide fetcher for a remote InputStream. It passes itself to call.k, and d and e then report the
 * outcome to Glide's callback.
 */
public final class OkHttpDataFetcher implements DataFetcher<InputStream>, f_2 {

    public final e_2.a_2 callFactory;
    public final h_2 glideUrl;
    public c_2 stream;
    public E_2 responseBody;
    public DataCallback<? super InputStream> callback;
    /**
     * Volatile so that cancel() sees the call set by loadData() even when it runs on another
     * thread.
     */
    public volatile e_2 call;

    public OkHttpDataFetcher(e_2.a_2 callFactory, h_2 glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull final DataCallback<? super InputStream> callback) {
        z_2.a_2 requestBuilder = new z_2.a_2();
        requestBuilder.f(glideUrl.d());
        for (Map.Entry<String, String> headerEntry : glideUrl.b.a().entrySet()) {
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }
        z_2 request = requestBuilder.b();
        // Stored before the call starts, so d and e always find the callback set.
        this.callback = callback;

        call = callFactory.a(request);
        call.k(this);
    }

    @Override
    public void cleanup() {
        // A failure to close the stream is ignored, so the body below is still closed.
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
        // Drops the callback once Glide is done with this load.
        callback = null;
    }

    @Override
    public void cancel() {
        // Reads the field once, so the null check and cancel() act on the same call.
        e_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void d(@NonNull n8.e_2 call, @NonNull IOException e) {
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
    public void e(@NonNull n8.e_2 call, @NonNull C_2 response) {
        // Kept in the field even on failure, so cleanup() still closes it.
        responseBody = response.g;
        if (response.d()) {
            E_2 responseBody = this.responseBody;
            AssetReader.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.a();
            InputStream temp = this.responseBody.d().K0();
            stream = new c_2(temp, contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-success response fails the load with an HttpException and delivers no stream.
            callback.onLoadFailed(new HttpException(response.d, response.c, null));
        }
    }
}
