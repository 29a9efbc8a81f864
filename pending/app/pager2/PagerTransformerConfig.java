package app.pager2;

import app.coroutine.CoroutineDelay;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.pager.ScaleZoomPageTransformer;
import app.pager.ScalePageTransformer;

public final class PagerTransformerConfig {

    public final CoroutineDelay settingsListener;
    public final CompositePageTransformer transformers;
    public TransformerSettings settings;
    public ViewPager2.PageTransformer pageTransformer;

    public MarginPageTransformer marginTransformer;

    public PagerTransformerConfig() {
        this.settings = new TransformerSettings();
        this.settingsListener = new CoroutineDelay(this.settings);
        this.transformers = new CompositePageTransformer();
    }

    public final TransformerSettings getSettings() {
        if (this.settings == null) {
            this.settings = new TransformerSettings();
        }
        return this.settings;
    }

    public final void setTransformerEnabled(boolean enabled) {
        if (this.pageTransformer != null) {
            this.transformers.removeTransformer(this.pageTransformer);
        }
        if (enabled) {
            this.pageTransformer = new ScaleZoomPageTransformer();
        } else {
            this.pageTransformer = new ScalePageTransformer();
        }
        this.transformers.addTransformer(this.pageTransformer);
    }
}
