/*
 * Float triple that can travel through an Android Parcel. writeToParcel and CREATOR form the pair
 * that serializes and rebuilds it.
 */
package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three floats; only the first two are written to and read from a parcel.
 */
public final class Vector3 implements Parcelable {

  public float xCoord;
  public float yCoord;
  public float zCoord;

  public Vector3(float x, float y, float z) {
    xCoord = x;
    yCoord = y;
    zCoord = z;
  }

  public Vector3() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The write order, x then y, must match the read order in createFromParcel, because Parcel
    // values are read back by position.
    out.writeFloat(xCoord);
    out.writeFloat(yCoord);
  }

  public static final Parcelable.Creator<Vector3> CREATOR = new Parcelable.Creator<Vector3>() {
    @Override
    public Vector3 createFromParcel(Parcel in) {
      // Built with the empty constructor, so zCoord stays 0.0f: a vector (1, 2, 3) comes back as
      // (1, 2, 0).
      Vector3 matrix = new Vector3();
      matrix.xCoord = in.readFloat();
      matrix.yCoord = in.readFloat();
      return matrix;
    }

    @Override
    public Vector3[] newArray(int size) {
      return new Vector3[size];
    }
  };
}
