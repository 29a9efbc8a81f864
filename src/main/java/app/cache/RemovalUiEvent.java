/*
 * An event holding only the base type and extras, sent through Android Parcels. createFromParcel
 * reads type then extras, matching the order writeToParcel writes them.
 */
package app.cache;

import event.BaseEvent;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemovalUiEvent extends BaseEvent {
    public static final Parcelable.Creator<RemovalUiEvent> CREATOR = new Parcelable.Creator<RemovalUiEvent>() {
        @Override
        public RemovalUiEvent createFromParcel(Parcel in) {
            // The two-int constructor sets nothing, so both fields come only from the parcel.
            RemovalUiEvent ev = new RemovalUiEvent(0, 0);
            ev.type = in.readInt();
            ev.extras = in.readBundle(RemovalUiEvent.class.getClassLoader());
            return ev;
        }

        @Override
        public RemovalUiEvent[] newArray(int size) {
            return new RemovalUiEvent[size];
        }
    };

    public RemovalUiEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeBundle(extras);
    }

    public RemovalUiEvent(int type) {
        super(type);
    }

    /**
     * Both arguments are ignored; only the implicit base constructor runs.
     */
    public RemovalUiEvent(int first, int second) {
    }
}
