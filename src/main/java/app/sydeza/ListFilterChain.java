/*
 * Draws a frame through four slots. Slot 0 copies the input offscreen, and slots 1 and 2 each
 * apply an effect pass; a slot holding a LandmarkSource first receives the filters list. Slot 3
 * then draws the result to the screen. variant is read in initFilters to pick how slot 3's
 * ScreenOutputFilter is built, so it must be set before initFilters runs.
 */
package app.sydeza;

import assets.AssetReader;
import buffer.BufferUtil;
import chain.FilterChain;
import app.landmark.LandmarkSource;
import gpu.filter.BaseFilter;
import gpu.filter.FilterGroup;
import gpu.filter.PassThroughFilter;
import gpu.filter.ScreenOutputFilter;
import app.support.AppHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

public final class ListFilterChain extends FilterChain {

    /**
     * A null list skips both effect passes and leaves slot 0's output for the screen pass.
     */
    public List<EditEffect> filters;
    public int variant;

    public ListFilterChain(boolean z) {}

    @Override
    public final void draw(int textureId, FloatBuffer vBuffer, FloatBuffer texCoordBuffer) {
        // Slots 0 and 3 must be set; slots 1 and 2 are each optional.
        if (getFilter(3) == null || getFilter(0) == null) return;

        int out = getFilter(0).renderToTexture(textureId, vertexBuffer, texCoordBuffer);

        if (!effectsDisabled && filters != null) {

            if (getFilter(1) != null) {
                // The list is handed over before every render, so changes to it show on the next
                // frame.
                if (getFilter(1) instanceof LandmarkSource) {
                    ((LandmarkSource) getFilter(1)).setLandmarks(filters);
                }
                out = getFilter(1).renderToTexture(out, vertexBuffer, texCoordBuffer);
            }

            if (getFilter(2) != null) {
                if (getFilter(2) instanceof LandmarkSource) {
                    ((LandmarkSource) getFilter(2)).setLandmarks(filters);
                }
                out = getFilter(2).renderToTexture(out, vertexBuffer, texCoordBuffer);
            }
        }

        BaseFilter out2 = getFilter(3);
        if (out2 != null) {
            out2.renderToScreen(out, vBuffer, texCoordBuffer);
        }

    }

    @Override
    public final void initFilters() {
        resetFilters();
        setFilter(0, new PassThroughFilter(context,
                AssetReader.readText(context.getAssets(), AppHelper.decodeString("I2UQLwFoF2Q3ck1HFlV_bSpnBkkgcAV0Mg==", "gNE5G7EM"))));

        setFilter(1, new FilterGroup(context));

        FaceMeshFilter f = new FaceMeshFilter(context);
        // indices and the buffer below both hold 735 ints, and 735 × 4 bytes = 2940, so put fills
        // the buffer exactly.
        int[] indices = f.indices = new int[735];
        // These are static fields, so every FaceMeshFilter shares them and this call replaces them
        // for all instances; 1216 bytes hold 304 floats each.
        FaceMeshFilter.positionBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(1216));
        FaceMeshFilter.coordBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(1216));
        // Copy the index data into a direct native-order int buffer
        ByteBuffer buffer = ByteBuffer.allocateDirect(2940);
        buffer.order(ByteOrder.nativeOrder());
        IntBuffer indexBuffer = buffer.asIntBuffer();
        indexBuffer.put(indices);
        ((Buffer) indexBuffer).position(0);
        // indexBuffer was rewound to position 0 after put, which had left it at 735, so readers of
        // f.indexBuffer start at the first index.
        f.indexBuffer = indexBuffer;
        setFilter(2, f);

        // Variant 0 uses a ScreenOutputFilter built with asset text, and any other value uses the
        // one-argument constructor.
        if (variant != 0) {
            setFilter(3, new ScreenOutputFilter(context));
        } else {
            setFilter(3, new ScreenOutputFilter(context,
                    AssetReader.readText(context.getAssets(), AppHelper.decodeString("ImU4LwNoNGQIcmZHFlV5bSxnDk8RdCp1LTI=", "i4PKpUqQ"))));
        }


    }

    public ListFilterChain() {}
}
