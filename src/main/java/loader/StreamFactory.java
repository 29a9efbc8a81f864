/*
 * Lets Glide load an ImageModel: the model's url becomes a GlideUrl, which an OkHttp data fetcher
 * downloads through the one client this factory owns.
 */
package loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import app.image2.OkHttpDataFetcher;
import model.ImageModel;
import okhttp3.OkHttpClient;

/** Builds the loader that streams an ImageModel's address through OkHttp. */
public class StreamFactory implements ModelLoaderFactory<ImageModel, InputStream> {
    /**
     * One client per factory, shared by every loader it builds, so requests reuse its connections.
     */
    private final OkHttpClient client = new OkHttpClient();

    @NonNull
    @Override
    public ModelLoader<ImageModel, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new ModelLoader<ImageModel, InputStream>() {
            @Nullable
            @Override
            public LoadData<InputStream> buildLoadData(@NonNull ImageModel model, int width, int height, @NonNull Options options) {
                GlideUrl url = new GlideUrl(model.url);
                // The GlideUrl doubles as the cache key, so two models with the same address share
                // cached results.
                return new LoadData<>(new ObjectKey(url), new OkHttpDataFetcher(client, url));
            }

            @Override
            public boolean handles(@NonNull ImageModel model) {
                // Every ImageModel is accepted, whatever its url.
                return true;
            }
        };
    }

    @Override
    public void teardown() {
    }
}
