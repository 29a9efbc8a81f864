package unnamed;

import androidx.fragment.app.FragmentManager;

/** A screen that holds fragments. */
public interface BaseFragmentActivity {
    FragmentManager getSupportFragmentManager();
}
