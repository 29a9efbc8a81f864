package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.R;

public final class ItemClickHelper {
    public final RecyclerView recyclerView;
    public OnItemClickListener listener;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (listener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                listener.onItemClick(holder.getAdapterPosition());
            }
        }
    };

    public ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (listener != null) {
                    view.setOnClickListener(clickListener);
                }
            }
        });
    }

    public static ItemClickHelper attachTo(RecyclerView recyclerView) {
        ItemClickHelper helper = (ItemClickHelper) recyclerView.getTag(R.id.item_click_support);
        if (helper == null) {
            helper = new ItemClickHelper(recyclerView);
        }
        return helper;
    }

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }
}
