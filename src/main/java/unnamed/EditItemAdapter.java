package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.widget.FontTextView;

/** The tool bar's list of tools: one label per tool, a click opens it. */
public final class EditItemAdapter extends BaseItemAdapter<EditItem, EditItemAdapter.Holder> {
    private final Context context;
    public boolean isRetouchPanel;
    public boolean impressionTracked;
    public boolean guideHighlighted;
    public boolean impressionLoading;
    public boolean retouchLoading;
    public int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public EditItemAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** Five and a half items fill the width of the screen. */
    public void updateItemSize() {
        itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / 5.5f);
        refresh();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FontTextView label = new FontTextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EditItem item = items.get(position);
        ViewGroup.LayoutParams params = holder.label.getLayoutParams();
        if (params.width != itemWidth) {
            params.width = itemWidth;
            holder.label.setLayoutParams(params);
        }
        holder.label.setText(item.eventName);
        holder.label.setSelected(isRetouchPanel && guideHighlighted && position == 0);
        holder.label.setEnabled(!(impressionLoading || retouchLoading) || item.funcType != EditItem.featuredItem.funcType);
        bindClick(holder.label, position);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final FontTextView label;

        Holder(FontTextView label) {
            super(label);
            this.label = label;
        }
    }
}
