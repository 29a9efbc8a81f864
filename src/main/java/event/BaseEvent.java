package event;

import android.os.Bundle;
import android.os.Parcelable;

/** An event posted through the LiveData registry: its kind and any extra values. */
public abstract class BaseEvent implements Parcelable {
    public int type;
    public Bundle extras;

    public BaseEvent() {
    }

    public BaseEvent(int type) {
        this.type = type;
    }
}
