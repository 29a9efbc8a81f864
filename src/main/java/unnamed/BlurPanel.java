package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import faceapp.photoeditor.face.widget.FontTextView;

/** The tool bar's blur panel: its two blur tools side by side; the highlighted one is selected, a click chooses one. */
public final class BlurPanel {
    private BlurPanel() {
    }

    public static void Content(IntCallback onClick, int highlightIndex, Object modifier, ComposerHandle composer, int changed) {
        ViewGroup host = composer.host;
        if (host == null) {
            return;
        }
        host.removeAllViews();
        LinearLayout row = new LinearLayout(host.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int index = 0; index < 2; index++) {
            FontTextView option = new FontTextView(host.getContext());
            option.setText(StringCipher.decode("", ""));
            option.setSelected(index == highlightIndex);
            int chosen = index;
            option.setOnClickListener(v -> onClick.invoke(chosen));
            row.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        host.addView(row);
    }
}
