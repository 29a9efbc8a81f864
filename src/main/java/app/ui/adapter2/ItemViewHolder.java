/*
 * Wraps an item view for RecyclerView and gives each holder its own empty SparseArray of views
 * keyed by int.
 */
package app.ui.adapter2;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
