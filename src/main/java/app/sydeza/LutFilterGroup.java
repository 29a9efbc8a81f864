/*
 * Passes each frame through slot 0 into an offscreen texture, then optionally through a
 * MultiFilterGroup in slot 1 that blends the overlay bitmap given to setOverlay, and draws the
 * result to the screen with slot 2. initFilters fills the slots and must run before draw, which
 * otherwise returns at its guard. The blend pass runs only when effects are enabled and an overlay
 * with a bitmap is present.
 */
package app.sydeza;

import android.graphics.Bitmap;

import chain.FilterChain;
import face.OverlayImage;
import gpu.filter.BaseFilter;
import gpu.filter.ImageInputFilter;
import filter.BaseLayerFilter;
import filter.DetailLayerFilter;
import gpu.filter.MultiFilterGroup;
import filter.OverlayLayerFilter;
import gpu.filter.PassThroughFilter;
import gl.GlUtil;
import app.support.AppHelper;

import java.nio.FloatBuffer;

public final class LutFilterGroup extends FilterChain {
    /**
     * This is set through setOverlay and read on every draw; a null overlay, or one with a null
     * bitmap, turns the blend pass off.
     */
    public OverlayImage overlay;

    @Override
    public final void draw(int textureId, FloatBuffer vBuffer, FloatBuffer texCoordBuffer) {
        // Without slot 0 or slot 2 nothing is drawn at all, while a missing slot 1 only skips the
        // blend pass.
        if (getFilter(2) == null || getFilter(0) == null) return;
        // vaultTextureId carries the latest pass's output texture and ends up as the screen pass's
        // input.
        int vaultTextureId = getFilter(0).renderToTexture(textureId, vertexBuffer, texCoordBuffer);
        boolean disabled = effectsDisabled;

        boolean filterAvailable = getFilter(1) != null;


        // If any condition fails, slot 0's output goes straight to the screen pass.
        if (!disabled && overlay != null && overlay.bitmap != null && filterAvailable) {

            // Only a MultiFilterGroup receives the bitmap and intensity. Unlike
            // ImageOverlayFilter, no detail strength is set here.
            if (getFilter(1) instanceof MultiFilterGroup) {
                MultiFilterGroup group = (MultiFilterGroup) getFilter(1);
                // Hand the overlay bitmap and its intensity to the overlay layer
                OverlayImage current = overlay;
                // One read of the field keeps these checks and the bitmap and intensity handed on
                // tied to the same OverlayImage.
                if (current != null) {
                    Bitmap bitmap = current.bitmap;
                    if (bitmap != null) {
                        float intensity = current.intensity;
                        OverlayLayerFilter overlayLayer = group.overlayLayer;
                        if (overlayLayer != null) {
                            overlayLayer.setBitmap(bitmap);
                            // Intensity is set on the same layer that just received the bitmap.
                            group.overlayLayer.intensity = intensity;
                        }
                    }
                }
            }

            // Any slot 1 filter renders here, whether or not it is a MultiFilterGroup, using the
            // chain's vertexBuffer field and the given texCoordBuffer.
            vaultTextureId = getFilter(1).renderToTexture(vaultTextureId, vertexBuffer, texCoordBuffer);
        }
        getFilter(2).renderToScreen(vaultTextureId, vBuffer, texCoordBuffer);

    }

    @Override
    public final void setOverlay(OverlayImage a_Overlay) {
        // This only stores the reference; the layers pick it up in the next draw.
        overlay = a_Overlay;
    }

