/*
 * Backs a RecyclerView of color swatches. Each row inflates lip_color_item, and binding pushes the
 * item's color and selection flag into its ColorRadioButton2. A row is marked selected only when
 * its position equals selectedIndex.
 */
package makeup.adapter;

import app.tabs.ColorItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.widget.ColorRadioButton2;

import java.util.ArrayList;
import java.util.List;

public final class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ColorItem> colors;
    public int selectedIndex;

    public ColorListAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        this.colors = colors;
        // -1 matches no position, so initially no swatch is selected.
        this.selectedIndex = -1;
    }

    @Override
    public final int getItemCount() {
        List<ColorItem> list = this.colors;
        // A null list reports zero items instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound; onCreateViewHolder only creates
        // ColorViewHolder.
        if (holder instanceof ColorViewHolder) {
            ColorItem color = this.colors.get(position);
            ColorViewHolder vh = (ColorViewHolder) holder;
            vh.colorButton.setColor(color.color);
            boolean selected = this.selectedIndex == position;
            vh.colorButton.setSelected(selected);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lip_color_item, parent, false);
        return new ColorViewHolder(view);
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final ColorRadioButton2 colorButton;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorButton = (ColorRadioButton2) itemView.findViewById(R.id.color_button);
        }
    }
}
