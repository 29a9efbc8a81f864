/*
 * Inflates the adjust page's layout and fills its horizontal list with two settings through the
 * adapter. It then lays the list out by hand at 400 by 800 pixels and checks the first row's value
 * text. Last, it checks that a tap reports that row's position to the registered listener.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.AdjustItem;
import app.ui.BaseAdapter;
import faceapp.photoeditor.face.R;
import faceapp.photoeditor.face.databinding.FragmentImageAdjustBinding;

/** The adjust page's list shows each setting (its value once changed) and reports the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class AdjustAdapterJobTest {
    @Test
    public void tappedSettingIsReported() {
        FragmentImageAdjustBinding binding = FragmentImageAdjustBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        RecyclerView list = binding.recyclerAdjust;
        AdjustAdapter adapter = new AdjustAdapter();
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        AdjustItem brightness = new AdjustItem("brightness", R.string.bo, R.drawable.rulerbrightness_sel);
        AdjustItem contrast = new AdjustItem("contrast", R.string.aj, R.drawable.rulercontrast_sel);
        // Only brightness gets a value, so its row is the one expected to show a number; contrast
        // is left at its default.
        brightness.setValue(0.2f);
        adapter.submitList(Arrays.asList(brightness, contrast));
        List<Integer> picked = new ArrayList<>();
        // Positions are collected in a list, so the final check proves both which row was reported
        // and that it was reported once.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseAdapter a, View view, int position) { picked.add(position); }
        });
        // A RecyclerView creates its child views only during layout, so without this measure and
        // layout pass getChildAt(0) would return null.
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        binding.getRoot().layout(0, 0, 400, 800);

        View first = list.getChildAt(0);
        assertEquals("10", ((TextView) first.findViewById(R.id.tvValue)).getText().toString());
        // performClick on the row view goes through the adapter's click handling to the listener
        // set above.
        first.performClick();

        assertEquals(Arrays.asList(0), picked);
    }
}
