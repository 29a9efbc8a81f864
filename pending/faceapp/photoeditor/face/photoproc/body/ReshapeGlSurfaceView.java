/*
 * Pushes body-reshape settings and mesh arrays into the effect held by the GL surface's holder.
 * Each setter reads holder.effect and does nothing when there is no holder. Parameter fields are
 * written only when the effect is a BodyEffect, and mesh arrays only when it is a MeshEffect.
 * setAutoBodyParams, setBodyParams and setVertexData call refresh() once a holder exists;
 * setKeepShape, setProtectState and setTextureData do not.
 */
package faceapp.photoeditor.face.photoproc.body;

import android.content.Context;
import android.util.AttributeSet;

import java.nio.FloatBuffer;

import unnamed.BodyEffect;
import unnamed.BodyParams;
import unnamed.BufferUtils;
import unnamed.EffectHolder;
import unnamed.GlSurfaceViewBase;
import unnamed.MeshConstants;
import unnamed.MeshEffect;
import unnamed.RenderEffect;

public class ReshapeGlSurfaceView extends GlSurfaceViewBase {
    public static final int DEFAULT_STATE = 0;

    public ReshapeGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReshapeGlSurfaceView(Context context) {
        super(context);
    }

    /**
     * refresh() runs for any effect type once a holder exists, even when the effect is not a
     * BodyEffect and nothing was stored.
     */
    public void setAutoBodyParams(BodyParams params) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof BodyEffect) {
                ((BodyEffect) effect).autoParams = params;
            }
            refresh();
        }
    }

    public void setBodyParams(BodyParams params) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            refresh();
        }
    }

    public final void setKeepShape(boolean keep) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof BodyEffect) {
                ((BodyEffect) effect).keepShape = keep;
            }
        }
    }

    public void setProtectState(int state) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof BodyEffect) {
                ((BodyEffect) effect).protectState = state;
            }
        }
    }

    /**
     * The first call allocates the buffer from the array. Later calls write into the same buffer,
     * so each new array must fit in its remaining capacity, or FloatBuffer.put throws
     * BufferOverflowException.
     */
    public void setTextureData(float[] textureData) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof MeshEffect) {
                MeshEffect meshEffect = (MeshEffect) effect;
                FloatBuffer floatBuffer = meshEffect.buffer;
                if (floatBuffer != null) {
                    floatBuffer.put(textureData);
                    FloatBuffer floatBuffer2 = meshEffect.buffer;
                    // put() leaves the position after the last written float, so it is rewound to
                    // 0 for the next reader to start at the first coordinate.
                    floatBuffer2.position(0);
                } else {
                    meshEffect.buffer = BufferUtils.createFloatBuffer(textureData);
                }
            }
        }
    }

    /**
     * The vertices go through setVertices rather than a direct field write. refresh() follows
     * whether or not the effect was a MeshEffect.
     */
    public void setVertexData(float[] vertexData) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof MeshEffect) {
                MeshEffect meshEffect = (MeshEffect) effect;
                short defaultIndex = MeshConstants.DEFAULT_INDEX;
                meshEffect.setVertices(vertexData);
            }
            refresh();
        }
    }
}
