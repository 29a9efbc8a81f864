// Stand-in for an R8-renamed list-adapter library (U1.e_2, a quick adapter): d = the items, e = the item-click listener, h = bind a row, j = make a row.
package U1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> d = new ArrayList<>();
    public b_2<T> e;

    public abstract void h(VH holder, int position, T item);

    public abstract VH j(Context context, ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = j(parent.getContext(), parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (e != null && position != RecyclerView.NO_POSITION) {
                e.w(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        h(holder, position, position < d.size() ? d.get(position) : null);
    }

    @Override
    public int getItemCount() {
        return d.size();
    }

    public interface b_2<T> {
        void w(e_2<T, ?> adapter, View view, int position);
    }
}
