/*
 * Toggles four panel containers from the activity's layout in response to ad load events, giving
 * each stage of loading its own panel set. Every callback sets all four panels, so the most recent
 * event alone decides the layout.
 */
package flutter.ad;

import app.bitmap.ViewUtils;

import app.ads.AdEventListener;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import faceapp.photoeditor.face.R;

public final class PanelStateController extends AdEventListener {
    public final ViewGroup topPanel;
    public final ViewGroup leftPanel;
    public final ViewGroup rightPanel;
    public final ViewGroup bottomPanel;

    /**
     * findViewById runs once here, so the activity's content view must already be set; an id not
     * found leaves that field null.
     */
    public PanelStateController(Activity activity) {
        this.topPanel = (ViewGroup) activity.findViewById(R.id.top_panel_container);
        this.bottomPanel = (ViewGroup) activity.findViewById(R.id.bottom_panel_container);
        this.leftPanel = (ViewGroup) activity.findViewById(R.id.left_panel_container);
        this.rightPanel = (ViewGroup) activity.findViewById(R.id.right_panel_container);
    }

    @Override
    public void onLoadStarted(Context context) {
        // While loading, bottom and left get true and top and right false. On success only top
        // gets true, and on failure right and bottom do.
        ViewUtils.setVisibleOrGone(this.bottomPanel, true);
        ViewUtils.setVisibleOrGone(this.leftPanel, true);
        ViewUtils.setVisibleOrGone(this.topPanel, false);
        ViewUtils.setVisibleOrGone(this.rightPanel, false);
    }

    @Override
    public void onLoaded(Context context) {
        ViewUtils.setVisibleOrGone(this.bottomPanel, false);
        ViewUtils.setVisibleOrGone(this.leftPanel, false);
        ViewUtils.setVisibleOrGone(this.topPanel, true);
        ViewUtils.setVisibleOrGone(this.rightPanel, false);
    }

    @Override
    public void onLoadFailed(String source) {
        ViewUtils.setVisibleOrGone(this.leftPanel, false);
        ViewUtils.setVisibleOrGone(this.topPanel, false);
        ViewUtils.setVisibleOrGone(this.rightPanel, true);
        ViewUtils.setVisibleOrGone(this.bottomPanel, true);
    }
}
