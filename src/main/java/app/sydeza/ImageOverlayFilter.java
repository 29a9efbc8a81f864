/*
 * Renders each frame through three slots. Slot 0 copies the input into an offscreen texture, slot
 * 1 (a MultiFilterGroup built in initFilters) blends an overlay bitmap onto it, and slot 2 draws
 * the result to the screen. setOverlay stores the OverlayImage that draw reads on every frame, so
 * a new overlay takes effect at the next draw. Slot 1 runs only when effects are enabled and the
 * overlay has a bitmap; otherwise slot 0's output goes straight to slot 2.
 */
package app.sydeza;

import android.graphics.Bitmap;

import chain.FilterChain;
import face.OverlayImage;
import gpu.filter.BaseFilter;
import filter.BaseLayerFilter;
import filter.DetailLayerFilter;
import gpu.filter.ImageInputFilter;
import gpu.filter.MultiFilterGroup;
import filter.OverlayLayerFilter;
import gpu.filter.PassThroughFilter;
import gl.GlUtil;
import app.support.AppHelper;

import java.nio.FloatBuffer;

public final class ImageOverlayFilter extends FilterChain {
    /**
     * A null value here, or one with a null bitmap, skips the blend pass.
     */
    public OverlayImage overlay;

    public ImageOverlayFilter() {

    }

    @Override
    public final void setOverlay(OverlayImage a_Overlay) {
        overlay = a_Overlay;
    }

    @Override
    public final void draw(int textureId, FloatBuffer vBuffer, FloatBuffer texCoordBuffer) {
        // Slots 0 and 2 are required; slot 1 is optional and is skipped when empty.
        if (getFilter(2) == null || getFilter(0) == null) return;
        // The first pass draws with the chain's vertexBuffer field rather than the vBuffer
        // argument, which only the final screen pass uses.
        int vaultTextureId = getFilter(0).renderToTexture(textureId, vertexBuffer, texCoordBuffer);
        boolean disabled = effectsDisabled;

        boolean filterAvailable = getFilter(1) != null;

        // All four conditions must hold for the blend pass; if any fails, vaultTextureId keeps
        // slot 0's output.
        if (!disabled && overlay != null && overlay.bitmap != null && filterAvailable) {

            // A slot 1 filter of any other type still renders below, but it gets no bitmap or
            // intensity.
            if (getFilter(1) instanceof MultiFilterGroup) {
                MultiFilterGroup group = (MultiFilterGroup) getFilter(1);
                // Hand the overlay bitmap and its intensity to the group's layers
                OverlayImage current = overlay;
                // current is a single read of the field, so these checks and the values handed on
                // below all come from the same OverlayImage even if setOverlay runs meanwhile.
                if (current != null) {
                    Bitmap bitmap = current.bitmap;
                    if (bitmap != null) {
                        float intensity = current.intensity;
                        OverlayLayerFilter overlayLayer = group.overlayLayer;
                        if (overlayLayer != null) {
                            overlayLayer.setBitmap(bitmap);
                            group.overlayLayer.intensity = intensity;
                        }
                        DetailLayerFilter detailLayer = group.detailLayer;
                        if (detailLayer != null) {
                            // Math.max(0.0F, 0.1F) is always 0.1, so the detail strength stays
                            // fixed whatever the overlay's intensity.
                            detailLayer.strength = Math.max(0.0F, 0.1F);
                        }
                    }
                }
            }

            // Slot 1 takes slot 0's texture, and its output replaces that texture as the input to
            // the screen pass.
            vaultTextureId = getFilter(1).renderToTexture(vaultTextureId, vertexBuffer, texCoordBuffer);
        }
        getFilter(2).renderToScreen(vaultTextureId, vBuffer, texCoordBuffer);

    }


