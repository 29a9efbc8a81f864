package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The photo a portrait is made from, as the photo picker hands it to the face choice. */
public final class PortraitInput implements Parcelable {
    public final String path;

    public PortraitInput(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "PortraitInput(path=" + path + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<PortraitInput> CREATOR = new Creator<PortraitInput>() {
        @Override
        public PortraitInput createFromParcel(Parcel source) {
            return new PortraitInput(source.readString());
        }

        @Override
        public PortraitInput[] newArray(int size) {
            return new PortraitInput[size];
        }
    };
}
