/*
 * Vertical list of five preset makeup colours: the constructor inflates the layout, fills the list
 * and highlights the first colour, and each tap moves the highlight and passes the tapped colour's
 * int value to the registered ColorClickListener.
 */
package faceapp.photoeditor.face.makeup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ItemClickHelper;
import app.tabs.ColorItem;
import faceapp.photoeditor.face.R;
import makeup.adapter.ColorListAdapter;

import java.util.ArrayList;

public class MakeUpColorView extends FrameLayout {
    public static final int defaultValue = 0;
    public ColorClickListener colorClickListener;
    public final ColorListAdapter colorAdapter;

    public MakeUpColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Method reference to onColorChanged, attached to the list's taps once the adapter exists.
        ItemClickHelper.OnItemClickListener eventListener = this::onColorChanged;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_recy_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // preset makeup colors
        ArrayList<ColorItem> colors = new ArrayList<>();
        // Colour values handed unchanged to onColorClick, in list order.
        colors.add(new ColorItem(-14349305));
        colors.add(new ColorItem(-8826296));
        colors.add(new ColorItem(-8899036));
        colors.add(new ColorItem(-11910847));
        colors.add(new ColorItem(-5928076));
        colorAdapter = new ColorListAdapter(getContext(), colors);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(colorAdapter);

        ItemClickHelper.attachTo(recyclerView).listener = eventListener;
        // The first colour starts highlighted, but the listener is not called for it.
        colorAdapter.selectedIndex = 0;
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * A tap moves the highlight (-1 is ignored) and hands the colour to colorClickListener.
     */
    private void onColorChanged(int position) {
        if (position == -1) return;
        colorAdapter.selectedIndex = position;
        colorAdapter.notifyDataSetChanged();
        if (colorClickListener != null) colorClickListener.onColorClick(colorAdapter.colors.get(position).color);
    }

    /**
     * With no listener set, taps only move the highlight.
     */
    public void setMakeUpColorItemClickListener(ColorClickListener listener) {
        this.colorClickListener = listener;
    }

    public interface ColorClickListener {
        /**
         * Receives the colour value of the tapped row.
         */
        void onColorClick(int color);
    }
}