    @Override
    public final void initFilters() {
        resetFilters();
        setFilter(0, new PassThroughFilter(context));


        // The group is built with null for its last two arguments, and its layers are assigned
        // field by field below; draw later finds overlayLayer and detailLayer through these
        // fields.
        MultiFilterGroup group = new MultiFilterGroup(context, null, null);
        group.mix = 1.0F;
        // Each layer pairs a string from AppHelper.decodeString with a texture id from
        // GlUtil.loadTexture.
        group.baseLayer = new BaseLayerFilter(context, AppHelper.decodeString("MHQXchtiA3Q3IBRlJTQWYRtvEGk6aR9uQiARIBkgZiBxIEMgUiBWIHIgQiBmIBYgayBDIG4gUCBZIBEKWHQycjhiFnQXIABlMTRCYRJlTnQ-cgZDIW8CZEIgESAZIGYgcSBDIFIgViByIEIgZiAWIGsgQyBuIFAKD2FDeVBuISAnZQAyUnQTeCZ1EGUFb1lyL2kNYTplSyBZIBEgGSBmIHEgQyBSIFYgciBCIGYgFiBrIEMKO24ZZhZyXCBUYTI0cXYuYQZyH3hpIEIgZiAWIGsgQyBuIFAgWSARIBkgZiBxIEMgUiBWIHIgQiBmIBYKPW8KZG5tEWkXKBggQiBmIHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIFkgESAZIGYgcSBDIFIgViByIEIKZiAWICxsPFAhcxl0EG9fIAQgME0wdBFpCiBcIDNQDXMvdF9vJTtDIG4gUCBZIBEgGSBmIHEgQyBSIFYKciBCIDJlTnQ-cgZDIW8CZBBuUHRcIHsgMFQGeAZ1BGURbw1yIi5OeXAgQyBuIFAgWSARIBkgZiBxIEMKDyBWIHIgQiBmIBYgayBDIG4gUCBZIBEgGSBmIHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIFkgESAZIGYK",
                "y19FNj3S"),
                GlUtil.loadTexture(context, AppHelper.decodeString("ImgCZBdyWWg7ZwpfNmFFcxRjFnI4ZV5nCXNs", "eOWpak1F")));
        group.inputFilter = new ImageInputFilter(context);
        // The input filter's radius stays at 0.1, because draw never changes it.
        group.inputFilter.setRadius(0.1F);

        group.overlayLayer = new OverlayLayerFilter(context, AppHelper.decodeString("CXQQchtiMXQwIE5lJjQSYSdvF2kaaQpubCByIBMgZSBIIEQgUiBkIHUgGCBlIBIgVyBEIE4gRSB3IHIKUnQxcgFiEXQXIDJlNjQYYRFlSnQCcgFDAW8XZGwgciATIGUgSCBEIFIgZCB1IBggZSASIFcgRCBOIEUKIWEgeVpuIiAeZQcyUnQheCF1SmUGb11yE2kKYRplXiB3IHIgEyBlIEggRCBSIGQgdSAYIGUgEiBXIEQKG24MZjhyPyBeYTE0SHYpYQZyLXhuIBggZSASIFcgRCBOIEUgdyByIBMgZSBIIEQgUiBkIHUgGCBlIBIKAW8NZE5tBGk5KHsgSCBlIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIHcgciATIGUgSCBEIFIgZCB1IBgKZSASIBBsO1ABcwx0Pm88IA4gM00JdBZpCiBuIDRQV3MsdFtvGTtEIE4gRSB3IHIgEyBlIEggRCBSIGQKdSAYIDFlSnQCcgFDAW8XZD5uM3RWIHggCVQBeAZ1NmUWb1dyIS5KeUwgRCBOIEUgdyByIBMgZSBIIEQKDyBkIHUgGCBlIBIgVyBEIE4gRSB3IHIgEyBlIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIHcgciATIGUK",
                "KiPVWR3E"),
                GlUtil.loadTexture(context, AppHelper.decodeString("ImgCZBdyWWgzaRBfK2lOLixsEGw=", "T43WtC53")));

        group.detailLayer = new DetailLayerFilter(context, AppHelper.decodeString("CXQQchtiMXQwIE5lJjQSYSdvF2kaaQpuUyB6IBMgQiBIIEQgUiBkIHUgGCBlIBIgVyBEIE4gRSBIIHoKUnQWcgFiEXQXIDJlNjQYYRFlSnQCcgFDAW8XZFMgeiATIEIgSCBEIFIgZCB1IBggZSASIFcgRCBOIEUKHmEoeVpuBSAeZQcyUnQheCF1SmUGb11yE2kKYRplXiBIIHogEyBCIEggRCBSIGQgdSAYIGUgEiBXIEQKG24MZgdyNyBeYRY0SHYpYQZyLXhuIBggZSASIFcgRCBOIEUgSCB6IBMgQiBIIEQgUiBkIHUgGCBlIBIKAW8NZE5tBGkGKHMgSCBCIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIEggeiATIEIgSCBEIFIgZCB1IBgKZSASIBBsO1ABcwx0AW80IA4gFE0JdBZpCiBuIDRQV3MsdFtvGTtEIE4gRSBIIHogEyBCIEggRCBSIGQKdSAYIDFlSnQCcgFDAW8XZAFuO3RWIF8gCVQBeAZ1NmUWb1dyIS5KeUwgRCBOIEUgSCB6IBMgQiBIIEQKDyBkIHUgGCBlIBIgVyBEIE4gRSBIIHogEyBCIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIEggeiATIEIK",
                "OvvAhZ3b"), GlUtil.loadTexture(context, AppHelper.decodeString("G2gFZBdya2g8Z1BsLGdadEUuA2wdbA==", "rC1dvXjR")));
        // Slot 1 is filled only after every layer is assigned, so the group is complete when it
        // enters the chain.
        setFilter(1, group);
        setFilter(2, new BaseFilter(context));
    }
}
