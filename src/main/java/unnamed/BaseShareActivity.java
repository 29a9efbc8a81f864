package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the screens without a view binding of the base screen: the share entry and the feedback form. */
public class BaseShareActivity extends AppCompatActivity {
}
