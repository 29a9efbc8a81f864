/*
 * Lists font tabs, forcing every row to a quarter of the screen width. Each row is labeled with
 * the title for the current language code when one exists, and the tab's name otherwise. The
 * selected row is flagged and drawn in the primary typeface, the rest in the secondary one.
 */
package makeup.adapter;

import app.bitmap.AppUtils;
import app.bitmap.ViewUtils;

import app.config.StoreTextBean;

import app.tabs.TabInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.FontTextView;

import java.util.List;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final int itemWidth;
    public List<TabInfo> fonts;
    public int selectedIndex = 0;

    /**
     * Rebinds every row through notifyDataSetChanged so both the previous and the new selection
     * redraw.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<TabInfo> list = this.fonts;
        // fonts starts as null, which counts as empty until a list is assigned.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder vh = (FontViewHolder) holder;
        // Overrides the inflated width on every bind so four items span the screen; a 1080 px wide
        // screen gives 270 px per item.
        ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
        lp.width = this.itemWidth;
        vh.itemView.setLayoutParams(lp);
        TabInfo bean = this.fonts.get(position);
        AppUtils.INSTANCE.getClass();
        String lang = AppUtils.getLanguageCode(this.context);
        // Looked up by language code; a missing entry or an empty or null title keeps bean.name.
        StoreTextBean textBean = (StoreTextBean) bean.textMap.get(lang);
        String name = bean.name;
        if (textBean != null && !TextUtils.isEmpty(textBean.title)) {
            String title = textBean.title;
            if (title != null) {
                name = title;
            }
        }
        FontTextView label = vh.label;
        label.setText(name);
        boolean selected = this.selectedIndex == position;
        label.setSelected(selected);
        label.setTypeface(selected ? ViewUtils.primaryTypeface : ViewUtils.secondaryTypeface);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_pencil_rv_item, parent, false);
        return new FontViewHolder(view);
    }

    public FontListAdapter(Context context) {
        this.context = context;
        this.fonts = null;
        AppUtils.INSTANCE.getClass();
        // Computed once at construction, so a later change in screen width does not resize items.
        this.itemWidth = AppUtils.getScreenWidth(context) / 4;
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            this.label = (FontTextView) itemView.findViewById(R.id.label);
        }
    }
}
