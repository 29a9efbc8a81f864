/*
 * Pairs its own vertex shader with the base fragment shader and draws a texture as a full-screen
 * quad through the vertex and texture matrices.
 */
package makeup.gpu;

import app.bitmap.FileShareUtils;
import gl.GlUtil;

import android.opengl.GLES20;

public final class ReshapeFilter extends BaseGlFilter {

    public ReshapeFilter(){
        super();
        vertexMatrix = GlUtil.createIdentityMatrix();
        texMatrix=GlUtil.createIdentityMatrix();

    }

    /**
     * Called from the base field initializer during construction, before vertexMatrix and
     * texMatrix are assigned here.
     */
    @Override public final String getVertexShaderPath() {
        return  GlUtil.readShaderSource(FileShareUtils.INSTANCE.getAppContext(), "reshape_vs_base.glsl");
    }


    /**
     * Draws into whatever framebuffer and viewport are current, since it binds neither; the caller
     * must set them first, and that framebuffer stays bound afterwards.
     */
    public final void drawTexture(int textureId)  {
        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLoc, 0);
        uploadVertexMatrix();

        positionBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        if(vertexMatrix!=null){
            GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, vertexMatrix, 0);
        }
        if(texMatrix!=null){
            GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        }

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }


}
