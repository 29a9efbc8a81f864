/*
 * An event carrying an index and a selected flag on top of the base event's type and extras, so it
 * can travel through Android Parcels. createFromParcel reads fields in exactly the order
 * writeToParcel writes them: index, selected as a byte, type, then the extras bundle.
 */
package app.cache;

import event.BaseEvent;

import android.os.Parcel;
import android.os.Parcelable;

public final class HistoryChangedEvent extends BaseEvent {
    public static final Parcelable.Creator<HistoryChangedEvent> CREATOR = new Parcelable.Creator<HistoryChangedEvent>() {
        @Override
        public HistoryChangedEvent createFromParcel(Parcel in) {
            HistoryChangedEvent ev = new HistoryChangedEvent();
            ev.index = in.readInt();
            // Any nonzero byte reads as true; the writer only ever sends 1 or 0.
            ev.selected = in.readByte() != 0;
            ev.type = in.readInt();
            // The class's own loader is passed so app classes stored in the bundle can be
            // unmarshalled.
            ev.extras = in.readBundle(HistoryChangedEvent.class.getClassLoader());
            return ev;
        }

        @Override
        public HistoryChangedEvent[] newArray(int size) {
            return new HistoryChangedEvent[size];
        }
    };

    public int index;
    public boolean selected;

    public HistoryChangedEvent() {
    }

    /**
     * Calls the no-argument super constructor and assigns type 5 directly, so events built here
     * carry that type.
     */
    public HistoryChangedEvent(boolean selected) {
        type = 5;
        this.selected = selected;
    }

    public HistoryChangedEvent(int type) {
        super(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeInt(type);
        dest.writeBundle(extras);
    }
}
