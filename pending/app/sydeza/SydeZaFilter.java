/*
 * Renders an image through a triangle mesh built from per-frame landmark points held in the shared
 * FrameStore, so pixels are redrawn at moved positions. computeWarp turns one frame's points into
 * 85 vertex positions and matching texture coordinates, fills the shared index array and loads all
 * three GL buffers. Both render methods call it before handing those buffers to the superclass
 * draw. When the store has no data, the filter falls back to a plain six-index quad drawn with the
 * caller's buffers. For several frames, renderToTexture draws each further frame's mesh over the
 * previous pass's texture into its own extra framebuffer; these are built after initFramebuffer
 * and released in destroy.
 */
package app.sydeza;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.List;

import app.buffers.BufferUtil;
import app.frame.FrameInfo;
import app.frame.FrameStore;
import app.gl.GlConstants;
import app.gl.GlUtil;
import app.landmark.LandmarkSource;
import app.portrait.listeners.CoroutineUtils;
import gpu.filter.IndexedDrawFilter;

public final class SydeZaFilter extends IndexedDrawFilter implements LandmarkSource {
    /**
     * Shared by every instance: 486 shorts, or 162 triangles over the 85 mesh points.
     * CoroutineUtils.fillIndices rewrites it on each computeWarp, and initIndices copies it into
     * indexBuffer.
     */
    public static final short[] indices = new short[546 - 60];
    /**
     * Texture coordinates for the 85 mesh points as x,y pairs (170 floats), derived from
     * warpedPoints before any edit effect is applied.
     */
    public final float[] sourcePoints;
    /**
     * Vertex positions for the same 85 points, in GL clip range once computeWarp ends; these are
     * the values CoroutineUtils.applyEffect is given.
     */
    public final float[] warpedPoints;
    /**
     * Direct buffers of 680 bytes, exactly 170 floats. computeWarp writes into them, so it needs
     * initIndices to have run and releaseIndices not to have run since.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    /**
     * One edit effect per frame, looked up by frame index; while this is null, renderToTexture
     * skips the warp entirely.
     */
    public List<EditEffect> landmarks;
    /**
     * Extra render targets, one per frame after the first; textures[j] is the colour output of
     * frameBuffers[j].
     */
    public int[] frameBuffers;
    public int[] textures;
    /**
     * True once the extra framebuffers exist for the current initFramebuffer cycle;
     * initFramebuffer resets it to false.
     */
    public boolean initialized2;

    public SydeZaFilter(Context context) {
        super(context);
        warpedPoints = new float[170];
        sourcePoints = new float[170];
    }

    @Override
    public final void setLandmarks(List<EditEffect> editEffects) {
        // A null list is ignored, so the previous effects stay in place; a non-null list is kept
        // by reference, not copied.
        if(editEffects == null) {
            return;
        }

        this.landmarks = editEffects;
    }

    @Override
    public final boolean renderToScreen(int textureId, FloatBuffer vertexBuf, FloatBuffer texBuf) {
        // When the shared store has data, frame 0's mesh replaces the caller's buffers; the passed
        // vertexBuf and texBuf are used only in the fallback below.
        if(FrameStore.LandmarkProcessorHolder.instance.isReady()){
            computeWarp(0);
            return super.renderToScreen(textureId, vertexBuffer, texCoordBuffer);
        }

        // Fallback reloads the default six indices (two triangles) so a plain quad is drawn, since
        // indexBuffer may still hold the full mesh from an earlier warp.
        indexBuffer.clear();
        indexBuffer.put(GlConstants.DEFAULT_INDICES);
        indexBuffer.position(0);
        indexCount = 6;
        return super.renderToScreen(textureId, vertexBuf, texBuf);
    }

