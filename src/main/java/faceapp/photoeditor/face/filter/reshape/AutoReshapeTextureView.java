/*
 * Warps a photo on the GPU and shows or exports the result. Each reshape frame passes the input
 * texture through up to three stages: a mesh quad pass, a face-point mesh warp driven by five
 * strengths, and a copy pass. The last texture of that chain becomes outputTexture. The output
 * filter then draws it, either alone or blended with the source and mask textures. onGlReady must
 * build the filters and framebuffers before render or drawToCanvas can run. Parameters set earlier
 * are kept in bodyParams and handed to the mesh filter during that setup.
 */
package faceapp.photoeditor.face.filter.reshape;

import D9.DelayedTask;

import E1.StringDecryptor;

import F9.BitmapTask;

import H8.FaceData;
import H8.FaceDataStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.util.SparseArray;

import ja.GlTextureView;

import java.nio.Buffer;
import java.util.List;

import k9.GlUtils;

import q9.CopyFilter;
import q9.MeshWarpFilter;
import q9.OutputFilter;
import q9.QuadFilter;

import r0.TextureTarget;

import U7.MeshIndices;

import Y8.FrameBuffer;

import e9.FacePoint;

import x8.ReshapeMeshUtil;
import x8.ReshapeParams;

public class AutoReshapeTextureView extends GlTextureView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Filled once in the constructor and only returned by getLogTag.
     */
    public final String lookupKey;
    /**
     * Holds the target bound before the mesh stages; its handles array is rebound once those
     * stages finish.
     */
    public FrameBuffer firstPass;
    /**
     * Bound before the copy stage; its handles array is rebound once the reshape chain ends.
     */
    public FrameBuffer secondPass;
    public FrameBuffer thirdPass;
    /**
     * Moves face-point vertices by the five strengths, but only when at least one strength in
     * bodyParams is nonzero.
     */
    public MeshWarpFilter meshFilter;
    public CopyFilter copyFilter;
    public OutputFilter outputFilter;
    /**
     * Built on the shared ReshapeMeshUtil mesh; it runs first in every reshape chain.
     */
    public QuadFilter warpFilter;
    /**
     * May be null until setBodyParams is called; getReshapedTexture then skips the mesh warp.
     */
    public ReshapeParams bodyParams;
    public TextureListener textureListener;
    /**
     * When set, the blend with source and mask is skipped and only the reshaped texture is drawn.
     */
    public boolean undoRedoMode;
    /**
     * Texture handles use -1 for none; prepareTextures and onGlReady rely on that sentinel to know
     * what to create.
     */
    public int maskTexture;
    public int sourceTexture;
    /**
     * Set at the end of each reshape chain; it may point at a filter's own framebuffer texture
     * rather than an owned one.
     */
    public int outputTexture;
    /**
     * When set, render ignores the reshape output and blends the input with itself using
     * sourceTexture.
     */
    public boolean useMask;
    /**
     * Taken from the image size at construction; drawToCanvas later changes imageWidth and
     * imageHeight but not this array.
     */
    public final float[] viewSize;
    /** The body the page is waiting to apply, -1 for none. */
    public int pendingIndex = -1;

    /**
     * Sizes the shared reshape mesh and viewSize from whatever image size the base view holds at
     * this point.
     */
    public AutoReshapeTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lookupKey = StringDecryptor.decrypt("PmVDaC1wK1QqeBB1B2UiaVJ3", "GojXmdur");
        this.maskTexture = -1;
        this.sourceTexture = -1;
        this.outputTexture = -1;
        ReshapeMeshUtil.init(this.imageWidth, this.imageHeight);
        this.viewSize = new float[]{this.imageWidth, this.imageHeight};
    }

    public void setMaskTexture(Bitmap bitmap) {
        // The bitmap goes to a task queued on the GL thread, since texture uploads need the GL
        // context current.
        runOnGlThread(new BitmapTask(3, this, bitmap));
    }

    /** The view's log tag (lookupKey). */
    public String getLogTag() {
        return lookupKey;
    }

    public void setUndoRedo(boolean z) {
        // Only takes effect on the next frame drawn by render or drawToCanvas.
        this.undoRedoMode = z;
    }

    @Override
    public final void onGlReady() {
        try {
            QuadFilter quadFilter = new QuadFilter();
            quadFilter.drawMode = 4;
            // The quad filter draws the shared mesh with triangleCount * 3 indices, three per
            // triangle.
            quadFilter.setMesh(ReshapeMeshUtil.vertices, ReshapeMeshUtil.indices, ReshapeMeshUtil.triangleCount * 3, true);
            quadFilter.texMatrix = GlUtils.identityMatrix();
            quadFilter.mvpMatrix = GlUtils.identityMatrix();
            this.warpFilter = quadFilter;
            this.meshFilter = new MeshWarpFilter();
            // Any params passed to setBodyParams before GL setup reach the mesh filter here.
            this.meshFilter.params = this.bodyParams;
            CopyFilter copyFilter = new CopyFilter();
            copyFilter.vertexBuffer = GlUtils.quadVertices;
            copyFilter.texCoordBuffer = GlUtils.quadTexCoords;
            this.copyFilter = copyFilter;
            OutputFilter outputFilter = new OutputFilter();
            // The four corners run top-left, bottom-left, bottom-right, top-right in clip space;
            // the texture coordinates below pair them with v = 1 at the top.
            outputFilter.vertexBuffer = GlUtils.toFloatBuffer(new float[]{-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f});
            outputFilter.quadTexCoords = GlUtils.toFloatBuffer(new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f});
            outputFilter.texMatrix = GlUtils.identityMatrix();
            outputFilter.mvpMatrix = GlUtils.identityMatrix();
            this.outputFilter = outputFilter;
            this.firstPass = new FrameBuffer();
            this.secondPass = new FrameBuffer();
            this.thirdPass = new FrameBuffer();
            this.maskTexture = -1;
            this.sourceTexture = -1;
            this.outputTexture = -1;
            this.inputTexture = -1;
            this.firstFrame = true;
            prepareTextures(true);
            TextureListener textureListener = this.textureListener;
            if (textureListener != null) {
                textureListener.onReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        FrameBuffer frameBuffer = this.firstPass;
        if (frameBuffer != null) {
            frameBuffer.release();
        }
        FrameBuffer frameBuffer2 = this.secondPass;
        if (frameBuffer2 != null) {
            frameBuffer2.release();
        }
        FrameBuffer frameBuffer3 = this.thirdPass;
        if (frameBuffer3 != null) {
            frameBuffer3.release();
        }
        MeshWarpFilter meshWarpFilter = this.meshFilter;
        if (meshWarpFilter != null) {
            meshWarpFilter.release();
        }
        CopyFilter copyFilter = this.copyFilter;
        if (copyFilter != null) {
            copyFilter.release();
        }
        QuadFilter quadFilter = this.warpFilter;
        if (quadFilter != null) {
            quadFilter.release();
        }
        this.outputTexture = -1;
        super.onSurfaceTextureDestroyed(surfaceTexture);
        return false;
    }

    /** While set (the body page's compare), the photo is drawn without the reshape. */
    public boolean drawing;

    /** Draws again on the GL thread (after [drawing] changed). */
    public void redraw() {
        // Queued on the GL thread, where the frame is actually drawn.
        runOnGlThread(new DelayedTask(this, 15));
    }

    /**
     * Draws one frame to the view's surface. It does nothing until an EGL surface exists and
     * onGlReady has built warpFilter. It either copies the plain input (first frame or compare
     * mode) or runs the reshape chain and draws through the output filter.
     */
    public final void render() {
        try {
            if (this.eglSurface == null) {
                return;
            }
            if (this.warpFilter != null) {
                // Passing false only creates the input texture if it is missing; once it exists
                // this returns at once, so the render called inside prepareTextures(true) does not
                // loop.
                prepareTextures(false);
                if (this.firstFrame || this.drawing) {
                    this.firstFrame = false;
                    // The viewport is inset by the offsets on both sides, for example width 1080
                    // with offsetX 40 gives a viewport starting at x 40 and 1000 wide.
                    GLES20.glViewport((int) this.offsetX, (int) this.offsetY, (int) (((float) getWidth()) - (this.offsetX * 2.0f)), (int) (((float) getHeight()) - (this.offsetY * 2.0f)));
                    CopyFilter copyFilter = this.copyFilter;
                    float[] displayMatrix = GlUtils.displayMatrix;
                    // When no display matrix is set, the identity matrix is used, so the input
                    // fills the viewport unchanged.
                    float[] matrix = displayMatrix == null ? GlUtils.identityMatrix() : displayMatrix;
                    copyFilter.draw(this.inputTexture, GlUtils.identityMatrix(), matrix, copyFilter.vertexBuffer, copyFilter.texCoordBuffer);
                } else {
                    // Fills outputTexture first, because all three branches below read textures
                    // the chain produces or leaves in place.
                    getReshapedTexture();
                    this.warpFilter.setMatrix(GlUtils.displayMatrix);
                    this.outputFilter.setMatrix(GlUtils.displayMatrix);
                    GLES20.glViewport((int) this.offsetX, (int) this.offsetY, (int) (((float) getWidth()) - (this.offsetX * 2.0f)), (int) (((float) getHeight()) - (this.offsetY * 2.0f)));
                    if (this.useMask) {
                        OutputFilter outputFilter = this.outputFilter;
                        int texture = this.inputTexture;
                        // Here the input texture is passed as both first arguments with
                        // sourceTexture third, so the reshape output is not drawn in this branch.
                        outputFilter.drawBlended(texture, texture, this.sourceTexture, this.viewSize);
                    } else if (this.undoRedoMode) {
                        OutputFilter outputFilter2 = this.outputFilter;
                        int texture = this.outputTexture;
                        GLES20.glUseProgram(outputFilter2.program);
                        // Mode 1 is set on the program before the plain draw, so the shader draws
                        // outputTexture alone rather than the blend.
                        GLES20.glUniform1i(outputFilter2.modeLocation, 1);
                        outputFilter2.draw(texture, outputFilter2.texMatrix, outputFilter2.mvpMatrix, outputFilter2.vertexBuffer, outputFilter2.quadTexCoords);
                    } else {
                        this.outputFilter.drawBlended(this.sourceTexture, this.outputTexture, this.maskTexture, this.viewSize);
                    }
                }
                // Offscreen rendering skips the swap and leaves the result in the bound target.
                if (!this.offscreen) {
                    EGL14.eglSwapBuffers(this.eglHolder.display, this.eglSurface);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates missing textures. With z false it only acts when inputTexture is -1. With z true it
     * also makes an empty image-sized mask and a source texture if they are missing, then draws a
     * frame.
     */
    public final void prepareTextures(boolean z) {
        int texture = this.inputTexture;
        if (texture == -1 || z) {
            try {
                if (texture == -1) {
                    this.inputTexture = GlUtils.createTexture(TextureTarget.value);
                }
                if (z) {
                    if (this.maskTexture == -1) {
                        try {
                            // An empty ARGB bitmap the size of the image acts as the starting
                            // mask.
                            Bitmap createBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
                            int oldMask = this.maskTexture;
                            if (oldMask != -1) {
                                GlUtils.deleteTexture(oldMask);
                            }
                            this.maskTexture = GlUtils.loadTexture(createBitmap, true);
                        } catch (OutOfMemoryError unused) {
                            // When memory runs out, maskTexture stays -1 and setup goes on without
                            // a mask.
                            System.gc();
                        }
                    }
                    if (this.sourceTexture == -1) {
                        this.sourceTexture = GlUtils.createTexture(TextureTarget.value);
                    }
                    render();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the reshape chain and stores its last texture in outputTexture. The local texture
     * variable carries each stage's output into the next stage. A stage without its own
     * framebuffer, or one that fails, leaves the texture unchanged. So with every stage skipped,
     * outputTexture ends up equal to inputTexture.
     */
    private void getReshapedTexture() {
        this.firstPass.bind(this.imageWidth, this.imageHeight);
        GLES20.glViewport(0, 0, this.imageWidth, this.imageHeight);
        this.warpFilter.setMatrix(GlUtils.displayMatrix);
        QuadFilter quadFilter = this.warpFilter;
        int texture = this.inputTexture;
        try {
            int[] frameTextures = quadFilter.frameTextures;
            // The quad pass draws only when the filter owns a framebuffer and texture; its output
            // then replaces the input texture.
            if (frameTextures != null && frameTextures.length != 0 && quadFilter.frameBuffers != null) {
                GLES20.glViewport(0, 0, quadFilter.outputWidth, quadFilter.outputHeight);
                // 36160 is the GL framebuffer target; binding 0 afterwards returns drawing to the
                // default framebuffer.
                GLES20.glBindFramebuffer(36160, quadFilter.frameBuffers[0]);
                quadFilter.draw(texture, quadFilter.texMatrix, quadFilter.mvpMatrix, quadFilter.vertexBuffer, quadFilter.texCoordBuffer);
                GLES20.glBindFramebuffer(36160, 0);
                texture = quadFilter.frameTextures[0];
            }
        } catch (Exception ignored) {
            // On failure the previous texture is passed on unchanged.
        }
        ReshapeParams reshapeParams = this.bodyParams;
        // The floats are compared exactly, so the mesh stage runs only when some strength is not
        // exactly zero. With all five at zero, the quad output goes straight to the copy stage.
        if (reshapeParams != null && (reshapeParams.sideWidth != 0.0f || reshapeParams.middleWidth != 0.0f || reshapeParams.lowerWidth != 0.0f || reshapeParams.tilt != 0.0f
                || reshapeParams.upperWidth != 0.0f)) {
            MeshWarpFilter meshWarpFilter = this.meshFilter;
            // The draw below still uses meshWarpFilter.params. Those are set through
            // setBodyParams and copied from bodyParams when GL is set up.
            if (meshWarpFilter.frameBuffers != null && meshWarpFilter.frameTextures != null) {
                GLES20.glViewport(0, 0, meshWarpFilter.outputWidth, meshWarpFilter.outputHeight);
                GLES20.glBindFramebuffer(36160, meshWarpFilter.frameBuffers[0]);
                // Breaking out of this block skips the vertex and index updates, but the mesh draw
                // below still runs with the buffers it already holds.
                updateMesh:
                {
                    // The index buffer is built once from MeshIndices; if those indices are
                    // missing, no mesh data is updated this frame.
                    if (meshWarpFilter.indexBuffer == null) {
                        short[] indices = MeshIndices.indices;
                        if (indices == null) {
                            break updateMesh;
                        }
                        meshWarpFilter.indexBuffer = GlUtils.toShortBuffer(indices);
                    }
                    FaceDataStore faceStore = FaceDataStore.Holder.instance;
                    float[] texCoords = meshWarpFilter.texCoords;
                    float[] vertices = meshWarpFilter.vertices;
                    // Map the detected points to clip space and texture space.
                    if (vertices != null && vertices.length >= 82) {
                        SparseArray<FaceData> faces = faceStore.faces;
                        // Only the face stored under key 0 moves the mesh; other faces are
                        // ignored.
                        if (faces.size() > 0 && faces.get(0) != null) {
                            FaceData face = faces.get(0);
                            List<FacePoint> points = face.points;
                            for (int i = 0; i < points.size(); i++) {
                                int xIndex = i * 2;
                                vertices[xIndex] = points.get(i).x * 2.0F / face.width - 1.0F;
                                int yIndex = xIndex + 1;
                                vertices[yIndex] = 1.0F - points.get(i).y * 2.0F / face.height;
                                texCoords[xIndex] = points.get(i).x / face.width;
                                texCoords[yIndex] = points.get(i).y / face.height;
                            }
                        }
                    }
                    // Shift groups of mesh vertices along the directions between paired points.
                    ReshapeParams params = meshWarpFilter.params;
                    float upperWidth = params.upperWidth;
                    if (!(Math.abs(upperWidth) < 1e-06F)) {
                        float dx = vertices[92] - vertices[32];
                        float dy = vertices[93] - vertices[33];
                        float length = (float) Math.sqrt(dy * dy + dx * dx);
                        float amount = length * 0.1F * upperWidth;
                        float shiftY = dy / length * amount;
                        float shiftX = dx / length * amount;
                        vertices[32] += shiftX;
                        vertices[33] += shiftY;
                        vertices[34] += shiftX;
                        vertices[35] += shiftY;
                        vertices[36] += shiftX;
                        vertices[37] += shiftY;
                        vertices[38] += shiftX;
                        vertices[39] += shiftY;
                        vertices[86] -= shiftX;
                        vertices[87] -= shiftY;
                        vertices[88] -= shiftX;
                        vertices[89] -= shiftY;
                        vertices[90] -= shiftX;
                        vertices[91] -= shiftY;
                        vertices[92] -= shiftX;
                        vertices[93] -= shiftY;
                    }
                    float middleWidth = params.middleWidth;
                    // The middle block moves its groups the opposite way: points 18 to 21 step
                    // away from point 44, and points 41 to 44 step away from point 18. So a
                    // positive value spreads them apart, and the groups shared with the upper
                    // block move twice.
                    if (!(Math.abs(middleWidth) < 1e-06F)) {
                        float dx = vertices[88] - vertices[36];
                        float dy = vertices[89] - vertices[37];
                        float length = (float) Math.sqrt(dy * dy + dx * dx);
                        float amount = length * 0.1F * middleWidth;
                        float shiftY = dy / length * amount;
                        float shiftX = dx / length * amount;
                        vertices[36] -= shiftX;
                        vertices[37] -= shiftY;
                        vertices[38] -= shiftX;
                        vertices[39] -= shiftY;
                        vertices[40] -= shiftX;
                        vertices[41] -= shiftY;
                        vertices[42] -= shiftX;
                        vertices[43] -= shiftY;
                        vertices[82] += shiftX;
                        vertices[83] += shiftY;
                        vertices[84] += shiftX;
                        vertices[85] += shiftY;
                        vertices[86] += shiftX;
                        vertices[87] += shiftY;
                        vertices[88] += shiftX;
                        vertices[89] += shiftY;
                    }
                    float lowerWidth = params.lowerWidth;
                    // The direction comes from points 22 and 29. Points 20 to 24 and 32 to 35 move
                    // along it, while points 27 to 30 and 38 to 42 move against it.
                    if (!(Math.abs(lowerWidth) < 1e-06F)) {
                        float dx = vertices[58] - vertices[44];
                        float dy = vertices[59] - vertices[45];
                        float length = (float) Math.sqrt(dy * dy + dx * dx);
                        float amount = length * 0.1F * lowerWidth;
                        float shiftY = dy / length * amount;
                        float shiftX = dx / length * amount;
                        vertices[40] += shiftX;
                        vertices[41] += shiftY;
                        vertices[42] += shiftX;
                        vertices[43] += shiftY;
                        vertices[44] += shiftX;
                        vertices[45] += shiftY;
                        vertices[46] += shiftX;
                        vertices[47] += shiftY;
                        vertices[48] += shiftX;
                        vertices[49] += shiftY;
                        vertices[54] -= shiftX;
                        vertices[55] -= shiftY;
                        vertices[56] -= shiftX;
                        vertices[57] -= shiftY;
                        vertices[58] -= shiftX;
                        vertices[59] -= shiftY;
                        vertices[60] -= shiftX;
                        vertices[61] -= shiftY;
                        vertices[64] += shiftX;
                        vertices[65] += shiftY;
                        vertices[66] += shiftX;
                        vertices[67] += shiftY;
                        vertices[68] += shiftX;
                        vertices[69] += shiftY;
                        vertices[70] += shiftX;
                        vertices[71] += shiftY;
                        vertices[76] -= shiftX;
                        vertices[77] -= shiftY;
                        vertices[78] -= shiftX;
                        vertices[79] -= shiftY;
                        vertices[80] -= shiftX;
                        vertices[81] -= shiftY;
                        vertices[82] -= shiftX;
                        vertices[83] -= shiftY;
                        vertices[84] -= shiftX;
                        vertices[85] -= shiftY;
                    }
                    float sideWidth = params.sideWidth;
                    // The side block uses a larger factor, 0.15, and four separate point pairs.
                    // Each group is moved along the line of its own pair, so each side follows its
                    // own direction.
                    if (!(Math.abs(sideWidth) < 1e-06F)) {
                        float dx = vertices[28] - vertices[6];
                        float dy = vertices[29] - vertices[7];
                        float length = (float) Math.sqrt(dy * dy + dx * dx);
                        float amount = length * 0.15F * sideWidth;
                        float shiftY = dy / length * amount;
                        float shiftX = dx / length * amount;
                        vertices[6] += shiftX;
                        vertices[7] += shiftY;
                        vertices[8] += shiftX;
                        vertices[9] += shiftY;
                        vertices[10] += shiftX;
                        vertices[11] += shiftY;
                        float dx2 = vertices[22] - vertices[14];
                        float dy2 = vertices[23] - vertices[15];
                        float length2 = (float) Math.sqrt(dy2 * dy2 + dx2 * dx2);
                        float amount2 = length2 * 0.15F * sideWidth;
                        float shiftX2 = dx2 / length2 * amount2;
                        // Only the x values of points 6 and 7 and the y value of point 7 receive
                        // this second shift.
                        vertices[12] += shiftX2;
                        vertices[14] += shiftX2;
                        vertices[15] += dy2 / length2 * amount2;
                        float dx3 = vertices[118] - vertices[96];
                        float dy3 = vertices[119] - vertices[97];
                        float length3 = (float) Math.sqrt(dy3 * dy3 + dx3 * dx3);
                        float amount3 = length3 * 0.15F * sideWidth;
                        float shiftY3 = dy3 / length3 * amount3;
                        float shiftX3 = dx3 / length3 * amount3;
                        vertices[118] -= shiftX3;
                        vertices[119] -= shiftY3;
                        vertices[116] -= shiftX3;
                        vertices[117] -= shiftY3;
                        vertices[114] -= shiftX3;
                        vertices[115] -= shiftY3;
                        float dx4 = vertices[110] - vertices[102];
                        float dy4 = vertices[111] - vertices[103];
                        float length4 = (float) Math.sqrt(dy4 * dy4 + dx4 * dx4);
                        float amount4 = 0.15F * length4 * sideWidth;
                        float shiftX4 = dx4 / length4 * amount4;
                        vertices[112] -= shiftX4;
                        vertices[110] -= shiftX4;
                        vertices[111] += dy4 / length4 * amount4;
                    }
                    float tilt = params.tilt;
                    // The tilt shift is turned a quarter turn, (shiftY, -shiftX), so points 1 and
                    // 61 both move sideways to their joining line. For example, dx 0, dy 1 and
                    // tilt 1 move both points 0.1 along +x.
                    if (!(Math.abs(tilt) < 1e-06F)) {
                        float dx = vertices[122] - vertices[2];
                        float dy = vertices[123] - vertices[3];
                        float length = (float) Math.sqrt(dy * dy + dx * dx);
                        float amount = 0.1F * length * tilt;
                        float shiftY = dy / length * amount;
                        float shiftX = dx / length * amount;
                        vertices[122] += shiftY;
                        vertices[123] -= shiftX;
                        vertices[2] += shiftY;
                        vertices[3] -= shiftX;
                    }
                    ((Buffer) meshWarpFilter.vertexBuffer).clear();
                    meshWarpFilter.vertexBuffer.put(vertices);
                    ((Buffer) meshWarpFilter.vertexBuffer).position(0);
                    ((Buffer) meshWarpFilter.texCoordBuffer).clear();
                    meshWarpFilter.texCoordBuffer.put(texCoords);
                    ((Buffer) meshWarpFilter.texCoordBuffer).position(0);
                    ((Buffer) meshWarpFilter.indexBuffer).clear();
                    meshWarpFilter.indexBuffer.put(MeshIndices.indices);
                    ((Buffer) meshWarpFilter.indexBuffer).position(0);
                }
                // When the filter has no index buffer and no indices exist, the draw still runs on
                // whatever vertex data the buffers already contain.
                meshWarpFilter.draw(texture, meshWarpFilter.texMatrix, meshWarpFilter.mvpMatrix, meshWarpFilter.vertexBuffer, meshWarpFilter.texCoordBuffer);
                GLES20.glBindFramebuffer(36160, 0);
                texture = meshWarpFilter.frameTextures[0];
            }
        }
        int[] firstHandles = this.firstPass.handles;
        if (firstHandles != null) {
            GLES20.glBindFramebuffer(36160, firstHandles[3]);
        }
        // The copy stage draws with the display matrix, or the identity matrix when none is set,
        // and its framebuffer texture becomes the final output when it has one.
        this.secondPass.bind(this.imageWidth, this.imageHeight);
        GLES20.glViewport(0, 0, this.imageWidth, this.imageHeight);
        CopyFilter copyFilter = this.copyFilter;
        try {
            int[] frameTextures = copyFilter.frameTextures;
            if (frameTextures != null && frameTextures.length != 0 && copyFilter.frameBuffers != null) {
                GLES20.glViewport(0, 0, copyFilter.outputWidth, copyFilter.outputHeight);
                GLES20.glBindFramebuffer(36160, copyFilter.frameBuffers[0]);
                float[] displayMatrix = GlUtils.displayMatrix;
                float[] matrix = displayMatrix == null ? GlUtils.identityMatrix() : displayMatrix;
                copyFilter.draw(texture, GlUtils.identityMatrix(), matrix, copyFilter.vertexBuffer, copyFilter.texCoordBuffer);
                GLES20.glBindFramebuffer(36160, 0);
                texture = copyFilter.frameTextures[0];
            }
        } catch (Exception ignored) {
            // On failure the previous texture is passed on unchanged.
        }
        int[] secondHandles = this.secondPass.handles;
        if (secondHandles != null) {
            GLES20.glBindFramebuffer(36160, secondHandles[3]);
        }
        // The mesh stage and copy stage read frameTextures[0] only after drawing into it, so
        // outputTexture names whichever stage ran last.
        this.outputTexture = texture;
    }

    /**
     * Renders the current result at canvas size and paints it onto the canvas. imageWidth and
     * imageHeight are changed for good to the canvas size before the chain runs. The output filter
     * uses the identity matrix here rather than the display matrix. Unlike render, this path never
     * checks useMask.
     */
    public final void drawToCanvas(Canvas canvas) {
        FrameBuffer frameBuffer = new FrameBuffer();
        this.imageWidth = canvas.getWidth();
        int height = canvas.getHeight();
        this.imageHeight = height;
        getReshapedTexture();
        this.warpFilter.setMatrix(GlUtils.displayMatrix);
        this.outputFilter.setMatrix(GlUtils.identityMatrix());
        frameBuffer.bind(this.imageWidth, this.imageHeight);
        GLES20.glViewport(0, 0, this.imageWidth, this.imageHeight);
        if (this.undoRedoMode) {
            OutputFilter outputFilter = this.outputFilter;
            int texture = this.outputTexture;
            GLES20.glUseProgram(outputFilter.program);
            GLES20.glUniform1i(outputFilter.modeLocation, 1);
            outputFilter.draw(texture, outputFilter.texMatrix, outputFilter.mvpMatrix, outputFilter.vertexBuffer, outputFilter.quadTexCoords);
        } else {
            this.outputFilter.drawBlended(this.sourceTexture, this.outputTexture, this.maskTexture, this.viewSize);
        }
        // The frame is read back from the temporary framebuffer bound above, so the draw must come
        // first.
        Bitmap result = getResult();
        if (result != null) {
            // Flags 3 combine anti-aliasing and bitmap filtering.
            Paint paint = new Paint(3);
            if (canvas.getWidth() == this.imageWidth && canvas.getHeight() == this.imageHeight) {
                canvas.drawBitmap(result, 0.0f, 0.0f, paint);
            } else {
                int resultWidth = this.imageWidth;
                int resultHeight = this.imageHeight;
                Matrix matrix = new Matrix();
                int canvasWidth = canvas.getWidth();
                int canvasHeight = canvas.getHeight();
                if (!(canvasWidth == resultWidth && canvasHeight == resultHeight)) {
                    float canvasW = (float) canvasWidth;
                    float canvasH = (float) canvasHeight;
                    float canvasRatio = canvasW / canvasH;
                    float resultW = (float) resultWidth;
                    float resultH = (float) resultHeight;
                    float resultRatio = resultW / resultH;
                    // The scale makes the result cover the canvas. For example, a 1000×500 canvas
                    // (ratio 2) and an 800×800 result (ratio 1) give scale 1000/800 = 1.25.
                    float scale = canvasRatio > resultRatio ? canvasW / resultW : canvasH / resultH;
                    matrix.postScale(scale, scale, 0.0f, 0.0f);
                }
                canvas.drawBitmap(result, matrix, paint);
            }
            // The read-back bitmap is recycled right after drawing, so it cannot be reused by
            // callers.
            result.recycle();
        }
        frameBuffer.release();
        // The warp filter's matrix is reset to identity; render sets it back to the display matrix
        // before its next reshape draw.
        this.warpFilter.setMatrix(GlUtils.identityMatrix());
    }

    public void setBodyParams(ReshapeParams reshapeParams) {
        this.bodyParams = reshapeParams;
        MeshWarpFilter meshWarpFilter = this.meshFilter;
        if (meshWarpFilter != null) {
            // Before GL setup the mesh filter is null. The params are then only stored in
            // bodyParams, and the mesh filter receives them when GL is set up.
            meshWarpFilter.params = reshapeParams;
            // The new values are drawn on the next queued GL frame.
            runOnGlThread(new DelayedTask(this, 15));
        }
    }

    public void setTextureListener(TextureListener textureListener2) {
        this.textureListener = textureListener2;
    }

    public interface TextureListener {
        /**
         * Called on the GL thread at the end of onGlReady, after the filters and textures exist.
         */
        void onReady();
    }

    /** The body page's settings (mesh.SegmentSource): its five automatic strengths are the five sliders. */
    public void setBodyParams(mesh.SegmentSource source) {
        // Each of the five automatic strengths from the source fills one ReshapeParams field, and
        // the result goes through the main setter.
        ReshapeParams params = new ReshapeParams();
        params.upperWidth = source.autoFirst;
        params.middleWidth = source.autoSecond;
        params.lowerWidth = source.autoThird;
        params.sideWidth = source.autoFourth;
        params.tilt = source.autoFifth;
        setBodyParams(params);
    }

    public ReshapeParams getAutoParams() {
        // Returns the stored instance itself, so changing it changes what later frames use. When
        // nothing is stored, a new object is returned that the view does not keep.
        ReshapeParams reshapeParams = this.bodyParams;
        return reshapeParams == null ? new ReshapeParams() : reshapeParams;
    }
}
