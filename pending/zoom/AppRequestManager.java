package zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;

import java.io.File;

import I1.i_2;
import I1.n_2;
import L1.h_2;

@SuppressWarnings({"unchecked"})
public final class AppRequestManager extends m_2 {

    public AppRequestManager(@NonNull b_2 glide, i_2 lifecycle, n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public final AppRequestBuilder<Drawable> e() {
        return (AppRequestBuilder<Drawable>) super.e();
    }

    @NonNull
    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> c(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made here gets this manager's glide instance and context.
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    public final void p(@NonNull h_2 options) {
        // Options from outside are first copied into an AppRequestOptions, so stored options are
        // always of that type.
        if (options instanceof AppRequestOptions) {
            super.p(options);
        } else {
            super.p(new AppRequestOptions().applyOptions(options));
        }
    }

    @NonNull
    public final AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) c(Drawable.class).M(string);
    }

    @NonNull
    public final l_2<File> loadFile() {
        return (AppRequestBuilder<File>) c(File.class).F_4(m_2.l);
    }

}
