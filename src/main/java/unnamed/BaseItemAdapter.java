package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items, told to a listener when an item is clicked. */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final List<T> items = new ArrayList<>();
    public ItemClickLambda itemClickListener;

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void bindClick(View view, int position) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
    }

    public List<T> getData() {
        return items;
    }

    /** Redraws one item. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** The list that shows the items (while attached). */
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        recyclerView = null;
    }
}
