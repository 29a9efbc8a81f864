/*
 * Renders makeup layers onto an input texture with OpenGL ES 2.0 and returns the texture of an
 * offscreen framebuffer the filter owns. Construction reads the shader sources through overridable
 * getters, links the program, looks up attribute and uniform locations, and creates a framebuffer
 * the size of the surface view. render first copies the input into the framebuffer as a
 * full-screen quad. It then takes each layer set's parameters under the key from getLayerType,
 * lets prepareLayer fill the shared mesh buffers, sets uniforms and draws an indexed mesh for each
 * of the layer's extra textures. Subclasses change the shaders, the layer key and the mesh, and
 * release frees the GL objects and buffers.
 */
package makeup.gpu;

import android.opengl.GLES20;
import android.text.TextUtils;

import app.beauty.color.AppUtils;
import app.beauty.render.LayerParams;
import app.beauty.render.MakeupLayerSet;
import app.bitmap.FileShareUtils;
import asset.AssetReader;
import buffer.BufferUtil;
import gl.GlUtil;
import shader.ShaderConstants;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * <p>
 * Make up边类，主要的功能为渲染
 * </p>
 */
public class BaseGlFilter {
    /**
     * Field initializers run inside the base constructor, so these virtual getters call subclass
     * overrides before any subclass field is set; overrides may use only static or outside state.
     */
    public final String vertexShaderSource = getVertexShaderPath();
    public final String fragmentShaderSource = getFragmentShaderPath();
    public List<MakeupLayerSet> layers;
    /**
     * Stays -1 until initProgram links a program; release deletes it only when it is above 0 and
     * then sets it back to -1.
     */
    public int program = -1;
    public int positionLoc;
    public int texCoordLoc;
    public int texMatrixLoc;
    public int vertexMatrixLoc;
    public int inputTextureLoc;
    public int enableLoc;
    public int ratioLoc;
    public int typeLoc;
    public int browsColorLoc;
    public int materialTypeLoc;
    public int maskTextureLoc;
    public int inputTexture2Loc;
    public int inputTexture3Loc;
    public int inputTexture4Loc;
    public int inputTexture5Loc;
    public int inputTexture6Loc;
    public int inputTexture7Loc;

    /**
     * 顶点矩阵
     */
    public float[] vertexMatrix;

    /**
     * 纹理矩阵
     */
    public float[] texMatrix;

    /**
     * Nonzero lets render draw the layers; 0 makes render return its input unchanged. initProgram
     * sets it to 1.
     */
    public int enableValue;
    public int materialTypeValue;
    /**
     * Extra material texture IDs copied from the current layer's parameters; an ID of -1 means
     * that slot gets no draw.
     */
    public int texture2Id;
    public int texture3Id;
    public int texture4Id;
    public int texture5Id;
    public int texture6Id;
    public int texture7Id;
    /**
     * Sent as the type uniform and reduced to 0 or 1; with 0, no extra texture is drawn for the
     * layer.
     */
    public int typeValue;
    public float[] browsColor = AppUtils.colorToFloatArray(-14349305);
    /**
     * Weight of the current layer: opacity and strength each divided by 100 and multiplied
     * together.
     */
    public float ratio;

    public int[] framebuffers;
    public int[] outputTextures;

    /**
     * Set to -1 while no framebuffer exists; otherwise holds the size the framebuffer was created
     * with.
     */
    public int framebufferWidth = -1;

    public int framebufferHeight = -1;

    public final FloatBuffer positionBuffer;
    public final FloatBuffer texCoordBuffer;

    /**
     * Holds the per-layer vertex positions that bindTextureAndDraw passes to the position
     * attribute; subclasses refill it in prepareLayer.
     */
    public FloatBuffer matrixBuffer;
    /**
     * Texture coordinates for the indexed layer mesh, refilled by subclasses in prepareLayer.
     */
    public FloatBuffer vertexDataBuffer;

    public float[] identityMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /**
     * Index list drawn as GL_TRIANGLES; drawQuad uses its whole capacity as the index count.
     */
    public ShortBuffer indexBuffer;

    public BaseGlFilter() {
        // (17*16+2) = 274 floats at 4 bytes each is 1096 bytes; the buffer is direct because
        // Android's GLES20 pointer calls read native memory.
        matrixBuffer=BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect((17*16+2)*4));
        matrixBuffer.position(0);

