package zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@SuppressWarnings({"unchecked"})
public final class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made here gets this manager's glide instance and context.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions options) {
        // Options from outside are first copied into an AppRequestOptions, so stored options are
        // always of that type.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }

    @NonNull
    public final AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) as(Drawable.class).load(string);
    }

    @NonNull
    public final RequestBuilder<File> loadFile() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

}
