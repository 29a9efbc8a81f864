package unnamed;

import androidx.fragment.app.Fragment;

/** A feature's result page shown over the picker; the picker closes it when it is opened again. */
public final class ResultFragment extends Fragment {
}
