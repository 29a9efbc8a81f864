package faceapp.photoeditor.face.filter.reshapenew;

import android.content.Context;
import android.util.AttributeSet;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import unnamed.GLDrawer;
import unnamed.GLSurfaceViewBase;
import unnamed.GlBufferUtils;
import unnamed.ReshapeConstants;
import unnamed.ReshapeDrawer;

/**
 * GL view for face reshaping with mesh manipulation.
 * Uses ReshapeDrawer to apply face morphing effects.
 */
public class ReshapeTextureView extends GLSurfaceViewBase 
{
    public static final int DEFAULT_STATE;
    
    static 
    {
        DEFAULT_STATE = 0;
    }
    
    public ReshapeTextureView(Context context) {
        super(context);
    }
    
    public ReshapeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Set protect state for ReshapeDrawer.
     * @param state New state value
     */
    public void setProtectState(int state) {
        if (renderer != null) {
            GLDrawer drawer = renderer.drawer;
            if (drawer instanceof ReshapeDrawer) {
                ReshapeDrawer reshapeDrawer = (ReshapeDrawer) drawer;
                reshapeDrawer.protectState = state;
            }
        }
    }
    
    /**
     * Set texture coordinate buffer data.
     * 
     * @param textureCoords Float array of texture coordinates
     */
    public void setTextureData(float[] textureCoords) {
        if (renderer != null) {
            GLDrawer drawer = renderer.drawer;
            if (drawer instanceof ReshapeDrawer) {
                ReshapeDrawer reshapeDrawer = (ReshapeDrawer) drawer;
                
                // Null check
                textureCoords.getClass();
                float[] coords = textureCoords;
                
                if (reshapeDrawer.textureBuffer != null) {
                    // Reuse the existing buffer
                    FloatBuffer buffer = reshapeDrawer.textureBuffer;
                    buffer.put(coords);
                    
                    // Reset position to beginning
                    FloatBuffer posBuffer = reshapeDrawer.textureBuffer;
                    posBuffer.getClass(); // null check
                    ((Buffer) posBuffer).position(0);
                } else {
                    FloatBuffer newBuffer = GlBufferUtils.createFloatBuffer(coords);
                    reshapeDrawer.textureBuffer = newBuffer;
                }
            }
        }
    }
    
    /**
     * Set vertex coordinate data and request redraw.
     * 
     * @param vertexCoords Float array of vertex coordinates
     */
    public void setVertexData(float[] vertexCoords) {
        if (renderer != null) {
            GLDrawer drawer = renderer.drawer;
            if (drawer instanceof ReshapeDrawer) {
                ReshapeDrawer reshapeDrawer = (ReshapeDrawer) drawer;
                float[] coords = vertexCoords;
                short meshConstant = ReshapeConstants.MESH_CONSTANT;
                reshapeDrawer.setVertices(coords);
            }
            // Always request re-render
            requestRefresh();
        }
    }
}
