/*
 * Holds one face's makeup as eleven layers keyed 0 through 10 in a SparseArray, plus an index
 * field that the code shown here never reads.
 */
package app.beauty.render;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class MakeupLayerSet {
    public int activeLayer;
    public final SparseArray<MakeupLayer> layerTable = new SparseArray<>();

    public MakeupLayerSet() {
        // Every set starts with all eleven keys filled, so a lookup by any key from 0 to 10 finds
        // a layer unless it has been removed.
        layerTable.put(0, new MakeupLayer());
        layerTable.put(1, new MakeupLayer());
        layerTable.put(2, new MakeupLayer());
        layerTable.put(3, new MakeupLayer());
        layerTable.put(4, new MakeupLayer());
        layerTable.put(5, new MakeupLayer());
        layerTable.put(6, new MakeupLayer());
        layerTable.put(7, new MakeupLayer());
        layerTable.put(8, new MakeupLayer());
        layerTable.put(9, new MakeupLayer());
        layerTable.put(10, new MakeupLayer());
    }

    /** The layers in key order (the layer of key i at index i). */
    public List<MakeupLayer> getItems() {
        // A new list is built on each call, so adding to or removing from it leaves the table
        // alone, but the layer objects in it are the same ones the table holds.
        List<MakeupLayer> list = new ArrayList<>();
        for (int i = 0; i < layerTable.size(); i++) {
            list.add(layerTable.valueAt(i));
        }
        return list;
    }

    public List<MakeupLayer> getLayers() {
        return getItems();
    }
}
