package zoom;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;

import C1.e_2;
import C1.k_2;
import E1.d_2;
import L1.a_2;
import L1.g_2;

/**
 * Request builder whose chained calls return this builder type so the app-specific helpers stay
 * available.
 */
public final class AppRequestBuilder<TranscodeType> extends l_2<TranscodeType> {

    /**
     * @param glide              The {@link com.bumptech.glide.b_2}.
     * @param requestManager     The {@link m_2}.
     * @param transcodeClass     The resource type to attempt to decode.
     * @param context            The context associated with this builder.
     */
    public AppRequestBuilder(@NonNull b_2 glide, m_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Passes nulls to the superclass and then throws, so no instance is ever created through this
     * constructor.
     */
    public AppRequestBuilder() {
        // Never meant to be called: always ends in a NullPointerException.
        super(null, null, null, null);
        throw null;
    }

    @NonNull
    @Override
    public final a_2 D() {
        return (AppRequestBuilder<TranscodeType>) super.D();
    }

    @NonNull
    @Override
    public final l_2<TranscodeType> E(@Nullable g_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.E(requestListener);
    }

    @NonNull
    @Override
    public final l_2<TranscodeType> F_4(@NonNull a_2 requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.F_4(requestOptions);
    }

    @NonNull
    @Override
    public final l_2<TranscodeType> H_4() {
        return (AppRequestBuilder<TranscodeType>) super.H_4();
    }

    @NonNull
    @Override
    public final l_2<TranscodeType> K(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.K(bitmap);
    }

    @NonNull
    @Override
    public final l_2<TranscodeType> L(@Nullable Object model) {
        // Setting the model goes through M instead of the superclass L.
        return (AppRequestBuilder<TranscodeType>) M(model);
    }

    @NonNull
    public final AppRequestBuilder<TranscodeType> centerCrop() {
        // Center-crop using the library's k_2.c strategy with a new C1.h_2 transformation.
        return (AppRequestBuilder<TranscodeType>) A(k_2.c, new C1.h_2());
    }

    @NonNull
    public final AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Fixes the target size at width by height.
        return (AppRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @NonNull
    public final AppRequestBuilder<TranscodeType> noTransition() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    @NonNull
    public final AppRequestBuilder<TranscodeType> noAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.y();
    }

    @NonNull
    @Override
    public final AppRequestBuilder<TranscodeType> N(@Nullable d_2 options) {
        return (AppRequestBuilder<TranscodeType>) super.N(options);
    }

    /**
     * Applying options is routed through F_4, so both entry points behave the same.
     */
    @NonNull
    @Override
    public final a_2 a(@Nullable a_2 requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.F_4(requestOptions);
    }

    @NonNull
    @Override
    public final Object clone() {
        // Both cloning entry points copy through H_4 and keep this builder type.
        return (AppRequestBuilder<TranscodeType>) super.H_4();
    }

    @NonNull
    @Override
    public final a_2 e_5() {
        return (AppRequestBuilder<TranscodeType>) super.H_4();
    }

    @NonNull
    @Override
    public final a_2 g(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.g(clazz);
    }

    @NonNull
    @Override
    public final a_2 h(@NonNull v1.l_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.h(priority);
    }

    @NonNull
    @Override
    public final a_2 i(@NonNull k_2 downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.i(downsampleStrategy);
    }

    @NonNull
    @Override
    public final a_2 l() {
        // Sets the flag directly on this builder and returns it without copying.
        this.t = true;
        return this;
    }

    @NonNull
    @Override
    public final a_2 m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @NonNull
    @Override
    public final a_2 o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    @NonNull
    @Override
    public final a_2 p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @NonNull
    @Override
    public final a_2 r(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @NonNull
    @Override
    public final a_2 s() {
        return (AppRequestBuilder<TranscodeType>) super.s();
    }

    @NonNull
    @Override
    public final a_2 t() {
        return (AppRequestBuilder<TranscodeType>) super.t();
    }

    @NonNull
    @Override
    public final <Y> a_2 w(@NonNull t1.g_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @NonNull
    @Override
    public final a_2 x(O1.b_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.x(transformation);
    }

    @NonNull
    @Override
    public final a_2 y() {
        return (AppRequestBuilder<TranscodeType>) super.y();
    }

    @NonNull
    @Override
    public final a_2 z(e_2 decodeFormat) {
        // The decode format is applied with the flag set to true in every case.
        return (AppRequestBuilder<TranscodeType>) super.C(decodeFormat, true);
    }
}
