package app.ui.callback;

public interface ValueGetter<T> {
    T get();
}
