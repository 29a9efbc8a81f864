package zoom;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import C1.e_2;
import C1.k_2;
import L1.a_2;
import L1.h_2;
import O1.b_2;
import t1.g_2;
import app.dispatch.l_2;

/**
 * Request options subclass whose overrides return the same options type, so chained calls keep
 * this type.
 */
public final class AppRequestOptions extends L1.h_2 {

    @NonNull
    @Override
    public final L1.a_2 D() {
        return (AppRequestOptions) super.D();
    }

    @NonNull
    public final AppRequestOptions applyOptions(@NonNull h_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public final a_2 a(@NonNull a_2 other) {
        return (AppRequestOptions) super.a(other);
    }

    @NonNull
    @Override
    public final L1.a_2 c() {
        return (AppRequestOptions) super.c();
    }

    @NonNull
    @Override
    public final Object clone() {
        // Cloning goes through the copying method so the copy stays of this type.
        return (AppRequestOptions) super.e_5();
    }

    @NonNull
    @Override
    public final a_2 e_5() {
        return (AppRequestOptions) super.e_5();
    }

    @NonNull
    @Override
    public final a_2 g(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.g(clazz);
    }

    @NonNull
    @Override
    public final a_2 h(@NonNull l_2 priority) {
        return (AppRequestOptions) super.h(priority);
    }

    @NonNull
    @Override
    public final a_2 i(@NonNull k_2 downsampleStrategy) {
        return (AppRequestOptions) super.i(downsampleStrategy);
    }

    @NonNull
    @Override
    public final a_2 l() {
        // Sets the flag directly on this instance and returns it without creating a copy.
        this.t = true;
        return this;
    }

    @NonNull
    @Override
    public final a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @NonNull
    @Override
    public final a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @NonNull
    @Override
    public final a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @NonNull
    @Override
    public final a_2 r(int width, int height) {
        return (AppRequestOptions) super.r(width, height);
    }

    @NonNull
    @Override
    public final a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @NonNull
    @Override
    public final a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @NonNull
    @Override
    public final <Y> a_2 w(@NonNull g_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.w(option, value);
    }

    @NonNull
    @Override
    public final a_2 x(b_2<Bitmap> transformation) {
        return (AppRequestOptions) super.x(transformation);
    }

    @NonNull
    @Override
    public final a_2 y() {
        return (AppRequestOptions) super.y();
    }

    @NonNull
    @Override
    public final a_2 z(e_2 decodeFormat) {
        // The decode format is applied with the flag set to true in every case.
        return (AppRequestOptions) super.C(decodeFormat, true);
    }
}
