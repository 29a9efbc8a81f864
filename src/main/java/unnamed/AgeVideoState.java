package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaInfo;

/** The age-video choice: its title, the four photo slots (type -1 = empty), and its progress. */
public final class AgeVideoState {
    public final MutableValue showGuide = new MutableValue(Boolean.FALSE);
    public final MutableValue processing = new MutableValue(Boolean.FALSE);
    public final MutableValue title = new MutableValue("");
    public final MutableValue hasSelection = new MutableValue(Boolean.FALSE);
    public final List<MediaInfo> images = new ArrayList<>();

    public AgeVideoState(byte mask) {
        for (int i = 0; i < 4; i++) {
            images.add(FlowUtils.emptySlot(i));
        }
    }
}