    @Override
    public final void initFilters() {
        resetFilters();
        setFilter(0, new PassThroughFilter(context));


        // The group's layers are assigned as fields after construction, and draw finds the overlay
        // layer through group.overlayLayer.
        MultiFilterGroup group = new MultiFilterGroup(context, null, null);
        group.mix = 1.0F;
        // The base, overlay and detail layers each take a string from AppHelper.decodeString and a
        // texture id from GlUtil.loadTexture.
        group.baseLayer = new BaseLayerFilter(context, AppHelper.decodeString("MHQXchtiA3Q3IBRlJTQWYRtvEGk6aR9uDiBaIEggZSBxIEMgUiBWIHIgQiBmIBYgayBDIG4gUCAVIFoKCXQxcjhiFnQXIABlMTRCYRJlTnQ-cgZDIW8CZA4gWiBIIGUgcSBDIFIgViByIEIgZiAWIGsgQyBuIFAKQ2EIeQFuIiAnZQAyUnQTeCZ1EGUFb1lyL2kNYTplSyAVIFogSCBlIHEgQyBSIFYgciBCIGYgFiBrIEMKO24ZZlpyFyAFYTE0cXYuYQZyH3hpIEIgZiAWIGsgQyBuIFAgFSBaIEggZSBxIEMgUiBWIHIgQiBmIBYKPW8KZG5tEWlbKFMgEyBlIHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIBUgWiBIIGUgcSBDIFIgViByIEIKZiAWICxsPFAhcxl0XG8UIFUgM00wdBFpCiBcIDNQDXMvdF9vJTtDIG4gUCAVIFogSCBlIHEgQyBSIFYKciBCIDJlTnQ-cgZDIW8CZFxuG3QNIHggMFQGeAZ1BGURbw1yIi5OeXAgQyBuIFAgFSBaIEggZSBxIEMKDyBWIHIgQiBmIBYgayBDIG4gUCAVIFogSCBlIHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIBUgWiBIIGUK",
                "5zhEkYXI"),
                GlUtil.loadTexture(context, AppHelper.decodeString("G2gFZBdya2g8Z1BfNWFBcyhjEXIYZUtnA3Ns", "m4LkoU6X")));
        group.inputFilter = new ImageInputFilter(context);
        // The radius stays at 0.1, because nothing in draw changes it.
        group.inputFilter.setRadius(0.1F);
        group.overlayLayer = new OverlayLayerFilter(context, AppHelper.decodeString("MHQXchtiA3Q3IBRlJTQWYRtvEGk6aR9uDSByIBUgdCBxIEMgUiBWIHIgQiBmIBYgayBDIG4gUCAWIHIKVHQgcjhiFnQXIABlMTRCYRJlTnQ-cgZDIW8CZA0gciAVIHQgcSBDIFIgViByIEIgZiAWIGsgQyBuIFAKQGEgeVxuMyAnZQAyUnQTeCZ1EGUFb1lyL2kNYTplSyAWIHIgFSB0IHEgQyBSIFYgciBCIGYgFiBrIEMKO24ZZllyPyBYYSA0cXYuYQZyH3hpIEIgZiAWIGsgQyBuIFAgFiByIBUgdCBxIEMgUiBWIHIgQiBmIBYKPW8KZG5tEWlYKHsgTiB0IHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIBYgciAVIHQgcSBDIFIgViByIEIKZiAWICxsPFAhcxl0X288IAggIk0wdBFpCiBcIDNQDXMvdF9vJTtDIG4gUCAWIHIgFSB0IHEgQyBSIFYKciBCIDJlTnQ-cgZDIW8CZF9uM3RQIGkgMFQGeAZ1BGURbw1yIi5OeXAgQyBuIFAgFiByIBUgdCBxIEMKDyBWIHIgQiBmIBYgayBDIG4gUCAWIHIgFSB0IHEgQyBSIFYgciBCIGYgFiBrIEMgbiBQIBYgciAVIHQK",
                "6R5TwaSd"),
                GlUtil.loadTexture(context, AppHelper.decodeString("RWg2ZBRydmgMaTtfK2lILipsGGw=", "316WqYdO")));
        group.detailLayer = new DetailLayerFilter(context, AppHelper.decodeString("CXQQchtiMXQwIE5lJjQSYSdvF2kaaQpufCBWIFcgQiBIIEQgUiBkIHUgGCBlIBIgVyBEIE4gRSBnIFYKFnQWcgFiEXQXIDJlNjQYYRFlSnQCcgFDAW8XZHwgViBXIEIgSCBEIFIgZCB1IBggZSASIFcgRCBOIEUKMWEEeR5uBSAeZQcyUnQheCF1SmUGb11yE2kKYRplXiBnIFYgVyBCIEggRCBSIGQgdSAYIGUgEiBXIEQKG24MZihyGyAaYRY0SHYpYQZyLXhuIBggZSASIFcgRCBOIEUgZyBWIFcgQiBIIEQgUiBkIHUgGCBlIBIKAW8NZE5tBGkpKF8gDCBCIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIGcgViBXIEIgSCBEIFIgZCB1IBgKZSASIBBsO1ABcwx0Lm8YIEogFE0JdBZpCiBuIDRQV3MsdFtvGTtEIE4gRSBnIFYgVyBCIEggRCBSIGQKdSAYIDFlSnQCcgFDAW8XZC5uF3QSIF8gCVQBeAZ1NmUWb1dyIS5KeUwgRCBOIEUgZyBWIFcgQiBIIEQKDyBkIHUgGCBlIBIgVyBEIE4gRSBnIFYgVyBCIEggRCBSIGQgdSAYIGUgEiBXIEQgTiBFIGcgViBXIEIK",
                "GVN8Gvwb"),
                GlUtil.loadTexture(context, AppHelper.decodeString("ImgCZBdyWWg7ZwpsL2dedBRkAnIlLhdsQ2w=", "0Kltl8j8")));
        // Slot 1 is set only once the group is fully built.
        setFilter(1, group);
        // Slot 2 performs the final renderToScreen in draw.
        setFilter(2, new BaseFilter(context));
    }

}
