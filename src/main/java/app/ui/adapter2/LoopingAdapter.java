/*
 * Backs a RecyclerView with the items in mDatas. When loop is set and there are at least two
 * items, it reports 1000 positions so scrolling can go past the end of the data. Each adapter
 * position is mapped back to a data index modulo the list size, and subclasses fill each inflated
 * holder through bindData. Every item uses view type 0 and the same layout.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class LoopingAdapter<T> extends RecyclerView.Adapter {


    public boolean loop;
    public final ArrayList<T> mDatas = new ArrayList<>();

    public abstract void bindData(ItemViewHolder holder, T data);

    public final int getDataSize() {
        return mDatas.size();
    }

    public final int getItemViewType(int position) {
        int dataSize = getDataSize();
        if (dataSize == 0) {
            return 0;
        }
        position = (position + dataSize) % dataSize;
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(2131492937, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        int size = getDataSize();
        if (size == 0) {
            position = 0;
        } else {
            // For example, with 3 items position 7 maps to (7+3)%3 = 1; adding size first keeps
            // the result non-negative for positions down to -size.
            position = (position + size) % size;
        }
        T data = mDatas.get(position);
        getDataSize();
        bindData(viewHolder, data);
    }

    @Override
    public final int getItemCount() {
        // With loop off, or with one item or none, the count is simply the real data size.
        return loop && getDataSize() > 1 ? 1000 : getDataSize();
    }

}
