package app.ui.callback;

public interface ValueHolder<T> {
    interface ValueConsumer<T> {
        void accept(ValueGetter<T> getter);
    }
}
