/*
 * Abstract base with two hooks: one binds a View, the other collects an iterator of R. Each hook
 * is given a continuation.
 */
package app.sequence;

import app.base.Unit;
import app.coroutines.Continuation2;

import android.view.View;

import java.util.Iterator;

public abstract class ViewBinder<R> {
    public abstract void bindView(View view, Continuation2 continuation);

    public abstract Object collect(Iterator<? extends R> iterator, Continuation2<? super Unit> continuation);
}
