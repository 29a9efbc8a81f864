package unnamed;

import java.util.ArrayList;

/** One step of the cutout brush history: every stroke drawn up to it, oldest first. */
public final class HistoryEntry {
    public ArrayList<BrushPath> strokes = new ArrayList<>();

    public HistoryEntry() {
    }

    public HistoryEntry(ArrayList<BrushPath> strokes) {
        this.strokes = strokes;
    }
}
