/*
 * Vertical list of makeup colors inside a FrameLayout. The constructor does all the work: it
 * inflates the layout, builds a ColorAdapter over a fixed palette, attaches a ClickListener to the
 * list through ListenerHolder and selects index 0. A ColorItemClickListener can be stored with
 * setMakeUpColorItemClickListener.
 */
package faceapp.photoeditor.face.photoproc.makeup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;

import unnamed.ListenerHolder;
import unnamed.ClickListener;
import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.ColorItemClickListener;

public class MakeUpColorView extends FrameLayout {

    public final ColorAdapter colorAdapter;
    public ColorItemClickListener itemClickListener;
    public static final int defaultIndex = 0;


    public MakeUpColorView(Context context) {
        this(context, null);
    }

    public MakeUpColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Created before inflation and attached to the color list once its adapter is set.
        ClickListener clickListener = new ClickListener(this, (byte) 6);

        LayoutInflater.from(getContext()).inflate(R.layout.make_up_color_view, this, true);
        RecyclerView colorListView = findViewById(R.id.color_recyclerView);

        // 设置 color data source
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        colorAdapter = new ColorAdapter(getContext(), generateData());
        colorListView.setLayoutManager(linearLayoutManager);
        colorListView.setAdapter(colorAdapter);
        ListenerHolder.of(colorListView).listener = clickListener;

        // Everything is built in the constructor, so colorAdapter can be final and the first color
        // is highlighted from the start.
        colorAdapter.selectedPosition = defaultIndex;
        colorAdapter.notifyDataSetChanged();

    }

    /**
     * Builds a new list on each call with five entries. Their order fixes the adapter positions,
     * so the first entry is the one defaultIndex 0 selects.
     */
    private static ArrayList<ColorItem> generateData() {
        ArrayList<ColorItem> mColorItems = new ArrayList<>();
        mColorItems.add(new ColorItem(0xFF250C07));
        mColorItems.add(new ColorItem(0xFF795248));
        mColorItems.add(new ColorItem(0xFF783624));
        mColorItems.add(new ColorItem(0xFF4A4141));
        mColorItems.add(new ColorItem(0xFFA58B74));
        return mColorItems;
    }

    public void setMakeUpColorItemClickListener(ColorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