        vertexDataBuffer=BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect((17*16+2)*4));

        vertexDataBuffer.position(0);
        indexBuffer = GlUtil.createIndexBuffer(ShaderConstants.indices);
        positionBuffer = GlUtil.POSITION_BUFFER;
        texCoordBuffer = GlUtil.TEXCOORD_BUFFER;
        // Links the program and fetches locations once the buffers above exist and before the
        // framebuffer is sized.
        initProgram();

        // The framebuffer takes the surface view's current size, so that view must already be laid
        // out and a GL context must be current on this thread.
        int width = AssetReader.surfaceView.getWidth();
        int height = AssetReader.surfaceView.getHeight();
        // A framebuffer of another size is deleted and its size markers reset, so the block below
        // builds one at the new size.
        if (framebuffers != null && (framebufferWidth != width || framebufferHeight != height)) {
            // 如果尺寸发生变化，重新创建 FBO
            if (outputTextures != null) {
                GLES20.glDeleteTextures(1, outputTextures, 0);
                outputTextures = null;
            }
            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(1, framebuffers, 0);
                framebuffers = null;
            }
            framebufferWidth = -1;
            framebufferHeight = -1;
        }
        // Both single-element arrays are handed to GlUtil to receive the framebuffer and its color
        // texture.
        if (framebuffers == null) {
            framebufferWidth = width;
            framebufferHeight = height;
            framebuffers = new int[1];
            outputTextures = new int[1];
            // 创建帧建缓冲
            GlUtil.createFramebuffer(width, height, framebuffers, outputTextures);
        }
    }

    /**
     * Binds one extra material texture to the given unit and draws the indexed layer mesh, with
     * positions from matrixBuffer and texture coordinates from vertexDataBuffer as prepareLayer
     * left them.
     */
    public final void bindTextureAndDraw(int texLoc, int textureId, int unit) {
        GlUtil.bindTexture(texLoc, textureId, unit);
        drawQuad(matrixBuffer, vertexDataBuffer, false);
    }

    /**
     * Frees the framebuffer, its texture and the program, then drops the shared buffers, so the
     * filter can no longer draw layers. Extra layer textures are left alone; deleteExtraTextures
     * handles them.
     */
    public final void release() {
        if (outputTextures != null) {
            GLES20.glDeleteTextures(1, outputTextures, 0);
            outputTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            framebuffers = null;
        }
        framebufferWidth = -1;
        framebufferHeight = -1;
        if (program > 0) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
        if (matrixBuffer != null) {
            matrixBuffer.clear();
            matrixBuffer =null;
        }

        if (vertexDataBuffer != null) {
            vertexDataBuffer.clear();
            vertexDataBuffer=null;
        }

        if (indexBuffer != null) {
            indexBuffer.clear();
            indexBuffer=null;
        }

    }

    /**
     * Deletes the six extra texture IDs last copied in render, so it covers only the textures of
     * the most recent layer.
     */
    public void deleteExtraTextures() {
        GlUtil.deleteTexture(texture2Id);
        GlUtil.deleteTexture(texture3Id);
        GlUtil.deleteTexture(texture4Id);
        GlUtil.deleteTexture(texture5Id);
        GlUtil.deleteTexture(texture6Id);
        GlUtil.deleteTexture(texture7Id);
    }

    /**
     * Returns the input when layers is null, the filter is disabled or no framebuffer exists;
     * otherwise returns the framebuffer's texture with every non-null layer drawn.
     */
    public int render(int textureId) {
        if (layers == null || enableValue == 0||framebuffers == null) {
            return textureId;
        }
        GLES20.glViewport(0, 0, framebufferWidth, framebufferHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glUseProgram(program);

        GlUtil.bindTexture(inputTextureLoc, textureId, 0);
        // Type 0 draws the plain input; this full-screen strip copies the original image into the
        // framebuffer so the layers are drawn over it.
        GLES20.glUniform1i(typeLoc, 0);
        GLES20.glUniform1i(enableLoc, enableValue);

        drawQuad(positionBuffer, texCoordBuffer,true);
        for (int i = 0; i < layers.size(); i++) {
            MakeupLayerSet layerSet = layers.get(i);
            if(layerSet!=null) {
                // The table is keyed by getLayerType, so each subclass reads its own entry from
                // the same layer set.
                LayerParams params = layerSet.layerTable.get(getLayerType());
                // Either source value is reduced to 0 or 1, so for example typeValueB = 3 gives
                // type 1.
                if (params.useAltType) {
                    this.typeValue = params.typeValueA==0 ? 0 : 1;
                } else {
                    typeValue = params.typeValueB==0 ? 0 : 1;
                }
                // The layer set's activeLayer color becomes a float array uploaded below as one
                // vec4.
                browsColor = AppUtils.colorToFloatArray(layerSet.activeLayer);
                materialTypeValue = params.materialType;//素材类型
                texture2Id = params.texture2;
                texture3Id = params.texture3;
                texture4Id = params.texture4;
                texture5Id = params.texture5;
                texture6Id = params.texture6;
                texture7Id = params.texture7;
                // For example, opacity 80 and strength 50 give 0.8 * 50 / 100 = 0.4.
                ratio = (params.opacity / 100f) * params.strength / 100f;

                // Must run before this layer's draws because it refills the shared position,
                // texture-coordinate and index buffers for layer i.
                prepareLayer(i, params.mirror);
                GlUtil.bindTexture(inputTextureLoc, textureId, 0);// 输入纹理
                uploadVertexMatrix();
                GLES20.glUniform4fv(browsColorLoc, 1, browsColor, 0);
                GLES20.glUniform1f(ratioLoc, ratio);
                GLES20.glUniform1i(materialTypeLoc, materialTypeValue);
                GLES20.glUniform1i(typeLoc, typeValue);

                // onLayer runs both before and after the extra-texture draws; the base version
                // does nothing.
                onLayer(i);
                // Each present extra texture gets its own indexed draw on its own unit, from 1 for
                // texture2 up to 6 for texture7; with type 0 this layer draws no mesh.
                if (texture2Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture2Loc, texture2Id, 1);
                }
                if (texture3Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture3Loc, texture3Id, 2);
                }
                if (texture4Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture4Loc, texture4Id, 3);
                }
                if (texture5Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture5Loc, texture5Id, 4);
                }
                if (texture6Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture6Loc, texture6Id, 5);
                }
                if (texture7Id != -1 && typeValue != 0) {
                    bindTextureAndDraw(inputTexture7Loc, texture7Id, 6);
                }
                onLayer(i);
            }
        }

        // Unbinds texture, program and framebuffer so that later rendering goes to the default
        // framebuffer.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return (outputTextures != null && outputTextures.length > 0) ? outputTextures[0] : textureId;
    }

    /**
     * Key into each layer set's layerTable; the base uses 0 and subclasses return their own key.
     */
    public int getLayerType() {
        return 0;
    }

    /**
     * Hook that fills matrixBuffer, vertexDataBuffer and indexBuffer for one layer; the base
     * leaves them as allocated.
     */
    public void prepareLayer(int position, boolean mirror) {


    }

    /**
     * Returns shader source text, not a path, and is called from a field initializer during
     * construction.
     */
    public String getFragmentShaderPath() {
        return GlUtil.readShaderSource(FileShareUtils.INSTANCE.getAppContext(), "reshape_fs_base.glsl");
    }

    public String getVertexShaderPath() {
        return GlUtil.readShaderSource(FileShareUtils.INSTANCE.getAppContext(), "blush_vs_base.glsl");
    }

    /**
     * With an empty source the program stays -1 and the position, texture-coordinate and input
     * locations become -1; the defaults at the end are set in both cases.
     */
    public void initProgram() {
        if (TextUtils.isEmpty(vertexShaderSource) || TextUtils.isEmpty(fragmentShaderSource)) {
            positionLoc = texCoordLoc = inputTextureLoc = -1;
        } else {
            // 程序
            program = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource);
            // 属性
            positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
            // 顶点矩阵
            texMatrixLoc = GLES20.glGetUniformLocation(program, "texMatrix");
            vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
            // 输入纹理
            inputTextureLoc = GLES20.glGetUniformLocation(program, "inputTexture");
            enableLoc = GLES20.glGetUniformLocation(program, "enable");
            ratioLoc = GLES20.glGetUniformLocation(program, "ratio");
            typeLoc = GLES20.glGetUniformLocation(program, "type");
            browsColorLoc = GLES20.glGetUniformLocation(program, "browsColor");
            materialTypeLoc = GLES20.glGetUniformLocation(program, "materialType");
            maskTextureLoc = GLES20.glGetUniformLocation(program, "maskTexture");
            inputTexture2Loc = GLES20.glGetUniformLocation(program, "inputTexture2");
            inputTexture3Loc = GLES20.glGetUniformLocation(program, "inputTexture3");
            inputTexture4Loc = GLES20.glGetUniformLocation(program, "inputTexture4");
            inputTexture5Loc = GLES20.glGetUniformLocation(program, "inputTexture5");
            inputTexture6Loc = GLES20.glGetUniformLocation(program, "inputTexture6");
            inputTexture7Loc = GLES20.glGetUniformLocation(program, "inputTexture7");
        }

        // Defaults that hold until render reads a layer: enabled, type 1, weight 0.7, material
        // type 1.
        enableValue = 1;
        typeValue = 1;
        ratio = 0.7f;
        materialTypeValue = 1;
    }

    /**
     * Uploads the identity as vertexMatrix; ImageInputFilter and ReshapeFilter call it and then
     * replace it with their own matrix when one is set.
     */
    public void uploadVertexMatrix() {
        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, identityMatrix, 0);
    }

    public void onLayer(int layerPosition) {
        // do nothing

    }


    /**
     * 绘制矩形纹理
     *
     * @param vertexBuffer 顶点坐标
     * @param useArrays    为true时使用 {@link GLES20#glDrawArrays(int, int, int)} 否则使用 {@link GLES20#glDrawElements(int, int, int, Buffer)}
     */
    public final void drawQuad(FloatBuffer vertexBuffer,FloatBuffer texCoordBuffer, boolean useArrays) {
        // Rewinding makes GL read from the first element whatever earlier puts left; each vertex
        // is two tightly packed floats.
        vertexBuffer.rewind();
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        texCoordBuffer.rewind();
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);

        // true draws the 4-vertex full-screen strip; false draws the indexed layer mesh with
        // indexBuffer.capacity() indices, so the whole buffer is used whatever its position or
        // limit.
        if (useArrays) {
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        } else {
            // 索引方式绘制
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        }
        // Disabling stops these attribute arrays from staying on with pointers into buffers that a
        // later draw may not set.
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
    }

}
