// Stand-in for the Kotlin-stdlib helpers that R8 repackaged into the billing package (I_2): list builders,
// compareValues, point distance and midpoint, and starting a coroutine block undispatched.
package com.android.billingclient.api;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class I_2 {
    private I_2() {}

    /** listOf(element) */
    public static <T> List<T> I(T element) {
        return Collections.singletonList(element);
    }

    /** listOf(elements) */
    @SafeVarargs
    public static <T> List<T> J(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.emptyList();
    }

    /** toList */
    public static <T> List<T> h(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        return list;
    }

    /** compareValues */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int m(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /** Distance between two points. */
    public static float q(PointF a, PointF b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Midpoint of two points. */
    public static PointF v(float x1, float y1, float x2, float y2) {
        return new PointF((x1 + x2) / 2f, (y1 + y2) / 2f);
    }

    /** Runs the block on the calling thread; its result, or the suspension marker, comes back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object U(Continuation completion, Object receiver, Function2 block) {
        return block.invoke(receiver, completion);
    }
}