    @Override
    public final int renderToTexture(int textureId, FloatBuffer vertexBuf, FloatBuffer texBuf) {
        FrameStore store = FrameStore.LandmarkProcessorHolder.instance;
        // Both store data and an effect list are needed; without either, the input is drawn
        // unchanged as a quad.
        if(!store.isReady() || landmarks == null) {
            indexBuffer.clear();
            indexBuffer.put(GlConstants.DEFAULT_INDICES);
            indexBuffer.position(0);
            indexCount = 6;
            return super.renderToTexture(textureId, vertexBuf, texBuf);
        }

        computeWarp(0);
        // The first pass draws frame 0's mesh into the superclass framebuffer; id is its output
        // texture, or -1 as tested below.
        int id = super.renderToTexture(textureId, vertexBuffer, texCoordBuffer);

        // The loop reads frames by key 0..length-1, so the store's keys must run contiguously from
        // 0 and none may map to null, since computeWarp dereferences the frame.
        int length = store.frames.size();
        if(length > 1) {
            int width = framebufferWidth;
            int height = framebufferHeight;
            // One extra framebuffer per frame beyond the first; for example, three frames need
            // two.
            int count = length - 1;
            // The extra framebuffers are created once per initFramebuffer cycle, and again when
            // more frames are needed than the existing array holds.
            if(initialized && (!initialized2 || frameBuffers == null || frameBuffers.length < count)) {
                if(frameBuffers == null || frameBuffers.length < count) {
                    releaseExtraFramebuffers();
                    framebufferWidth = width;
                    framebufferHeight = height;
                    GlUtil.createFramebuffers(width, height, frameBuffers = new int[count], textures = new int[count]);
                }
                initialized2 = true;
            }

            // Each further frame is warped on top of the previous result
            for (int i = 1, j = 0; i < length; i++, j++) {
                // The mesh is rebuilt even when the guard below fails; a skipped pass leaves id
                // unchanged, so the next pass reads the last texture that was produced.
                computeWarp(i);
                int[] frameBuffers = this.frameBuffers;
                int[] textures = this.textures;
                if(id != -1 && renderTarget != null && initialized && outputReady && frameBuffers.length > j) {
                    // The viewport matches the extra targets, which were created at
                    // framebufferWidth by framebufferHeight.
                    GLES20.glViewport(0, 0, framebufferWidth, framebufferHeight);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[j]);
                    GLES20.glUseProgram(programId);
                    // Queued work runs only after this program is bound and before the draw.
                    runPendingTasks();
                    drawTexture(id, vertexBuffer, texCoordBuffer);
                    // Unbinding returns drawing to the default framebuffer before the next pass or
                    // the caller's own drawing.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    // This pass's output becomes the input of the next pass.
                    id = textures[j];
                }
            }
        }
        return id;
    }

    @Override
    public final void initFramebuffer(int width, int height) {
        super.initFramebuffer(width, height);
        // Releases the extra framebuffers and resets the flag so that they are rebuilt at the new
        // size.
        releaseExtraFramebuffers();
        this.initialized2 = false;
    }

    private void releaseExtraFramebuffers() {
        // Each array is deleted and nulled, so a second call does nothing and the next
        // renderToTexture sees null and rebuilds.
        if(textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
        if(frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public final void applyMvpMatrix() {
        super.applyMvpMatrix();
        // Culling is turned off after the superclass setup, so triangles draw whichever winding
        // the warp leaves them in.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    @Override
    public final void onInputSizeChanged(int width, int height) {
        // Only records the size; the superclass is not called here.
        this.width = width;
        this.height = height;
    }

    @Override
    public final void destroy() {
        // Superclass resources are released first, then the extra textures and framebuffers this
        // class added; nulling them makes a repeat call harmless.
        super.destroy();
        int[] textures = this.textures;
        if(textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            this.textures = null;
        }

        int[] framebuffers = this.frameBuffers;
        if(framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            this.frameBuffers = null;
        }
    }

    @Override
    public final void initIndices() {
        // 680 bytes hold 170 floats, one x,y pair for each of the 85 mesh points.
        vertexBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(680));
        texCoordBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(680));
        // The index buffer is filled from the static array as it stands now; computeWarp refills
        // it on every call.
        indexBuffer = GlUtil.createShortBuffer(indices);
    }

    @Override
    public final void releaseIndices() {
        // clear only resets position and limit; dropping the references releases the buffers, and
        // computeWarp cannot run again until initIndices builds new ones.
        super.releaseIndices();
        FloatBuffer vertexBuffer = this.vertexBuffer;
        if(vertexBuffer != null) {
            vertexBuffer.clear();
            this.vertexBuffer = null;
        }

        FloatBuffer texCoordBuffer = this.texCoordBuffer;
        if(texCoordBuffer != null) {
            texCoordBuffer.clear();
            this.texCoordBuffer = null;
        }
    }

    // Builds the warp mesh (vertices and texture coordinates) for the frame at the given index
    public final void computeWarp(int index) {
        // Reads the frame for this index from the shared store; its box array is written below and
        // read again by the mesh code and fillIndices.
        FrameStore store = FrameStore.LandmarkProcessorHolder.instance;
        float[] texCoords = this.sourcePoints;
        float[] vertices = this.warpedPoints;
        if (vertices != null && vertices.length == 170 && texCoords != null && texCoords.length == 170) {
            // Working copy: landmark coordinates first, then four slots 274..277 that end up
            // holding two corners of the computed quad.
            float[] points = new float[278];
            SparseArray<FrameInfo> frames = store.frames;
            FrameInfo frame = frames.get(index);
            Rect rect = frame.rect;
            points[274] = rect.left;
            points[275] = rect.top;
            points[276] = rect.right;
            points[277] = rect.bottom;
            float[] inputPoints = frame.points;
            // frame.points is copied from index 0, so it must hold at least the 270 coordinates
            // read below and no more than 278.
            System.arraycopy(inputPoints, 0, points, 0, inputPoints.length);
            float[] box = frame.box;
            int width = frame.width;
            int height = frame.height;

            // Half of this vector is later used as a sideways offset from the chosen pair.
            float spanX = points[152] - points[162];
            float spanY = points[153] - points[163];
            float firstX = points[10];
            float secondX = points[46];
            float dx1 = firstX - secondX;
            float firstY = points[11];
            float secondY = points[47];
            float dy1 = firstY - secondY;
            float altFirstX = points[14];
            float altSecondX = points[42];
            float dx2 = altFirstX - altSecondX;
            float altFirstY = points[15];
            float altSecondY = points[43];
            float dy2 = altFirstY - altSecondY;
            // Use the longer of the two point pairs
            if (!(dy1 * dy1 + dx1 * dx1 >= dy2 * dy2 + dx2 * dx2)) {
                firstX = altFirstX;
                secondX = altSecondX;
                firstY = altFirstY;
                secondY = altSecondY;
            }

            // The axis runs from point 28/29 to point 190/191; start moves back by 20% of its
            // length and end moves a full length beyond. For example, (100,100) to (100,200) gives
            // start (100,80) and end (100,300).
            float axisX = points[190] - points[28];
            float axisY = points[191] - points[29];
            float maxX = width - 1;
            // The bound passed is width-1 for x and height-1 for y, the last pixel index.
            float startX = CoroutineUtils.clamp(points[28] - axisX * 0.2F, maxX);
            float maxY = height - 1;
            float startY = CoroutineUtils.clamp(points[29] - 0.2F * axisY, maxY);
            float endX = CoroutineUtils.clamp(axisX * 1.0F + points[190], maxX);
            float endY = CoroutineUtils.clamp(axisY * 1.0F + points[191], maxY);
            float halfSpanX = spanX * 0.5F;
            // The two side points sit half the span vector away from the chosen pair, in opposite
            // directions.
            float sideAX = CoroutineUtils.clamp(secondX + halfSpanX, maxX);
            float halfSpanY = spanY * 0.5F;
            float sideAY = CoroutineUtils.clamp(secondY + halfSpanY, maxY);
            float sideBX = CoroutineUtils.clamp(firstX - halfSpanX, maxX);
            float sideBY = CoroutineUtils.clamp(firstY - halfSpanY, maxY);

            // Project both side points onto the axis line
            float axisDx = startX - endX;
            float footAX;
            float footAY;
            float footBX;
            float footBY;
            // A near-vertical axis (x difference under 1e-5) would make the slope blow up, so both
            // feet take startX and keep their own side's y.
            if (Math.abs(axisDx) < 1e-05) {
                footAY = sideAY;
                footBY = sideBY;
                footBX = startX;
                footAX = footBX;
            } else {
                float axisDy = startY - endY;
                // A near-horizontal axis gives a zero slope and an infinite normal slope, so both
                // feet take startY and keep their own side's x.
                if (Math.abs(axisDy) < 1e-05) {
                    footBY = startY;
                    footAY = footBY;
                    footAX = sideAX;
                    footBX = sideBX;
                } else {
                    // The axis is y = slope*x + axisIntercept and the normal through a side is y =
                    // normalSlope*x + intercept; equating them gives x = (axisIntercept -
                    // intercept)/(normalSlope - slope). For example, start (0,0), end (10,10) and
                    // side (4,0) give slope 1, normal -1, intercept 4, and a foot at x =
                    // (0-4)/(-2) = 2, y = 2.
                    float slope = axisDy / axisDx;
                    float normalSlope = -1.0F / slope;
                    float axisIntercept = -slope * startX + startY;
                    float negNormalSlope = -normalSlope;
                    float interceptA = negNormalSlope * sideAX + sideAY;
                    float interceptB = negNormalSlope * sideBX + sideBY;
                    float slopeDiff = normalSlope - slope;
                    footAX = (axisIntercept - interceptA) / slopeDiff;
                    footAY = normalSlope * footAX + interceptA;
                    footBX = (axisIntercept - interceptB) / slopeDiff;
                    footBY = normalSlope * footBX + interceptB;
                }
            }

            // These are the perpendicular offsets of each side point from the axis; adding them to
            // start and end gives the four corners of a rectangle along the axis.
            float offsetAX = sideAX - footAX;
            float offsetAY = sideAY - footAY;
            float offsetBX = sideBX - footBX;
            float offsetBY = sideBY - footBY;
            // Each corner is bounded on one side only, against the image limit tested next to it.
            float bottom = startY + offsetBY;
            float limitY = height - 1.0F;
            if (bottom > limitY) {
                bottom = limitY;
            }
            float right = startX + offsetBX;
            float limitX = width - 1.0F;
            if (right > limitX) {
                right = limitX;
            }
            float cornerX = startX + offsetAX;
            float cornerY = startY + offsetAY;
            if (cornerX < 0.0F) {
                cornerX = 0.0F;
            }
            if (cornerY > limitY) {
                cornerY = limitY;
            }
            float left = offsetAX + endX;
            if (left < 0.0F) {
                left = 0.0F;
            }
            float top = offsetAY + endY;
            if (top < 0.0F) {
                top = 0.0F;
            }
            float farX = endX + offsetBX;
            float farYRaw = endY + offsetBY;
            if (farX > limitX) {
                farX = limitX;
            }
            float farY = farYRaw < 0.0F ? 0.0F : farYRaw;
            // Slots 274..277 now hold end+offsetA and start+offsetB, replacing the rect values
            // copied in earlier.
            points[274] = left;
            points[275] = top;
            points[276] = right;
            points[277] = bottom;
            // Written into the frame's own box, so the result stays in the shared store and is
            // what fillIndices receives below.
            box[0] = cornerX;
            box[1] = cornerY;
            box[2] = farX;
            box[3] = farY;
            // box[4] is 1 when start+offsetA lies left of end+offsetA or end+offsetB lies right of
            // start+offsetB, and -1 otherwise; it travels with the box to fillIndices.
            if (!(cornerX < left) && !(farX > right)) {
                box[4] = -1.0F;
            } else {
                box[4] = 1.0F;
            }

            // The same key on the same SparseArray returns the same frame, so frameBox is the box
            // array just written.
            FrameInfo frameForMesh = frames.get(index);
            float[] frameBox = frameForMesh.box;
            int frameWidth = frameForMesh.width;
            int frameHeight = frameForMesh.height;
            // Points 0..7 are the four quad corners alternating with the midpoints of its edges,
            // in the order 274/275, box end, 276/277, box start.
            float leftEdge = points[274];
            vertices[0] = leftEdge;
            float topEdge = points[275];
            vertices[1] = topEdge;
            vertices[2] = (frameBox[2] + leftEdge) / 2.0F;
            vertices[3] = (frameBox[3] + topEdge) / 2.0F;
            float boxEndX = frameBox[2];
            vertices[4] = boxEndX;
            float boxEndY = frameBox[3];
            vertices[5] = boxEndY;
            float rightEdge = points[276];
            vertices[6] = (boxEndX + rightEdge) / 2.0F;
            float bottomEdge = points[277];
            vertices[7] = (boxEndY + bottomEdge) / 2.0F;
            vertices[8] = rightEdge;
            vertices[9] = bottomEdge;
            float boxStartX = frameBox[0];
            vertices[10] = (boxStartX + rightEdge) / 2.0F;
            float boxStartY = frameBox[1];
            vertices[11] = (boxStartY + bottomEdge) / 2.0F;
            vertices[12] = boxStartX;
            vertices[13] = boxStartY;
            vertices[14] = (leftEdge + boxStartX) / 2.0F;
            vertices[15] = (topEdge + boxStartY) / 2.0F;
            // Points 8..31 copy landmark pairs straight from the input; the order here fixes which
            // mesh point each entry of indices refers to.
            vertices[16] = points[2];
            vertices[17] = points[3];
            vertices[18] = points[6];
            vertices[19] = points[7];
            vertices[20] = points[10];
            vertices[21] = points[11];
            vertices[22] = points[16];
            vertices[23] = points[17];
            vertices[24] = points[22];
            vertices[25] = points[23];
            vertices[26] = points[26];
            vertices[27] = points[27];
            vertices[28] = points[30];
            vertices[29] = points[31];
            vertices[30] = points[34];
            vertices[31] = points[35];
            vertices[32] = points[40];
            vertices[33] = points[41];
            vertices[34] = points[46];
            vertices[35] = points[47];
            vertices[36] = points[50];
            vertices[37] = points[51];
            vertices[38] = points[54];
            vertices[39] = points[55];
            vertices[40] = points[56];
            vertices[41] = points[57];
            vertices[42] = points[60];
            vertices[43] = points[61];
            vertices[44] = points[64];
            vertices[45] = points[65];
            vertices[46] = points[74];
            vertices[47] = points[75];
            vertices[48] = points[70];
            vertices[49] = points[71];
            vertices[50] = points[66];
            vertices[51] = points[67];
            vertices[52] = points[86];
            vertices[53] = points[87];
            vertices[54] = points[82];
            vertices[55] = points[83];
            vertices[56] = points[78];
            vertices[57] = points[79];
            vertices[58] = points[88];
            vertices[59] = points[89];
            vertices[60] = points[92];
            vertices[61] = points[93];
            vertices[62] = points[76];
            vertices[63] = points[77];

            // Two groups of eight points are pushed outward. Tip and tail move apart by 10% of
            // their distance each way; one side moves by 0.7 of the shift vector and the other by
            // the full shift, which is 0.6 of a landmark difference. For example, tip x 100 and
            // tail x 60 give a stretch of 4, so the values become 104 and 56.
            float leftTipX = points[96];
            float leftTailX = points[108];
            float leftStretchX = (leftTipX - leftTailX) * 0.1F;
            vertices[64] = leftStretchX + leftTipX;
            float leftTipY = points[97];
            float leftTailY = points[109];
            float leftStretchY = (leftTipY - leftTailY) * 0.1F;
            vertices[65] = leftStretchY + leftTipY;
            float leftShiftX = (points[146] - points[150]) * 0.6F;
            float leftShiftY = (points[147] - points[151]) * 0.6F;
            float leftLiftX = leftShiftX * 0.7F;
            vertices[66] = points[98] + leftLiftX;
            float leftLiftY = leftShiftY * 0.7F;
            vertices[67] = points[99] + leftLiftY;
            vertices[68] = points[102] + leftLiftX;
            vertices[69] = points[103] + leftLiftY;
            vertices[70] = points[106] + leftLiftX;
            vertices[71] = points[107] + leftLiftY;
            vertices[72] = leftTailX - leftStretchX;
            vertices[73] = leftTailY - leftStretchY;
            vertices[74] = points[110] - leftShiftX;
            vertices[75] = points[111] - leftShiftY;
            vertices[76] = points[114] - leftShiftX;
            vertices[77] = points[115] - leftShiftY;
            vertices[78] = points[118] - leftShiftX;
            vertices[79] = points[119] - leftShiftY;

            // The second group follows the same rule as the first, using its own landmarks.
            float rightShiftX = (points[156] - points[160]) * 0.6F;
            float rightShiftY = (points[157] - points[161]) * 0.6F;
            float rightTipX = points[120];
            float rightTailX = points[132];
            float rightStretchX = (rightTipX - rightTailX) * 0.1F;
            vertices[80] = rightStretchX + rightTipX;
            float rightTipY = points[121];
            float rightTailY = points[133];
            float rightStretchY = (rightTipY - rightTailY) * 0.1F;
            vertices[81] = rightStretchY + rightTipY;
            float rightLiftX = rightShiftX * 0.7F;
            vertices[82] = points[122] + rightLiftX;
            float rightLiftY = 0.7F * rightShiftY;
            vertices[83] = points[123] + rightLiftY;
            vertices[84] = points[126] + rightLiftX;
            vertices[85] = points[127] + rightLiftY;
            vertices[86] = points[130] + rightLiftX;
            vertices[87] = points[131] + rightLiftY;
            vertices[88] = rightTailX - rightStretchX;
            vertices[89] = rightTailY - rightStretchY;
            vertices[90] = points[134] - rightShiftX;
            vertices[91] = points[135] - rightShiftY;
            vertices[92] = points[138] - rightShiftX;
            vertices[93] = points[139] - rightShiftY;
            vertices[94] = points[142] - rightShiftX;
            vertices[95] = points[143] - rightShiftY;

            // Points 48..61 are further unchanged copies of landmarks.
            vertices[96] = points[198];
            vertices[97] = points[199];
            vertices[98] = points[206];
            vertices[99] = points[207];
            vertices[100] = points[208];
            vertices[101] = points[209];
            vertices[102] = points[210];
            vertices[103] = points[211];
            vertices[104] = points[218];
            vertices[105] = points[219];
            vertices[106] = points[248];
            vertices[107] = points[249];
            vertices[108] = points[250];
            vertices[109] = points[251];
            vertices[110] = points[252];
            vertices[111] = points[253];
            vertices[112] = points[264];
            vertices[113] = points[265];
            vertices[114] = points[268];
            vertices[115] = points[269];
            vertices[116] = points[222];
            vertices[117] = points[223];
            vertices[118] = points[228];
            vertices[119] = points[229];
            vertices[120] = points[232];
            vertices[121] = points[233];
            vertices[122] = points[238];
            vertices[123] = points[239];

            // Points 62..72 are five landmarks, then midpoints between pairs of them and between
            // two further landmark pairs.
            float pointAX = points[190];
            vertices[124] = pointAX;
            float pointAY = points[191];
            vertices[125] = pointAY;
            float pointBX = points[194];
            vertices[126] = pointBX;
            float pointBY = points[195];
            vertices[127] = pointBY;
            float pointCX = points[178];
            vertices[128] = pointCX;
            float pointCY = points[179];
            vertices[129] = pointCY;
            vertices[130] = points[196];
            vertices[131] = points[197];
            float pointDX = points[172];
            vertices[132] = pointDX;
            float pointDY = points[173];
            vertices[133] = pointDY;
            vertices[134] = (pointAX + pointCX) / 2.0F;
            vertices[135] = (pointAY + pointCY) / 2.0F;
            vertices[136] = (pointAX + pointDX) / 2.0F;
            vertices[137] = (pointAY + pointDY) / 2.0F;
            vertices[138] = (points[180] + points[42]) / 2.0F;
            vertices[139] = (points[181] + points[43]) / 2.0F;
            vertices[140] = (points[170] + points[14]) / 2.0F;
            vertices[141] = (points[171] + points[15]) / 2.0F;
            vertices[142] = (pointBX + pointCX) / 2.0F;
            vertices[143] = (pointBY + pointCY) / 2.0F;
            vertices[144] = (pointBX + pointDX) / 2.0F;
            vertices[145] = (pointBY + pointDY) / 2.0F;

            // Image corners
            vertices[146] = 0.0F;
            vertices[147] = 0.0F;
            float maxFrameX = frameWidth - 1;
            vertices[148] = maxFrameX;
            vertices[149] = 0.0F;
            vertices[150] = maxFrameX;
            float maxFrameY = frameHeight - 1;
            vertices[151] = maxFrameY;
            vertices[152] = 0.0F;
            vertices[153] = maxFrameY;

            // Points along the box edges
            float leftMajor = leftEdge * 0.85F;
            float endXMinor = boxEndX * 0.15F;
            vertices[154] = endXMinor + leftMajor;
            float topMajor = topEdge * 0.85F;
            float endYMinor = boxEndY * 0.15F;
            vertices[155] = endYMinor + topMajor;
            float leftMinor = leftEdge * 0.15F;
            float endXMajor = boxEndX * 0.85F;
            vertices[156] = endXMajor + leftMinor;
            float topMinor = topEdge * 0.15F;
            float endYMajor = boxEndY * 0.85F;
            vertices[157] = endYMajor + topMinor;
            float rightMinor = rightEdge * 0.15F;
            vertices[158] = rightMinor + endXMajor;
            float bottomMinor = bottomEdge * 0.15F;
            vertices[159] = endYMajor + bottomMinor;
            float rightMajor = rightEdge * 0.85F;
            vertices[160] = endXMinor + rightMajor;
            float bottomMajor = bottomEdge * 0.85F;
            vertices[161] = bottomMajor + endYMinor;
            float startXMinor = boxStartX * 0.15F;
            vertices[162] = rightMajor + startXMinor;
            float startYMinor = 0.15F * boxStartY;
            vertices[163] = bottomMajor + startYMinor;
            float startXMajor = boxStartX * 0.85F;
            vertices[164] = rightMinor + startXMajor;
            float startYMajor = boxStartY * 0.85F;
            vertices[165] = bottomMinor + startYMajor;
            vertices[166] = startXMajor + leftMinor;
            vertices[167] = startYMajor + topMinor;
            vertices[168] = startXMinor + leftMajor;
            vertices[169] = startYMinor + topMajor;

            // Map pixel coordinates to GL range [-1,1] with Y flipped
            for (int j = 0; j < 85; j++) {
                int xIndex = j * 2;
                vertices[xIndex] = vertices[xIndex] * 2.0F / maxFrameX - 1.0F;
                int yIndex = xIndex + 1;
                vertices[yIndex] = -(vertices[yIndex] * 2.0F / maxFrameY - 1.0F);
            }

            // Texture coordinates in [0,1]
            for (int j = 0; j < vertices.length; j++) {
                texCoords[j] = vertices[j] * 0.5F + 0.5F;
            }
        }

        // The index pattern is derived from the frame's box, including box[4], and rewrites the
        // static indices array.
        CoroutineUtils.fillIndices(indices, FrameStore.LandmarkProcessorHolder.instance.getFrame(index).box);
        List<EditEffect> landmarks = this.landmarks;
        // The effect is given only the vertices, so texCoords keep sampling the original
        // positions. Frames past the end of the list, or with a null entry, get no effect.
        if(landmarks != null && landmarks.size() > index && this.landmarks.get(index) != null) {
            CoroutineUtils.applyEffect(vertices, this.landmarks.get(index));
        }

        // Positions are reset to 0 so GL reads from the start; indexCount covers the full
        // 486-index array.
        vertexBuffer.clear();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        texCoordBuffer.clear();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
        indexBuffer.clear();
        indexBuffer.put(indices);
        indexBuffer.position(0);
        indexCount = indices.length;
    }
}
