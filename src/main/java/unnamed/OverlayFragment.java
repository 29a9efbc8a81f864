package unnamed;

import androidx.fragment.app.Fragment;

/** A page that lies over the editor; while one shows, the tool bar shows no guide or tip. */
public class OverlayFragment extends Fragment {
}
