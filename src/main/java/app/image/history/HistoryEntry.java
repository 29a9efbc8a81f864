package app.image.history;

import java.io.Serializable;

public final class HistoryEntry implements Serializable {
    public int fileIndex;
    public boolean flagged;
}
