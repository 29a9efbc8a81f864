package unnamed;

import faceapp.photoeditor.face.activity.MainActivityNew;

/** The home screen that is open, for the screens that hand over to it. */
public final class Navigation {
    public static MainActivityNew mainActivity;
}
