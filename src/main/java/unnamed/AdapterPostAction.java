package unnamed;

/** Redraws an adapter's item once the list has moved to it (the located tool). */
public final class AdapterPostAction implements Runnable {
    private final BaseItemAdapter<?, ?> adapter;
    private final int position;

    public AdapterPostAction(BaseItemAdapter<?, ?> adapter, int position, byte kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.refreshItem(position);
    }
}
